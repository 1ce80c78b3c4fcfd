/*
 * Holds one page of categories, a list plus a total count, filled by Jackson from JSON and passed
 * between Android components as a Parcelable built by ResultGetCategoriesCreator.
 */
package com.nd.module_emotionmall.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_emotionmall.sdk.bean.Category;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;

/**
 * Unknown JSON fields are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetCategories implements Parcelable{

    @JsonProperty("items")
    private ArrayList<Category> items;

    public static final Creator<ResultGetCategories> CREATOR = new ResultGetCategoriesCreator();
    @JsonProperty("total")
    private int total;

    /**
     * Reads total then items, the same order writeToParcel writes them; changing either side alone
     * would misread the parcel.
     */
    protected ResultGetCategories(Parcel in) {
        total = in.readInt();
        items = in.createTypedArrayList(Category.CREATOR);

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(items);
    }



    public ResultGetCategories() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this object.
     */
    public ArrayList<Category> getItems() {
        return items;
    }

    public void setItems(ArrayList<Category> items) {
        this.items = items;
    }


}
