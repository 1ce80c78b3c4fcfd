/*
 * Lists the users found by a search in org-tree row layouts, with the "select all" control hidden.
 * setData replaces the list and addData appends a page to it.
 */
package com.nd.android.mycontact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.bean.UserItem;
import com.nd.android.mycontact.common.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The users found by the search.
 */
public class SearchAdapter extends BaseAdapter {

    private final Context context;
    /**
     * This is its own list; setData and addData copy item references into it.
     */
    private final List<UserItem> items = new ArrayList<>();

    public SearchAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserItem> data) {
        items.clear();
        // A null list clears the items. Neither method notifies the list view, so the caller must
        // call notifyDataSetChanged afterwards.
        addData(data);
    }

    public void addData(List<UserItem> data) {
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the user's uid.
        return items.get(position).user.getUid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.org_tree_item, parent, false);
            // Search rows never show "select all", so it is hidden once at inflate, and reused
            // views keep it hidden.
            convertView.findViewById(R.id.tree_item_select_all).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tree_item_name)).setText(UserHelper.getUserDisplayName(getItem(position).user));
        return convertView;
    }
}
