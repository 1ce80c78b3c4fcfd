package com.nd.module_im.im.activity;

import com.nd.component.PlainPageActivity;

/**
 * The chat list page (cmp://com.nd.social.im/chat_list) in its plainest form.
 */
public class ChatListActivity extends PlainPageActivity {
}
