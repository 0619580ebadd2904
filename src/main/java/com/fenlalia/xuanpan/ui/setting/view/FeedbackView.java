package com.fenlalia.xuanpan.ui.setting.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;

/**
 * Callbacks for a submitted feedback and for the token string the server returns.
 */
public interface FeedbackView extends BaseView {
    void suggest();

    void suggestToken(String token);
}
