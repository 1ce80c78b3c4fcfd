package com.nd.module_redenvelope.ui.adapter.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The "loading more" row at the end of the details list.
 */
public class RedEnvelopeLoadingMoreViewHolder extends RecyclerView.ViewHolder {

    public RedEnvelopeLoadingMoreViewHolder(View itemView) {
        super(itemView);
    }
}
