package com.fenlalia.xuanpan.base.activity;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 支持Fragment栈管理的Activity基类
 */
public abstract class BaseSupportActivity extends SupportActivity {
}
