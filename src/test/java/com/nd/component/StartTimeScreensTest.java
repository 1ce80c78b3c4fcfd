/*
 * Drives the start-time screens over the launch records kept by PerformanceEventSave. The list
 * shows one row per launch, and a row opens a breakdown whose component rows open per-hook
 * details. The upload button sends records to the stub report service, and another button writes
 * each record as a JSON file. Records are keyed by a prefix plus the launch time, which the tests
 * read back from the store to build the expected texts.
 */
package com.nd.component;

import android.widget.ListView;

import com.nd.component.utils.MainComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.defaultfactorybusiness.PerformanceEventSave;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.ReportService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start-time screens of the main component, over the records of the app's launches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTimeScreensTest {

    private static final String PAGE = "cmp://com.nd.smartcan.appfactory.main_component/performance";

    /**
     * Rows are the adapter items' toString values, not the rendered views.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    /**
     * A past launch's record, started a moment after the latest one.
     */
    private static PerformanceEventSave pastLaunch(long allCost) {
        // Spinning until the clock moves past now means the record is created in a later
        // millisecond than the time it stores and than anything made before this call.
        long now = System.currentTimeMillis();
        while (System.currentTimeMillis() == now) {
            Thread.yield();
        }
        PerformanceEventSave record = new PerformanceEventSave(AppTestSupport.app());
        record.saveEvent("startApp", now);
        record.saveEvent("all", allCost);
        return record;
    }

    private static String awaitToast(int shown) {
        // Takes the toast count seen before the click and waits for it to change, so a text left
        // over from an earlier toast is never returned.
        AppTestSupport.waitUntil(() -> ShadowToast.shownToastCount() != shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void launchRecordIsListedAndBrokenDownToComponentSteps() {
        ShowPerformListActivity screen = AppTestSupport.open(PAGE);
        ListView list = (ListView) screen.findViewById(R.id.myListView);
        String launch = MainComponentUtils.getListPerData(PerformanceEventSave.STORE).keySet().iterator().next();
        // The launch time is the key with its prefix cut off.
        long time = Long.parseLong(launch.substring(PerformanceEventSave.KEY_PREFIX.length()));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time) + "----测试记录", rows(list).get(0));

        list.performItemClick(null, 0, 0);
        ShowPerformActivity breakdown = AppTestSupport.startedActivity();
        ListView steps = (ListView) breakdown.findViewById(R.id.myListView);
        List<String> rows = rows(steps);
        assertTrue(rows.get(0).startsWith("总时间\r\n"));
        assertTrue(rows.get(1).startsWith("各组建login耗时\r\n"));
        assertTrue(rows.get(2).startsWith("框架初始化耗时\r\n"));
        assertEquals("组件耗时", rows.get(3));
        // main starts at the heading's index, so the check below fails if no component row is
        // found; the last matching row wins.
        int main = rows.indexOf(rows.get(3));
        for (int i = 4; i < rows.size(); i++) {
            if (rows.get(i).startsWith("com.nd.smartcan.appfactory.main_component\r\n")) {
                main = i;
            }
        }
        assertTrue(main > 3);

        steps.performItemClick(null, 3, 3);
        // The 组件耗时 heading row opens nothing.
        assertNull(AppTestSupport.startedActivity());
        steps.performItemClick(null, main, main);
        ShowPerformDetailActivity detail = AppTestSupport.startedActivity();
        List<String> lines = AppTestSupport.texts(detail);
        assertEquals(4, lines.size());
        String[] hooks = {"onInit\n", "afterInit\n", "afterInitByAsyn\n", "loginEvent\n"};
        for (int i = 0; i < hooks.length; i++) {
            // Carriage returns are dropped so each line can be matched against its hook name and
            // newline.
            assertTrue(lines.get(i), lines.get(i).replace("\r", "").startsWith(hooks[i]));
        }
    }

    @Test
    public void unsentRecordsAreUploadedOnceAndSlowOnesSkipped() throws Exception {
        // Adds an event through a new PerformanceEventSave before a slow past launch of 25000 is
        // saved; two records are then expected.
        new PerformanceEventSave(AppTestSupport.app()).saveEvent("Android_APFinit", 5);
        PerformanceEventSave slow = pastLaunch(25000);
        ShowPerformListActivity screen = AppTestSupport.open(PAGE);
        assertEquals(2, ((ListView) screen.findViewById(R.id.myListView)).getAdapter().getCount());
        assertEquals(2, MainComponentUtils.getListPerData(PerformanceEventSave.STORE).size());
        ReportService reports = AppTestSupport.server().service(ReportService.class);

        screen.findViewById(R.id.uploadToServer).performClick();
        assertEquals("启动数据上传成功", awaitToast(0));
        List<Map<String, Object>> sent = reports.records("10001");
        assertEquals(1, sent.size());
        // The record sent is not the slow one, whose time tag is its key without the prefix.
        assertFalse(String.valueOf(sent.get(0).get("timeTag")).equals(slow.getKey().substring(PerformanceEventSave.KEY_PREFIX.length())));
        assertEquals("总时间", ((Map<?, ?>) sent.get(0).get("totalTimeCost")).get("desc"));

        screen.findViewById(R.id.uploadToServer).performClick();
        // Records already sent are not sent again.
        assertEquals("没有需要上传的启动数据", awaitToast(1));
        pastLaunch(30000);
        screen.findViewById(R.id.uploadToServer).performClick();
        // With only a 30000 launch left unsent, the upload is expected to fail and send nothing
        // more.
        assertEquals("启动数据上传失败", awaitToast(2));
        assertEquals(1, reports.records("10001").size());
    }

    @Test
    public void recordsAreWrittenAsJsonFiles() throws Exception {
        ShowPerformListActivity screen = AppTestSupport.open(PAGE);
        String launch = MainComponentUtils.getListPerData(PerformanceEventSave.STORE).keySet().iterator().next();
        long time = Long.parseLong(launch.substring(PerformanceEventSave.KEY_PREFIX.length()));

        screen.findViewById(R.id.generateJsonFiles).performClick();
        String root = AppFactory.instance().getAppRootSdCardDir(screen);
        assertEquals("json文件已生成在：" + root, ShadowToast.getTextOfLatestToast());
        // The file is named after the launch time and sits in the app's root directory.
        File file = new File(root, new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(time) + ".json");
        JSONObject json = new JSONObject(FileUtils.readFileToString(file, StandardCharsets.UTF_8));
        assertEquals(time, json.getLong("timeTag"));
        assertTrue(json.getJSONArray("componentTimeCostList").length() > 0);
    }
}
