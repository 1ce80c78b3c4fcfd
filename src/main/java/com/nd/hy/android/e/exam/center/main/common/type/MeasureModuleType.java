package com.nd.hy.android.e.exam.center.main.common.type;

/**
 * The kind of measure. The measure_model_type text of the pages is a name of the measure
 * module's MeasureModuleType, which has the same names.
 */
public enum MeasureModuleType {
    EXAM,
    EXERCISE,
    EXAM_COMPETITION;

    /**
     * The type of that name; EXAM for none or an unknown name.
     */
    public static MeasureModuleType transferModuleType(String name) {
        for (MeasureModuleType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return EXAM;
    }
}
