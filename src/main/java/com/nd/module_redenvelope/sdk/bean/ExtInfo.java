package com.nd.module_redenvelope.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Business information sent with an envelope created for a channel (e.g. a birthday envelope): a
 * key (the peer the envelope is for) and its value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExtInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ExtInfoCreator();

    @JsonProperty("key")
    private String key;
    @JsonProperty("value")
    private String value;

    public ExtInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    ExtInfo(Parcel parcel) {
        key = parcel.readString();
        value = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
