/*
 * Hosts the message list. It uses the shared single-container layout, puts a MessageFragment into
 * fl_container, and then shows the header with the R.string.message title.
 */
package com.fenlalia.xuanpan.ui.message;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.message.fragment.MessageFragment;

/**
 * 消息 (opened from Mine's message icon, or from a push notification with a "msgType" extra)
 */
public class MessageActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, MessageFragment.newInstance());
        showHead(true, true);
        setHeadTitle(R.string.message);
    }
}
