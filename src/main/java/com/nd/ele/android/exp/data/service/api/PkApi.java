/*
 * Declares the one Retrofit call that posts an action rule body to the shared action_rules
 * endpoint and returns the resulting rules.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * Retrofit 1 service of the PK API: access rules.
 */
public interface PkApi {
    String URL_ACTION_RULES = "/v1/action_rules";

    @POST(URL_ACTION_RULES)
    Observable<ActionRules> actionRules(@Body ActionRuleBody body);
}
