/*
 * Lays positions out as headers, then the intermediary's rows, then footers. It keeps their view
 * types apart by giving header i the type Integer.MIN_VALUE + i and footer j the type
 * Integer.MIN_VALUE / 2 + j, leaving all other values to the intermediary. onCreateViewHolder maps
 * those ranges back to the stored views and sends any other type to the intermediary.
 * onBindViewHolder binds only intermediary rows, turning an adapter position into a row by
 * subtracting the header count. Adding a header or a footer refreshes the whole list.
 */
package com.nd.hy.android.sdp.qa.view.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter of header views, then the rows an intermediary gives, then footer
 * views.
 */
public class RecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from the lowest int: with two headers, positions 0 and 1 get MIN_VALUE
     * and MIN_VALUE + 1. The intermediary's own types must stay out of the header and footer
     * ranges.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * Footer types start halfway toward zero, leaving the header range about a billion values
     * before it reaches them.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final RecyclerView.LayoutManager mLayoutManager;
    private final IRecyclerViewIntermediary mIntermediary;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary intermediary) {
        mLayoutManager = layoutManager;
        mIntermediary = intermediary;
    }

    public void addHeader(View header) {
        mHeaders.add(header);
        notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        mFooters.add(footer);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public int getIntermediaryItemCount() {
        return mIntermediary.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + getIntermediaryItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER + position;
        }
        int row = position - mHeaders.size();
        if (row < getIntermediaryItemCount()) {
            return mIntermediary.getItemViewType(row);
        }
        // With 2 headers and 5 rows, position 7 is row 7 - 2 = 5, which gives TYPE_FOOTER + 5 - 5
        // = TYPE_FOOTER, the first footer.
        return TYPE_FOOTER + row - getIntermediaryItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Each header and footer has its own type, so each type maps back to exactly one stored
        // View by subtracting the range start.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
            view = mHeaders.get(viewType - TYPE_HEADER);
        } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooters.size()) {
            view = mFooters.get(viewType - TYPE_FOOTER);
        } else {
            return mIntermediary.getViewHolder(parent, viewType);
        }
        // The stored view gets full-width, wrap-content RecyclerView params before it is wrapped
        // in an anonymous holder.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and footers are fixed views and get no binding. With 2 headers, position 2 binds
        // intermediary row 0.
        int row = position - mHeaders.size();
        if (row >= 0 && row < getIntermediaryItemCount()) {
            mIntermediary.populateViewHolder(holder, row);
        }
    }

    /**
     * Gives the rows between the headers and the footers; positions count its rows only.
     */
    public interface IRecyclerViewIntermediary<VH extends RecyclerView.ViewHolder> {

        VH getViewHolder(ViewGroup parent, int viewType);

        void populateViewHolder(VH holder, int position);

        int getItemViewType(int position);

        int getItemCount();

        Object getItem(int position);
    }
}
