/*
 * An emotion package category that Jackson reads from category_id and name and that can be passed
 * between Android components as a Parcelable. The public no-argument constructor serves Jackson.
 * The Parcel constructor must read the fields in the order writeToParcel writes them, id first
 * then name, or the two come back swapped.
 */
package com.nd.module_emotionmall.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A category of emotion packages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category implements Parcelable {

    @JsonProperty("category_id")
    private String categoryId;

    @JsonProperty("name")
    private String name;

    public Category() {
    }

    protected Category(Parcel in) {
        categoryId = in.readString();
        name = in.readString();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(name);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
