/*
 * Each test launches the main page, opens a react URL with goPage and inspects the
 * ReactContainActivity that starts. The tests check the intent extras derived from the URL, the JS
 * modules, classes and context objects the page loaded, and the event dispatcher it shares with
 * AppFactory. They also cover how back is handled with and without a hosting container, and that
 * URLs without a page open nothing.
 */
package com.nd.smartcan.appfactory.script.react;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.nd.android.react.wrapper.core.event.ReactEventCenterManager;
import com.nd.component.AppTestSupport;
import com.nd.sdp.smartcan.appfactoryjssdk.js.HttpClient;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.js.IJsModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * React pages opened through the "react" protocol that the app registers at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactPageTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-rank";
    /**
     * The path ends in page "index", the query carries course=7 and the fragment is 3.
     */
    private static final String URL = "react://" + COMPONENT + "/app/index?course=7#3";
    /**
     * Bundle path built from the component id under the app_factory/react assets, which the page
     * is expected to load.
     */
    private static final String BUNDLE = "assets://app_factory/react/" + COMPONENT + "/app/main.bundle";

    /**
     * Opens the url from the main page, as the app's pages open React pages.
     */
    private static ReactContainActivity open(String url) {
        // Returns whatever activity goPage started, cast to the expected type; when the URL opens
        // nothing, the result is null.
        Activity main = AppTestSupport.launch();
        AppFactory.instance().goPage(main, url);
        return AppTestSupport.startedActivity();
    }

    @Test
    public void reactPageOpensWithItsBundleModulesAndContext() {
        // The bridge size is taken before opening, so the later check shows that opening the page
        // added nothing to the shared bridge.
        int registered = JsBridgeManager.getInstance().getJsBridge().size();
        ReactContainActivity page = open(URL);

        Intent intent = page.getIntent();
        assertEquals(URL, intent.getStringExtra("protocol_url"));
        assertEquals(BUNDLE, intent.getStringExtra("bundle_name"));
        // is_debug is the opposite of the release flag; the default true only applies when the
        // extra is missing.
        assertEquals(!ConfigUtils.isRelease(page), intent.getBooleanExtra("is_debug", true));
        assertEquals(COMPONENT, intent.getStringExtra("component_id"));
        assertEquals("index", intent.getStringExtra("page_name"));
        // The fragment 3 becomes the seq extra and the query value becomes course; param_key_list
        // names them in that order.
        assertEquals("3", intent.getStringExtra("seq"));
        assertEquals("7", intent.getStringExtra("course"));
        assertEquals(Arrays.asList("seq", "course"), intent.getStringArrayListExtra("param_key_list"));
        assertEquals(Arrays.asList("index\n" + BUNDLE), AppTestSupport.texts(page));

        List<String> modules = new ArrayList<>();
        for (IJsModule module : page.getLoadedJsModules()) {
            modules.add(module.getEntryName());
        }
        assertTrue(modules.contains("Maf-RestDao,sdp.restDao"));
        // The last five loaded modules must be the framework ones, in this order.
        assertEquals(Arrays.asList("sdp.appfactory", "sdp.network", "sdp.fileReader", "sdp.language", "sdp.configManager"),
                modules.subList(modules.size() - 5, modules.size()));
        assertEquals(registered, JsBridgeManager.getInstance().getJsBridge().size());
        assertSame(HttpClient.class, page.getLoadedJsClasses().get("sdp.httpclient"));
        assertTrue(page.getLoadedJsClasses().containsKey("sdp.kvDataProvider"));

        Map<String, Object> context = page.getLoadedContextObjects();
        assertEquals("react", context.get("type"));
        assertEquals(COMPONENT, context.get("component_id"));
        assertEquals(ProtocolUtils.getDataDir(page, COMPONENT), context.get("data_path"));
        // The page's foreign dispatch and the React event center both use AppFactory's event
        // manager.
        assertSame(AppFactory.instance().getAppFactoryEventManger(), page.getLoadedForeignDispatch());
        assertSame(AppFactory.instance().getAppFactoryEventManger(), ReactEventCenterManager.getInstance().getDispatcher());
        assertEquals(BUNDLE, page.getWantLoadLightUrl());
        assertEquals(BUNDLE, page.getCurrentLightUrl());
    }

    @Test
    public void backInsideAContainerIsLeftToTheContainer() {
        ReactContainActivity alone = open(URL);
        alone.onBackPressed();
        assertTrue(alone.isFinishing());

        ReactContainActivity hosted = open(URL);
        // The back key is first sent through ndDispatchKeyEvent, as a hosting container would, and
        // after that onBackPressed leaves the activity running.
        hosted.ndDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        hosted.onBackPressed();
        assertFalse(hosted.isFinishing());
    }

    @Test
    public void reactUrlWithoutPageOrKnownProtocolOpensNothing() {
        // A URL with no page path starts nothing, and a trailing slash with an empty page name
        // gets no page.
        assertNull(open("react://" + COMPONENT));
        assertNull(AppFactory.instance().getPage(AppTestSupport.app(), new com.nd.smartcan.appfactory.vm.PageUri("react://" + COMPONENT + "/")));
    }
}
