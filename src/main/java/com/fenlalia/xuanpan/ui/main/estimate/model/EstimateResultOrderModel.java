/*
 * API response model for an order in which Gson fills each annotated field from the snake_case
 * JSON key named in its SerializedName. Hand-written getters and setters expose all thirteen
 * values. Every value stays a String, coordinates and prices included, so callers parse numbers
 * themselves.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.google.gson.annotations.SerializedName;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;

public class EstimateResultOrderModel extends BaseApiResponse<EstimateResultOrderModel> {
    /**
     * The Java name differs from the JSON key item_number, so without this annotation Gson would
     * find no match and the field would stay null; the same holds for every annotated field below.
     */
    @SerializedName("item_number")
    private String itemNumber;

    @SerializedName("item_name")
    private String itemName;

    @SerializedName("t_type")
    private String tType;

    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("t_name")
    private String tName;

    @SerializedName("t_gender")
    private String tGender;

    /**
     * Two separate time keys arrive: test_time fills testTime and t_time fills tTime, so keep both
     * mappings distinct when renaming.
     */
    @SerializedName("test_time")
    private String testTime;

    @SerializedName("t_time")
    private String tTime;

    @SerializedName("t_address")
    private String tAddress;

    /**
     * Longitude and latitude arrive as text and nothing here converts them, so parse them before
     * any arithmetic.
     */
    @SerializedName("t_longitude")
    private String tLongitude;

    @SerializedName("t_latitude")
    private String tLatitude;

    /**
     * With no annotation, Gson matches the JSON key price by this field's own name, so renaming
     * the field changes the key it reads.
     */
    private String price;

    @SerializedName("old_price")
    private String oldPrice;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Accessors for t-prefixed fields keep the lowercase t after get and set, as in gettTime and
     * settTime, and callers must use these exact spellings.
     */
    public String gettTime() {
        return tTime;
    }

    public void settTime(String tTime) {
        this.tTime = tTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String gettAddress() {
        return tAddress;
    }

    public void settAddress(String tAddress) {
        this.tAddress = tAddress;
    }

    public String gettGender() {
        return tGender;
    }

    public void settGender(String tGender) {
        this.tGender = tGender;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String gettLatitude() {
        return tLatitude;
    }

    public void settLatitude(String tLatitude) {
        this.tLatitude = tLatitude;
    }

    public String gettLongitude() {
        return tLongitude;
    }

    public void settLongitude(String tLongitude) {
        this.tLongitude = tLongitude;
    }

    public String gettType() {
        return tType;
    }

    public void settType(String tType) {
        this.tType = tType;
    }

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

}
