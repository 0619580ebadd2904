/*
 * Each item is also the response type, with the list form as its data. All fields are text,
 * including help_times, which FreeMeasureAdapter shows.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One free reading unlocked by friends' help (助力).
 */
@Getter
@Setter
public class FreeMeasureModel extends BaseApiResponse<List<FreeMeasureModel>> {
    private String title;
    private String img;
    private String item_number;
    private String help_price;
    private String help_times;
}
