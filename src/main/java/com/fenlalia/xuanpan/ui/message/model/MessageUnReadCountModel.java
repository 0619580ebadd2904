/*
 * Its data type is itself, so a reply's data parses into one object that carries total.
 */
package com.fenlalia.xuanpan.ui.message.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * 未读消息数
 */
@Getter
@Setter
public class MessageUnReadCountModel extends BaseApiResponse<MessageUnReadCountModel> {
    private int total;
}
