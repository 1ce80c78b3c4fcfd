/*
 * Review title bar that starts hidden and becomes visible when the ON_SHOW_TITLE_BAR bus event
 * arrives. Back posts an exit request, and the card button posts ON_SHOW_ANSWER_CARD, which
 * PaperPlayerFragment handles by opening the answer card.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Bundle;
import android.view.View;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

/**
 * The review title bar, shown once the paper is loaded: back and the answer card.
 */
public class AnalyseTitleBarFragment extends BaseCoreFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_analyse_title_bar;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        getView().setVisibility(View.GONE);
        findView(R.id.tv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpExtraEventProvider.postExit();
            }
        });
        findView(R.id.tv_title_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.postEvent("ele.exp.core.ON_SHOW_ANSWER_CARD");
            }
        });
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SHOW_TITLE_BAR")
    private void onShowTitleBar() {
        // The event can arrive when the view no longer exists, so a null view is skipped.
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }
}
