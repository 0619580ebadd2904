/*
 * Holds one entry of the list returned for the myhelporder request, and also acts as the response
 * wrapper whose data is a list of its own type. HelpPresenter requests it with
 * HelpDetailedModel.class and casts the wrapper's data to List<HelpDetailedModel> before handing
 * it to HelpView.getHelpList. The class has no logic; every field is a plain value reached through
 * a getter and a setter.
 */
package com.fenlalia.xuanpan.ui.user.help.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Because the generic argument is a list of this same class, one type describes both the response
 * envelope and each element of its data list.
 */
public class HelpDetailedModel extends BaseApiResponse<List<HelpDetailedModel>> implements Serializable {
    private  String item_number;
    private  String status;
    private  String name;
    /**
     * id is the only numeric field, so when it is never set it reads as 0, while every other field
     * is a String that reads as null.
     */
    private  int id;
    /**
     * Counts, prices and times are all kept as strings, so any caller that compares or adds them
     * must parse them first and handle text that is not a number.
     */
    private  String need_count;
    private  String etime;
    private  String help_count;
    private  String order_number;
    private  String img;
    private  String help_price;
    private  String help_times;

    public String getHelp_price() {
        return help_price;
    }

    public void setHelp_price(String help_price) {
        this.help_price = help_price;
    }

    public void setNeed_count(String need_count){
        this.need_count = need_count;
    }
    public String getNeed_count(){
        return this.need_count;
    }
    public void setHelp_count(String help_count){
        this.help_count = help_count;
    }
    public String getHelp_count(){
        return this.help_count;
    }
    public void setEtime(String etime){
        this.etime = etime;
    }
    public String getEtime(){
        return this.etime;
    }
    public void setOrder_number(String order_number){
        this.order_number = order_number;
    }
    public String getOrder_number(){
        return this.order_number;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setHelp_times(String help_times){
        this.help_times = help_times;
    }
    public String getHelp_times(){
        return this.help_times;
    }
    public void setStatus(String status){
        this.status = status;
    }
    public String getStatus(){
        return this.status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getItem_number() {
        return item_number;
    }

    public void setItem_number(String item_number) {
        this.item_number = item_number;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
