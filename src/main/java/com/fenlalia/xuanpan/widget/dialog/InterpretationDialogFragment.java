/*
 * Shows a dialog with an optional top image, a title, scrollable body text and a close icon, all
 * configured through the nested Builder. The caller fills a Builder, calls create() and then
 * showDialog() to add the fragment through the Builder's FragmentManager. In onCreateView the body
 * is placed in a NestedScrollView, and setLinearLayoutParms gives that view a fixed height when
 * the body is long. Pressing the close icon runs the optional listener and then dismisses the
 * dialog.
 */
package com.fenlalia.xuanpan.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.widget.dialog.BaseDialogFragment;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.tools.SystemOutTools;

@SuppressLint("ValidFragment")
public class InterpretationDialogFragment extends BaseDialogFragment {
    /**
     * Read by onCreateView and by setLinearLayoutParms. onCreateView sets it before
     * setLinearLayoutParms is called, so that method never sees null.
     */
    private Builder mBuilder;

    public InterpretationDialogFragment() {
    }

    public InterpretationDialogFragment(Builder builder) {
        this.mBuilder = builder;
    }

    @Override
    public void showDialog() {
        if (mBuilder == null || mBuilder.getFragmentManager() == null)
            return;
        FragmentManager fm = mBuilder.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, this.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Инфлейт нашего view из layout
        View view = inflater.inflate(R.layout.dialog_inter, container);
        // After a system restore this gives empty text, which is under the length limit, so the
        // scroll area keeps its layout height.
        if (mBuilder == null)
            mBuilder = new Builder();
        if (mBuilder.getTopResID() != 0)
            ((ImageView) view.findViewById(R.id.iv_top)).setImageResource(mBuilder.getTopResID());
        ((SuperTextView) view.findViewById(R.id.stv_title)).setLeftString(mBuilder.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(mBuilder.getContent());
        // This runs after the text is set. Only the container's height changes, and the text
        // inside scrolls.
        setLinearLayoutParms((NestedScrollView) view.findViewById(R.id.sc_nested));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks flagged as fast repeats for this id are dropped before the listener or
                // dismiss runs.
                if (VerificationUtils.isFastDoubleClick(R.id.tv_cancel))
                    return;
                if (mBuilder.getOnClickListener() != null)
                    mBuilder.getOnClickListener().onClick(view);
                InterpretationDialogFragment.this.dismiss();
            }
        });
        // Возвращаем view
        return view;
    }

    // Long content gets a fixed scroll area height
    void setLinearLayoutParms(NestedScrollView nestedScrollView) {
        // The length is logged through SystemOutTools before it is compared.
        SystemOutTools.getInstance().logMessage("mBuilder.getContent().length()----" + mBuilder.getContent().length());
        // The test is on the character count of the body, with null counted as "". A body of 71
        // characters gets the fixed height, while one of exactly 70 keeps the layout's own height.
        if (mBuilder.getContent().length() > 70) {
            ViewGroup.LayoutParams layoutParams = nestedScrollView.getLayoutParams();
            // getDimensionPixelSize turns the px_500 dimension into whole pixels for this device.
            // That needs the fragment to be attached, which it is during onCreateView.
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.px_500);
            nestedScrollView.setLayoutParams(layoutParams);
        }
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
            return title==null?"":title;
        }

        public String getContent() {
            // Mapping null to "" lets setLinearLayoutParms call length() without a null check.
            return content==null?"":content;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        /**
         * The new fragment keeps a reference to this Builder rather than a snapshot of its values.
         */
        public BaseDialogFragment create() {
            return new InterpretationDialogFragment(this);
        }

    }
}
