/*
 * Loads the wrong questions of one type off the UI thread, lists their ids, and opens the detail
 * pager at the tapped row. afterCreate shows the loading view, subscribes on the io scheduler and
 * delivers on the ui scheduler. On success it fills the list and sets the click listener; on
 * failure it replaces the loading view with an error tip. The subscription is kept in a field so
 * onDestroy can unsubscribe it.
 */
package com.nd.ele.android.exp.wq.wrongset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.component.PlainPageActivity;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqCompatActivity;
import com.nd.ele.android.exp.wq.detail.WqDetailActivity;
import com.nd.hy.android.commons.data.Restore;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The user's wrong questions of a set type; a tap opens them in the detail pager at that one.
 */
public class WqSetActivity extends BaseWqCompatActivity {

    private static final String TYPE = "type";
    /**
     * Component id passed to the detail pager on every tap.
     */
    private static final String COMPONENT = "com.nd.sdp.component.elearning-exam-player";

    @Restore(TYPE)
    private String mType;

    /**
     * Set in afterCreate and unsubscribed in onDestroy, which relies on afterCreate having run
     * first.
     */
    private Subscription mSubscription;

    /**
     * Starts the page with the type as the TYPE extra, through PlainPageActivity.start.
     */
    public static void launch(Context context, String type) {
        PlainPageActivity.start(context, new Intent(context, WqSetActivity.class).putExtra(TYPE, type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_activity_wq_set;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The title string is formatted with the type as its argument.
        setTitle(getString(R.string.ele_exp_wq_set, mType));
        final ListView listView = (ListView) findView(R.id.lv_wrong_questions);
        final LoadingAndTipView loadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        // The loading view stays until one of the two callbacks below replaces it.
        loadingAndTip.showLoadingView();
        mSubscription = getDataLayer().getWqService().getWrongQuestions(mType)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<List<WrongQuestion>>() {
                    @Override
                    public void call(final List<WrongQuestion> wrongQuestions) {
                        loadingAndTip.dismissLoadingView();
                        // Example: questions with ids a, b, c give rows "a", "b", "c" in the order
                        // the service returned them, so a row's position is also the index of its
                        // question in wrongQuestions.
                        List<String> ids = new ArrayList<>();
                        for (WrongQuestion wrongQuestion : wrongQuestions) {
                            ids.add(wrongQuestion.getWrongQuestionId());
                        }
                        listView.setAdapter(new ArrayAdapter<>(WqSetActivity.this, android.R.layout.simple_list_item_1, ids));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The list is copied into a new ArrayList and passed with the
                                // tapped position and the total count, so the pager opens at that
                                // question among all of them.
                                WqDetailActivity.launch(WqSetActivity.this, new ArrayList<>(wrongQuestions), position,
                                        COMPONENT, wrongQuestions.size());
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingAndTip.showTipView(R.drawable.ele_exp_core_ic_error, throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy keeps a late result from reaching the list or the
        // tip view after the page is torn down.
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
