package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Stand-in for AMap's location client (location 4.1.0, whose own class this one overrides on the
 * class path): AMap's positioning (its service and servers) can't run here, so the client hands
 * on the device's own fixes (Android's LocationManager, GPS and network providers) as
 * AMapLocations, every interval of the option, on the main thread.
 */
public class AMapLocationClient {

    private final LocationManager mLocationManager;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final LocationListener mDeviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            AMapLocationListener listener = mListener;
            if (listener != null) {
                AMapLocation aMapLocation = new AMapLocation(location);
                aMapLocation.setErrorCode(0);
                listener.onLocationChanged(aMapLocation);
            }
            if (mOption.isOnceLocation()) {
                stopLocation();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        if (mStarted || mLocationManager == null) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (mLocationManager.isProviderEnabled(provider)) {
                    mLocationManager.requestLocationUpdates(provider, mOption.getInterval(), 0, mDeviceListener, Looper.getMainLooper());
                    mStarted = true;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // without the permission or the provider there are no fixes from it
            }
        }
    }

    public void stopLocation() {
        if (mStarted) {
            mLocationManager.removeUpdates(mDeviceListener);
            mStarted = false;
        }
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }
}
