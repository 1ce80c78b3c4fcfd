/*
 * Exercises the mall's package download path against a stub mall service under Robolectric. Each
 * test builds a DownloadInfo for a seeded package, hands it to the DownloadManager singleton and
 * waits on the event bus for the final download action. A single receiver records every event name
 * and its Bundle in two parallel lists, and awaitLast polls them under the same lock. setUp seeds
 * the stub and registers the receiver before each test. tearDown clears the manager and
 * unregisters the receiver, so the next test starts with an empty queue and no stale listener.
 */
package com.nd.module_emotionmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.component.AppTestSupport;
import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotionmall.cs.download.DownloadInfo;
import com.nd.module_emotionmall.cs.download.DownloadManager;
import com.nd.module_emotionmall.cs.download.record.DownloadRecorder;
import com.nd.module_emotionmall.cs.emotion.count.service.EmotionCountService;
import com.nd.module_emotionmall.sdk.EmotionMallApi;
import com.nd.module_emotionmall.sdk.enunn.PackageFileType;
import com.nd.module_emotionmall.sdk.util.EmotionPathResolver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.EmotionMallService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmotionDownloadTest {

    /**
     * Event names and their Bundles are appended together under the actions lock, so index i of
     * both lists refers to the same event.
     */
    private final List<String> actions = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();
    /**
     * Callbacks can arrive off the test thread, hence the synchronized block that it shares with
     * awaitLast.
     */
    private final EventReceiver<Bundle> receiver = new EventReceiver<Bundle>() {
        @Override
        public void onEvent(String eventName, Bundle data) {
            synchronized (actions) {
                actions.add(eventName);
                bundles.add(data);
            }
        }
    };
    private EmotionMallService mall;

    @Before
    public void setUp() {
        mall = AppTestSupport.server().service(EmotionMallService.class);
        // p1 and paid differ in the fourth argument, 0 against 30, and only paid is refused with a
        // 403 in unpaidPackageIsRefusedWithTheServerError.
        mall.addPackage("p1", "Cats", "c1", 0, 3, "smile", "wink");
        mall.addPackage("paid", "Gold", "c1", 30, 1, "g1");
        // The action strings must match the manager's spelling exactly, including COMPELETE, or no
        // events are recorded and awaitLast never sees its action.
        EventBus.registerReceiver(receiver, "download.ACTION_START", "download.ACTION_DOWNING",
                "download.ACTION_PRE_COMPELETE", "download.ACTION_COMPELETED", "download.ACTION_CANCEL");
    }

    @After
    public void tearDown() {
        // The manager is a process-wide singleton, so clearing it keeps one test's finished or
        // stopped download from affecting addOrResume in the next test.
        DownloadManager.getInstance().clearAll();
        EventBus.unregisterReceiver(receiver);
    }

    @Test
    public void packageDownloadsUnzipsAndIsBound() throws Exception {
        DownloadInfo info = info("p1");
        // addOrResume returns true when it accepts the download, and the test then blocks until
        // the last recorded event is the completion action.
        assertTrue(DownloadManager.getInstance().addOrResume(info));
        awaitLast("download.ACTION_COMPELETED");

        String dir = EmotionPathResolver.getInstance().getEmotionDir("p1");
        // The unpacked directory is expected to hold the package manifest plus one gif per seeded
        // emotion code, in the order shown.
        assertEquals(Arrays.asList("package.json", "smile.gif", "wink.gif"), SmileyManager.getInstance().getEmotions(dir));
        // The binding joins the category id, the 3 given at seeding, the unpacked directory and
        // the emotion_evn value "mall" from the addition info.
        assertEquals(Arrays.asList("c1", "3", dir, "mall"), Arrays.asList(EmotionCountService.getBinding("p1")));
        Intent updated = Shadows.shadowOf(AppTestSupport.app()).getBroadcastIntents().get(0);
        assertEquals("com.nd.social.emotionmall.updated", updated.getAction());
        // Once the download completes, DownloadRecorder keeps a preferences entry keyed by the
        // download URL.
        assertNotNull(AppTestSupport.app().getSharedPreferences(DownloadRecorder.PREFERENCES, Context.MODE_PRIVATE)
                .getString(info.getDownloadURL(), null));
        assertEquals(DownloadInfo.STATE_COMPLETED, DownloadManager.getInstance().getInfo(info.getDownloadURL()).getState());

        Bundle start = bundles.get(0);
        assertEquals("download.ACTION_START", actions.get(0));
        // The total size in the start event must equal the one in the last event, so the size is
        // already announced when the download starts.
        assertEquals(bundles.get(bundles.size() - 1).getString("total_size"), start.getString("total_size"));
        assertEquals(info.getAdditionInfoStr(), start.getString("addition_info"));
    }

    @Test
    public void stopCancelsAsTheUserAndAddOrResumeRestarts() throws Exception {
        DownloadInfo info = info("p1");
        // the mall service answers one request at a time: holding it keeps the download waiting
        synchronized (mall) {
            // Calling stopById while the stub is still held makes it act before the request is
            // answered, so the outcome is a user cancel and not a completion.
            DownloadManager.getInstance().addOrResume(info);
            assertTrue(DownloadManager.getInstance().stopById(info.getDownloadURL()));
        }
        Bundle cancel = awaitLast("download.ACTION_CANCEL");
        assertEquals("ERROR.user_cancel", cancel.getString("error_msg"));
        // stopById marks the submitted info object itself as stopped.
        assertEquals(DownloadInfo.STATE_STOP, info.getState());

        // A copy of the stopped info is resubmitted, and addOrResume accepts it and runs it to
        // completion.
        assertTrue(DownloadManager.getInstance().addOrResume(new DownloadInfo(info)));
        awaitLast("download.ACTION_COMPELETED");
    }

    @Test
    public void unpaidPackageIsRefusedWithTheServerError() throws Exception {
        DownloadManager.getInstance().addOrResume(info("paid"));
        Bundle cancel = awaitLast("download.ACTION_CANCEL");
        // The cancel message must carry the server's 403 status, and the message is passed as the
        // assertion text so that a failure shows what was received.
        assertTrue(cancel.getString("error_msg"), cancel.getString("error_msg").contains("403"));
    }

    /**
     * The zip URL comes from the package fetched through the API, the target is the app cache dir
     * with the name pkgId.zip, and the addition map supplies the values later echoed in events and
     * bindings.
     */
    private DownloadInfo info(String pkgId) throws Exception {
        DownloadInfo info = new DownloadInfo(EmotionMallApi.getPackageFileUrl(EmotionMallApi.getPackage(pkgId), PackageFileType.ZIP),
                AppTestSupport.app().getCacheDir().getAbsolutePath(), pkgId + ".zip");
        Map<String, String> addition = new HashMap<>();
        addition.put("type", "type_emotion");
        addition.put("emotion_pkg_id", pkgId);
        addition.put("emotion_evn", "mall");
        info.setAdditionInfo(addition);
        return info;
    }

    /**
     * Waits until the most recent event is the given action and returns its Bundle; an earlier
     * event with that name does not count while a later event follows it.
     */
    private Bundle awaitLast(String action) {
        AppTestSupport.waitUntil(() -> {
            synchronized (actions) {
                return !actions.isEmpty() && action.equals(actions.get(actions.size() - 1));
            }
        });
        synchronized (actions) {
            return bundles.get(bundles.size() - 1);
        }
    }
}
