/*
 * Robolectric tests of the single user-info view manager from the outside. Each test builds a
 * template and stub users and field values through UivTestSupport, asks the manager for a uid's
 * views, puts them in a host layout and reads the texts shown there in order. The stub service
 * records each query it receives, so the tests can count how many lookups reached the server and
 * check what each one carried. Together the tests cover argument checks, rebinding, the memory,
 * database and server lookup order across app languages, batching, cache expiry and saved view
 * state.
 */
package com.nd.sdp.userinfoview;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.component.AppTestSupport;
import com.nd.sdp.userinfoview.sdk.R;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.UIVSInstance;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.UserInfoView;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.nd.sdp.userinfoview.UivTestSupport.CMP;
import static com.nd.sdp.userinfoview.UivTestSupport.service;
import static com.nd.sdp.userinfoview.UivTestSupport.show;
import static com.nd.component.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class UserInfoViewTest {

    /**
     * Layout the views are shown in; the assertions read its texts in child order, and setUp
     * replaces it before each test.
     */
    private LinearLayout mHost;

    @Before
    public void setUp() throws Exception {
        // Runs before the host is taken, and every test counts service queries from its own first
        // lookup onward.
        UivTestSupport.newProcess();
        mHost = UivTestSupport.host();
    }

    /**
     * Fetched from the dagger instance on each call rather than kept in a field, so every use goes
     * through the instance current at that moment.
     */
    private static IUserInfoViewManager manager() {
        return UserInfoViewDagger.instance.getUserInfoViewCmp().manager();
    }

    /**
     * Requests count views for uid under CMP with an inflater from the host's context, then shows
     * each one in the returned order, which is the order texts() reports; the list is returned so
     * a test can rebind the views or save their state.
     */
    private List<UserInfoView> views(long uid, int count) {
        List<UserInfoView> views = manager().getUserInfoView(CMP, uid, null, count, LayoutInflater.from(mHost.getContext()));
        for (UserInfoView view : views) {
            show(mHost, view.getView());
        }
        return views;
    }

    @Test
    public void singleViewsShowTheUsersFieldsAsTheTemplateGivesThem() throws Exception {
        assertNotNull(AppFactory.instance().getComponent("com.nd.sdp.component.userinfo-view-single-app"));
        UivTestSupport.template();
        UivTestSupport.users().putUser(20001, "小明", null);
        service().putValue(20001, "title", "工程师", null);
        service().putValue(20001, "vip", "VIP", null);
        service().putValue(20001, "code", "A001", null);
        service().putValue(20001, "medal", "优秀员工", "medal-1");

        views(20001, 5);

        // Views fill asynchronously, so the test waits for the name to appear and then checks the
        // whole list of name plus the four fields in template order at once.
        waitUntil(() -> AppTestSupport.texts(mHost).contains("小明"));
        assertEquals(Arrays.asList("小明", "工程师", "VIP", "A001", "优秀员工"), AppTestSupport.texts(mHost));
        Map<String, Object> query = service().queries().get(0);
        assertEquals(CMP, query.get("component"));
        assertEquals("Android", query.get("platform"));
        assertEquals(Collections.singletonList(20001), query.get("user_ids"));
    }

    @Test
    public void bindUserInfoViewShowsAnotherUserInTheRecycledViews() throws Exception {
        UivTestSupport.template();
        UivTestSupport.users().putUser(20001, "小明", null);
        UivTestSupport.users().putUser(20002, "小红", null);
        service().putValue(20001, "title", "工程师", null);
        service().putValue(20001, "vip", "VIP", null);
        service().putValue(20001, "code", "A001", null);
        service().putValue(20002, "title", "设计师", null);
        List<UserInfoView> views = views(20001, 4);
        waitUntil(() -> AppTestSupport.texts(mHost).equals(Arrays.asList("小明", "工程师", "VIP", "A001")));

        // The same four views are bound to 20002, who has only a name and a title, so the texts
        // shrink to two and the other two views show nothing.
        manager().bindUserInfoView(CMP, 20002, null, views);

        waitUntil(() -> AppTestSupport.texts(mHost).equals(Arrays.asList("小红", "设计师")));
        // Lets pending work finish so both users are in memory; the two binds below are then
        // checked right away with no waiting.
        UivTestSupport.settle();

        // both users in memory now: bound at once, the views past the user's infos cleared
        manager().bindUserInfoView(CMP, 20001, null, views);
        assertEquals(Arrays.asList("小明", "工程师", "VIP", "A001"), AppTestSupport.texts(mHost));
        manager().bindUserInfoView(CMP, 20002, null, views);
        assertEquals(Arrays.asList("小红", "设计师"), AppTestSupport.texts(mHost));
    }

    @Test
    public void badArgumentsThrowWithTheMessagesOfTheSdkResources() {
        LayoutInflater inflater = LayoutInflater.from(mHost.getContext());
        // Each bad argument must raise a UIVException whose message equals the SDK string
        // resource; the last check confirms that none of these calls reached the service.
        assertThrows(R.string.uivs_error_component_can_not_be_empty, () -> manager().getUserInfoView("", 1, null, 1, inflater));
        assertThrows(R.string.uivs_error_illegal_uid, () -> manager().getUserInfoView(CMP, 0, null, 1, inflater));
        assertThrows(R.string.uivs_error_inflater_can_not_be_null, () -> manager().getUserInfoView(CMP, 1, null, 1, null));
        assertThrows(R.string.uivs_error_count_can_not_less_than_one, () -> manager().getUserInfoView(CMP, 1, null, 0, inflater));
        assertThrows(R.string.uivs_error_empty_list, () -> manager().bindUserInfoView(CMP, 1, null, Collections.<UserInfoView>emptyList()));
        assertTrue(service().queries().isEmpty());
    }

    /**
     * Runs the call and requires a UIVException; fail() throws an AssertionError, which this catch
     * does not take, so a call that throws nothing fails the test.
     */
    private void assertThrows(int message, Runnable call) {
        try {
            call.run();
            fail();
        } catch (UIVException e) {
            assertEquals(AppTestSupport.app().getString(message), e.getMessage());
        }
    }

    @Test
    public void lookupsGoToMemoryThenTheDatabaseOfTheLanguageThenTheServer() throws Exception {
        // The language is set before the first lookup, so the user is first stored under zh-CN.
        AppFactory.instance().setAppLanguageType(AppTestSupport.app(), "zh-CN");
        UivTestSupport.template();
        UivTestSupport.users().putUser(20001, "小明", null);
        service().putValue(20001, "title", "工程师", null);
        views(20001, 2);
        waitUntil(() -> AppTestSupport.texts(mHost).contains("工程师"));
        UivTestSupport.settle();

        // memory: filled at once, no query
        mHost.removeAllViews();
        views(20001, 2);
        assertEquals(Arrays.asList("小明", "工程师"), AppTestSupport.texts(mHost));
        UivTestSupport.settle();
        // The second request was filled from memory, so the count is still the single query from
        // the first request.
        assertEquals(1, service().queries().size());

        // another language: the memory is dropped and that language's table is empty
        AppFactory.instance().setAppLanguageType(AppTestSupport.app(), "en");
        // Runs the pending language-change work on the main looper before the next lookup.
        ShadowLooper.idleMainLooper();
        mHost.removeAllViews();
        views(20001, 2);
        // The en table has no entry for the user, so a second query goes out to the server.
        waitUntil(() -> service().queries().size() == 2 && AppTestSupport.texts(mHost).contains("工程师"));
        UivTestSupport.settle();

        // back: the memory is dropped again, the Chinese table still holds the user
        AppFactory.instance().setAppLanguageType(AppTestSupport.app(), "zh-CN");
        ShadowLooper.idleMainLooper();
        // The server value changes before the lookup, yet the view still shows 工程师 and the count
        // stays at 2, which shows the value came from the zh-CN table and not from the server.
        service().putValue(20001, "title", "经理", null);
        mHost.removeAllViews();
        views(20001, 2);
        waitUntil(() -> AppTestSupport.texts(mHost).contains("工程师"));
        UivTestSupport.settle();
        assertEquals(2, service().queries().size());
    }

    @Test
    public void lookupsWithinTheBatchTimeGoOutAsOneQueryAndFailedFieldsAreDropped() throws Exception {
        UivTestSupport.template();
        service().putValue(30001, "title", "一", null);
        service().putValue(30002, "title", "二", null);
        service().putValue(30002, "vip", "VIP", null);
        LayoutInflater inflater = LayoutInflater.from(mHost.getContext());
        List<UserInfoView> rows = new ArrayList<>();
        // Three uids, three views each, requested back to back. No users are stored, so each name
        // view shows the uid. 30001 has one field, 30002 has two and 30003 has none, which makes
        // six texts across the nine views.
        for (long uid = 30001; uid <= 30003; uid++) {
            rows.addAll(manager().getUserInfoView(CMP, uid, null, 3, inflater));
        }
        for (UserInfoView view : rows) {
            show(mHost, view.getView());
        }

        waitUntil(() -> AppTestSupport.texts(mHost).containsAll(Arrays.asList("30001", "一", "30002", "二", "VIP", "30003")));
        assertEquals(Arrays.asList("30001", "一", "30002", "二", "VIP", "30003"), AppTestSupport.texts(mHost));
        assertEquals(1, service().queries().size());
        // All three lookups went out as a single query, and its user_ids keep the order in which
        // the uids were requested.
        assertEquals(Arrays.asList(30001, 30002, 30003), service().queries().get(0).get("user_ids"));
    }

    @Test
    public void expirySetBeforeUseSendsTheNextLookupToTheServer() throws Exception {
        // A negative expiry is replaced by 86400000, as the getter shows; 0 is then set before any
        // lookup so the stored user counts as expired at once.
        UIVSInstance.instance().setCacheExpirationSecond(-1);
        assertEquals(86400000L, UIVSInstance.instance().getCacheExpirationSecond());
        UIVSInstance.instance().setCacheExpirationSecond(0);
        UivTestSupport.template();
        service().putValue(20001, "title", "工程师", null);
        views(20001, 2);
        waitUntil(() -> AppTestSupport.texts(mHost).contains("工程师"));
        UivTestSupport.settle();
        // The count is taken after settling, so the wait below only passes once the second request
        // has sent a new query.
        int asked = service().queries().size();

        views(20001, 2);

        waitUntil(() -> service().queries().size() > asked);
    }

    @Test
    public void aRestoredViewShowsItsSavedField() throws Exception {
        UivTestSupport.template();
        service().putValue(20001, "title", "工程师", null);
        List<UserInfoView> first = views(20001, 2);
        waitUntil(() -> AppTestSupport.texts(mHost).contains("工程师"));
        UivTestSupport.settle();
        SparseArray<Parcelable> state = new SparseArray<>();
        first.get(1).getView().saveHierarchyState(state);
        mHost.removeAllViews();

        // from memory the user has two fields: the third view is left empty
        List<UserInfoView> again = views(20001, 3);
        assertEquals(Arrays.asList("20001", "工程师"), AppTestSupport.texts(mHost));
        // Android restores hierarchy state by view id, so the third view takes the saved view's id
        // before the restore.
        again.get(2).getView().setId(first.get(1).getView().getId());
        again.get(2).getView().restoreHierarchyState(state);
        // The view is removed and shown again so the host reads it after the restore; it now
        // repeats the saved title.
        mHost.removeView(again.get(2).getView());
        show(mHost, again.get(2).getView());

        assertEquals(Arrays.asList("20001", "工程师", "工程师"), AppTestSupport.texts(mHost));
    }
}
