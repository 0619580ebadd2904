/*
 * Pairs a year label string with a checked flag that defaults to false.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CheckList {

    private String itemYear;
    private boolean isCheck;

}
