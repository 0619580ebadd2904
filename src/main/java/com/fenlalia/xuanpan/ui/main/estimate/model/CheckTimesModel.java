/*
 * Holds a check-times string and an order number, both set by the only constructor and changeable
 * later through Lombok setters.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CheckTimesModel {
    public CheckTimesModel(String checkTimes, String orderNumber) {
        this.checkTimes = checkTimes;
        this.orderNumber = orderNumber;
    }

    private String checkTimes;
    private String orderNumber;
}
