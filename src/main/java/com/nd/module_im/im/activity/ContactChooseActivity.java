package com.nd.module_im.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.component.PlainPageActivity;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

/**
 * The contact chooser (cmp://com.nd.social.im/contact_choose_v2) in its plainest form: each group
 * the IM SDK holds for the signed-in user, then its members; a tap returns RESULT_OK with
 * contactId and contactType (1 a person, 2 a group).
 */
public class ContactChooseActivity extends PlainPageActivity {

    private static final int CONTACT_TYPE_PERSON = 1;
    private static final int CONTACT_TYPE_GROUP = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Group group : _IMManager.instance.getMyGroups().getLocalGroups()) {
            addContact(group.getGroupName(), String.valueOf(group.getGid()), CONTACT_TYPE_GROUP);
            for (String uid : group.getMembers()) {
                addContact("    " + uid, uid, CONTACT_TYPE_PERSON);
            }
        }
    }

    private void addContact(CharSequence text, final String contactId, final int contactType) {
        addText(text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("contactId", contactId).putExtra("contactType", contactType));
                finish();
            }
        });
    }
}
