/*
 * Feeds a RecyclerView that shows one red envelope's detail. Position 0 is a header bound from the
 * RedEnvelopeDetail. The next bonusCount positions are claim rows read from the shared bonus list,
 * and a loading footer follows while hasMore is true. Both the header and the rows look up their
 * User by numeric id in the shared user map. The caller owns the list and the map and must keep
 * bonusCount and setDetail in step with them. A LoadMoreScrollListener that wraps this adapter is
 * attached to the RecyclerView in the constructor.
 */
package com.nd.module_redenvelope.ui.adapter;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeDetail;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeUserBonuse;
import com.nd.module_redenvelope.ui.adapter.item.RedEnvelopeBonusViewHolder;
import com.nd.module_redenvelope.ui.adapter.item.RedEnvelopeDetailViewHolder;
import com.nd.module_redenvelope.ui.adapter.item.RedEnvelopeLoadingMoreViewHolder;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;

import java.util.List;

/**
 * Description：红包领取明细列表适配器
 */
public class RedEnvelopeDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final String TAG = RedEnvelopeDetailsAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    private RedEnvelopeDetail detail;
    /**
     * Held by reference. Rows index into it by their position minus the single header row.
     */
    private final List<RedEnvelopeUserBonuse> bonuses;
    /**
     * Keyed by numeric user id. A key that is not present yields a null User, and the holders then
     * fall back to showing the raw id.
     */
    private final LongSparseArray<User> userMap;

    /**
     * Number of claim rows to show, set apart from the list. It must not exceed bonuses.size(), or
     * bonuses.get fails while binding.
     */
    int bonusCount;
    /**
     * Claim count reported by the detail. Its only use here is to pick the row whose divider is
     * hidden.
     */
    int receiveCount;
    int pageSize = 10;
    LoadMoreCallback callback;

    /**
     * The header always takes one row, even before a detail is set; in that case it is simply not
     * bound.
     */
    public int getDetailCount() {
        return 1;
    }
    public int getFooterCount(){
        return hasMore?1:0;
    }

    /**
     * Clearing the detail also resets receiveCount to 0, so no row then matches the last-divider
     * test.
     */
    public void setDetail(RedEnvelopeDetail detail) {
        this.detail = detail;
        if (this.detail == null) {
            this.receiveCount = 0;
        }else {
            this.receiveCount = this.detail.getReceive_count();
        }
    }

    public void setBonusCount(int bonusCount) {
        this.bonusCount = bonusCount;
    }

    /**
     * While true, getItemCount adds one footer row at the end.
     */
    boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public RedEnvelopeDetailsAdapter(Context context,
                                     RecyclerView recyclerView,
                                     int pageSize,
                                     List<RedEnvelopeUserBonuse> list,
                                     LongSparseArray<User> userMap) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pageSize = pageSize;
        this.bonuses = list;
        this.userMap = userMap;
        // The scrollListener field is declared at the bottom of the class, but field initializers
        // run before the constructor body, so it is already built here.
        recyclerView.addOnScrollListener(scrollListener);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setCallback(LoadMoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types 0, 1 and 2 must match the values returned by getItemViewType: header, claim
        // row and loading footer.
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.redenvelope_item_detail, parent, false);
                return new RedEnvelopeDetailViewHolder(view);
            }
            case 1: {
                View view = inflater.inflate(R.layout.redenvelope_item_bonus, parent, false);
                return new RedEnvelopeBonusViewHolder(view);
            }
            case 2: {
                View view = inflater.inflate(R.layout.redenvelope_item_loading_more, parent, false);
                return new RedEnvelopeLoadingMoreViewHolder(view);
            }
            default:
                throw new IllegalArgumentException("Unsupported view type:" + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RedEnvelopeDetailViewHolder) {
            // With no detail, the header keeps whatever it was inflated with or last bound to.
            if (detail == null) {
                // Do nothing.
                return;
            }
            RedEnvelopeDetailViewHolder detailsHolder = (RedEnvelopeDetailViewHolder) holder;
            // A non-numeric user id leaves -1, and that value is looked up in the map like any
            // other key.
            long uid = -1;
            try {
                uid = Long.valueOf(detail.getUser_id());
            }catch (NumberFormatException e){
                Log.e(TAG, "onBindViewHolder: ", e);
            }
            User user = userMap.get(uid);

            detailsHolder.bind(context, detail, user);
        } else if (holder instanceof RedEnvelopeBonusViewHolder) {
            RedEnvelopeBonusViewHolder bonusHolder = (RedEnvelopeBonusViewHolder) holder;
            int detailSize = getDetailCount();
            // Subtracts the one header row; for example, position 1 reads bonuses.get(0).
            RedEnvelopeUserBonuse bonus = bonuses.get(position - detailSize);
            long uid = -1;
            try {
                uid = Long.valueOf(bonus.getUid());
            }catch (NumberFormatException e){
                Log.e(TAG, "onBindViewHolder: ", e);
            }
            User user = userMap.get(uid);
            // Claim rows also stay unbound until a detail exists, because the envelope type passed
            // to bind comes from it.
            if (detail == null) {
                // Do nothing.
                return;
            }
            bonusHolder.bind(context, bonus, user, detail.getType());

            // Hides the divider under the row of the last reported claim. For example,
            // receiveCount 5 gives 1 + 5 - 1 = 5, the fifth claim row. The test uses receiveCount,
            // not bonusCount.
            if (position == detailSize + receiveCount - 1) {
                bonusHolder.dividerView.setVisibility(View.GONE);
            }else {
                bonusHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, bonusCount 3 with hasMore true gives 1 + 3 + 1 = 5 rows.
        return getDetailCount() + bonusCount + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With bonusCount 3, positions 1 to 3 are claim rows and position 4 is the footer.
        // getItemCount ensures that position 4 exists only while hasMore is true.
        if (position == 0) {
            return 0;
        } else if (position <= bonusCount) {
            return 1;
        } else {
            return 2;
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);
}
