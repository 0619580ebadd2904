package com.fenlalia.xuanpan;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.badgeview.annotation.BGABadge;

/**
 * <pre>
 *     desc  :  对需要显示角标的控件，在该类中使用@BGABadge进行注解
 *
 *     这里注解的控件类型：
 *
 *     ImageView（包括它的子类）
 *     LinearLayout（包括它的子类）
 *     FrameLayout（包括它的子类）
 * </pre>
 */
@SuppressWarnings("WeakerAccess")
@BGABadge({ImageView.class, LinearLayout.class, FrameLayout.class})
public class BGABadgeInit {
}
