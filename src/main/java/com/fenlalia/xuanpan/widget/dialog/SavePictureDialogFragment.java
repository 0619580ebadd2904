/*
 * Shows a short dialog with a text message that closes itself after 1.5 seconds. A caller fills a
 * Builder with a FragmentManager and the message, calls create, then showDialog. showDialog adds
 * the fragment and schedules the closing runnable on the handler. onCreateView reads the message
 * from that same Builder. onDestroy removes a pending runnable so it cannot fire after the
 * fragment is gone.
 */
package com.fenlalia.xuanpan.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlalia.framework.widget.dialog.BaseDialogFragment;
import com.fenlalia.xuanpan.R;

/**
 * The Builder-taking constructor is what the ValidFragment lint check objects to; a fragment the
 * system recreates goes through the no-argument constructor and so has no Builder.
 */
@SuppressLint("ValidFragment")
public class SavePictureDialogFragment extends BaseDialogFragment {

    /**
     * Null when the no-argument constructor was used, until onCreateView puts an empty Builder in
     * its place.
     */
    private Builder mBuilder;
    /**
     * Created along with the fragment, so it posts to the Looper of the thread that constructed
     * it.
     */
    Handler handler = new Handler();

    /**
     * Closes the dialog after the delay set in showDialog; the checks skip dismissing when the
     * fragment is no longer added or is not acting as a dialog.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (SavePictureDialogFragment.this.isAdded() && SavePictureDialogFragment.this.getShowsDialog()) {
                SavePictureDialogFragment.this.dismissAllowingStateLoss();
            }
        }
    };

    public SavePictureDialogFragment() {
    }

    public SavePictureDialogFragment(Builder builder){
        this.mBuilder = builder;
    }


    @Override
    public void showDialog() {
        // Without a Builder or a FragmentManager, nothing is added and no timer starts, so the
        // call does nothing.
        if (mBuilder != null && mBuilder.getFragmentManager() != null){
            FragmentTransaction fragmentTransaction = mBuilder.getFragmentManager().beginTransaction();
            // The tag is the simple class name, "SavePictureDialogFragment".
            fragmentTransaction.add(this, this.getClass().getSimpleName());
            // Committing while allowing state loss lets this run even after the host saved its
            // state; the transaction itself runs asynchronously.
            fragmentTransaction.commitAllowingStateLoss();
            // The 1500 ms count starts at commit, not when the dialog first appears.
            handler.postDelayed(runnable, 1500);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_save_picture,container);

        // A fragment built without a Builder gets an empty one, so getContent returns null here.
        if (mBuilder == null) {
            mBuilder = new Builder();
        }

        setCancelable(true);

        TextView tvContent = (TextView) root.findViewById(R.id.tv_content);

        tvContent.setText(mBuilder.getContent());

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        setCancelable(true);
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable stops a delayed dismissal from reaching a destroyed
        // fragment when the dialog closes before 1500 ms.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    /**
     * The fragment keeps a reference to this Builder, so content set after create but before
     * onCreateView still shows up.
     */
    public static class Builder {

        private FragmentManager fragmentManager;
        private String content;


        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public String getContent() {
            return content;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public BaseDialogFragment create(){
            return new SavePictureDialogFragment(this);
        }
    }
}
