/*
 * Holds the caller's list by reference rather than a copy, so edits made through getList appear
 * after notifyDataSetChanged. Subclasses supply getView.
 */
package com.nd.social.crush.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list that setList replaces.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;

    public BaseListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows before setList is called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // Precondition: a list has been set and position is between 0 and getCount() - 1.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when rows before it are removed.
        return position;
    }
}
