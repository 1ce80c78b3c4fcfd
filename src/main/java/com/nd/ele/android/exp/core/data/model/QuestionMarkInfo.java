package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * The mark of the answer just submitted at a quiz position (status -1 and score 0 when none came).
 */
public class QuestionMarkInfo implements Serializable {

    private final float mScore;
    private final int mStatus;
    private final int mPosition;

    public QuestionMarkInfo(float score, int status, int position) {
        mScore = score;
        mStatus = status;
        mPosition = position;
    }

    public QuestionMarkInfo(int position) {
        this(0, -1, position);
    }

    public float getScore() {
        return mScore;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getPosition() {
        return mPosition;
    }
}
