/*
 * Plain tree node whose getters and setters Lombok generates; child starts as an empty list, so a
 * level without children needs no null check.
 */
package com.fenlalia.xuanpan.widget.picker.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A province, city or area of assets/province.json; child holds the next level (empty for areas).
 */
@Getter
@Setter
public class CityModel {

    private String name;
    private List<CityModel> child = new ArrayList<>();

    public CityModel() {
    }

    public CityModel(String name) {
        this.name = name;
    }
}
