package com.nd.hy.android.ele.exam.data.model;

import java.io.Serializable;

/**
 * Stand-in for the e-exam SDK's QTI paper model (by its paper id here).
 */
public class QtiPaper implements Serializable {

    private final String mPaperId;

    public QtiPaper(String paperId) {
        mPaperId = paperId;
    }

    public String getPaperId() {
        return mPaperId;
    }
}
