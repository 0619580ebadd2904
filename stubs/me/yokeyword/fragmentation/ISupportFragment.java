/* Stand-in for Fragmentation (not served by a registry): only the members this app calls. */
package me.yokeyword.fragmentation;

import android.os.Bundle;

/** A fragment that can be started, popped and return a result inside a {@link SupportActivity}. */
public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean onBackPressedSupport();
}
