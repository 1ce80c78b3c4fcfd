package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Stand-in for the star module's HTTP access over the maker's REST client; a request's
 * ClientResource comes from the resource factory set by the caller (a plain one by default).
 */
public class StarHttpDaoImpl implements StarHttpDao {

    public interface ClientResourceFactory {
        ClientResource getClientResource(String uri);
    }

    private ClientResourceFactory mResourceFactory = new ClientResourceFactory() {
        @Override
        public ClientResource getClientResource(String uri) {
            return new ClientResource(uri);
        }
    };

    public void setResourceFactory(ClientResourceFactory resourceFactory) {
        mResourceFactory = resourceFactory;
    }

    @Override
    public <T> T request(String method, String uri, String body, Class<T> type) throws DaoException {
        ClientResource resource = mResourceFactory.getClientResource(uri);
        try {
            if (body != null) {
                resource.addField(body);
            }
            String answer = "POST".equals(method) ? resource.post() : "PUT".equals(method) ? resource.put() : resource.get();
            return ClientResourceUtils.stringToObj(answer, type);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
