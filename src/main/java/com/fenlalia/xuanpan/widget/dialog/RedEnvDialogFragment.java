/*
 * Shows a dialog with a text line, an amount line built from the content string, a use button and
 * a close icon, all configured through the nested Builder. The caller fills a Builder, calls
 * create() and then showDialog() to add the fragment through the Builder's FragmentManager. Both
 * buttons call the same optional listener and then dismiss the dialog, so the listener must check
 * the clicked view's id to tell them apart.
 */
package com.fenlalia.xuanpan.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.widget.dialog.BaseDialogFragment;
import com.fenlalia.xuanpan.R;

@SuppressLint("ValidFragment")
public class RedEnvDialogFragment extends BaseDialogFragment {
    /**
     * Holds the text, amount and single listener, and is read again when the view is built.
     */
    private Builder mBuilder;

    public RedEnvDialogFragment() {
    }

    public RedEnvDialogFragment(Builder builder) {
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
        View view = inflater.inflate(R.layout.dialog_red_env, container);
        // After a system restore both strings are empty, so the amount line shows only its fixed
        // prefix and suffix.
        if (mBuilder == null)
            mBuilder = new Builder();
        ((TextView) view.findViewById(R.id.tv_red_env_content)).setText(mBuilder.getTitle());
        ((TextView) view.findViewById(R.id.tv_gross_money)).setText("总值:" + mBuilder.getContent() + "元");
        // Use button: clicks flagged as fast repeats for R.id.use_red are ignored, and otherwise
        // the listener runs with this view before dismiss.
        view.findViewById(R.id.use_red).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VerificationUtils.isFastDoubleClick(R.id.use_red))
                    return;
                if (mBuilder.getOnClickListener() != null)
                    mBuilder.getOnClickListener().onClick(view);
                RedEnvDialogFragment.this.dismiss();
            }
        });
        // Close icon: repeat clicks are checked under a separate id from the use button's.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VerificationUtils.isFastDoubleClick(R.id.tv_cancel))
                    return;
                // This is the same listener as the use button's. The view passed in is the close
                // icon, which lets the listener tell the two buttons apart.
                if (mBuilder.getOnClickListener() != null)
                    mBuilder.getOnClickListener().onClick(view);
                RedEnvDialogFragment.this.dismiss();
            }
        });
        // Возвращаем view
        return view;
    }

    public static class Builder {

        private FragmentManager fragmentManager;
        /**
         * Shown as the dialog's main text line. It is put in tv_red_env_content, not in a title
         * view.
         */
        private String title;
        /**
         * Placed unchanged between the fixed prefix and suffix of the amount line, with no number
         * formatting.
         */
        private String content;
        private View.OnClickListener onClickListener;

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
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

        public String getTitle() {
            return title==null?"":title;
        }

        /**
         * A null content gives "", so the amount line never shows the word null.
         */
        public String getContent() {
            return content==null?"":content;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        /**
         * The fragment keeps this Builder itself, so the Builder's values at view-creation time
         * decide what is shown.
         */
        public BaseDialogFragment create() {
            return new RedEnvDialogFragment(this);
        }

    }
}
