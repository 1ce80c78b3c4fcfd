package com.nd.hy.android.sdp.qa.service;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Calls of the Q&A server as observables: each request runs when subscribed; a server error
 * arrives as an exception holding the server's message.
 */
class QaClient {

    private final String mBaseUrl;

    QaClient(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /**
     * The answer read as the type (Void: none), of the method on the path with the body (or
     * none).
     */
    <T> Observable<T> call(final String method, final String path, final Object body, final Class<T> type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                ClientResource resource = new ClientResource(mBaseUrl + path);
                if (body != null) {
                    resource.addField(body);
                }
                try {
                    if ("GET".equals(method)) {
                        return resource.get(type);
                    } else if ("POST".equals(method)) {
                        resource.post();
                    } else if ("PUT".equals(method) && type != Void.class) {
                        return resource.put(type);
                    } else if ("PUT".equals(method)) {
                        resource.put();
                    } else {
                        resource.delete();
                    }
                    return null;
                } catch (ResourceException e) {
                    throw new Exception(e.getExtraErrorInfo() != null ? e.getExtraErrorInfo().getMessage() : e.getMessage(), e);
                }
            }
        });
    }
}
