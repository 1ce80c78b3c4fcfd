/*
 * Immutable, parcelable record of one info item for a user: mMangoId, mComponentKey and mUid, an
 * error code and order, the same display attributes that SMFilter carries, an update time and
 * extra parameters kept as a single string. Values enter once through the public constructor and
 * are read back through the getters. To pass between components the object is flattened by
 * writeToParcel and rebuilt through CREATOR, which calls the protected Parcel constructor, so both
 * sides must agree on field order and widths.
 */
package com.nd.sdp.userinfoview.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.imapp.fix.Hack;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DBUserInfo implements Parcelable {

    /**
     * The TYPE_ values name kinds of item content and the MASK_ values name shapes, but the
     * constructor accepts any string, so nothing here ensures that mType or mMask holds one of
     * them.
     */
    public static final String TYPE_NAME = "NAME";
    public static final String TYPE_BIRTHDAY = "BIRTHDAY";
    public static final String TYPE_LABEL = "LABEL";
    public static final String TYPE_AVATAR = "AVATAR";
    public static final String TYPE_ICON = "ICON";
    public static final String TYPE_ORG_USER_CODE = "ORG_USER_CODE";
    public static final String TYPE_TEXT = "TEXT";
    public static final String TYPE_ICON_TEXT = "ICON_TEXT";
    public static final String MASK_CIRCLE = "circular";
    public static final String MASK_FILLET = "fillet";

    /**
     * Stores each argument unchanged with no null or range checks, so a null string reaches the
     * getters and the Parcel, where writeString and readString carry null through.
     */
    public DBUserInfo(String mangoId, int errorCode, int order, String componentKey, long uid,
                      String type, String text, String dentryId, String fontSize, int iconSize,
                      String fgColor, String bgColor, String mask, boolean mono, boolean auto,
                      long updatedTime, String extParamsString) {
        mMangoId = mangoId;
        mErrorCode = errorCode;
        mOrder = order;
        mComponentKey = componentKey;
        mUid = uid;
        mType = type;
        mText = text;
        mDentryId = dentryId;
        mFontSize = fontSize;
        mIconSize = iconSize;
        mFgColor = fgColor;
        mBgColor = bgColor;
        mMask = mask;
        mMono = mono;
        mAuto = auto;
        mUpdatedTime = updatedTime;
        mExtParamsString = extParamsString;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * With SOURCE retention and no elements, Type and Mask are dropped by the compiler and never
     * reach reflection or runtime checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mask {
    }

    public String getMangoId() {
        return mMangoId;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getOrder() {
        return mOrder;
    }

    public String getComponentKey() {
        return mComponentKey;
    }

    public long getUid() {
        return mUid;
    }

    public String getType() {
        return mType;
    }

    public String getText() {
        return mText;
    }

    public String getDentryId() {
        return mDentryId;
    }

    public String getFontSize() {
        return mFontSize;
    }

    public int getIconSize() {
        return mIconSize;
    }

    public String getFgColor() {
        return mFgColor;
    }

    public String getBgColor() {
        return mBgColor;
    }

    public String getMask() {
        return mMask;
    }

    public boolean isMono() {
        return mMono;
    }

    public boolean isAuto() {
        return mAuto;
    }

    public long getUpdatedTime() {
        return mUpdatedTime;
    }

    public String getExtParamsString() {
        return mExtParamsString;
    }

    /**
     * Every field is final and is set only in the two constructors, so an instance cannot change
     * after it is built.
     */
    private final String mMangoId;
    private final int mErrorCode;
    private final int mOrder;

    private final String mComponentKey;
    private final long mUid;
    private final String mType;

    private final String mText;
    private final String mDentryId;
    private final String mFontSize;
    private final int mIconSize;
    private final String mFgColor;
    private final String mBgColor;

    private final String mMask;
    private final boolean mMono;
    private final boolean mAuto;

    private final long mUpdatedTime;
    private final String mExtParamsString;

    /**
     * Returning 0 reports that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seventeen fields in a fixed order, and the Parcel constructor reads them back in
     * exactly this order with the same types. Any field added, removed or moved here must be
     * mirrored there, or every later value is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMangoId);
        dest.writeInt(this.mErrorCode);
        dest.writeInt(this.mOrder);
        dest.writeString(this.mComponentKey);
        dest.writeLong(this.mUid);
        dest.writeString(this.mType);
        dest.writeString(this.mText);
        dest.writeString(this.mDentryId);
        dest.writeString(this.mFontSize);
        dest.writeInt(this.mIconSize);
        dest.writeString(this.mFgColor);
        dest.writeString(this.mBgColor);
        dest.writeString(this.mMask);
        // Each flag takes one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.mMono ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAuto ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mUpdatedTime);
        dest.writeString(this.mExtParamsString);
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel; being protected, it is reached
     * from outside through CREATOR.
     */
    protected DBUserInfo(Parcel in) {
        this.mMangoId = in.readString();
        this.mErrorCode = in.readInt();
        this.mOrder = in.readInt();
        this.mComponentKey = in.readString();
        this.mUid = in.readLong();
        this.mType = in.readString();
        this.mText = in.readString();
        this.mDentryId = in.readString();
        this.mFontSize = in.readString();
        this.mIconSize = in.readInt();
        this.mFgColor = in.readString();
        this.mBgColor = in.readString();
        this.mMask = in.readString();
        this.mMono = in.readByte() != 0;
        this.mAuto = in.readByte() != 0;
        this.mUpdatedTime = in.readLong();
        this.mExtParamsString = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR when it unflattens a DBUserInfo;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<DBUserInfo> CREATOR = new Parcelable.Creator<DBUserInfo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public DBUserInfo createFromParcel(Parcel source) {
            return new DBUserInfo(source);
        }

        // The returned array holds only nulls until the caller fills it.
        @Override
        public DBUserInfo[] newArray(int size) {
            return new DBUserInfo[size];
        }
    };
}
