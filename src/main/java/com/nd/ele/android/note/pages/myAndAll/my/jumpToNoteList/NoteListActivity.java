package com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList;

import android.content.Context;

import com.nd.ele.android.note.pages.NotePlainActivity;

/**
 * The notes of a note book (plainest form: shows what it was opened with).
 */
public class NoteListActivity extends NotePlainActivity {

    public static void launch(Context context, String noteBookId, String noteBookName, String eventNamePrefix,
                              String bizUrl) {
        start(context, NoteListActivity.class, "note_book_id", noteBookId, "note_book_name", noteBookName,
                "trigger_event_name_prefix", eventNamePrefix, "biz_url", bizUrl);
    }
}
