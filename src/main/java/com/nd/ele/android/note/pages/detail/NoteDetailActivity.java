package com.nd.ele.android.note.pages.detail;

import android.os.Bundle;

import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.pages.NotePlainActivity;

/**
 * A note's detail, to add or edit it (plainest form: shows what it was opened with, the note's
 * fields included).
 */
public class NoteDetailActivity extends NotePlainActivity {

    public static final String EXTRA_NOTE = "note_vo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoteVo note = (NoteVo) getIntent().getSerializableExtra(EXTRA_NOTE);
        if (note != null) {
            addText("id: " + note.getId());
            addText("user_id: " + note.getUserId());
            addText("open: " + note.isOpen());
            addText("target_id: " + note.getTargetId());
            addText("target_name: " + note.getTargetName());
            addText("biz_view: " + note.getBizView());
            addText("biz_data: " + note.getBizData());
        }
    }
}
