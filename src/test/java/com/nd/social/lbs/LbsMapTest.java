package com.nd.social.lbs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.nd.component.AppTestSupport;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.lbs.activity.LbsLocationActivity;
import com.nd.social.lbs.config.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.LbsService;

import static com.nd.component.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LbsMapTest {

    @Test
    public void mapShowsTheGivenPointAndReturnsThePickedOne() {
        // Seeds the address that the confirmed result is expected to carry for the point near
        // 26.08, 119.30.
        AppTestSupport.server().service(LbsService.class).putPlace(26.08, 119.30, "福州市鼓楼区软件大道89号");
        LbsLocationActivity page = AppTestSupport.open("cmp://com.nd.social.lbs/LbsLocation?lbs_type=2&latitude=26.08&longitude=119.3&isEdit=true"
                + "&lbs_location_name=%E5%85%AC%E5%8F%B8");
        MapView map = (MapView) page.findViewById(R.id.map);
        waitUntil(() -> !map.getMap().getMapScreenMarkers().isEmpty());
        assertTrue(AppTestSupport.texts(page).contains("公司"));
        assertEquals(119.3, map.getMap().getMapScreenMarkers().get(0).getPosition().longitude, 0.0001);
        long now = SystemClock.uptimeMillis();
        // A tap 40 px right of the map centre, as a down and an up 50 ms apart, moves the point
        // east. That is why the wait looks for one marker with a longitude above 119.3.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 2f + 40, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f + 40, map.getHeight() / 2f, 0));
        waitUntil(() -> map.getMap().getMapScreenMarkers().size() == 1 && map.getMap().getMapScreenMarkers().get(0).getPosition().longitude > 119.3);
        page.findViewById(R.id.lbs_confirm_btn).performClick();
        Intent result = Shadows.shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        assertEquals(26.08, result.getDoubleExtra("latitude", 0), 0.001);
        assertEquals("福州市鼓楼区软件大道89号", result.getStringExtra("address"));
    }

    @Test
    public void mapFollowsTheDeviceLocationAlsoAfterAPause() {
        Shadows.shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager device = (LocationManager) AppTestSupport.app().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Cleared so the wait below passes only once a new fix has arrived.
        GlobalData.lastPosition = null;
        AppFactory.instance().goPage(AppTestSupport.app(), "cmp://com.nd.social.lbs/LbsLocation?lbs_type=1");
        Intent intent = Shadows.shadowOf(AppTestSupport.app()).getNextStartedActivity();
        ActivityController<LbsLocationActivity> controller = Robolectric.buildActivity(LbsLocationActivity.class, intent).setup();
        MapView map = (MapView) controller.get().findViewById(R.id.map);

        fix(device, 26.08, 119.30);
        waitUntil(() -> GlobalData.lastPosition != null);
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(26.08, markers.get(0).getPosition().latitude, 0.0001);

        // After the pause and resume, a second fix at 26.10 must still move the marker; the wait
        // for a latitude above 26.09 tells it apart from the first fix.
        controller.pause().resume();
        fix(device, 26.10, 119.32);
        waitUntil(() -> GlobalData.lastPosition.latitude > 26.09);
        assertEquals(119.32, map.getMap().getMapScreenMarkers().get(0).getPosition().longitude, 0.0001);
    }

    /**
     * Builds a GPS fix stamped with the current time and hands it to the shadow LocationManager,
     * which delivers it to the page's registered listeners.
     */
    private static void fix(LocationManager device, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        Shadows.shadowOf(device).simulateLocation(location);
    }
}
