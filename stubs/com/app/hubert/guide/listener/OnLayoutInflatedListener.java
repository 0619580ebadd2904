/* Stand-in for NewbieGuide (not served by a registry): only the members this app calls. */
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

/** Called when a guide page's view has been built, before it is shown. */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
