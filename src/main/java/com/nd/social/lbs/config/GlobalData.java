package com.nd.social.lbs.config;

import com.amap.api.maps2d.model.LatLng;

/**
 * What the map screens share while the app runs.
 */
public class GlobalData {

    /**
     * The last position the map showed or the device reported.
     */
    public static LatLng lastPosition;
}
