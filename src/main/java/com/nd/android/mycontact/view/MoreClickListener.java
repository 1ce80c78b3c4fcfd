package com.nd.android.mycontact.view;

import android.view.View;

/**
 * The search list's "more": the next page of the same search, added to the list.
 */
class MoreClickListener implements View.OnClickListener {

    private final SelUsersOrgTreeView view;

    MoreClickListener(SelUsersOrgTreeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.doSearch(view.keyword, view.pageSize, view.pageIndex, true);
    }
}
