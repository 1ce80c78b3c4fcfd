package com.nd.smartcan.frame.dao;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Stand-in for the data layer SDK: a REST resource at getResourceUri(), read as the subclass's T.
 */
public abstract class RestDao<T> {

    protected abstract String getResourceUri();

    @SuppressWarnings("unchecked")
    private Class<T> resultType() {
        Type argument = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<T>) (argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument);
    }

    private static String withQuery(String uri, Map<String, Object> param) {
        if (param == null || param.isEmpty()) {
            return uri;
        }
        StringBuilder sb = new StringBuilder(uri);
        char split = uri.contains("?") ? '&' : '?';
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            sb.append(split).append(entry.getKey()).append('=').append(entry.getValue());
            split = '&';
        }
        return sb.toString();
    }

    /**
     * GET of the resource with the parameters as its query.
     */
    public T get(Map<String, Object> param) throws DaoException {
        try {
            return ClientResourceUtils.stringToObj(new ClientResource(withQuery(getResourceUri(), param)).get(), resultType());
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /**
     * POST of the body, as JSON, to the uri; the answer read as the type.
     */
    public <R> R post(String uri, Object body, Map<String, Object> param, Class<R> type) throws DaoException {
        try {
            ClientResource resource = new ClientResource(withQuery(uri, param));
            resource.addField(body instanceof String ? (String) body : JsonUtils.obj2json(body));
            return ClientResourceUtils.stringToObj(resource.post(), type);
        } catch (ResourceException e) {
            throw new DaoException(e);
        } catch (IOException e) {
            throw new DaoException(0, e.getMessage(), null);
        }
    }
}
