package com.fenlalia.xuanpan.ui.main.estimate.model;

import lombok.Getter;
import lombok.Setter;

/**
 * One year cell of ReGridViewAdapter; itemName is the year, e.g. "2025".
 */
@Getter
@Setter
public class CheckYearModel {
    private String itemName;
}
