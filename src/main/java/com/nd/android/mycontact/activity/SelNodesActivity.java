/*
 * Lets the user pick users from an org tree, with a search box that filters the tree. Each keyword
 * edit is passed to the tree view. Picked or removed users arrive through onGetUserSuccess, which
 * updates an ordered map keyed by uid and rewrites the summary line. "Done" returns the uids in
 * the order they were picked and closes the screen.
 */
package com.nd.android.mycontact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.common.UserHelper;
import com.nd.android.mycontact.model.node.OrgNode2;
import com.nd.android.mycontact.view.SelUsersOrgTreeView;
import com.nd.smartcan.accountclient.core.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks users from the org tree (or by name search): the picked users are listed, and "done"
 * returns their ids (long[] "uids").
 */
public class SelNodesActivity extends AppCompatActivity {

    /**
     * Picking the same user again keeps one entry in its first position, and the picking order is
     * the order of both the names and the returned ids.
     */
    private final Map<Long, User> selected = new LinkedHashMap<>();
    private TextView selectedTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_nodes_activity);
        selectedTv = (TextView) findViewById(R.id.sel_nodes_selected);
        // The layout must hold a SelUsersOrgTreeView under this id.
        final SelUsersOrgTreeView treeView = (SelUsersOrgTreeView) findViewById(R.id.sel_nodes_tree);
        ((EditText) findViewById(R.id.sel_nodes_keyword)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is passed on, including clearing the box, which passes an empty
                // string.
                treeView.onKeywordChanged(s.toString());
            }
        });
        findViewById(R.id.sel_nodes_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: picking 7 and then 3 returns [7, 3]; with nothing picked an empty array
                // is still returned with RESULT_OK.
                long[] uids = new long[selected.size()];
                int i = 0;
                for (Long uid : selected.keySet()) {
                    uids[i++] = uid;
                }
                setResult(RESULT_OK, new Intent().putExtra("uids", uids));
                finish();
            }
        });
    }

    /**
     * Users picked (isAdd) or put back.
     */
    public void onGetUserSuccess(OrgNode2 node, List<User> users, boolean isAdd) {
        // node is not used here. Removing a uid that was never picked changes nothing.
        for (User user : users) {
            if (isAdd) {
                selected.put(user.getUid(), user);
            } else {
                selected.remove(user.getUid());
            }
        }
        // The names are rebuilt from the whole selection on every call, not just from the users
        // that changed.
        List<String> names = new ArrayList<>();
        for (User user : selected.values()) {
            names.add(UserHelper.getUserDisplayName(user));
        }
        // The format gets the count first and then the names joined by "、".
        selectedTv.setText(getString(R.string.sel_nodes_selected, selected.size(), TextUtils.join("、", names)));
    }
}
