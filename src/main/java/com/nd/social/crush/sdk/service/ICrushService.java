package com.nd.social.crush.sdk.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.crush.sdk.bean.CrushInfo;
import com.nd.social.crush.sdk.bean.CrushItemList;
import com.nd.social.crush.sdk.bean.CrushResult;
import com.nd.social.crush.sdk.bean.CrushRule;
import com.nd.social.crush.sdk.bean.UnCrushResult;

import java.util.List;

/**
 * The crush service, for the signed-in user.
 */
public interface ICrushService {

    CrushInfo getCrushInfo() throws DaoException;

    /**
     * The user's crushes from the offset start, at most pageSize of them.
     */
    CrushItemList getCrushList(int start, int pageSize) throws DaoException;

    /**
     * Which of the users the signed-in user crushes.
     */
    List<Long> getCrushedList(List<Long> uids) throws DaoException;

    CrushResult doCrush(long uid) throws DaoException;

    UnCrushResult cancelCrush(long uid) throws DaoException;

    CrushRule getCrushRule() throws DaoException;
}
