/* Stand-in for Fragmentation (not served by a registry): only the members this app calls. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * A fragment with a lazy first load (onLazyInitView when its view is first seen), visibility callbacks,
 * start/pop within its container and results between fragments (startForResult / setFragmentResult).
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;

    private Bundle mSavedState;
    private boolean mVisible;
    private boolean mLazyDone;

    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint() && isParentVisible()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchVisible(isVisibleToUser);
        }
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        return !(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible();
    }

    private void dispatchVisible(boolean visible) {
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (visible) {
            if (!mLazyDone) {
                mLazyDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }

    public boolean isSupportVisible() {
        return mVisible;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Loads a child fragment as the root of one of this fragment's containers. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.load(getChildFragmentManager(), containerId, toFragment);
    }

    /** Opens a fragment over this one, in the same container. */
    public void start(ISupportFragment toFragment) {
        SupportHelper.start(getFragmentManager(), this, toFragment);
    }

    /** As start; when the started fragment is popped, this one receives onFragmentResult(requestCode, ...). */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        to.mResultTarget = this;
        to.mRequestCode = requestCode;
        start(toFragment);
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void pop() {
        // No animation runs on this pop, unlike Fragmentation, which by default animates it.
        getFragmentManager().popBackStack();
    }

    /** A view made again (a pager's far page coming back) loads again when it is next seen. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyDone = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final SupportFragment target = mResultTarget;
        if (target != null && _mActivity != null && !_mActivity.isFinishing()) {
            mResultTarget = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (target.isAdded()) {
                        target.onFragmentResult(mRequestCode, mResultCode, mResultData);
                    }
                }
            });
        }
    }
}
