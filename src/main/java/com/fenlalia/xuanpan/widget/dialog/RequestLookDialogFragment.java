/*
 * Shows a dialog with an optional top image, a title, body text in a NestedScrollView and a close
 * icon, all configured through the nested Builder. The caller fills a Builder, calls create() and
 * then showDialog() to add the fragment through the Builder's FragmentManager. onCreateView fills
 * the views and then calls setLinearLayoutParms, which fixes the scroll area's height when the
 * body is long. Pressing the close icon runs the optional listener and then dismisses the dialog.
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

@SuppressLint("ValidFragment")
public class RequestLookDialogFragment extends BaseDialogFragment {
    private Builder mBuilder;

    public RequestLookDialogFragment() {
    }

    public RequestLookDialogFragment(Builder builder) {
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
        View view = inflater.inflate(R.layout.dialog_request_look, container);
        // This comes before any getter call and before setLinearLayoutParms, both of which read
        // mBuilder without a null check.
        if (mBuilder == null)
            mBuilder = new Builder();
        if (mBuilder.getTopResID() != 0)
            ((ImageView) view.findViewById(R.id.iv_top)).setImageResource(mBuilder.getTopResID());
        ((SuperTextView) view.findViewById(R.id.stv_title)).setLeftString(mBuilder.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(mBuilder.getContent());
        // This must run after mBuilder is set. It changes only the scroll container's height and
        // leaves the text as it is.
        setLinearLayoutParms((NestedScrollView) view.findViewById(R.id.sc_nested));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeat click flagged for this id skips both the listener and dismiss.
                if (VerificationUtils.isFastDoubleClick(R.id.tv_cancel))
                    return;
                if (mBuilder.getOnClickListener() != null)
                    mBuilder.getOnClickListener().onClick(view);
                RequestLookDialogFragment.this.dismiss();
            }
        });
        // Возвращаем view
        return view;
    }

    //设置样式参数
    void setLinearLayoutParms(NestedScrollView nestedScrollView) {
        // A body longer than 70 characters, counted after null becomes "", gets the fixed height.
        // With 71 characters the height is set, and with 70 the layout's height stays.
        if (mBuilder.getContent().length() > 70) {
            ViewGroup.LayoutParams layoutParams = nestedScrollView.getLayoutParams();
            // The px_700 dimension is converted to whole pixels. It relies on the fragment being
            // attached, which holds during onCreateView.
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.px_700);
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

        /**
         * Never returns null, so the length check in setLinearLayoutParms is always safe to call.
         */
        public String getContent() {
            return content==null?"":content;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        /**
         * The fragment holds this Builder itself and reads it when its view is created.
         */
        public BaseDialogFragment create() {
            return new RequestLookDialogFragment(this);
        }

    }
}
