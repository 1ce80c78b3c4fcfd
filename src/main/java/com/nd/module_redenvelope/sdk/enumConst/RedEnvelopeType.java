/*
 * Two envelope kinds, each with a numeric and a string code and lookups back from either. The two
 * lookups treat misses differently: the string lookup returns null, while the numeric lookup falls
 * back to NORMAL.
 */
package com.nd.module_redenvelope.sdk.enumConst;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 红包枚举类型
 */
public enum RedEnvelopeType {

    LUCKY(1, "LUCKY"),
    NORMAL(2, "NORMAL");

    private int mValue;
    private String mStringValue;

    RedEnvelopeType(int value, @NonNull String typeString) {
        mValue = value;
        mStringValue = typeString;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getValue() {
        return mValue;
    }

    public String getTypeString() {
        return mStringValue;
    }

    public static RedEnvelopeType getTypeByString(String typeString) {
        if (!TextUtils.isEmpty(typeString)) {
            RedEnvelopeType[] subs = RedEnvelopeType.values();
            for (RedEnvelopeType subTyep : subs) {
                if (subTyep.mStringValue.equals(typeString)) {
                    return subTyep;
                }
            }
        }
        return null;
    }

    /**
     * Unknown codes never yield null: getType(0) and getType(7) both return NORMAL, so a caller
     * cannot tell a bad code from a real NORMAL.
     */
    public static RedEnvelopeType getType(int value) {
        RedEnvelopeType[] subs = RedEnvelopeType.values();
        for (RedEnvelopeType subTyep : subs) {
            if (subTyep.mValue == value) {
                return subTyep;
            }
        }
        return NORMAL;
    }
}
