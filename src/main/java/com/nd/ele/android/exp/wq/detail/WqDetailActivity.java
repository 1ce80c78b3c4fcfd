/*
 * Hosts a pager of wrong-question detail pages under a header that shows the current position out
 * of a total. launch packs the questions, start index, component and total into the intent extras
 * under the same keys the @Restore fields name. afterCreate finds the views, wires listeners and
 * starts a WqDetailContainerPresenter. That presenter later calls showDetailFragment to fill the
 * pager, then setCardView and setCurrentPage to move to the chosen question. Page swipes and the
 * CHANGE_QUIZ_POSITION bus event both go through the presenter, so header and pager stay in step.
 */
package com.nd.ele.android.exp.wq.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.adapter.WqPagerAdapter;
import com.nd.ele.android.exp.wq.adapter.WqTabItem;
import com.nd.ele.android.exp.wq.base.BaseWqCompatActivity;
import com.nd.ele.android.exp.wq.detail.fragment.WqDetailFragment;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

public class WqDetailActivity extends BaseWqCompatActivity implements WqDetailContainerContract.View {

    private static final String WRONG_QUESTIONS = "wrong_questions";
    private static final String CURRENT_QUESTION_INDEX = "current_question_index";
    private static final String COMPONENT = "component";
    private static final String TOTAL = "total";

    @Restore(WRONG_QUESTIONS)
    private ArrayList<WrongQuestion> mWrongQuestions;

    @Restore(CURRENT_QUESTION_INDEX)
    private int mCurrentIndex;

    @Restore(COMPONENT)
    private String mComponent;

    @Restore(TOTAL)
    private int mTotal;

    /**
     * Covers the pager with a loading spinner or an error tip.
     */
    private LoadingAndTipView mViewLoadingAndTip;

    private TextView mTvHeaderLeft;
    private TextView mTvHeaderCenter;
    private TextView mTvHeaderMark;
    private TextView mTvHeaderMore;
    private ViewPager mVpQuestionDetail;

    private WqPagerAdapter mWqPagerAdapter;
    private WqDetailContainerPresenter mPresenter;

    /**
     * @param wrongQuestions 错题集主键列表
     * @param currentIndex 当前进行道体位置
     * @param total 错题集数量
     */
    public static void launch(Context context, ArrayList<WrongQuestion> wrongQuestions,
                              int currentIndex, String component, int total) {
        Intent intent = new Intent(context, WqDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(WRONG_QUESTIONS, wrongQuestions);
        bundle.putInt(CURRENT_QUESTION_INDEX, currentIndex);
        bundle.putString(COMPONENT, component);
        bundle.putInt(TOTAL, total);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_activity_wq_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initViews();
        initEvents();

        // The views must exist before this line because start at once calls setLoadingIndicator,
        // which uses mViewLoadingAndTip.
        mPresenter = new WqDetailContainerPresenter(getDataLayer(), mWrongQuestions, this, mCurrentIndex, SchedulerProvider.getInstance(), mTotal);
        mPresenter.start();
    }

    /**
     * Pending requests are cancelled when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before afterCreate built the presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void initViews() {
        initHeaderViews();

        mVpQuestionDetail = (ViewPager) findView(R.id.vp_question_detail);

        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    @Override
    public void showDetailFragment() {
        // A new adapter is built on each call from the current question list, so the pages match
        // mWrongQuestions at that moment.
        mWqPagerAdapter = new WqPagerAdapter(this, getSupportFragmentManager(), createTabItem());
        mVpQuestionDetail.setAdapter(mWqPagerAdapter);
    }

    private void initHeaderViews() {

        mTvHeaderLeft = (TextView) findView(R.id.tv_header_left);
        mTvHeaderCenter = (TextView) findView(R.id.tv_header_card);
        mTvHeaderMark = (TextView) findView(R.id.tv_header_mark);
        mTvHeaderMore = (TextView) findView(R.id.tv_header_more);
    }

    private void initEvents() {
        mTvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                WqDetailActivity.this.onBackPressed();
            }
        });

        mVpQuestionDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each swipe routes the new position through the presenter, which updates the
                // header text and selects that page again.
                mPresenter.onCurrentWqChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTvHeaderCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mTvHeaderMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //标记
            }
        });
    }

    /**
     * Each question gets a page bundle with its id, the component and the total, and all pages
     * share one title resource; a null or empty list yields an empty pager.
     */
    private List<WqTabItem> createTabItem() {
        List<WqTabItem> list = new ArrayList<>();
        if (mWrongQuestions != null && !mWrongQuestions.isEmpty()) {
            for (WrongQuestion wrongQuestion : mWrongQuestions) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("wrong_question_id", wrongQuestion.getWrongQuestionId());
                bundle.putString(COMPONENT, mComponent);
                bundle.putInt(TOTAL, mTotal);

                WqTabItem wrongQuestionDetailItem = new WqTabItem(R.string.ele_exp_wq_question_detail, WqDetailFragment.class, bundle);
                list.add(wrongQuestionDetailItem);
            }
        }
        return list;
    }

    @Override
    public void setCardView(int total, int currentIndex) {
        if (mTvHeaderCenter != null) {
            // currentIndex is 0-based and shown 1-based: for index 2 of 10 the text is formatted
            // from 3 and 10.
            String cardText = AppContextUtil.getString(R.string.ele_exp_wq_current_position, currentIndex + 1, total);
            SpannableString content = new SpannableString(cardText);
            // The colour split assumes the formatted text begins with the 1-based position: for
            // position 3 the first character gets ele_exp_wq_cur_position and the rest from offset
            // 1 gets ele_exp_color7; for position 12 the split falls at offset 2.
            content.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color7)), String.valueOf(currentIndex + 1).length(), cardText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_wq_cur_position)), 0, String.valueOf(currentIndex + 1).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvHeaderCenter.setText(content);
        }
    }

    @Override
    public void setCurrentPage(int currentPage) {
        if (mVpQuestionDetail != null) {
            // Scrolls to the page with animation.
            mVpQuestionDetail.setCurrentItem(currentPage, true);
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(String msg) {
        mViewLoadingAndTip.showTipView(R.drawable.ele_exp_core_ic_error, msg);
    }

    /**
     * Position events from elsewhere in the app are handled like a swipe, through the presenter,
     * which ignores positions beyond the question list.
     */
    @ReceiveEvents(name = "ele.exp.core.CHANGE_QUIZ_POSITION")
    private void changeQuizPositionEvent(int position) {
        mPresenter.onCurrentWqChanged(position);
    }
}
