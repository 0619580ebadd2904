/*
 * Shows a modal explanation dialog with an optional top image, a title, body text and a close
 * icon, all set up through the nested Builder. The caller fills a Builder, calls create() and then
 * showDialog(), which adds the fragment through the Builder's FragmentManager. onCreateView reads
 * every value from that same Builder when the view is built. Pressing the close icon runs the
 * optional listener first and then dismisses the dialog.
 */
package com.fenlalia.xuanpan.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.widget.dialog.BaseDialogFragment;
import com.fenlalia.xuanpan.R;

/**
 * The suppressed lint check is about the constructor that takes arguments, since the system
 * rebuilds fragments only through the no-argument one.
 */
@SuppressLint("ValidFragment")
public class ExplainDialogFragment extends BaseDialogFragment {
    /**
     * Holds all display values and the click listener, and is read again on every onCreateView; it
     * is null after the system re-creates the fragment.
     */
    private Builder mBuilder;

    /**
     * The system calls this constructor when it restores the fragment, which leaves mBuilder null
     * until onCreateView supplies an empty Builder.
     */
    public ExplainDialogFragment() {
    }

    public ExplainDialogFragment(Builder builder) {
        this.mBuilder = builder;
    }

    @Override
    public void showDialog() {
        // With no Builder or no FragmentManager nothing is added, so the call does nothing and
        // throws nothing.
        if (mBuilder == null || mBuilder.getFragmentManager() == null)
            return;
        FragmentManager fm = mBuilder.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The simple class name is used as the fragment tag, so every instance of this dialog
        // shares one tag.
        ft.add(this, this.getClass().getSimpleName());
        // Unlike commit(), this still commits when the host's state has already been saved, at the
        // cost of the addition being lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Инфлейт нашего view из layout
        View view = inflater.inflate(R.layout.dialog_explain, container);
        // An empty Builder gives an empty title and content, no top image and no listener, so the
        // getters below never return a null string.
        if (mBuilder == null)
            mBuilder = new Builder();
        // A resource id of 0, the field default, leaves the layout's own iv_top image in place.
        if (mBuilder.getTopResID() != 0)
            ((ImageView) view.findViewById(R.id.iv_top)).setImageResource(mBuilder.getTopResID());
        ((SuperTextView) view.findViewById(R.id.stv_title)).setLeftString(mBuilder.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(mBuilder.getContent());
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that VerificationUtils.isFastDoubleClick flags for this id is dropped,
                // so neither the listener nor dismiss runs.
                if (VerificationUtils.isFastDoubleClick(R.id.tv_cancel))
                    return;
                // The listener runs before dismiss, so it still sees the dialog while it is
                // attached.
                if (mBuilder.getOnClickListener() != null)
                    mBuilder.getOnClickListener().onClick(view);
                ExplainDialogFragment.this.dismiss();
            }
        });
        // Возвращаем view
        return view;
    }

    public static class Builder {

        private FragmentManager fragmentManager;
        private int topResID;
        private String title;
        private String content;
        private View.OnClickListener onClickListener;

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setTopResID(@DrawableRes int topResID) {
            this.topResID = topResID;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public int getTopResID() {
            return topResID;
        }

        public String getTitle() {
            // A null title becomes "", so setLeftString always gets a non-null string.
            return title==null?"":title;
        }

        public String getContent() {
            return content==null?"":content;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        /**
         * Returns a new fragment bound to this Builder, so later setter calls on the Builder still
         * change what onCreateView shows.
         */
        public BaseDialogFragment create() {
            return new ExplainDialogFragment(this);
        }

    }
}
