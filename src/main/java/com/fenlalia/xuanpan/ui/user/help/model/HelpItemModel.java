/*
 * One test item that friends can help pay for. Price, times and count arrive as text, and the list
 * reply parses as List<HelpItemModel>.
 */
package com.fenlalia.xuanpan.ui.user.help.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 可请人助力的测算项目；回复的 data 是它的列表
 */
@Getter
@Setter
public class HelpItemModel extends BaseApiResponse<List<HelpItemModel>> {
    private String item_number;
    private String name;
    private String img;
    private String help_price;
    private String help_times;
    private String need_count;
}
