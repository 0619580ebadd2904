/* Stand-in for LoadSir (not served by a registry): only the members this app calls. */
package com.kingja.loadsir.callback;

/** The "content" state: the registered view itself, with no page of its own. */
public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
