/*
 * Pairs each envelope status with a numeric and a string code, and looks a constant up from either
 * one, returning null when nothing matches. The string lookup compares exactly and
 * case-sensitively, so "received" gives null. A null or empty string returns null without
 * scanning.
 */
package com.nd.module_redenvelope.sdk.enumConst;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

public enum RedEnvelopeStatus {
    CREATED(1, "CREATED"),
    EXPIRED(2, "EXPIRED"),
    RECEIVED(3, "RECEIVED"),
    FINISHED(4, "FINISHED");

    /**
     * Codes run 1 to 4; getType(3) yields RECEIVED here but FINISHED in RedEnvelopeDetailStatus.
     */
    private int mValue;
    private String mStringValue;
    private RedEnvelopeStatus(int value,String typeString){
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
    public static RedEnvelopeStatus getTypeByString(String typeString){
        if (!TextUtils.isEmpty(typeString)){
            RedEnvelopeStatus[] subs = RedEnvelopeStatus.values();
            for (RedEnvelopeStatus subStatus : subs) {
                if (subStatus.mStringValue.equals(typeString)){
                    return subStatus;
                }
            }
        }
        return null;
    }

    /**
     * Any code outside 1 to 4, including 0, returns null.
     */
    @Nullable
    public static RedEnvelopeStatus getType(int value){
        RedEnvelopeStatus[] subs = RedEnvelopeStatus.values();
        for (RedEnvelopeStatus subStatus : subs) {
            if (subStatus.mValue == value){
                return subStatus;
            }
        }
        return null;
    }
}
