/*
 * A mutable int holder with Lombok accessors; position defaults to 0.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A grid position handed to the year adapters in batch selections.
 */
@Getter
@Setter
public class CheckDbListModel {
    private int position;
}
