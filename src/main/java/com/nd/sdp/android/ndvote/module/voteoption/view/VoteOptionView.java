/*
 * Turns a vote's items into a grid of check boxes and reads back what the user checked. setData
 * rebuilds the grid and fills two lists kept index by index in step, the boxes and their items, so
 * getSelectedList can map each checked box back to its VoteItem. For a vote not yet cast, a
 * listener on every box unchecks the others when the vote is single-select; for a cast vote the
 * boxes only display results.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a vote in a grid, one check box each. A single-select vote keeps one option
 * checked. Once voted, the options show their counts, the user's own checked, and can't change.
 */
public class VoteOptionView extends GridLayout {

    /**
     * Index i here belongs to index i in mItems; both lists are cleared and refilled together in
     * setData.
     */
    private final List<CheckBox> mBoxes = new ArrayList<>();
    private final List<VoteItem> mItems = new ArrayList<>();

    public VoteOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridColumn(int columns) {
        setColumnCount(columns);
    }

    /**
     * Calling it again replaces all earlier boxes, so the grid always reflects the latest
     * VoteInfo.
     */
    public void setData(final VoteInfo voteInfo) {
        removeAllViews();
        mBoxes.clear();
        mItems.clear();
        for (VoteItem item : voteInfo.getItems()) {
            final CheckBox box = new CheckBox(getContext());
            // A cast vote shows each item's count next to its text, checks the items the user
            // picked and disables every box.
            if (voteInfo.isVoted()) {
                box.setText(item.getContent() + " " + voteInfo.getResult().getCount(item.getItemId()));
                box.setChecked(voteInfo.getResult().getMyItems().contains(item.getItemId()));
                box.setEnabled(false);
            } else {
                box.setText(item.getContent());
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Example: on a single-select vote the user checks A, then B; B's listener
                        // unchecks A. Unchecking A fires A's listener with isChecked false, so it
                        // does nothing further.
                        if (isChecked && !voteInfo.isMutilSelect()) {
                            for (CheckBox other : mBoxes) {
                                if (other != box) {
                                    other.setChecked(false);
                                }
                            }
                        }
                    }
                });
            }
            mBoxes.add(box);
            mItems.add(item);
            addView(box);
        }
    }

    /**
     * Returns the checked items in grid order; with nothing checked the list is empty, never null.
     */
    public List<VoteItem> getSelectedList() {
        List<VoteItem> selected = new ArrayList<>();
        for (int i = 0; i < mBoxes.size(); i++) {
            if (mBoxes.get(i).isChecked()) {
                selected.add(mItems.get(i));
            }
        }
        return selected;
    }
}
