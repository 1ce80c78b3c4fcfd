/*
 * Implements the data layer's wrong-question service by passing the type filter unchanged to the
 * wrong-question API from BaseManager.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Observable;

/**
 * Passes wrong-question reads through to WqApi.
 */
public class WqManager extends BaseManager implements DataLayer.WqService {

    @Override
    public Observable<List<WrongQuestion>> getWrongQuestions(String type) {
        return getWqApi().getWrongQuestions(type);
    }
}
