/*
 * Shows the release-notes layout under its title, with no data loading or interaction of its own.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.os.Bundle;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;

public class ReleaseNotesFragment extends BaseFragment {
    /**
     * Created with an empty arguments Bundle.
     */
    public static ReleaseNotesFragment newInstance() {
        Bundle bundle = new Bundle();
        ReleaseNotesFragment releaseNotesFragment = new ReleaseNotesFragment();
        releaseNotesFragment.setArguments(bundle);
        return releaseNotesFragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_release_notes;
    }

    @Override
    public void initData() {
        setHeadTitle(R.string.release_notes);
    }
}
