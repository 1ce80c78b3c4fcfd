package com.nd.sdp.android.uc.client;

import com.nd.smartcan.accountclient.UCManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;

/**
 * Stand-in for the UC account SDK's Retrofit client that signs each request for the signed-in
 * user: here the signature is the user's id in the stub server's X-Stub-Uid header.
 */
public class UcClient extends UrlConnectionClient {

    public static final String UID_HEADER = "X-Stub-Uid";

    @Override
    public Response execute(Request request) throws IOException {
        List<Header> headers = new ArrayList<>(request.getHeaders());
        headers.add(new Header(UID_HEADER, String.valueOf(UCManager.getInstance().getCurrentUserId())));
        return super.execute(new Request(request.getMethod(), request.getUrl(), headers, request.getBody()));
    }
}
