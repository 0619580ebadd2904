/*
 * One product line for the confirm-order page, made Parcelable so that a list of them can travel
 * in an Intent.
 */
package com.fenlalia.xuanpan.ui.user.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

/**
 * 确认订单页的一行商品 (handed over as a Parcelable list under "order_confirm_model")
 */
@Getter
@Setter
public class ConfirmOrderModel implements Parcelable {
    private String img;
    private String name;
    /**
     * 价格，元
     */
    private String price;
    /**
     * 数量，一单一件
     */
    private String count = "1";

    public ConfirmOrderModel() {
    }

    /**
     * Reads in the same order that writeToParcel writes: img, name, price, count. Changing one
     * order without the other shifts every field.
     */
    protected ConfirmOrderModel(Parcel in) {
        img = in.readString();
        name = in.readString();
        price = in.readString();
        // Overwrites the default "1" with whatever was parceled, including null.
        count = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ConfirmOrderModel> CREATOR = new Creator<ConfirmOrderModel>() {
        @Override
        public ConfirmOrderModel createFromParcel(Parcel in) {
            return new ConfirmOrderModel(in);
        }

        @Override
        public ConfirmOrderModel[] newArray(int size) {
            return new ConfirmOrderModel[size];
        }
    };
}
