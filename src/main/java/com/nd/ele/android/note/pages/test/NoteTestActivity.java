package com.nd.ele.android.note.pages.test;

import com.nd.ele.android.note.pages.NotePlainActivity;

/**
 * The note component's test page (plainest form: shows what it was opened with).
 */
public class NoteTestActivity extends NotePlainActivity {
}
