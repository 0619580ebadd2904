/*
 * Progress of one help request: its status, the needed and achieved counts, the deadline and the
 * helpers' avatars. data parses into this same type.
 */
package com.fenlalia.xuanpan.ui.user.help.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 一次助力的进度
 */
@Getter
@Setter
public class HelpModel extends BaseApiResponse<HelpModel> {
    /**
     * "0" 求助中, "1" 求助完成, "-1" 求助失败
     */
    private String status;
    /**
     * 需要的人数、已助力人数 (数字文字)
     */
    private String need_count;
    private String help_count;
    /**
     * 截止时间，秒
     */
    private String etime;
    /**
     * 已助力好友的头像
     */
    private List<ImgsBean> imgs;

    @Getter
    @Setter
    public static class ImgsBean implements Serializable {
        /**
         * Serializable, so avatar entries can be put into an Intent or Bundle.
         */
        private String imgpath;
    }
}
