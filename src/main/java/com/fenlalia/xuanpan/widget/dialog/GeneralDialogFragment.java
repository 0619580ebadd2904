/*
 * Shows a general confirm and cancel dialog whose title, body, button labels, body size and
 * weight, layout, cancelability and two click listeners all come from the nested Builder. The
 * caller fills a Builder, calls create() and then showDialog() to add the fragment through the
 * Builder's FragmentManager. onCreateView builds and wires the view from the Builder, and
 * onViewCreated then applies the cancelable flag. Each button runs its own optional listener and
 * then dismisses the dialog.
 */
package com.fenlalia.xuanpan.widget.dialog;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.widget.dialog.BaseDialogFragment;
import com.fenlalia.xuanpan.R;

@SuppressLint("ValidFragment")
public class GeneralDialogFragment extends BaseDialogFragment {

    /**
     * Compared against Builder.getContentStyle(). Only this value makes the body text bold, and
     * any other value, including the default 0, leaves the typeface alone.
     */
    public static final int CRUDE = 1;//粗

    /**
     * Holds every option for the dialog and is read in both onCreateView and onViewCreated.
     */
    private Builder mBuilder;

    /**
     * Set in onCreateView and exposed by getTv_commit(), so it stays null until the view has been
     * created.
     */
    private TextView tv_commit;
    private TextView tv_cancle;

    public GeneralDialogFragment() {
    }

    public GeneralDialogFragment(Builder builder) {
        this.mBuilder = builder;
    }

    @Override
    public void showDialog() {
        // A missing Builder or FragmentManager turns the call into a no-op.
        if (mBuilder == null || mBuilder.getFragmentManager() == null)
            return;
        FragmentManager fm = mBuilder.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Tagged with the simple class name and committed even after state is saved, which means
        // the addition can be lost on restore.
        ft.add(this, this.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // This runs before any Builder getter is called, so a fragment restored by the system
        // shows the default layout with empty text and no listeners.
        if (mBuilder == null)
            mBuilder = new Builder();
        // Инфлейт нашего view из layout
        View view;
        // A custom layout must contain tv_title, tv_content, tv_confirm and tv_cancel. It also
        // needs iv_top when a top image is set and linearlayout_dialog when operations are hidden,
        // or the casts and calls below fail on a null view.
        if (mBuilder.getLayoutID() != 0) {
            view = inflater.inflate(mBuilder.getLayoutID(), container);
        } else {
            view = inflater.inflate(R.layout.dialog_general, container);
        }
        // A value of 0 keeps the layout's own top image.
        if (mBuilder.getTopResID() != 0)
            ((ImageView) view.findViewById(R.id.iv_top)).setImageResource(mBuilder.getTopResID());
        ((TextView) view.findViewById(R.id.tv_title)).setText(mBuilder.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(mBuilder.getContent());
        // The getters map null to "", so the layout's button labels stay in place unless a
        // non-empty label was set.
        if (!StringUtils.isEmpty(mBuilder.getOperation()))
            ((TextView) view.findViewById(R.id.tv_confirm)).setText(mBuilder.getOperation());
        if (!StringUtils.isEmpty(mBuilder.getOperation1()))
            ((TextView) view.findViewById(R.id.tv_cancel)).setText(mBuilder.getOperation1());
        // The button row becomes INVISIBLE and still takes up space, while the title becomes GONE
        // and takes none.
        if (mBuilder.getIsOperationHide()) {
            view.findViewById(R.id.linearlayout_dialog).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        }
        // A value of 0 keeps the layout's size. Any other value goes through
        // TextView.setTextSize(float), which reads it as sp, so 16 gives 16sp.
        if (mBuilder.getContentSize() != 0)
            ((TextView) view.findViewById(R.id.tv_content)).setTextSize(mBuilder.getContentSize());
        // Only CRUDE applies Typeface.BOLD. There is no branch to undo a bold typeface that the
        // layout sets itself.
        if (mBuilder.getContentStyle() == CRUDE)
            ((TextView) view.findViewById(R.id.tv_content)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The confirm view is kept in a field so callers can reach it through getTv_commit() after
        // the view exists.
        tv_commit=(TextView) view.findViewById(R.id.tv_confirm);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click flagged as a repeat for this id returns before the listener and dismiss
                // run.
                if (VerificationUtils.isFastDoubleClick(R.id.tv_confirm))
                    return;
                if (mBuilder.getOnClickListener() != null)
                    mBuilder.getOnClickListener().onClick(view);
                GeneralDialogFragment.this.dismiss();
            }
        });
        // The cancel button uses onClickListener1 and its own repeat-click key, so it works apart
        // from the confirm button.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VerificationUtils.isFastDoubleClick(R.id.tv_cancel))
                    return;
                if (mBuilder.getOnClickListener1() != null)
                    mBuilder.getOnClickListener1().onClick(view);
                GeneralDialogFragment.this.dismiss();
            }
        });
        // Возвращаем view
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mBuilder was filled in by onCreateView. isCance defaults to false, so unless
        // setIsCance(true) is called the dialog cannot be dismissed by back or an outside touch,
        // only by its buttons.
        setCancelable(mBuilder.isCance());
    }

    /**
     * Returns null on a fragment restored by the system until onCreateView has run.
     */
    public GeneralDialogFragment.Builder getBuilder() {
        return mBuilder;
    }

    public static class Builder {

        private FragmentManager fragmentManager;
        private int topResID;
        private String title;
        private String content;
        private String operation;
        private String operation1;
        private View.OnClickListener onClickListener;
        private View.OnClickListener onClickListener1;
        private boolean operationHide;
        /**
         * Passed to setCancelable in onViewCreated, where false (the default) blocks back-press
         * and outside-touch dismissal.
         */
        private boolean isCance;
        private int contentSize;
        /**
         * Only the value CRUDE has an effect.
         */
        private int contentStyle;
        /**
         * A value of 0 selects R.layout.dialog_general, and any other value must be a layout that
         * has the ids listed in onCreateView.
         */
        private int layoutID;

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

        public Builder setOperationHide(boolean operation) {
            this.operationHide = operation;
            return this;
        }

        public Builder setOperation(String operation) {
            this.operation = operation;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setContentStyle(int contentStyle) {
            this.contentStyle = contentStyle;
            return this;
        }

        public Builder setOperation1(String operation1) {
            this.operation1 = operation1;
            return this;
        }

        /**
         * Only takes effect if it is set before the view is created, because onViewCreated reads
         * it just once.
         */
        public Builder setIsCance(boolean isCance) {
            this.isCance = isCance;
            return this;
        }

        public Builder setLayoutID(int layoutID) {
            this.layoutID = layoutID;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setOnClickListener1(View.OnClickListener onClickListener1) {
            this.onClickListener1 = onClickListener1;
            return this;
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public int getTopResID() {
            return topResID;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getOperation() {
            return operation == null ? "" : operation;
        }

        public String getOperation1() {
            return operation1 == null ? "" : operation1;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public View.OnClickListener getOnClickListener1() {
            return onClickListener1;
        }

        /**
         * When true, onCreateView hides the button row and removes the title.
         */
        public boolean getIsOperationHide() {
            return operationHide;
        }

        public int getContentSize() {
            return contentSize;
        }

        public int getContentStyle() {
            return contentStyle;
        }

        public int getLayoutID() {
            return layoutID;
        }

        public boolean isCance() {
            return isCance;
        }

        /**
         * The fragment keeps this Builder itself, so setter calls made after create() and before
         * the view is built still take effect.
         */
        public BaseDialogFragment create() {
            return new GeneralDialogFragment(this);
        }

    }

    /**
     * Returns null until onCreateView has run.
     */
    public TextView getTv_commit() {
        return tv_commit;
    }
}
