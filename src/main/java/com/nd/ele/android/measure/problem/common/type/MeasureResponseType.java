package com.nd.ele.android.measure.problem.common.type;

/**
 * How the questions are answered. Its name() is the measure_response_type text of the
 * exam-center pages, which parse it back with the exam-center MeasureResponseType of the same
 * names.
 */
public enum MeasureResponseType {
    RESPONSE,
    VIEW_ANALYSE
}
