package com.nd.social;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.component.AppTestSupport;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.OrgService;
import stubserver.UserService;

import static org.junit.Assert.assertTrue;

/**
 * Helpers for the crush, reward and org-tree tests: clicking by text, seeding users and the
 * company, and a stand-in component for other components' events.
 */
public final class SocialTestSupport {

    private SocialTestSupport() {
    }

    /**
     * The visible views whose text is the text.
     */
    public static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    public static void click(View root, String text) {
        List<TextView> views = withText(root, text);
        assertTrue("no view shows " + text + " in " + AppTestSupport.texts(root), views.size() > 0);
        views.get(0).performClick();
    }

    /**
     * Taps the row of the list that shows the text.
     */
    public static void clickItem(android.widget.AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!withText(list.getChildAt(i), text).isEmpty()) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * A user of the user service, in the organisation node (0: none).
     */
    public static void user(long uid, String name, long nodeId) {
        Map<String, Object> exInfo = new LinkedHashMap<>();
        if (nodeId > 0) {
            exInfo.put("node_id", nodeId);
        }
        AppTestSupport.server().service(UserService.class).putUser(uid, name, exInfo);
    }

    /**
     * The company (1) with two departments, 研发部 (11) and 市场部 (12).
     */
    public static OrgService company() {
        OrgService org = AppTestSupport.server().service(OrgService.class);
        org.putNode(1, "公司", 0);
        org.putNode(11, "研发部", 1);
        org.putNode(12, "市场部", 1);
        return org;
    }

    /**
     * Stands for another component of the app: registers for the events and answers each with
     * the answer given, keeping what it received.
     */
    public static class OtherComponent extends ComponentBase {

        public final List<MapScriptable> received = Collections.synchronizedList(new ArrayList<MapScriptable>());
        private final MapScriptable mAnswer;

        public OtherComponent(MapScriptable answer, String... events) {
            mAnswer = answer;
            Context app = AppTestSupport.app();
            ((ComponentManager) AppFactory.instance().getProtocol("cmp")).registerComponent(app, "test.other", this);
            for (String event : events) {
                AppFactory.instance().registerEvent(app, event, "test.other", event, false);
            }
        }

        @Override
        protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable param) {
            MapScriptable copy = new MapScriptable();
            copy.putAll(param);
            copy.put("event", methodName);
            received.add(copy);
            return mAnswer;
        }
    }
}
