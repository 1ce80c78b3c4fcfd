/*
 * Forwards question, paper and reference-path requests to ResourceApi, the API this manager
 * reaches through getResourceApi; each method returns that call's Observable unchanged, so
 * requests run on subscription.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.QtiRefPath;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Observable;

public class ResourceGatewayManager extends BaseManager implements DataLayer.ResourceGatewayService  {


    @Override
    public Observable<QtiRefPath> getRefPath() {
        return getResourceApi().getRefPath();
    }

    @Override
    public Observable<List<Question>> getQuestions(List<String> questionIds) {
        // The id list is passed as given; the API returns one list for all the ids in a single
        // call.
        return getResourceApi().getQuestions(questionIds);
    }

    @Override
    public Observable<Paper> getPaper(String paperId) {
        return getResourceApi().getPaper(paperId);
    }

    @Override
    public Observable<List<Paper>> getPapers(List<String> paperIds) {
        // Fetches several papers by id in one call; getPaper above fetches just one.
        return getResourceApi().getPapers(paperIds);
    }
}
