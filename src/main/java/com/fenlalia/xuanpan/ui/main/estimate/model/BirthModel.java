/*
 * Holds one birth record entirely as strings, with getters and setters made by Lombok and a
 * constructor that takes every field.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import lombok.Getter;
import lombok.Setter;

/**
 * One birth record kept on the device before sign-in (see DataBase) and uploaded in a batch after
 * it; the fields are the DataBase columns and go out as the JSON keys of each "infos" entry.
 */
@Getter
@Setter
public class BirthModel {
    private String bType;          // 1: 阳历, 2: 阴历
    /**
     * Stored as an INTEGER in DataBase but held here as text, as is bType.
     */
    private String gender;
    private String birthday;
    private String birthdayLunar;
    private String longitude;
    private String latitude;
    private String address;
    private String nickName;
    private String relation;

    /**
     * The argument order differs from DataBase.insert: bType comes first, then gender, birthday,
     * birthdayLunar, longitude, latitude, address, nickName and relation, so match arguments by
     * name.
     */
    public BirthModel(String bType, String gender, String birthday, String birthdayLunar, String longitude,
                      String latitude, String address, String nickName, String relation) {
        this.bType = bType;
        this.gender = gender;
        this.birthday = birthday;
        this.birthdayLunar = birthdayLunar;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.nickName = nickName;
        this.relation = relation;
    }
}
