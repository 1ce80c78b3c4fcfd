/*
 * Drives the tab editing page. Taps move items between the shown grid and the more grid, and a
 * long press followed by a tap moves an item within the shown grid. The last shown item cannot be
 * moved away, and an item marked _stick in the tab page's config stays shown.
 */
package com.nd.component;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The main component's tab editing screen over the items of the "tab" page.
 */
@RunWith(RobolectricTestRunner.class)
public class DragGridTest {

    private static final String PAGE = "cmp://com.nd.smartcan.appfactory.main_component/tab_edit?pageid=tab";

    /**
     * Gathers the texts of the grid's visible items by asking the adapter for each view with
     * nothing to reuse. Invisible items, such as the one picked up by the long press below, are
     * left out.
     */
    private static List<String> shown(GridView grid) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (item.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) item.findViewById(R.id.item_text)).getText().toString());
            }
        }
        return texts;
    }

    private static void tap(GridView grid, int position) {
        // No view is passed, so the click listeners are expected to go by position alone.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void itemsMoveBetweenTheGridsAndReorder() {
        DragGridViewActivity screen = AppTestSupport.open(PAGE);
        GridView show = (GridView) screen.findViewById(R.id.gv_show);
        GridView more = (GridView) screen.findViewById(R.id.gv_more);
        assertEquals(Arrays.asList("学习", "发现", "广场", "聊天", "我"), shown(show));
        assertEquals(0, shown(more).size());

        tap(show, 0);
        // Tapping a shown item moves it to the end of the more grid.
        assertEquals(Arrays.asList("学习"), shown(more));
        show.getOnItemLongClickListener().onItemLongClick(show, null, 0, 0);
        // After the long press, 发现 is hidden from the shown list; the next tap, at position 2,
        // puts it back there.
        assertEquals(Arrays.asList("广场", "聊天", "我"), shown(show));
        tap(show, 2);
        assertEquals(Arrays.asList("广场", "聊天", "发现", "我"), shown(show));

        tap(show, 0);
        tap(show, 0);
        tap(show, 0);
        // Each tap at 0 takes the current first item, so 广场, 聊天 and 发现 follow 学习 in that order.
        assertEquals(Arrays.asList("学习", "广场", "聊天", "发现"), shown(more));
        tap(show, 0);
        assertEquals("最后一个标签必须保留", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("我"), shown(show));
        tap(more, 1);
        // Tapping 广场 at position 1 of the more grid appends it to the shown grid.
        assertEquals(Arrays.asList("我", "广场"), shown(show));
    }

    @Test
    public void eachTabShowsItsIconAboveItsText() {
        GridView show = (GridView) AppTestSupport.<DragGridViewActivity>open(PAGE).findViewById(R.id.gv_show);
        for (int i = 0; i < show.getAdapter().getCount(); i++) {
            TextView text = (TextView) show.getAdapter().getView(i, null, show).findViewById(R.id.item_text);
            assertNotNull(text.getText() + " has no icon", text.getCompoundDrawables()[1]);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stuckItemsStayShown() {
        List<Object> items = (List<Object>) AppFactory.instance().getConfigManager().getPageBean("tab")
                .getAllSinglePropertyWithObject().get("items");
        ((Map<String, Object>) items.get(4)).put("_stick", "true");
        DragGridViewActivity screen = AppTestSupport.open(PAGE);
        GridView show = (GridView) screen.findViewById(R.id.gv_show);

        tap(show, 4);
        assertEquals("固定的标签不能移到更多", ShadowToast.getTextOfLatestToast());
        assertEquals(5, shown(show).size());
        tap(show, 0);
        assertEquals(Arrays.asList("发现", "广场", "聊天", "我"), shown(show));
    }
}
