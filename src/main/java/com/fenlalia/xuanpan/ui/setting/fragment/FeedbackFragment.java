/*
 * Collects a feedback form: a question type from a radio group, a text of 10 to 240 characters
 * with a live counter, and up to four gallery images shown as removable thumbnails in llImage,
 * with their local paths kept in urls. Submitting only asks the presenter for an upload token. The
 * token reaches suggestToken(String), which uploads each path with UploadManager and, once every
 * upload has called back, sends the text, type and comma-joined image addresses through the
 * presenter. suggest or loadDataFail then close the progress dialog opened at submit. Images are
 * picked with TakePhoto from the base class once storage permission is granted, and arrive in
 * takeSuccess.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.ImageLoadUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.utils.ViewUtil;
import com.fenlalia.framework.widget.edittext.PasteEditText;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseTakePhotoFragment;
import com.fenlalia.xuanpan.ui.setting.presenter.FeedbackPresenter;
import com.fenlalia.xuanpan.ui.setting.view.FeedbackView;
import com.fenlalia.xuanpan.utils.ClipboardUtils;
import com.fenlalia.xuanpan.widget.dialog.RuntimeRationale;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher itself so that this one instance can be detached and reattached around
 * the cut and paste handling of the PasteEditText.
 */
public class FeedbackFragment extends BaseTakePhotoFragment implements TextWatcher, FeedbackView {

    @BindView(R.id.rg_question)
    RadioGroup rgQuestion;
    @BindView(R.id.et_feedback)
    PasteEditText etFeedback;
    @BindView(R.id.tv_remaining_words)
    TextView tvRemainingWords;
    @BindView(R.id.stv_image_number)
    SuperTextView stvImageNumber;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Request code for afterPermission and setPermission; both act only when the code equals
     * GO_GALLERY.
     */
    private final int GO_GALLERY = 1;
    private final int MIN_NUMBER_OF_WORDS = 10;//最小字数
    private final int MAX_NUMBER_OF_WORDS = 240;//最大字数
    /**
     * Limit enforced while typing in afterTextChanged, while MAX_NUMBER_OF_WORDS is shown in the
     * counter and checked at submit; both are 240.
     */
    private final int MAX_NUMBER_OF_WORDS_INPUT = 240;//最大字数
    /**
     * Compared in setImageNumber with llImage's child count minus one; reaching it hides the add
     * button.
     */
    private final int MAX_NUMBER_OF_IMAGE = 4;//最大图片张数
    /**
     * Path of the most recently picked image; takeSuccess sets it just before addImageView, which
     * draws the thumbnail from it.
     */
    private String mPath;
    private TakePhoto mTakePhoto;
    /**
     * Stays 0 until a radio button is checked, then is 1, 2 or 3, and is sent with the feedback.
     */
    private int mType = 0;//反馈问题类型
    private FeedbackPresenter mPresenter;
    private UploadManager mUploadManager;
    /**
     * Local file paths of the picked images in insertion order, not remote addresses; suggestToken
     * uploads each one, and a thumbnail's delete button removes its path.
     */
    private List<String> urls = new ArrayList<>();

    public static FeedbackFragment newInstance() {
        Bundle bundle = new Bundle();
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        feedbackFragment.setArguments(bundle);
        return feedbackFragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_feedback;
    }


    @Override
    public void initData() {
        setHeadTitle(R.string.advice_feedback);
        etFeedback.setOnOperationListener(new PasteEditText.OnOperationListener() {
            @Override
            public void onCut() {
                // The listener is detached so removing the selected text does not run afterTextChanged and
                // its length check while the text is moved to the clipboard.
                etFeedback.removeTextChangedListener(FeedbackFragment.this);
                // Empty text has nothing to cut, so the watcher is reattached before returning;
                // leaving it detached would stop the counter from following later typing.
                if (StringUtils.isEmpty(etFeedback.getText())) {
                    etFeedback.addTextChangedListener(FeedbackFragment.this);
                    return;
                }
                // Ordered with min and max because a selection can be made backwards, and
                // subSequence and delete need start <= end.
                int start = Math.min(etFeedback.getSelectionStart(), etFeedback.getSelectionEnd());
                int end = Math.max(etFeedback.getSelectionStart(), etFeedback.getSelectionEnd());
                ClipboardUtils.copyText(etFeedback.getText().subSequence(start, end).toString());
                etFeedback.getText().delete(start, end);
                // Updated by hand because the watcher is detached during the delete.
                tvRemainingWords.setText(String.valueOf(etFeedback.getText().length() + "/" + MAX_NUMBER_OF_WORDS));
                etFeedback.addTextChangedListener(FeedbackFragment.this);
            }

            @Override
            public void onCopy() {
            }

            @Override
            public void onPaste() {
                etFeedback.removeTextChangedListener(FeedbackFragment.this);
                tvRemainingWords.setText(String.valueOf(ClipboardUtils.getText().toString().length() + "/" + MAX_NUMBER_OF_WORDS));
                etFeedback.addTextChangedListener(FeedbackFragment.this);
            }
        });
        // Attached after the operation listener is set; onCut and onPaste remove and re-add this
        // same instance.
        etFeedback.addTextChangedListener(this);

        // Starts the counter at 0 out of MAX_NUMBER_OF_WORDS before anything is typed.
        tvRemainingWords.setText(getString(R.string.number_left_diagonal_number, 0, MAX_NUMBER_OF_WORDS));

        // Runs once so the count label and the add button match the children llImage already
        // holds.
        setImageNumber();

        mPresenter = new FeedbackPresenter(this);

        mTakePhoto = getTakePhoto();
        // One UploadManager is reused for every image upload of every submit.
        mUploadManager = new UploadManager();

        rgQuestion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other id leaves mType unchanged.
                switch (i) {
                    case R.id.rb_dysfunction://功能失效
                        mType = 1;
                        break;
                    case R.id.rb_product_recommendations://商品推荐
                        mType = 2;
                        break;
                    case R.id.rb_other_issues://其他问题
                        mType = 3;
                        break;
                }
            }
        });
    }

    /**
     * Counts thumbnails as llImage's children minus one, so llImage is expected to hold exactly
     * one other child; e.g. three children give 3 - 1 = 2, a label of 2 and 4, and a visible add
     * button, while five children give 4 and hide it.
     */
    private void setImageNumber() {
        int count = llImage.getChildCount() - 1;
        if (count == MAX_NUMBER_OF_IMAGE) {
            ivAdd.setVisibility(View.GONE);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
        }
        stvImageNumber.setRightString(getString(R.string.number_left_diagonal_number, count, MAX_NUMBER_OF_IMAGE));
    }

    @OnClick({R.id.iv_add, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Guarded before the switch, so the add and submit paths both drop a repeated fast click
        // on the same view id.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add:
                // With the one extra child, five children mean four thumbnails, so a fifth image
                // is refused with a toast.
                if (llImage.getChildCount() > MAX_NUMBER_OF_IMAGE) {
                    showShortToast(R.string.feedback_select_image_max_number);
                    return;
                }
                // Requests the storage group at runtime; a grant opens the gallery, a denial goes
                // to afterPermission, and RuntimeRationale handles the rationale step.
                AndPermission.with(this).runtime().permission(Permission.Group.STORAGE).onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Storage permission are allowed.
                        onPickFromGallery();
                    }
                }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        afterPermission(GO_GALLERY, permissions);
                    }
                }).rationale(new RuntimeRationale()).start();
                break;
            case R.id.tv_submit:
                String content = "";
                if (etFeedback.getText() != null) {
                    content = etFeedback.getText().toString();
                }
                // Length is counted in chars of the raw text with no trimming; e.g. 9 chars shows
                // the too-short toast and 241 the too-long one.
                if (content.length() >= MIN_NUMBER_OF_WORDS && content.length() <= MAX_NUMBER_OF_WORDS) {
                    // Only the token is requested here; the feedback is sent later from
                    // suggestToken(String), and the progress dialog stays up until suggest or
                    // loadDataFail dismisses it.
                    mPresenter.suggestToken();
                    DialogUtils.showProgressDialog(getContext(), R.string.submit_loading, true);
                } else if (content.length() < MIN_NUMBER_OF_WORDS) {
                    showShortToast(R.string.please_input_question_answer);
                } else {
                    showShortToast(R.string.input_for_long);
                }
                break;
        }
    }

    private void onPickFromGallery() {
        // Caps the compressed output with a size limit of 100 * 1024 = 102400 and a pixel limit of
        // 1200.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(1200)
                .create();
        mTakePhoto.onEnableCompress(config, false);
        // The result comes back later through takeSuccess, takeFail or takeCancel.
        mTakePhoto.onPickFromGallery();
    }

    /**
     * Called on denial: it rechecks the grant and opens the gallery if it now holds, offers the
     * settings dialog when a listed permission is always denied, and otherwise shows a toast.
     */
    private void afterPermission(int requestCode, List<String> permissions) {
        if (requestCode == GO_GALLERY) {
            if (AndPermission.hasPermissions(this, Permission.Group.STORAGE)) {
                onPickFromGallery();
            } else if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                showSettingDialog(requestCode, permissions);
            } else {
                showShortToast(R.string.permission_gallery_failed);
            }
        }
    }

    /**
     * The message lists the readable names of the denied permissions, one per line; the dialog is
     * not cancelable, and its negative button does nothing further.
     */
    public void showSettingDialog(final int requestCode, final List<String> permissions) {
        String message = getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(_mActivity, permissions)));
        new AlertDialog.Builder(_mActivity).setCancelable(false).setTitle(R.string.permission_dialog).setMessage(message).setPositiveButton(R.string.setting_resume, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setPermission(requestCode);
            }
        }).setNegativeButton(R.string.setting_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Opens the runtime permission settings and waits for the user to come back; the gallery is
     * reopened only from the comeback callback.
     */
    private void setPermission(final int requestCode) {
        AndPermission.with(this).runtime().setting().onComeback(new Setting.Action() {
            @Override
            public void onAction() {
                if (requestCode == GO_GALLERY) {
                    // Returning from settings opens the gallery when storage is now granted.
                    if (AndPermission.hasPermissions(FeedbackFragment.this, Permission.Group.STORAGE)) {
                        onPickFromGallery();
                    }
                }
            }
        }).start();
    }

    /**
     * Draws the bitmap loaded from mPath, so takeSuccess must set mPath to the same path as src
     * first. Adds the view to llImage and src to urls, and the delete button undoes both before
     * recounting.
     */
    private void addImageView(final String src) {
        View view = getLayoutInflater().inflate(R.layout.view_feedback_image, null);
        if (view == null) {
            return;
        }
        new ImageLoadUtils(this).commonRoundImage(ImageUtils.getBitmap(mPath), (ImageView) view.findViewById(R.id.iv_image), SizeUtils.dp2px(6), R.drawable.shape_corners_12px_f4f4f4);
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llImage.removeView(view);
                // Removes the first equal string, so two thumbnails of the same path each remove
                // one entry and urls stays the same size as the thumbnails.
                urls.remove(src);
                setImageNumber();
            }
        });
        ViewUtil.setMarginEnd(view, getResources().getDimensionPixelOffset(R.dimen.px_10));
        // Index 0 puts the newest thumbnail first in llImage.
        llImage.addView(view, 0);
        urls.add(src);
        setImageNumber();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable leaves the counter untouched.
        if (etFeedback.getText() == null) {
            return;
        }
        String str = etFeedback.getText().toString();
        if (editable.length() > MAX_NUMBER_OF_WORDS_INPUT) {
            showShortToast(R.string.input_for_long);
            // Drops the last character; setText re-enters this method with the shorter text until
            // it is 240 long, so the counter and the cursor follow the field's text.
            etFeedback.setText((str).substring(0, str.length() - 1));
            etFeedback.setSelection(etFeedback.getText().length());
        }
        // Shows the current length over 240, e.g. 37 chars give "37/240".
        tvRemainingWords.setText(String.valueOf(etFeedback.getText().length() + "/" + MAX_NUMBER_OF_WORDS));
    }

    @Override
    public void loadRequestTimeOut() {

    }

    /**
     * Uses the compressed path when TakePhoto produced one, otherwise the original; an empty path
     * shows the failure toast and adds no thumbnail.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String path = "";
        if (result.getImage().isCompressed()) {
            path = result.getImage().getCompressPath();
        } else {
            path = result.getImage().getOriginalPath();
        }
        if (!StringUtils.isEmpty(path)) {
            // Set before addImageView because that method loads its bitmap from mPath.
            mPath = path;
            addImageView(path);
        } else {
            showShortToast(R.string.choose_picture_failure);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        showShortToast(R.string.choose_picture_failure);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Success end of a submit: it shows the success toast and closes the progress dialog opened in
     * onViewClicked.
     */
    @Override
    public void suggest() {
        showShortToast(R.string.submit_success);
        DialogUtils.dismiss();
    }

    /**
     * Gets the upload token. With no images the feedback is sent at once with an empty image
     * string; otherwise each path in urls is uploaded with the token, and the send waits until all
     * callbacks have come in.
     */
    @Override
    public void suggestToken(String token) {
        // Null text ends the submit with a failure toast and closes the dialog, since there is
        // nothing to send.
        if (etFeedback.getText() == null) {
            showShortToast(R.string.submit_failure);
            DialogUtils.dismiss();
            return;
        }
        if (urls.size() <= 0) {
            mPresenter.suggest(etFeedback.getText().toString(), mType, "");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // A one-element array lets the anonymous callbacks share one counter; put gets a null
            // key, and the stored key is read from the response.
            final int[] completed = {0};
            //逐个上传图片
            for (int i = 0; i < urls.size(); i++) {
                mUploadManager.put(urls.get(i), null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A failed upload adds nothing but still counts as completed, so the
                        // feedback goes out with the images that did upload; e.g. three images
                        // with one failure send two addresses.
                        if (info.isOK()) {
                            try {
                                // Each address is the fixed prefix plus the stored key, followed
                                // by a comma.
                                stringBuilder.append("http://images.example/").append(response.getString("key")).append(",");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Sent once every upload has called back.
                        if (++completed[0] == urls.size()) {
                            if (stringBuilder.length() > 0) {
                                // Drops the final comma, e.g. "a,b," becomes "a,b"; if every
                                // upload failed the builder is empty and an empty string is sent.
                                stringBuilder.setLength(stringBuilder.length() - 1);
                            }
                            // The text is read again when the last upload finishes, so edits made
                            // during the upload are what gets sent.
                            mPresenter.suggest(etFeedback.getText().toString(), mType, stringBuilder.toString());
                        }
                    }
                }, null);
            }
        }

    }

    /**
     * Shows the given message and closes the progress dialog, so a failed token or send request
     * ends the submit.
     */
    @Override
    public void loadDataFail(String msg) {
        showShortToast(msg);
        DialogUtils.dismiss();
    }
}
