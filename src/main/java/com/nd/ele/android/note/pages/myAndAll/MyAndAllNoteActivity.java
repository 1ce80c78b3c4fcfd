package com.nd.ele.android.note.pages.myAndAll;

import android.content.Context;

import com.nd.ele.android.note.pages.NotePlainActivity;

/**
 * My notes and all notes of a resource (plainest form: shows what it was opened with).
 */
public class MyAndAllNoteActivity extends NotePlainActivity {

    public static void launch(Context context, String targetId, String bizUrl) {
        start(context, MyAndAllNoteActivity.class, "target_id", targetId, "biz_url", bizUrl);
    }
}
