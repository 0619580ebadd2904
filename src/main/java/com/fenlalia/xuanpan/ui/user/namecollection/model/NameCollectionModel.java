/*
 * One collected-name entry for an order. It is read from JSON text rather than from a reply
 * envelope, so it does not extend BaseApiResponse.
 */
package com.fenlalia.xuanpan.ui.user.namecollection.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 收藏名字列表的一项 (parsed from NameCollectionBeanModel.result)
 */
@Getter
@Setter
public class NameCollectionModel {
    private String orderId;
    private String name;
    /**
     * "2" 男, 其他 女
     */
    private String gender;
    /**
     * "2" 农历, 其他 公历
     */
    private String type;
    private String birthDay;
    private String address;
}
