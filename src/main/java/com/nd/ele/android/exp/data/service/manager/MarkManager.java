/*
 * Implements the data layer's mark service by forwarding each request unchanged to the mark API
 * from BaseManager. It adds no caching or threading of its own.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

/**
 * Passes mark reads through to MarkApi.
 */
public class MarkManager extends BaseManager implements DataLayer.MarkService {

    @Override
    public Observable<UserQuestionMark> getUserQuestionMark(String sessionId, String questionId, long updateTime) {
        return getMarkApi().getUserQuestionMark(sessionId, questionId, updateTime);
    }
}
