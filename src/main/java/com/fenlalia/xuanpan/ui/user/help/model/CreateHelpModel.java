/*
 * Its data type is itself, so the reply's data parses into one object holding the new id.
 */
package com.fenlalia.xuanpan.ui.user.help.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * 创建助力 (或发红包) 的回复：新建的助力 id
 */
@Getter
@Setter
public class CreateHelpModel extends BaseApiResponse<CreateHelpModel> {
    private String id;
}
