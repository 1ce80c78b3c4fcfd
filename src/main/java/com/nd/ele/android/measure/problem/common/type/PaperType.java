package com.nd.ele.android.measure.problem.common.type;

/**
 * The kind of paper: the exam's own, or a QTI paper.
 */
public enum PaperType {
    NORMAL,
    QTI
}
