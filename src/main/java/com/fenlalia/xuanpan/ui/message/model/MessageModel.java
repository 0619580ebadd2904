/*
 * Holds one message row. Because its data type is List<MessageModel>, the same class parses both
 * the whole list reply and each entry in it.
 */
package com.fenlalia.xuanpan.ui.message.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 一条消息；列表回复的 data 是它的列表
 */
@Getter
@Setter
public class MessageModel extends BaseApiResponse<List<MessageModel>> {
    private String id;
    private String title;
    private String content;
    /**
     * 发送时间，显示用文字
     */
    private String ctimestr;
    /**
     * 1 已读, 0 未读
     */
    private int is_read;
}
