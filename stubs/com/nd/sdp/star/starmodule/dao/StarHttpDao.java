package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * Stand-in for the star module's HTTP access: one request, its JSON answer read as the type.
 */
public interface StarHttpDao {

    <T> T request(String method, String uri, String body, Class<T> type) throws DaoException;
}
