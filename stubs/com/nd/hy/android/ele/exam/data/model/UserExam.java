package com.nd.hy.android.ele.exam.data.model;

import java.io.Serializable;

/**
 * Stand-in for the e-exam SDK's user exam model: a user's attempt (by its session id here).
 */
public class UserExam implements Serializable {

    private final String mSessionId;

    public UserExam(String sessionId) {
        mSessionId = sessionId;
    }

    public String getSessionId() {
        return mSessionId;
    }
}
