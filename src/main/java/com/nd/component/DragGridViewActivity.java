/*
 * Lets the user rearrange a tab page's items between two grids, a shown grid and a more grid, each
 * backed by a DragAdapter. onCreate copies the page's items into the shown grid, wires both grids
 * through listen with the other grid as the target, and sizes them. A tap moves an item to the
 * other grid when that grid's adapter accepts it. A long press starts a move inside one grid, and
 * the next tap in that same grid finishes it. The moving grid and moving position are shared by
 * the listeners of both grids.
 */
package com.nd.component;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nd.component.view.DragAdapter;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits the items of a tab page (extra "pageid", the "tab" page without one): the upper grid holds
 * the items shown, the lower one the items moved to "more". Tapping an item moves it to the other
 * grid (a stuck item, "_stick" "true", cannot go to "more", and the last shown item stays); a long
 * press picks an item up and the next tap in its grid drops it there.
 */
public class DragGridViewActivity extends Activity {

    private static final int NUM_COLUMNS = 4;

    private GridView mShowGrid;
    private GridView mMoreGrid;
    private DragAdapter mShowAdapter;
    private DragAdapter mMoreAdapter;
    private GridView mMovingGrid;
    /**
     * The position picked up by the last long press; it only means something while mMovingGrid is
     * set.
     */
    private int mMovingPosition = AdapterView.INVALID_POSITION;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maincomponent_drag_grid_activity);
        String pageId = getIntent().getStringExtra(MainActivity.EXTRA_PAGE_ID);
        IConfigBean page = AppFactory.instance().getConfigManager().getPageBean(pageId != null ? pageId : "tab");
        Object items = page == null ? null : page.getAllSinglePropertyWithObject().get("items");
        List<HashMap<String, Object>> shown = new ArrayList<>();
        if (items instanceof List) {
            for (Object item : (List<Object>) items) {
                HashMap<String, Object> map = new HashMap<>((Map<String, Object>) item);
                // Each item is copied before is_new is added, so the page configuration's own maps
                // are left unchanged.
                map.put("is_new", Boolean.FALSE);
                shown.add(map);
            }
        }
        mShowGrid = (GridView) findViewById(R.id.gv_show);
        mMoreGrid = (GridView) findViewById(R.id.gv_more);
        mShowAdapter = new DragAdapter(this, shown);
        mShowAdapter.setIsShow(true);
        mMoreAdapter = new DragAdapter(this, new ArrayList<HashMap<String, Object>>());
        // The limit passed is the shown count minus one, never below zero: 5 shown items give 4,
        // and none give 0.
        mMoreAdapter.setMaxItemNum(Math.max(shown.size() - 1, 0));
        mMoreAdapter.setChangeHeightView(mMoreGrid, getResources().getDimensionPixelSize(R.dimen.maincomponent_drag_grid_empty_height));
        mShowGrid.setAdapter(mShowAdapter);
        mMoreGrid.setAdapter(mMoreAdapter);
        listen(mShowGrid, mShowAdapter, mMoreAdapter);
        listen(mMoreGrid, mMoreAdapter, mShowAdapter);
        setGridViewRange();
    }

    private void listen(final GridView grid, final DragAdapter adapter, final DragAdapter other) {
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mMovingGrid = grid;
                mMovingPosition = position;
                adapter.setIsMovingMode(true);
                adapter.setHideItem(position);
                return true;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap in the grid holding a picked-up item drops it at the tapped position and
                // leaves moving mode; a tap in the other grid meanwhile moves an item across as
                // usual.
                if (mMovingGrid == grid) {
                    adapter.reorderItems(mMovingPosition, position);
                    adapter.setHideItem(AdapterView.INVALID_POSITION);
                    adapter.setIsMovingMode(false);
                    mMovingGrid = null;
                } else if (other.addOneItem(adapter.getOneItem(position))) {
                    adapter.removeItem(position);
                }
            }
        });
    }

    /**
     * Each grid with items takes the height of its rows.
     */
    public void setGridViewRange() {
        int rowHeight = getResources().getDimensionPixelSize(R.dimen.maincomponent_drag_grid_row_height);
        for (GridView grid : new GridView[]{mShowGrid, mMoreGrid}) {
            int count = grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
            // An empty grid keeps its current height.
            if (count > 0) {
                // Rows round up: 5 items in 4 columns make 2 rows, so the height is twice the row
                // height.
                grid.getLayoutParams().height = (count + NUM_COLUMNS - 1) / NUM_COLUMNS * rowHeight;
                grid.requestLayout();
            }
        }
    }
}
