/*
 * Maps envelope detail states to a numeric code and a string code, with lookups from either code
 * back to the constant. Both lookups scan values() in declaration order and return null on no
 * match. The string lookup also returns null at once for a null or empty string.
 */
package com.nd.module_redenvelope.sdk.enumConst;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

public enum RedEnvelopeDetailStatus {
    CREATED(1, "CREATED"),
    EXPIRED(2, "EXPIRED"),
    FINISHED(3, "FINISHED");

    /**
     * Numeric code; FINISHED here is 3, while in RedEnvelopeStatus 3 is RECEIVED, so codes cannot
     * be carried between the two enums.
     */
    private int mValue;
    private String mStringValue;
    private RedEnvelopeDetailStatus(int value,String typeString){
        mValue = value;
        mStringValue = typeString;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getValue(){
        return mValue;
    }

    public String getTypeString(){
        return mStringValue;
    }

    @Nullable
    public static RedEnvelopeDetailStatus getTypeByString(String typeString){
        if (!TextUtils.isEmpty(typeString)){
            RedEnvelopeDetailStatus[] subs = RedEnvelopeDetailStatus.values();
            for (RedEnvelopeDetailStatus subStatus : subs) {
                // The match is exact and case-sensitive, so "created" yields null.
                if (subStatus.mStringValue.equals(typeString)){
                    return subStatus;
                }
            }
        }
        return null;
    }

    @Nullable
    public static RedEnvelopeDetailStatus getType(int value){
        RedEnvelopeDetailStatus[] subs = RedEnvelopeDetailStatus.values();
        for (RedEnvelopeDetailStatus subStatus : subs) {
            if (subStatus.mValue == value){
                return subStatus;
            }
        }
        return null;
    }
}
