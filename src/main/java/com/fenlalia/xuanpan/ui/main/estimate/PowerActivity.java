/*
 * A web-view screen: after the base setup it reads the powerID extra, logs it and passes it to
 * launch with the title 助力免费测.
 */
package com.fenlalia.xuanpan.ui.main.estimate;

import com.fenlalia.xuanpan.base.activity.BaseWebViewActivity;
import com.fenlalia.xuanpan.tools.SystemOutTools;

public class PowerActivity extends BaseWebViewActivity {
    @Override
    public void initData() {
        super.initData();
        String powerID = getExtraData().getExtras().getString("powerID");
        SystemOutTools.getInstance().logMessage("url==" + powerID);
        launch(this, powerID, "助力免费测");
    }
}
