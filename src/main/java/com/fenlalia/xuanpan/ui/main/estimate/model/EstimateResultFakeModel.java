/*
 * Serializable, so lists of it can go through Bundles, as YearShareFragment's fakeModelList does;
 * details stays null until it is set.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One 命格 entry of a result: its name (also the term looked up for an explanation) and its lines.
 */
@Getter
@Setter
public class EstimateResultFakeModel implements Serializable {
    private String name;
    private List<String> details;
}
