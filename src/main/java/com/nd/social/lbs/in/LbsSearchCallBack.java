package com.nd.social.lbs.in;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * The answer of a place search.
 */
public interface LbsSearchCallBack {

    void onSuc(List<PoiItem> list);

    void onErr(String err);
}
