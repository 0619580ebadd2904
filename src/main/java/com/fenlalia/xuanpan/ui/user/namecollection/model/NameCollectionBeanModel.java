/*
 * Its data parses into this type and leaves result as raw JSON text, which callers parse again
 * into NameCollectionModel items.
 */
package com.fenlalia.xuanpan.ui.user.namecollection.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * 收藏名字列表的回复：result 是 NameCollectionModel 数组的 JSON 文字
 */
@Getter
@Setter
public class NameCollectionBeanModel extends BaseApiResponse<NameCollectionBeanModel> {
    private String result;
}
