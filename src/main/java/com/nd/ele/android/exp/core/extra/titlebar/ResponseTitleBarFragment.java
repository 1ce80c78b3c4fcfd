/*
 * Answering title bar that stays hidden until ON_SHOW_TITLE_BAR arrives; its buttons post exit,
 * answer-card and manual-submit events. On START_TITLE_BAR_TIMER it builds an RxTimer from the
 * StartAnswerInfo, using the submit time when one is set and otherwise the answer time. Each tick
 * shows the formatted time, and in countdown mode a tick at zero or below posts an automatic
 * submission. The timer is destroyed when a new one starts and in onDestroy.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.android.ele.timer.core.RxTimer;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

/**
 * The answering title bar, shown once the paper is loaded: back, the time left (or spent, when the
 * exam has no limit), the answer card and submit. When the time is up the paper is submitted.
 */
public class ResponseTitleBarFragment extends BaseCoreFragment {

    private static final String ARG_CONFIG = "response_title_bar_config";

    @Restore(ARG_CONFIG)
    private ResponseTitleBarConfig mConfig;

    private TextView mTvTimer;
    private RxTimer mTimer;

    public static ResponseTitleBarFragment newInstance(ResponseTitleBarConfig config) {
        return FragmentBuilder.create(new ResponseTitleBarFragment()).putSerializable(ARG_CONFIG, config).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_response_title_bar;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        getView().setVisibility(View.GONE);
        mTvTimer = findView(R.id.tv_title_timer);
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
        findView(R.id.tv_title_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpExtraEventProvider.postManualSubmit();
            }
        });
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SHOW_TITLE_BAR")
    private void onShowTitleBar(StartAnswerInfo startAnswerInfo) {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.START_TITLE_BAR_TIMER")
    private void onStartTimer(StartAnswerInfo info) {
        // Destroying the previous timer keeps a repeated start event from leaving two timers
        // writing the same text view.
        if (mTimer != null) {
            mTimer.destroy();
        }
        // Server time is used once ServerTimeUtils is ready, so the remaining time follows the
        // server's clock; until then the device clock stands in.
        long now = ServerTimeUtils.isTimerReady() ? ServerTimeUtils.getServerTime() : System.currentTimeMillis();
        // Seconds left: 0 with no info; with a submit time, e.g. 90500 ms ahead of now,
        // (90500)/1000 gives 90; otherwise the answer time, e.g. 1800000 ms gives 1800.
        long left = info == null ? 0 : info.getSubmitTime() > 0 ? (info.getSubmitTime() - now) / 1000
                : info.getAnswerTime() / 1000;
        // A set submit time forces countdown even when it has already passed, so left is negative
        // and the timer starts at zero.
        final boolean countDown = left > 0 || info != null && info.getSubmitTime() > 0;
        // The base is clamped at zero before the int cast; the direction value is 1 when counting
        // down and 0 otherwise.
        mTimer = RxTimer.create().setBaseSecond((int) Math.max(left, 0)).setDirection(countDown ? 1 : 0)
                .setOnChangeListener(new RxTimer.OnChangeListener() {
                    @Override
                    public void onChange(long second, String formatSecond) {
                        mTvTimer.setText(formatSecond);
                        // Every countdown tick with second at or below zero posts again, not only
                        // the first.
                        if (countDown && second <= 0) {
                            ExpExtraEventProvider.postAutoSubmit();
                        }
                    }
                }).start();
    }

    @Override
    public void onDestroy() {
        // Stops the timer so it no longer updates the view or posts submissions after the fragment
        // is gone.
        if (mTimer != null) {
            mTimer.destroy();
        }
        super.onDestroy();
    }
}
