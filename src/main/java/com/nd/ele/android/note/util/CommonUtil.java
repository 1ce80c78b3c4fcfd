package com.nd.ele.android.note.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.pages.detail.NoteDetailActivity;

/**
 * Toasts and the jump to a note's detail page.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the note's detail page; onlyContainsId says the note carries its id only and is
     * loaded there.
     */
    public static void jumpToNoteDetail(Context context, NoteVo noteVo, String bizUrl, String contextId,
                                        String otherData, String eventName, boolean onlyContainsId) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        intent.putExtra(NoteDetailActivity.EXTRA_NOTE, noteVo);
        intent.putExtra("biz_url", bizUrl);
        intent.putExtra("context_id", contextId);
        intent.putExtra("other_data", otherData);
        intent.putExtra("trigger_event_name", eventName);
        intent.putExtra("only_contains_id", onlyContainsId);
        PlainPageActivity.start(context, intent);
    }
}
