package com.fenlalia.xuanpan.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlalia.xuanpan.base.activity.BaseToolbarActivity;
import com.fenlalia.xuanpan.other.BasePresenterFragment;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;
import com.fenlalia.xuanpan.utils.ToastUtil;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

/**
 * 基础 Fragment
 */
public abstract class BaseFragment extends BasePresenterFragment {
	protected View mRootView;
	protected Unbinder mUnbinder;

	protected String mTitle;// 头部标题备份

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Passing false for attachToRoot lets the container supply layout params while the
		// fragment framework does the actual attaching; attaching here as well would add the view
		// twice.
		mRootView = inflater.inflate(setLayoutID(), container, false);
		return mRootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		//! 绑定控件
		mUnbinder = ButterKnife.bind(this, view);

		//! 获取头部标题
		mTitle = getHeadTitle();

		//! 初始化数据
		initData();
	}

	/**
	 * 设置布局 ID
	 * @return
	 */
	@LayoutRes
	public abstract int setLayoutID();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	/**
	 * 短时间提示
	 * @param message 提示内容
	 */
	public void showShortToast(@NonNull String message) {
		ToastUtil.Companion.showToast(message);
	}

	/**
	 * 短时间提示
	 * @param message 提示内容
	 */
	public void showShortToast(@StringRes int message) {
		showShortToast(getString(message));
	}

	/**
	 * 是否登录
	 * @return
	 */
	public boolean whetherLogin() {
		return UserAuthUtils.whetherLogin();
	}

	/**
	 * 去页面
	 * @param clazz
	 */
	public void toPage(Class<?> clazz) {
		toPage(clazz, null);
	}

	/**
	 * 去页面
	 * @param clazz
	 * @param bundle
	 */
	public void toPage(Class<?> clazz, Bundle bundle) {
		toPage(clazz, bundle, -1);
	}

	/**
	 * 去页面 （回调）
	 * @param clazz
	 * @param requestCode
	 */
	public void toPage(Class<?> clazz, int requestCode) {
		// The flag -1 means "add no flags", so this overload starts the page for a result with
		// only the request code set.
		toPage(clazz, null, -1, requestCode);
	}

	/**
	 * 去页面
	 * @param clazz
	 * @param bundle
	 */
	public void toPage(Class<?> clazz, Bundle bundle, int flag) {
		// A flag of -1 is the sentinel for "no flags"; any other value is passed to addFlags as
		// given.
		Intent intent = new Intent(_mActivity, clazz);

		if (bundle != null) {
			intent.putExtras(bundle);
		}

		if (flag != -1) {
			intent.addFlags(flag);
		}

		startActivity(intent);
	}

	/**
	 * 去页面 （回调）
	 * @param clazz
	 * @param bundle
	 */
	public void toPage(Class<?> clazz, Bundle bundle, int flag, int requestCode) {
		Intent intent = new Intent(_mActivity, clazz);

		if (bundle != null) {
			intent.putExtras(bundle);
		}

		if (flag != -1) {
			intent.addFlags(flag);
		}

		// The result returns to this fragment's onActivityResult with the same requestCode.
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 去页面 （若未登录则跳登录页面）
	 * @param clazz
	 */
	public void toPageWhetherTheLogin(Class<?> clazz) {
		toPageWhetherTheLogin(clazz, null);
	}

	/**
	 * 去页面 （若未登录则跳登录页面）
	 * @param clazz
	 * @param bundle
	 */
	public void toPageWhetherTheLogin(Class<?> clazz, Bundle bundle) {
		if (whetherLogin()) {
			toPage(clazz, bundle);
		} else {
			// The bundle is not forwarded to the login page, so the target's extras are lost when
			// the user is not logged in.
			toPage(LoginActivity.class);
		}
	}

	/**
	 * 去页面 （若未登录则跳登录页面）
	 * @param clazz
	 * @param bundle
	 */
	public void toPageWhetherTheLogin(Class<?> clazz, Bundle bundle, boolean isAuth) {
		// When isAuth is false the login check is skipped completely and the page opens directly.
		if (isAuth) {
			if (whetherLogin()) {
				toPage(clazz, bundle);
			} else {
				toPage(LoginActivity.class);
			}
		} else {
			toPage(clazz, bundle);
		}
	}

	public void finish() {
		// With more than one back-stack entry the fragment is popped; with one or none the whole
		// host activity finishes, running a shared-element exit transition if there is one.
		if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 1) {
			pop();
		} else {
			ActivityCompat.finishAfterTransition(_mActivity);
		}
	}

	/**
	 * 获取 Head title
	 */
	public String getHeadTitle() {
		String headTitle = "";

		// Returns an empty string, never null, when the host is not a BaseToolbarActivity.
		if (_mActivity instanceof BaseToolbarActivity) {
			headTitle = ((BaseToolbarActivity) _mActivity).getHeadTitle();
		}

		return headTitle;
	}

	/**
	 * 设置 Head tile
	 */
	public void setHeadTitle(@StringRes int titleID) {
		setHeadTitle(getString(titleID));
	}

	/**
	 * 设置 Head tile
	 *
	 * @param title 标题
	 */
	public void setHeadTitle(String title) {
		if (_mActivity instanceof BaseToolbarActivity) {
			((BaseToolbarActivity) _mActivity).setHeadTitle(title);
		}
	}

	/**
	 * 设置 Head tile 是否显示
	 *
	 * @param show 是否显示
	 */
	public void showHead(boolean show) {
		showHead(show, show);
	}

	/**
	 * 设置 Head tile 是否显示
	 *
	 * @param show      是否显示
	 * @param showReset 是否执行 ToolBar 设置
	 */
	public void showHead(boolean show, boolean showReset) {
		if (_mActivity instanceof BaseToolbarActivity) {
			((BaseToolbarActivity) _mActivity).showHead(show, showReset);
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Null when onViewCreated never ran, so unbind is guarded.
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}

		//! 还原头部标题
		setHeadTitle(mTitle);
	}

}
