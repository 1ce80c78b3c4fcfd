package com.nd.module_redenvelope.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Asked for the next page when the details list is scrolled to its end.
 */
public interface LoadMoreCallback {

    void onLoadMore(RecyclerView recyclerView);
}
