/*
 * Shows the answer card as a plain dialog holding a sticky-header grid, fed by the problem context
 * from ExpCacheManager and the section list from ExpPaperManager. show stores the current position
 * in the arguments, and onCreateDialog reads it back for the adapter. A tapped cell's tag carries
 * its quiz index, which is posted as a position change before the dialog closes.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

/**
 * The answer card: the paper's quizzes by part in a sticky-header grid; tapping one goes to it.
 */
public class AnswerCardDialogFragment extends DialogFragment {

    public static final String TAG = "AnswerCardDialogFragment";
    private static final String ARG_CURRENT_POSITION = "current_position";

    public static void show(FragmentManager fm, int currentPosition) {
        AnswerCardDialogFragment fragment = new AnswerCardDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CURRENT_POSITION, currentPosition);
        fragment.setArguments(args);
        fragment.show(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setTitle(R.string.ele_exp_core_answer_card);
        View content = View.inflate(getActivity(), R.layout.ele_exp_core_dialog_answer_card, null);
        StickyGridHeadersGridView grid = (StickyGridHeadersGridView) content.findViewById(R.id.gv_answer_card);
        // ExpPaperManager must have been initialised for this paper first; otherwise the section
        // list is empty and the card shows nothing.
        grid.setAdapter(new AnswerCardAdapter(getActivity(), ExpCacheManager.getInstance().getProblemContext(),
                getArguments().getInt(ARG_CURRENT_POSITION), ExpPaperManager.getAnswerCardInfos(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast expects the adapter to have tagged each cell with an Integer
                        // quiz index; any other tag would throw here.
                        ExpExtraEventProvider.postChangePosition((Integer) v.getTag());
                        dismiss();
                    }
                }));
        dialog.setContentView(content);
        return dialog;
    }
}
