package com.nd.ele.android.measure.problem.common.type;

/**
 * The kind of measure. Its name() is the measure_model_type text of the exam-center pages, which
 * parse it back with the exam-center MeasureModuleType of the same names.
 */
public enum MeasureModuleType {
    EXAM,
    EXERCISE,
    EXAM_COMPETITION
}
