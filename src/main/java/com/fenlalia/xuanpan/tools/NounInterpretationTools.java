/*
 * Builds and shows an InterpretationDialogFragment. Set the FragmentManager once through the
 * chained setter; after that, each showDialog call builds a new dialog from the given title and
 * content.
 */
package com.fenlalia.xuanpan.tools;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.fenlalia.xuanpan.widget.dialog.InterpretationDialogFragment;

/**
 * Shows a term and its explanation (名词解释) in an InterpretationDialogFragment.
 */
public class NounInterpretationTools {

    private final Context mContext;
    private FragmentManager mFragmentManager;

    public NounInterpretationTools(Context context) {
        this.mContext = context;
    }

    /**
     * Returns this so it can be chained after the constructor; call it before showDialog.
     */
    public NounInterpretationTools setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        return this;
    }

    /**
     * Does nothing without a FragmentManager (the dialog needs one to be added).
     */
    public void showDialog(String title, String content) {
        // A new builder on every call, so each call builds its own dialog.
        new InterpretationDialogFragment.Builder()
                .setFragmentManager(mFragmentManager)
                .setTitle(title)
                .setContent(content)
                .create()
                .showDialog();
    }
}
