/*
 * Works as a REST DAO for SMCsSession at the /cs/sessions path on the host configured for the
 * userinfo-view component, and get only delegates to RestDao.
 */
package com.nd.sdp.userinfoview.sdk.dao;

import com.nd.sdp.userinfoview.sdk.entity.SMCsSession;
import com.nd.sdp.userinfoview.sdk.util.HostUtil;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public class CsSessionDao extends RestDao<SMCsSession> {

    @Override
    public SMCsSession get(Map<String, Object> param) throws DaoException {
        return super.get(param);
    }

    @Override
    protected String getResourceUri() {
        return HostUtil.instance().getHost("com.nd.sdp.component.userinfo-view-single-app") + "/cs/sessions";
    }
}
