/*
 * Identifies one user-info lookup by component, uid and extra parameters, so it can serve as a map
 * key and be passed between Android components through Parcel. Equality compares all three fields,
 * while the hash is computed once in the constructor from the same fields and returned from then
 * on. Parceling writes the component, the uid, the map size and then each key/value pair. The
 * protected Parcel constructor reads them back in that exact order into a new HashMap.
 */
package com.nd.sdp.userinfoview.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.ent.EntStringUtil;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;

import java.util.HashMap;
import java.util.Map;

public class InfoKey implements Parcelable {
    public static final Creator<InfoKey> CREATOR = new Creator<InfoKey>() {
        @Override
        public InfoKey createFromParcel(Parcel source) {
            return new InfoKey(source);
        }

        @Override
        public InfoKey[] newArray(int size) {
            return new InfoKey[size];
        }
    };
    private final String mComponent;
    private final long mUid;
    private final Map<String, String> mExtraParams;
    /**
     * Holds the cached result of hashCodeInternal, which reflects the map contents at construction
     * time, so later changes to the map passed in do not alter it.
     */
    private int mHashCode;

    public InfoKey(String component,
                   long uid,
                   Map<String, String> extraParams) {
        mComponent = component;
        mUid = uid;
        mExtraParams = extraParams;

        mHashCode = hashCodeInternal();
    }

    public String getComponent() {
        return mComponent;
    }

    public long getUid() {
        return mUid;
    }

    public Map<String, String> getExtraParams() {
        return mExtraParams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InfoKey info = (InfoKey) o;
        return mUid == info.mUid && EntStringUtil.equal(mComponent, info.mComponent) &&
                UIVSUtil.equal(mExtraParams, info.mExtraParams);
    }

    @Override
    public int hashCode() {
        return mHashCode;
    }

    private int hashCodeInternal() {
        int result = mComponent != null ? mComponent.hashCode() : 0;
        // Folds the 64-bit uid into 32 bits by XORing its high half into its low half; for uid 5
        // the high half is zero, so this term is 5.
        result = 31 * result + (int) (mUid ^ (mUid >>> 32));
        result = 31 * result + (mExtraParams != null ? mExtraParams.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mComponent);
        dest.writeLong(this.mUid);
        dest.writeInt(this.mExtraParams.size());
        for (Map.Entry<String, String> entry : this.mExtraParams.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    protected InfoKey(Parcel in) {
        this.mComponent = in.readString();
        this.mUid = in.readLong();
        int mExtraParamsSize = in.readInt();
        this.mExtraParams = new HashMap<>(mExtraParamsSize);
        for (int i = 0; i < mExtraParamsSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.mExtraParams.put(key, value);
        }
    }
}
