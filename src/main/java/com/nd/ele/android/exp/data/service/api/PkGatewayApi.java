package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.pk.PkDetailV2;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

/**
 * Retrofit 1 service of the PK gateway: PK exam details.
 */
public interface PkGatewayApi {
    String URL_PK_DETAIL = "/v2/pks/{pk_id}/details";

    @GET(URL_PK_DETAIL)
    Observable<PkDetailV2> getPkDetailsV2(@Path("pk_id") String pkId);
}
