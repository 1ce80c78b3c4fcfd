/*
 * Creator that rebuilds ResultGetCategories from a parcel; the untyped Parcelable.Creator methods
 * each forward to a typed helper.
 */
package com.nd.module_emotionmall.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.Hack;

final class ResultGetCategoriesCreator
    implements Parcelable.Creator {
    ResultGetCategoriesCreator() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Object createFromParcel(Parcel paramParcel) {
        return createResult(paramParcel);
    }

    public ResultGetCategories createResult(Parcel paramParcel) {
        return new ResultGetCategories(paramParcel);
    }

    public Object[] newArray(int paramInt) {
        return createArray(paramInt);
    }

    /**
     * Returns an array of the requested size with every slot null, as the Parcelable contract
     * expects for newArray.
     */
    public ResultGetCategories[] createArray(int paramInt) {
        return new ResultGetCategories[paramInt];
    }
}
