package com.nd.hy.android.e.exam.center.main.common.type;

/**
 * How the questions are answered. The measure_response_type text of the pages is a name of the
 * measure module's MeasureResponseType, which has the same names.
 */
public enum MeasureResponseType {
    RESPONSE,
    VIEW_ANALYSE;

    /**
     * The type of that name; RESPONSE for none or an unknown name.
     */
    public static MeasureResponseType transferResponseType(String name) {
        for (MeasureResponseType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return RESPONSE;
    }
}
