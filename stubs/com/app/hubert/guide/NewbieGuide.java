/* Stand-in for NewbieGuide (not served by a registry): only the members this app calls. */
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

/** Entry point: {@code NewbieGuide.with(activity or fragment).setLabel(..).addGuidePage(..).show()}. */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}
