/*
 * Rebuilds ExtInfo objects from a Parcel for Android's Parcelable mechanism, and the raw Creator
 * methods forward to typed helpers.
 */
package com.nd.module_redenvelope.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.Hack;

final class ExtInfoCreator implements Parcelable.Creator {
    ExtInfoCreator() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ExtInfo createExtInfo(Parcel parcel) {
        return new ExtInfo(parcel);
    }

    public ExtInfo[] newExtInfoArray(int size) {
        return new ExtInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createExtInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // The array comes back with every slot null; it is typed as Object[] but holds ExtInfo at
        // runtime.
        return this.newExtInfoArray(size);
    }
}
