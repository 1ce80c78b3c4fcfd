/*
 * Drives the org-tree user picker over stubbed company and user data. The tree loads, nodes expand
 * and are selected whole, and a keyword search pages its results. The done button then returns the
 * picked uids. A second test covers a tree that fails to load and its reload button.
 */
package com.nd.android.mycontact;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.android.mycontact.activity.SelNodesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

import static com.nd.social.SocialTestSupport.click;
import static com.nd.social.SocialTestSupport.clickItem;
import static com.nd.social.SocialTestSupport.company;
import static com.nd.social.SocialTestSupport.user;
import static com.nd.component.AppTestSupport.texts;
import static com.nd.component.AppTestSupport.waitUntil;
import static com.nd.social.SocialTestSupport.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrgTreePickerTest {

    @Test
    public void treeOpensNodesSearchesAndHandsThePickedUsersOn() {
        // Users under node 11 are the ones expected to show when 研发部 is expanded; the 25 under
        // node 12 feed the search.
        company();
        user(10001, "我", 11);
        user(20001, "小红", 11);
        for (int i = 1; i <= 25; i++) {
            user(30000 + i, "同事" + i, 12);
        }
        SelNodesActivity page = Robolectric.buildActivity(SelNodesActivity.class).setup().get();
        ListView tree = (ListView) page.findViewById(R.id.id_tree);
        waitUntil(() -> tree.getAdapter() != null);
        assertTrue(texts(page).containsAll(Arrays.asList("- 公司", "+ 研发部", "+ 市场部")));

        clickItem(tree, "+ 研发部");
        waitUntil(() -> texts(page).contains("- 研发部"));
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("我", "小红", "+ 市场部")));
        ((View) withText(tree, "- 研发部").get(0).getParent()).findViewById(R.id.tree_item_select_all).performClick();
        assertTrue(texts(page).contains("已选 2 人：我、小红"));

        ListView found = (ListView) page.findViewById(R.id.id_search_tree);
        EditText keyword = (EditText) page.findViewById(R.id.sel_nodes_keyword);
        keyword.setText("同事");
        waitUntil(() -> found.getVisibility() == View.VISIBLE);
        // The first search page holds 20 results, since the footer is not a result. Scrolling to
        // the end brings up the 更多 footer, and tapping it loads the other 5 and removes the
        // footer.
        assertEquals(20, found.getAdapter().getCount() - found.getFooterViewsCount());
        found.setSelection(found.getAdapter().getCount() - 1);
        waitUntil(() -> !withText(found, "更多").isEmpty());
        click(found, "更多");
        waitUntil(() -> found.getAdapter().getCount() == 25);
        assertEquals(0, found.getFooterViewsCount());
        // Scrolling back to the top lets the first rows be laid out before 同事3 is looked up.
        found.setSelection(0);
        waitUntil(() -> !withText(found, "同事3").isEmpty());
        clickItem(found, "同事3");
        assertTrue(texts(page).contains("已选 3 人：我、小红、同事3"));

        keyword.setText("无此人");
        waitUntil(() -> page.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE);
        // Clearing the keyword is expected to bring the tree back in place of the results.
        keyword.setText("");
        assertEquals(View.VISIBLE, tree.getVisibility());

        page.findViewById(R.id.sel_nodes_done).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        // The uids come back in the order they were picked.
        assertArrayEquals(new long[]{10001, 20001, 30003}, Shadows.shadowOf(page).getResultIntent().getLongArrayExtra("uids"));
    }

    @Test
    public void aTreeThatCannotLoadIsRetried() {
        company();
        // With the user under node 0, the tree is expected to fail to load.
        user(10001, "我", 0);
        SelNodesActivity page = Robolectric.buildActivity(SelNodesActivity.class).setup().get();
        waitUntil(() -> page.findViewById(R.id.err_layout).getVisibility() == View.VISIBLE);
        assertTrue(texts(page).containsAll(Arrays.asList("组织架构加载失败", "重新加载")));
        ((EditText) page.findViewById(R.id.sel_nodes_keyword)).setText("我");
        // Searching before the tree has loaded only gives a toast.
        assertEquals("组织架构尚未加载完成", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Moving the user to node 12 lets the reload succeed.
        user(10001, "我", 12);
        click(page.findViewById(R.id.err_layout), "重新加载");
        ListView tree = (ListView) page.findViewById(R.id.id_tree);
        waitUntil(() -> tree.getAdapter() != null);
        assertEquals(View.GONE, page.findViewById(R.id.err_layout).getVisibility());
        assertTrue(texts(page).contains("+ 市场部"));
    }
}
