/*
 * Talks to the crush REST API under the host from CrushSdkManager. Each method builds a
 * ClientResource on a sub-path of /v0.1/crushes, sends one GET, POST or DELETE, and maps the reply
 * to a bean. A ResourceException is rethrown as DaoException, so callers handle one checked type.
 * No state is kept between calls.
 */
package com.nd.social.crush.sdk.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.crush.sdk.CrushSdkManager;
import com.nd.social.crush.sdk.bean.CrushInfo;
import com.nd.social.crush.sdk.bean.CrushItemList;
import com.nd.social.crush.sdk.bean.CrushResult;
import com.nd.social.crush.sdk.bean.CrushRule;
import com.nd.social.crush.sdk.bean.UnCrushResult;
import com.nd.social.crush.sdk.service.ICrushService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The crush service over REST, on the host of the SDK's configuration (crush_api_host).
 */
public class CrushService implements ICrushService {

    private static final String CRUSHES = "/v0.1/crushes";

    /**
     * Reads the host on every call, so a changed host applies to the next request. The path is
     * appended as is, e.g. "/info" gives host + "/v0.1/crushes/info", so it must begin with "/" or
     * "?" or be empty.
     */
    private static ClientResource resource(String path) {
        return new ClientResource(CrushSdkManager.getInstance().getCrushApiHost() + CRUSHES + path);
    }

    @Override
    public CrushInfo getCrushInfo() throws DaoException {
        try {
            return resource("/info").get(CrushInfo.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public CrushItemList getCrushList(int start, int pageSize) throws DaoException {
        try {
            // Paging goes in the query string: start 20 and pageSize 10 give
            // "?$offset=20&$limit=10".
            return resource("?$offset=" + start + "&$limit=" + pageSize).get(CrushItemList.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public List<Long> getCrushedList(List<Long> uids) throws DaoException {
        try {
            ClientResource resource = resource("/actions/check");
            resource.addField(Collections.singletonMap("uids", uids));
            List<Long> crushed = new ArrayList<>();
            // path() yields a missing node when the reply has no items, and that iterates as
            // empty, so the result is then an empty list.
            for (JsonNode id : resource.post(JsonNode.class).path("items")) {
                crushed.add(id.asLong());
            }
            return crushed;
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public CrushResult doCrush(long uid) throws DaoException {
        try {
            ClientResource resource = resource("");
            // The body is built by hand, e.g. uid 42 posts {"uid":42} to the collection itself.
            resource.addField("{\"uid\":" + uid + "}");
            return resource.post(CrushResult.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public UnCrushResult cancelCrush(long uid) throws DaoException {
        try {
            ClientResource resource = resource("/" + uid);
            // The DELETE reply comes back as a string and is parsed into the bean here.
            return com.nd.smartcan.core.restful.ClientResourceUtils.stringToObj(resource.delete(), UnCrushResult.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public CrushRule getCrushRule() throws DaoException {
        try {
            return resource("/rule").get(CrushRule.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
