/*
 * A reply whose data is its own type; totalmoney is text in fen, so "500" means 5 yuan.
 */
package com.fenlalia.xuanpan.ui.main.home.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * A red envelope shown on the home page.
 */
@Getter
@Setter
public class HomeRedEnvModel extends BaseApiResponse<HomeRedEnvModel> {
    private String totalmoney;     // in fen
    private String remark;
}
