/*
 * Tests the red envelope component as the app factory sees it, under Robolectric. It checks that
 * the component is registered with the configured server and that a login event adds its entries
 * to the IM component's chat input menus. It also checks that its synchronous query events answer
 * the sent list, received list, statistics and details as JSON text, which json() parses back into
 * maps, lists and numbers. Envelopes are seeded at the stub service through the support helpers,
 * and every test ends with destroyAll().
 */
package com.nd.module_redenvelope;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.component.AppTestSupport;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_redenvelope.sdk.RedEnvelopeConfig;
import com.nd.sdp.SdpTestSupport;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.nd.module_redenvelope.RedEnvelopeTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeComponentTest {

    /**
     * Reading into Object gives maps, lists, Integers for whole JSON numbers and Doubles for
     * decimals, so asserts compare 6 for an integer field but 7.0 for a decimal one.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @After
    public void tearDown() {
        // Also clears the app.uid property, so no test sees another's user switch.
        destroyAll();
    }

    /**
     * Params alternate key and value, so query(e, "offset", 1, "limit", 1) sends {offset: 1,
     * limit: 1}. An odd count fails on params[i + 1], and a non-String key fails the cast.
     */
    private static MapScriptable query(String event, Object... params) {
        MapScriptable param = new MapScriptable();
        for (int i = 0; i < params.length; i += 2) {
            param.put((String) params[i], params[i + 1]);
        }
        MapScriptable[] results = AppFactory.instance().triggerEventSync(AppTestSupport.app(), event, param);
        // Exactly one answer proves that only one handler replied to the event.
        assertEquals(1, results.length);
        return results[0];
    }

    @SuppressWarnings("unchecked")
    private static <T> T json(Object text) throws Exception {
        return (T) MAPPER.readValue(String.valueOf(text), Object.class);
    }

    @Test
    public void startsWithTheConfiguredServerAndAddsItsChatMenus() {
        assertTrue(AppFactory.instance().getComponent(ID) instanceof RedEnvelopeComponent);
        assertEquals("https://host011.example/v1.0", RedEnvelopeConfig.INSTANCE.getBaseUrl());

        IMComponent im = (IMComponent) AppFactory.instance().getComponent(IMComponent.ID);
        List<MapScriptable> added = SdpTestSupport.listen(IMComponent.EVENT_ADD_CHAT_INPUT_MENU);
        MapScriptable login = new MapScriptable();
        login.put("uid", 10001L);
        // The login event alone must post both menu additions, one for each chat kind.
        AppFactory.instance().getComponent(ID).loginEvent(login);
        assertEquals(2, added.size());
        MapScriptable single = im.getInputMenus(1).get(0);
        assertEquals(Arrays.asList("红包", "cmp://com.nd.social.redenvelope/redenvelope_single_page?peerUid={peerUid}"),
                Arrays.asList(single.get("menu_name"), single.get("uri")));
        MapScriptable group = im.getInputMenus(2).get(0);
        assertEquals(Arrays.asList(R.drawable.redenvelope_bottom_icon_redpackets, "cmp://com.nd.social.redenvelope/redenvelope_group_page?gid={gid}"),
                Arrays.asList(group.get("icon"), group.get("uri")));

        // Opening the tab posts both additions again (2 becomes 4), but the group list still holds
        // one entry, so a repeated addition does not duplicate a menu.
        AppFactory.instance().triggerEvent(AppTestSupport.app(), "event_send_open_tab_activity", new MapScriptable());
        assertEquals(4, added.size());
        assertEquals(1, im.getInputMenus(2).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void queryEventsAnswerTheListsStatisticsAndDetails() throws Exception {
        // For NORMAL the amount is per share: older totals 3 × 2 = 6, and the sent total is 50 + 6
        // = 56. theirs belongs to 10002, so it counts only as received, 7 after 10001 grabs its
        // single share.
        String mine = funded("10001", "LUCKY", 50, 5, "mine");
        String older = funded("10001", "NORMAL", 3, 2, "older");
        String theirs = funded("10002", "NORMAL", 7, 1, "theirs");
        service().grab(theirs, "10001");
        service().grab(mine, "10003");

        Map<String, Object> sent = json(query("event_get_sent_red_envelope_list").get("list"));
        List<Map<String, Object>> items = (List<Map<String, Object>>) sent.get("items");
        // Newest first: older was created after mine, so it leads the list.
        assertEquals(Arrays.asList(older, mine), Arrays.asList(items.get(0).get("gather_id"), items.get(1).get("gather_id")));
        assertEquals(Arrays.asList(6, 1), Arrays.asList(items.get(0).get("amount"), items.get(1).get("receive_count")));
        // Offset 1 and limit 1 skip older and leave mine alone.
        Map<String, Object> page = json(query("event_get_sent_red_envelope_list", "offset", 1, "limit", 1).get("list"));
        assertEquals(mine, ((List<Map<String, Object>>) page.get("items")).get(0).get("gather_id"));
        assertEquals(1, ((List<?>) page.get("items")).size());

        Map<String, Object> received = json(query("event_get_received_red_envelope_list").get("list"));
        Map<String, Object> bonus = ((List<Map<String, Object>>) received.get("items")).get(0);
        assertEquals(Arrays.asList(theirs, "10002", 7), Arrays.asList(bonus.get("gather_id"), bonus.get("send_user_id"), bonus.get("amount")));

        Map<String, Object> statistics = json(query("event_get_red_envelope_statistics").get("statistics"));
        assertEquals(Arrays.asList(7.0, 1, 56.0, 2), Arrays.asList(statistics.get("receive_amount"), statistics.get("receive_count"),
                statistics.get("send_amount"), statistics.get("send_count")));
        // A month with no envelopes gives a zero send count, not an error.
        Map<String, Object> lastYear = json(query("event_get_red_envelope_statistics", "stat_time", "2000-01").get("statistics"));
        assertEquals(0, lastYear.get("send_count"));

        // theirs had one share of 7 and it was grabbed, so nothing remains, it is FINISHED, and
        // the caller's own bonus is the whole 7.
        Map<String, Object> detail = json(query("event_get_red_envelope_details", "gather_id", theirs).get("red_envelope_detail"));
        assertEquals(Arrays.asList("NORMAL", 0, "FINISHED", 7), Arrays.asList(detail.get("type"), detail.get("amount_remain"),
                detail.get("status"), ((Map<?, ?>) detail.get("user_bonus")).get("amount")));
        // An unknown id puts the server's error code into "error" and leaves the detail key out.
        MapScriptable unknown = query("event_get_red_envelope_details", "gather_id", "nope");
        assertTrue(String.valueOf(unknown.get("error")).contains("BON/GATHER_NOT_FOUND"));
        assertFalse(unknown.containsKey("red_envelope_detail"));
    }
}
