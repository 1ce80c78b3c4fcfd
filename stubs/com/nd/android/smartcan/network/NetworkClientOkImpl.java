package com.nd.android.smartcan.network;

import com.nd.android.smartcan.network.exception.PerformException;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.util.Map;

import stubserver.Redirect;

/**
 * Stand-in for the network SDK's OkHttp client: performs the request with OkHttp (sent to the
 * stub server, see stubserver.Redirect) and gives the answer as an Apache HttpResponse, whatever
 * its status; PerformException when no answer came.
 */
public class NetworkClientOkImpl {

    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

    private final OkHttpClient mClient = new OkHttpClient();

    public HttpResponse performRequest(NetworkRequest request) throws PerformException {
        try {
            String method = METHODS[request.getMethod()];
            Request.Builder builder = new Request.Builder().url(Redirect.apply(request.getUrl()))
                    .method(method, "GET".equals(method) ? null : RequestBody.create(MediaType.parse("application/json"), ""))
                    .header(Redirect.HOST_HEADER, Redirect.hostOf(request.getUrl()));
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            Response response = mClient.newCall(builder.build()).execute();
            BasicHttpResponse result = new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, response.code(), response.message()));
            result.setEntity(new ByteArrayEntity(response.body().bytes()));
            return result;
        } catch (IOException | IllegalArgumentException e) {
            throw new PerformException(request.getUrl() + " failed: " + e, e);
        }
    }
}
