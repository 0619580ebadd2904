/*
 * Holds one calculation record as returned by the API, with string and int fields reached through
 * plain getters and setters. It extends BaseApiResponse parameterized on itself and is
 * Serializable. The list adapter reads the name, times, address, gender and help flag to draw a
 * row. The fragment reads the order number, coordinates and test time to build the result-screen
 * Bundle.
 */
package com.fenlalia.xuanpan.ui.user.calculation.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.io.Serializable;

/**
 * 测算记录请求实体类
 */
public class CalculationModel extends BaseApiResponse<CalculationModel> implements Serializable {
    /**
     * Backs both getTestNo and getOrder_number, so the order number used for viewing and deleting
     * is this same value.
     */
    private String testNo;
    /**
     * Matched by substring in the adapter and the fragment to choose the row layout, the result
     * type and the target screen.
     */
    private String item_name;             //测算项目名称
    private String test_time;  //测算出生信息
    private String t_address;          //出生地址
    private String t_name;                 //测算人名字
    /**
     * The adapter treats "2" as male and anything else as female.
     */
    private String t_gender;              //测算人性别
    /**
     * Birth time shown for rows whose name lacks "择吉"; rows with it use test_time instead.
     */
    private String t_time;
    /**
     * The adapter reads "1" as Gregorian and any other value as lunar.
     */
    private String t_type;
    private String price;
    /**
     * Latitude and longitude are kept as strings and passed unchanged into the result Bundle.
     */
    private String t_latitude;
    private String t_longitude;            //经纬度
    /**
     * Exposed as getIshelp and setIshelp. "1" shows the free-test tag in the list.
     */
    private String is_help;
    private String final_money;
    private String pay_type;
    private String etime;
    private String ctimestr;
    /**
     * The coupon and count fields are ints, so they hold 0 until set.
     */
    private int coupon_id;
    private int coupon_money;
    private int need_count;
    private int help_count;

    public String getTestNo() {
        return testNo;
    }

    public void setTestNo(String testNo) {
        this.testNo = testNo;
    }

    public String getIshelp() {
        return is_help;
    }

    public void setIshelp(String is_help) {
        this.is_help = is_help;
    }

    public String getT_longitude() {
        return t_longitude;
    }

    public void setT_longitude(String t_longitude) {
        this.t_longitude = t_longitude;
    }

    public String getT_latitude() {
        return t_latitude;
    }

    public void setT_latitude(String t_latitude) {
        this.t_latitude = t_latitude;
    }

    public String getTest_time() {
        return test_time;
    }

    public void setTest_time(String test_time) {
        this.test_time = test_time;
    }

    public String getT_type() {
        return t_type;
    }

    public void setT_type(String t_type) {
        this.t_type = t_type;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getT_time() {
        return t_time;
    }

    public void setT_time(String t_time) {
        this.t_time = t_time;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getT_address() {
        return t_address;
    }

    public void setT_address(String t_address) {
        this.t_address = t_address;
    }

    public String getT_gender() {
        return t_gender;
    }

    public void setT_gender(String t_gender) {
        this.t_gender = t_gender;
    }

    /**
     * Alias for testNo, so setting the order number overwrites testNo and the reverse.
     */
    public String getOrder_number() {
        return testNo;
    }

    public void setOrder_number(String testNo) {
        this.testNo = testNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(int coupon_money) {
        this.coupon_money = coupon_money;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getFinal_money() {
        return final_money;
    }

    public void setFinal_money(String final_money) {
        this.final_money = final_money;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getCtimestr() {
        return ctimestr;
    }

    public void setCtimestr(String ctimestr) {
        this.ctimestr = ctimestr;
    }

    public int getNeed_count() {
        return need_count;
    }

    public void setNeed_count(int need_count) {
        this.need_count = need_count;
    }

    public int getHelp_count() {
        return help_count;
    }

    public void setHelp_count(int help_count) {
        this.help_count = help_count;
    }
}
