package com.nd.module_redenvelope.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks the adapter's callback for more rows when the list is scrolled down to its last pageSize
 * rows, while fewer bonuses are loaded than were received and no page is being loaded.
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final RedEnvelopeDetailsAdapter adapter;

    LoadMoreScrollListener(RedEnvelopeDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (dy <= 0 || adapter.callback == null || adapter.hasMore || adapter.bonusCount >= adapter.receiveCount
                || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible + adapter.pageSize >= adapter.getItemCount()) {
            adapter.callback.onLoadMore(recyclerView);
        }
    }
}
