/*
 * Shows an AMap map for either following the device's location or showing a given latitude and
 * longitude, and in edit mode lets the user tap a point and return it. A continuous location
 * client feeds fixes into mAMapLocationManager, while taps and coordinates from the intent go
 * through reverse geocoding. Both paths update currentLatLng and currentAddress, draw one marker
 * and move the camera. GlobalData.lastPosition is shared with other screens and decides whether
 * changeCamera moves the view or turns on the location layer. The MapView and location client are
 * tied to the activity lifecycle.
 */
package com.nd.social.lbs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.lbs.R;
import com.nd.social.lbs.config.GlobalData;
import com.nd.social.lbs.in.LbsSearchCallBack;
import com.nd.social.lbs.utils.CommonUtil;

import java.util.List;

import utils.EventAspect;

public class LbsLocationActivity extends CommonBaseCompatActivity implements LocationSource, AMapLocationListener,
        CompoundButton.OnCheckedChangeListener {
    private Context context;
    private Toolbar mToolbar;
    private MapView mapView;
    private AMap aMap;
    /**
     * Read from "lbs_type", default 1. Mode 1 follows the device location and mode 2 shows the
     * coordinates passed in the intent; any other value only sets up the location client.
     */
    private int mapType;
    /**
     * When true, the confirm button is shown and map taps pick a point.
     */
    private boolean isEdit;
    private TextView mAddressNameTv;
    private TextView mAddressDetailTv;
    private String mAddressName;
    private String mAddressDetail;
	/** 定位需要的声明 */
	private AMapLocationClient mClient;
	private AMapLocationClientOption mLocationOption;
	private OnLocationChangedListener mListener;
    private String currentAddress;
    /**
     * The point sent back by the confirm button. It is updated by location fixes, map taps and the
     * search callback, and reverse-geocode results are matched against it.
     */
    private LatLng currentLatLng;
    private GeocodeSearch geocodeSearch;
    private Marker iconMarker;
    /**
     * Set true in init and cleared by the first camera move, which forces zoom 18.
     */
    private boolean isFirst;
    /**
     * Set by the first map tap and never cleared. After that, mAMapLocationManager ignores fixes,
     * so a moving location can't overwrite the picked point.
     */
    private boolean isPointPicked;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        EventAspect.statisticsEvent(this,"social_LBS_LatLngLocation_Map_view",null);
        // init must run first because initView and initMap read the extras it stores, and initView
        // creates aMap before initMap uses it.
        init();
        initView(savedInstanceState);
        initMap(mapType);
    }

    private void init() {
        context = this;
        mapType = getIntent().getIntExtra("lbs_type",1);
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        mAddressName = getIntent().getStringExtra("lbs_location_name");
        mAddressDetail = getIntent().getStringExtra("lbs_address_detail");
        this.isFirst = true;
    }

    private void initView(Bundle savedInstanceState) {
        setContentView(R.layout.lbs_map_acitivity_layout);
        mapView = (MapView) findViewById(R.id.map);
        mAddressDetailTv = (TextView) findViewById(R.id.tv_map_address_detail);
        mAddressNameTv = (TextView) findViewById(R.id.tv_map_address_name);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.lbs_main_activity_title);

        // The MapView gets the saved state before getMap is called; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward to it as well.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        if(!TextUtils.isEmpty(mAddressName)){
            mAddressNameTv.setText(mAddressName);
        }
        if(!TextUtils.isEmpty(mAddressDetail)){
            mAddressDetailTv.setText(mAddressDetail);
        }
        // Only a "zh" system language gives Chinese for both the search service and the map
        // labels; every other language gets English.
        String sysLanguage = CommonUtil.getSystemLanguage(context);
        if("zh".equals(sysLanguage)){
            ServiceSettings.getInstance().setLanguage("zh-CN");
            aMap.setMapLanguage("zh-CN");
        }else{
            ServiceSettings.getInstance().setLanguage("en");
            aMap.setMapLanguage("en");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void initMap(int mapType) {
        // The client starts locating inside initGpsMap before its listener is set on the next
        // line, and onResume starts it again.
        mClient = new AMapLocationClient(this);
        initGpsMap();
        mClient.setLocationListener(mAMapLocationManager);
        CameraUpdateFactory.zoomTo(18);
        switch (mapType){
            case 1:
                // Mode 1 moves to the last position stored in GlobalData, or enables the location
                // layer if there is none yet, and then turns on the my-location button and layer.
                changeCamera(GlobalData.lastPosition, false);
                aMap.getUiSettings().setMyLocationButtonEnabled(true);
                locationNow();
                break;
            case 2:
                // Both values must be greater than 0; a missing extra reads as 0 and shows
                // lbs_lat_lgt_err. For 39.9 and 116.4, the position is stored in GlobalData first,
                // so changeCamera finds it non-null and moves there before the address lookup.
                double latitude = getIntent().getDoubleExtra("latitude",0);
                double longitude = getIntent().getDoubleExtra("longitude",0);
                if(latitude >0 && longitude >0){
                    currentLatLng = new LatLng(latitude, longitude);
                    GlobalData.lastPosition = currentLatLng;
                    changeCamera(currentLatLng, false);
                    searchAddr(latitude, longitude);
                }else {
                    CommonUtil.showToast(context,R.string.lbs_lat_lgt_err);
                }
                break;
            default:
                break;

        }
        if(isEdit){
            setRightBtn();
            aMap.setOnMapClickListener(onMapClickListener);
        }
    }

    /**
     * The options set high accuracy with address lookup, repeated fixes every 5000 ms, active
     * Wi-Fi scans and no mock locations.
     */
    private void initGpsMap() {
        //初始化定位
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);

        //给定位客户端对象设置定位参数
        mClient.setLocationOption(mLocationOption);

        //启动定位
        mClient.startLocation();
    }

    private void setRightBtn(){
        View confirm = findViewById(R.id.lbs_confirm_btn);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no point yet, the activity finishes without setting a result, so the caller
                // gets the default cancelled result.
                if (currentLatLng != null) {
                    setResult(RESULT_OK, new Intent().putExtra("latitude", currentLatLng.latitude)
                            .putExtra("longitude", currentLatLng.longitude).putExtra("address", currentAddress));
                }
                finish();
            }
        });
    }

    /**
     *  开启定位图层，定位到用户当前的位置
     */
    private void locationNow() {
        // Setting the source makes the map call activate on locationSource, which stores
        // mListener; location fixes are ignored while mListener is null.
        aMap.setLocationSource(locationSource);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
    }


    /**
     * 显示地图标记
     */
    private void drawIcon(LatLng latLng,String desc){
        // The old marker is removed first, so at most one marker is ever on the map.
        if (iconMarker != null) {
            iconMarker.remove();
            iconMarker = null;
        }
        // The default red marker is centred on the point, can be dragged, and is given a period of
        // 10.
        iconMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(
                BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).draggable(
                true).period(10));
        if(!TextUtils.isEmpty(desc)){
        }
        iconMarker.setPosition(latLng);
        iconMarker.showInfoWindow();
    }

    /**
     * 设置移动地图焦点和对焦坐标
     * @param latLng 坐标对象
     * @param isAnim true:有动画过程的移动，false：无动画过程的移动
     */
    private void changeCamera( LatLng latLng, boolean isAnim){
        // Until some position has been recorded in GlobalData, the camera does not move and the
        // location layer is enabled instead.
        if (GlobalData.lastPosition == null) {
            locationNow();
        } else {
            // After the first move, the current zoom is kept. The first call uses 18, so a user
            // who then zooms to 12 stays at 12 on later moves.
            float f = aMap.getCameraPosition().zoom;
            if(isFirst){
                isFirst = false;
                f = 18;
            }
            // Animated moves take 1000 ms. Both branches pass the same position built from the
            // fixed values 0 and 30.
            if(isAnim){
                aMap.animateCamera(CameraUpdateFactory
                                .newCameraPosition(new CameraPosition(latLng, f, 0, 30)),
                        1000, null);
            }else{
                aMap.moveCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(latLng, f, 0, 30)));
            }
        }
    }

    /**
     * 根据经纬度，获取地址信息
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void searchAddr(double latitude , double longitude) {
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latitude,
                longitude), 0, GeocodeSearch.AMAP);
        // The search object is created on first use and reused; results arrive asynchronously in
        // onGeocodeSearchListener.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(context);
            geocodeSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
        }
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /*********************************** 重写基类方法 ***********************************/
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        mClient.startLocation();
		EventAspect.beginSession(this);
        EventAspect.startPage(this,"social_LBS_LbsLocation_map");

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Every pause stops the location client; onResume starts it again.
        mClient.stopLocation();
		EventAspect.endSession(this);
        EventAspect.endPage(this,"social_LBS_LbsLocation_map");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState); // 此方法必须重写

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView and the location client are released together when the activity is
        // destroyed.
        mapView.onDestroy();
		mClient.onDestroy();
    }

    /*************************************** 内部实现  ***************************************/
    /**
     * 监听地图点击事件，获取点击点的经纬度坐标对象
     */
    private AMap.OnMapClickListener onMapClickListener = new AMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // The address is cleared until the lookup answers, so confirming early returns an
            // empty address rather than the previous one.
            currentLatLng = latLng;
            currentAddress = "";
            isPointPicked = true;
            searchAddr(latLng.latitude,latLng.longitude);
        }
    };

    /**
     *地图经纬度转地址
     */

    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener =new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            // Drops a result whose query point no longer matches currentLatLng. If the user taps A
            // and then B, a late answer for A is ignored. The check is skipped when the result,
            // its query or currentLatLng is null.
            if (regeocodeResult != null && regeocodeResult.getRegeocodeQuery() != null && currentLatLng != null) {
                LatLonPoint point = regeocodeResult.getRegeocodeQuery().getPoint();
                if (point == null || point.getLatitude() != currentLatLng.latitude
                        || point.getLongitude() != currentLatLng.longitude) {
                    return;
                }
            }
            // Code 1000 is handled as success. The address is replaced only if a formatted address
            // exists, otherwise it stays as it was, and the marker and animated camera move happen
            // either way.
            if (rCode == 1000) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    currentAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                }
                drawIcon(currentLatLng,currentAddress);
                changeCamera(currentLatLng,true);
            } else if (rCode == 1804 || rCode == 1806 || rCode == 1802) {
                CommonUtil.showToast(LbsLocationActivity.this,R.string.lbs_net_err);
            } else if (rCode == 1002) {
                CommonUtil.showToast(LbsLocationActivity.this,R.string.lbs_key_err);
            } else {
                CommonUtil.showToast(LbsLocationActivity.this,R.string.lbs_unknow_err);
            }
        }


    };

    /**
     * 定位图层的定位源
     */
    private LocationSource
            locationSource = new LocationSource() {

        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener1) {
            Logger.d("test2", "activate location");
            // Storing the map's listener opens the gate that location handling checks; the current
            // point and address are cleared until a new fix arrives.
            mListener = onLocationChangedListener1;
            currentAddress = "";
            currentLatLng = null;
                mClient.setLocationListener(mAMapLocationManager);

        }

        @Override
        public void deactivate() {
            Logger.d("test2", "deactivate location");
            mListener = null;
            // Turning off the location layer stops and releases the client and also clears
            // mAMapLocationManager.
            if (mClient != null) {
                mClient.stopLocation();
                mClient.onDestroy();
            }
            mAMapLocationManager = null;
        }
    };

	/**
	 * 高德定位接口
	 */
	private AMapLocationListener mAMapLocationManager = new AMapLocationListener() {

		@Override
        public void onLocationChanged(final AMapLocation aMapLocation) {
            // A fix is handled only once the layer is active, the fix is non-null, and the user
            // has not picked a point.
            if (mListener != null && aMapLocation != null && !isPointPicked) {
                if (aMapLocation != null
                        && aMapLocation.getErrorCode() == 0) {

                    currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    GlobalData.lastPosition = currentLatLng;
                    currentAddress = aMapLocation.getAddress();
                    // Only mode 1 draws a marker at the device location; every other mode just
                    // moves the camera.
                    if(mapType == 1){
                        drawIcon(currentLatLng,aMapLocation.getAddress());
                    }
                    changeCamera(currentLatLng,false);
                } else {
                    // On failed fixes only the error code is logged; the current point and camera
                    // stay as they were.
                    String errText = "Location ERR:" + aMapLocation.getErrorCode();
                    Logger.e("AmapErr", errText);
                }
            }
        }
    };

    /**
     * 搜索结果回调，取第一个结果显示在地图上
     */
    private LbsSearchCallBack callBack = new LbsSearchCallBack() {
        @Override
        public void onSuc(List<PoiItem> list) {
            // Only the first item is used. Its address joins province, city, district name and
            // snippet, and the title falls back to that address when empty.
            if (list != null && list.size() > 0) {
                PoiItem item = list.get(0);
                currentAddress = item.getProvinceName() + item.getCityName() + item.getAdName()
                        + item.getSnippet();
                String title;
                if (TextUtils.isEmpty(item.getTitle())) {
                    title = currentAddress;
                } else {
                    title = item.getTitle();
                }
                currentLatLng = new LatLng(item.getLatLonPoint().getLatitude(),
                        item.getLatLonPoint().getLongitude());
                drawIcon(currentLatLng, title);
            }
            // The camera moves even for an empty or null list, using whatever currentLatLng
            // already holds.
            changeCamera(currentLatLng, true);
        }

        @Override
        public void onErr(String err) {
            CommonUtil.showToast(context, err);
        }
    };

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Matches the logic in mAMapLocationManager, except that it does not check isPointPicked.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                GlobalData.lastPosition = currentLatLng;
                currentAddress = aMapLocation.getAddress();
                if(mapType == 1){
                    drawIcon(currentLatLng,aMapLocation.getAddress());
                }
                changeCamera(currentLatLng,false);
            } else {
                Logger.e("AmapErr", "Location ERR:" + aMapLocation.getErrorCode());
            }
        }
    }

    /**
     * The activity's own LocationSource methods do nothing; locationNow registers the
     * locationSource field with the map instead.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
