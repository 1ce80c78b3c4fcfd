/*
 * Turns a tapped search result into a selection of that one user, passed to the view as a
 * singleton list.
 */
package com.nd.android.mycontact.view;

import android.view.View;
import android.widget.AdapterView;

import com.nd.android.mycontact.bean.UserItem;

import java.util.Collections;

/**
 * A found user, tapped, is selected.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {

    private final SelUsersOrgTreeView view;

    SearchItemClickListener(SelUsersOrgTreeView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows whose item is not a UserItem are ignored, so other kinds of row do nothing when
        // tapped.
        if (item instanceof UserItem) {
            view.notifyUsersSelected(null, Collections.singletonList(((UserItem) item).user), true);
        }
    }
}
