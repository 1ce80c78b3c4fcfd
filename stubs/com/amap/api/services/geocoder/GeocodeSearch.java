package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * Stand-in for AMap's geocoder (search 6.9.2, whose own class this one overrides on the class
 * path): AMap's servers can't be reached here, so a reverse geocoding asks the same REST path
 * (restapi.amap.com/v3/geocode/regeo, sent to the stub server) on a background thread and answers
 * the listener on the main thread: 1000 with the address, 1804 when the server can't be reached,
 * 1002 when it refuses the key.
 */
public final class GeocodeSearch {

    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";

    private static final String REGEO = "https://restapi.amap.com/v3/geocode/regeo";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegeocodeAddress address = null;
                int code;
                try {
                    JsonNode answer = new ClientResource(REGEO + "?location=" + query.getPoint().getLongitude() + ","
                            + query.getPoint().getLatitude() + "&radius=" + query.getRadius()).get(JsonNode.class);
                    if ("1".equals(answer.path("status").asText())) {
                        address = new RegeocodeAddress();
                        address.setFormatAddress(answer.path("regeocode").path("formatted_address").asText());
                        code = 1000;
                    } else {
                        code = 1002;
                    }
                } catch (ResourceException e) {
                    code = e.getStatus() == 0 ? 1804 : 1002;
                }
                final RegeocodeResult result = address == null ? null : new RegeocodeResult(query, address);
                final int rCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onRegeocodeSearched(result, rCode);
                        }
                    }
                });
            }
        }, "regeocode").start();
    }
}
