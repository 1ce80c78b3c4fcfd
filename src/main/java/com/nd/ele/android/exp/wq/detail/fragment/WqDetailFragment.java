/*
 * Shows one wrong question of the detail pager from its arguments: index, total and id, plus a
 * note text filled by a bus event. The fragment registers with the bus in onActivityCreated and
 * unregisters in onDestroyView. A note event updates the page only when the event's other data
 * matches this question's id, and only then is the sticky copy cleared.
 */
package com.nd.ele.android.exp.wq.detail.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.NoteReturn;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

/**
 * One wrong question of the detail pager: its place and id, and the note saved for it (the note
 * event, sticky, reaches a page made after it too).
 */
public class WqDetailFragment extends Fragment {

    private static final String EVENT_REFRESH_NOTE = "ele_exp_wq_event_refresh_note";

    private TextView mTvNote;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ele_exp_wq_fragment_wq_detail, container, false);
        // The arguments hold a zero-based index, the total and the question id; the position text
        // adds one to the index, so index 0 of total 5 shows 1 and 5.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_wq_index)).setText(getString(R.string.ele_exp_wq_current_position,
                args.getInt("index") + 1, args.getInt("total")));
        ((TextView) view.findViewById(R.id.tv_wq_id)).setText(String.valueOf(args.getSerializable("wrong_question_id")));
        mTvNote = (TextView) view.findViewById(R.id.tv_wq_note);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered only after onCreateView has set mTvNote, which onRefreshNote writes.
        EventBus.register(this);
    }

    @ReceiveEvents(name = EVENT_REFRESH_NOTE)
    private void onRefreshNote(NoteReturn noteReturn) {
        // Ids are compared as strings, so the serializable id and the event's other data must
        // print alike. Only a match clears the sticky event, so a note meant for another question
        // stays for that question's page.
        if (String.valueOf(getArguments().getSerializable("wrong_question_id")).equals(noteReturn.getOtherData())) {
            EventBus.clearStickyEvents(EVENT_REFRESH_NOTE);
            mTvNote.setText(getString(R.string.ele_exp_wq_note, noteReturn.getContent()));
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.unregister(this);
        super.onDestroyView();
    }
}
