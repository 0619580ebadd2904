package com.fenlalia.xuanpan.widget.easyswipemenulibrary;

/**
 * Which side of a swipe menu is open, or CLOSE when neither is.
 */
public enum State {

    /**
     * Swipe open
     */
    LEFTOPEN,RIGHTOPEN,
    /**
     * Swipe to close
     */
    CLOSE
}
