/* Stand-in for Fragmentation (not served by a registry): only the members this app calls. */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** Transactions shared by the activity and the fragments: each loaded or started fragment is a back stack entry. */
final class SupportHelper {
    private SupportHelper() {
    }

    static void load(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        String tag = fragment.getClass().getName();
        fm.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    static void start(FragmentManager fm, Fragment from, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        String tag = fragment.getClass().getName();
        // Nothing animates the new fragment in or the hidden one out here, unlike Fragmentation,
        // which by default animates a start with its default fragment animator.
        fm.beginTransaction().add(from.getId(), fragment, tag).hide(from).addToBackStack(tag).commitAllowingStateLoss();
    }

    /** The fragment the user sees: the last added one that is not hidden, looked for among its children first. */
    static SupportFragment getActiveFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                SupportFragment child = getActiveFragment(f.getChildFragmentManager());
                return child != null ? child : (SupportFragment) f;
            }
        }
        return null;
    }

    /** Offers the back press to the active fragment and then to the fragments that hold it. */
    static boolean dispatchBackPressed(FragmentManager fm) {
        SupportFragment active = getActiveFragment(fm);
        for (Fragment f = active; f != null; f = f.getParentFragment()) {
            if (f instanceof SupportFragment && ((SupportFragment) f).onBackPressedSupport()) {
                return true;
            }
        }
        return false;
    }
}
