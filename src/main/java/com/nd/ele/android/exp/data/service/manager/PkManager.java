/*
 * Implements both the PK and the PK gateway services of the data layer. Action rules go to the PK
 * API and detail reads go to the PK gateway API, each forwarded unchanged and returned as that
 * API's Observable.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

/**
 * Passes PK calls through to PkApi (rules) and PkGatewayApi (details).
 */
public class PkManager extends BaseManager implements DataLayer.PkService, DataLayer.PkGatewayService {

    @Override
    public Observable<ActionRules> actionRules(ActionRuleBody actionRuleBody) {
        return getPkApi().actionRules(actionRuleBody);
    }

    @Override
    public Observable<PkDetailV2> getPkDetailsV2(String pkId) {
        return getPkGatewayApi().getPkDetailsV2(pkId);
    }
}
