/*
 * A Serializable holder for a result's header and its table, with nested classes for the table;
 * Lombok makes every accessor.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The basic part of a result (命式): who, when and where, and the life-plate table.
 */
@Getter
@Setter
public class EstimateResultBasicModel implements Serializable {
    private int gender;                 // 1: 女, other: 男
    private String animal;
    private String gregorianCalendar;
    private String lunar;
    private String solar;
    private String address;
    private LifePlate lifePlate;

    /**
     * Table rows: row0-row5 and row9 are plain cells, row6-row8 hold several values per cell.
     */
    @Getter
    @Setter
    public static class LifePlate implements Serializable {
        /**
         * A plain row holds one string per cell.
         */
        private List<String> row0;
        private List<String> row1;
        private List<String> row2;
        private List<String> row3;
        private List<String> row4;
        private List<String> row5;
        /**
         * Each cell is a Row, whose value list holds that cell's several strings.
         */
        private List<Row> row6;
        private List<Row> row7;
        private List<Row> row8;
        private List<String> row9;
    }

    @Getter
    @Setter
    public static class Row implements Serializable {
        private List<String> value;
    }
}
