package com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList;

import android.content.Context;

import com.nd.ele.android.note.pages.NotePlainActivity;

/**
 * The note books of a unit (plainest form: shows what it was opened with).
 */
public class BookListActivity extends NotePlainActivity {

    public static void launch(Context context, String unitId, String noteBookId, String noteBookName,
                              String eventNamePrefix, String bizUrl) {
        start(context, BookListActivity.class, "unit_id", unitId, "note_book_id", noteBookId,
                "note_book_name", noteBookName, "trigger_event_name_prefix", eventNamePrefix, "biz_url", bizUrl);
    }
}
