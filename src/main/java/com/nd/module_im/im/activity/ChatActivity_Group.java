package com.nd.module_im.im.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nd.module_im.im.fragment.ChatFragment_Group;

/**
 * Hosts the group chat screen; the intent's extras are its arguments.
 */
public class ChatActivity_Group extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ChatFragment_Group.newInstance(getIntent().getExtras()))
                    .commitNow();
        }
    }
}
