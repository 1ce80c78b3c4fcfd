package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;

/**
 * Stand-in for the star module's request base: a subclass names its method, uri, body and answer
 * type; execute() sends it through getDao().
 */
public abstract class StarRequest<T> {

    private final StarHttpDaoImpl mDao = new StarHttpDaoImpl();

    public StarHttpDao getDao() {
        return mDao;
    }

    protected abstract String getMethod();

    protected abstract String getUri();

    protected abstract Object getBody();

    protected abstract Class<T> getResultType();

    public T execute() throws DaoException {
        try {
            Object body = getBody();
            return getDao().request(getMethod(), getUri(), body == null ? null : JsonUtils.obj2json(body), getResultType());
        } catch (IOException e) {
            throw new DaoException(0, e.getMessage(), null);
        }
    }
}
