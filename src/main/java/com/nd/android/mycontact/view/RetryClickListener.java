package com.nd.android.mycontact.view;

import android.view.View;

/**
 * The error layout's retry: loads the tree again.
 */
class RetryClickListener implements View.OnClickListener {

    private final SelUsersOrgTreeView view;

    RetryClickListener(SelUsersOrgTreeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.loadData();
    }
}
