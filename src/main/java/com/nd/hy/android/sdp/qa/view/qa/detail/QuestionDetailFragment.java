/*
 * Displays one question with its paginated replies and lets the user reply, edit or delete their
 * own replies, and accept an answer. The question passed to newInstance fills a header row. A
 * RecyclerViewHeaderFooterAdapter wraps QuestionDetailIntermediary so that the header sits above
 * the reply rows and a loading or no-more footer sits below them. refreshData resets paging and
 * requests both the question detail and the first reply page, and scrolling to the last reply
 * requests the next page through loadMore. mDatas is the fragment's master list, and because the
 * intermediary keeps its own copy, every change to mDatas is followed by setDatas and
 * notifyDataSetChanged.
 */
package com.nd.hy.android.sdp.qa.view.qa.detail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.sdp.qa.R;
import com.nd.hy.android.sdp.qa.view.base.BaseFragment;
import com.nd.hy.android.sdp.qa.view.glide.GlideCircleTransform;
import com.nd.hy.android.sdp.qa.view.model.CreateReplyVo;
import com.nd.hy.android.sdp.qa.view.model.EditReplyVo;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;
import com.nd.hy.android.sdp.qa.view.model.UcUserInfo;
import com.nd.hy.android.sdp.qa.view.qa.CreateAndEditReplyDialogFragment;
import com.nd.hy.android.sdp.qa.view.qa.edit.EditOrDeleteDialog;
import com.nd.hy.android.sdp.qa.view.utils.DateUtil;
import com.nd.hy.android.sdp.qa.view.utils.UCManagerUtil;
import com.nd.hy.android.sdp.qa.view.utils.ViewUtil;
import com.nd.hy.android.sdp.qa.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class QuestionDetailFragment extends BaseFragment implements QuestionDetailIntermediary.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = QuestionDetailFragment.class.getSimpleName();

    /**
     * Replies requested per call to getReplyList, sent together with pageIndex.
     */
    private static final int PAGE_SIZE = 10;
    private static final int FIRST_INDEX = 0;
    private View headerView;
    private ImageView sdvAvatar;
    private TextView tvNickName;
    private TextView tvSource;
    private TextView tvDetail;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView tvReplyQuestion;
    private List<QuestionReplyList.ReplyItem> mDatas = new ArrayList<>();
    private RecyclerViewHeaderFooterAdapter mAdapter;
    private QuestionDetailIntermediary mIntermediary;
    /**
     * True while a next-page request is in flight. The scroll listener checks it so one fling does
     * not fire duplicate requests, and onRefreshComplete clears it on both success and error.
     */
    private boolean isLoadMore = false;
    /**
     * Index of the next page to request. refreshData resets it to FIRST_INDEX, and it advances
     * only after a page arrives, so a failed page is requested again on the next load.
     */
    private int pageIndex = FIRST_INDEX;
    /**
     * Bumped by every refreshData. Each getAnswerList call captures the value, so a response from
     * an older refresh, or a load-more overtaken by a refresh, is dropped instead of being merged
     * into the new list.
     */
    private int answerListGeneration;
    private View footerView;
    private TextView tvFooter;
    private ProgressBar pbFooter;
    private RelativeLayout rlFooter;
    /**
     * Total reply count reported with the last accepted page; it is compared with mDatas.size() to
     * decide whether more pages exist.
     */
    private int totalCount;
    private LinearLayoutManager layoutManager;
    /**
     * Question shown by this screen; the annotation's key is the same string newInstance uses for
     * the argument. getQuestionDetail updates its accepted-answer id and reply count in place.
     */
    @Restore("question_info")
    private QuestionList.QuestionItem questionInfo;
    private TextView tvAskTime;
    private TextView tvAnswerCount;
    private ImageView ivBack;

    /**
     * Stores the question as a serializable argument under question_info, the key the questionInfo
     * field is annotated with.
     */
    public static QuestionDetailFragment newInstance(QuestionList.QuestionItem questionInfo) {
        QuestionDetailFragment qaFragment = new QuestionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("question_info", questionInfo);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_question_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findViews();
        initHeaderView();
        initReplyBtn();
        initFooterView();
        initRecyclerView();
        bindListener();
        refreshData();
    }

    private void initHeaderView() {
        // Inflated without a parent because the adapter places it as the first row.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.ele_qa_item_question_detail_header, null);
        sdvAvatar = (ImageView) headerView.findViewById(R.id.ele_qa_sdv_user_avatar);
        tvNickName = (TextView) headerView.findViewById(R.id.ele_qa_tv_user_name);
        tvSource = (TextView) headerView.findViewById(R.id.ele_qa_tv_question_source);
        tvDetail = (TextView) headerView.findViewById(R.id.ele_qa_tv_detail);
        tvAskTime = (TextView) headerView.findViewById(R.id.tv_adk_time);
        tvAnswerCount = (TextView) headerView.findViewById(R.id.tv_answer_count);
        updateHeaderView();
    }

    private void updateHeaderView() {
        // Name and avatar are set only when user info is present; otherwise the layout's defaults
        // remain.
        UcUserInfo userInfo = questionInfo.getUserInfo();
        if (userInfo != null) {
            tvNickName.setText(userInfo.getUcName());
            Glide.with(getActivity())
                    .load(FixedEbpUrl.from(userInfo.getIcon()))
                    .placeholder(R.drawable.ele_qa_default_user_avatar)
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(sdvAvatar);
        }
        tvAskTime.setText(DateUtil.transferDate(questionInfo.getCreateTime()));
        tvSource.setText(questionInfo.getTargetName());
        tvDetail.setText(questionInfo.getContent());
        // Initial value from the passed question; it is replaced by the server total each time a
        // reply page arrives.
        tvAnswerCount.setText(String.valueOf(questionInfo.getReplyCount()));
    }

    private void findViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) getViewWithoutButterKnife(R.id.ele_qa_srl_question_detail);
        recyclerView = (RecyclerView) getViewWithoutButterKnife(R.id.ele_qa_rv_question_detail);
        tvReplyQuestion = (TextView) getViewWithoutButterKnife(R.id.ele_qa_tv_reply_question);
        ivBack = (ImageView) getViewWithoutButterKnife(R.id.ele_qa_iv_cancel);
    }

    private void initReplyBtn() {
        // The reply button is made visible only for a logged-in user who did not ask the question;
        // otherwise it keeps its layout visibility. The numeric uid is turned into a string
        // because getUserId is compared as text.
        if (UCManagerUtil.isUserLogin() && !String.valueOf(questionInfo.getUid()).equals(UCManagerUtil.getUserId())) {
            tvReplyQuestion.setVisibility(View.VISIBLE);
        }
    }

    private void initFooterView() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.ele_qa_include_footer_view, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tv_foot_message);
        pbFooter = (ProgressBar) footerView.findViewById(R.id.pb_foot_loader);
        rlFooter = (RelativeLayout) footerView.findViewById(R.id.footer_view);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(AppContextUtil.getContext());
        // The intermediary receives a copy of the still-empty mDatas and the adopt flag computed
        // from the passed question.
        mIntermediary = new QuestionDetailIntermediary(getActivity(), mDatas, this, isShowAdopt());
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mAdapter.addHeader(headerView);
        mAdapter.addFooter(footerView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setColorSchemeResources(R.color.ele_qa_pull_to_refresh);
    }

    private boolean isShowAdopt() {
        // True only when no answer has been accepted yet and the current user asked the question.
        // This decides whether every reply row shows the adopt button.
        return TextUtils.isEmpty(questionInfo.getAcceptedAnswerId())
                && UCManagerUtil.getUserId().equals(String.valueOf(questionInfo.getUid()));
    }

    private void bindListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // This count includes the header and the reply rows but not the footer, so the
                // condition fires once the last reply row is visible. Example: one header and 10
                // replies give 11, so reaching position 10 while scrolling down loads the next
                // page if totalCount exceeds 10.
                int totalItemCount = mAdapter.getIntermediaryItemCount() + mAdapter.getHeaderCount();
                // 判断当前滚动的位置，如果是到了最底部最后一个，则触发向下加载更多
                if (dy > 0 && lastVisibleItem >= totalItemCount - 1 && !isLoadMore && totalCount > mDatas.size()) {
                    loadMore();
                }

            }

        });
        tvReplyQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built only when shown, and the reply form needs only the question
                // id.
                ViewUtil.safeShowDialogFragment(QuestionDetailFragment.this.getFragmentManager(), new ViewUtil
                        .IDialogBuilder<CreateAndEditReplyDialogFragment>() {
                    @Override
                    public CreateAndEditReplyDialogFragment build() {
                        CreateReplyVo createReplyVo = buildReplyVo();
                        return CreateAndEditReplyDialogFragment.newInstance(createReplyVo);
                    }
                }, CreateAndEditReplyDialogFragment.TAG);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, so the back press is
                // skipped then.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    private CreateReplyVo buildReplyVo() {
        CreateReplyVo createReplyVo = new CreateReplyVo();
        createReplyVo.setQuestionId(questionInfo.getQuestionId());
        return createReplyVo;
    }

    private void loadMore() {
        // Set before the request so that scroll events arriving before the response do not start
        // another page.
        isLoadMore = true;
        showFooterLoading();
        getAnswerList();
    }

    private void showFooterLoading() {
        rlFooter.setVisibility(View.VISIBLE);
        tvFooter.setText(R.string.ele_qa_loading);
        pbFooter.setVisibility(View.VISIBLE);
    }

    private void showNoMoreView() {
        rlFooter.setVisibility(View.VISIBLE);
        pbFooter.setVisibility(View.GONE);
        tvFooter.setText(R.string.ele_qa_no_more_data);
    }

    private void hideFooterLoading() {
        rlFooter.setVisibility(View.GONE);
    }

    private void refreshData() {
        // Paging restarts at page 0 so the next reply response replaces mDatas instead of
        // appending to it, and the generation bump invalidates any reply request still in flight.
        pageIndex = 0;
        answerListGeneration++;
        swipeRefreshLayout.setRefreshing(true);
        getQuestionDetail();
        getAnswerList();
    }

    private void getQuestionDetail() {
        bindLifecycle(getDataLayer().getQaService().getQuestion(questionInfo.getQuestionId()))
                .subscribe(new Action1<QuestionList.QuestionItem>() {
                               @Override
                               public void call(QuestionList.QuestionItem questionItem) {
                                   // Only the accepted-answer id and reply count are copied onto
                                   // questionInfo, and the header is not redrawn here. The adopt
                                   // flag is recomputed so that the adopt buttons disappear once
                                   // an answer is accepted.
                                   questionInfo.setAcceptedAnswerId(questionItem.getAcceptedAnswerId());
                                   questionInfo.setReplyCount(questionItem.getReplyCount());
                                   mIntermediary.setShowAccepted(isShowAdopt());
                                   mAdapter.notifyDataSetChanged();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   showMessage(throwable.getMessage());
                               }
                           }
                );
    }

    private void getAnswerList() {
        final int generation = answerListGeneration;
        bindLifecycle(getDataLayer().getQaService().getReplyList(questionInfo.getQuestionId(), pageIndex, PAGE_SIZE))
                .subscribe(new Action1<QuestionReplyList>() {
                               @Override
                               public void call(QuestionReplyList questionReplyList) {
                                   if (generation != answerListGeneration) {
                                       return;
                                   }
                                   totalCount = questionReplyList.getTotal();
                                   // The header count follows the server total rather than the
                                   // question's stored reply count.
                                   tvAnswerCount.setText(String.valueOf(totalCount));
                                   // Clears the loading flag, footer and spinner first;
                                   // showNoMoreViewIfNeed may show the footer again at the end.
                                   onRefreshComplete();
                                   // pageIndex still names the page just received, so the first
                                   // page of a refresh clears the old replies.
                                   if (pageIndex == FIRST_INDEX) {
                                       mDatas.clear();
                                       // setDatas copies the list, so it must be called after each
                                       // change to mDatas to keep the intermediary in step.
                                       mIntermediary.setDatas(mDatas);
                                   }
                                   if (questionReplyList.getReplyList() != null) {
                                       mDatas.addAll(questionReplyList.getReplyList());
                                       mIntermediary.setDatas(mDatas);
                                   }
                                   mAdapter.notifyDataSetChanged();
                                   // Advanced only on success; for example, after page 0 arrives
                                   // the next loadMore asks for page 1.
                                   pageIndex++;
                                   showNoMoreViewIfNeed();

                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (generation != answerListGeneration) {
                                       return;
                                   }
                                   // The list is left as it was and pageIndex is not advanced, so
                                   // the next load asks for the same page again.
                                   showMessage(throwable.getMessage());
                                   onRefreshComplete();
                               }
                           }
                );
    }

    private void showNoMoreViewIfNeed() {
        // Shows the no-more footer once all replies are loaded. An empty list is excluded, so a
        // question without replies shows no footer text. Example: with totalCount 23 and pages of
        // 10, 10 and 3, the footer appears after the third page brings the size to 23.
        if (mDatas.size() >= totalCount && !mDatas.isEmpty()) {
            showNoMoreView();
        }
    }

    private void onRefreshComplete() {
        isLoadMore = false;
        hideFooterLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLongItemClick(final QuestionReplyList.ReplyItem replyItem, final int position) {
        // Only the current user's own replies that are not accepted can be edited or deleted. The
        // user id string is parsed to a long for comparison with the reply's uid.
        if (replyItem.getUid() == Long.parseLong(UCManagerUtil.getUserId()) && !replyItem.isAnswerAccepted()) {
            ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<EditOrDeleteDialog>() {
                @Override
                public EditOrDeleteDialog build() {
                    EditReplyVo editReplyVo = buildEditReplyVo(replyItem, position);
                    return EditOrDeleteDialog.newInstance(editReplyVo);
                }
            }, CreateAndEditReplyDialogFragment.TAG);
        }
    }

    private EditReplyVo buildEditReplyVo(QuestionReplyList.ReplyItem replyItem, int position) {
        EditReplyVo editReplyVo;
        editReplyVo = new EditReplyVo();
        editReplyVo.setReplyId(replyItem.getReplyId());
        editReplyVo.setContent(replyItem.getContent());
        editReplyVo.setQuestionId(replyItem.getQuestionId());
        // The index is the reply's position in the list, which onDeleteReplySuccess later uses to
        // remove it from mDatas without reloading.
        editReplyVo.setIndex(position);
        return editReplyVo;
    }

    @ReceiveEvents(name = ("delete_reply_success"))
    private void onDeleteReplySuccess(EditReplyVo editReplyVo) {
        // Removes the reply at the index stored when the dialog opened, then hands the
        // intermediary a fresh copy.
        mDatas.remove(editReplyVo.getIndex());
        mIntermediary.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
    }

    @ReceiveEvents(name = ("submit_reply_success"))
    private void onCreateReplySuccess() {
        // A new reply reloads everything from page 0, so the list and the counts come from the
        // server again.
        refreshData();
    }

    @Override
    public void adoptAnswer(QuestionReplyList.ReplyItem questionItem) {
        // Marks the reply as accepted through the web service. On success, refreshData reloads the
        // question, whose accepted-answer id then hides the adopt buttons, and reloads the
        // replies.
        bindLifecycle(getDataLayer().getQaWebService().adopteAnswer(questionItem.getReplyId(), true))
                .subscribe(new Action1<QuestionReplyList.ReplyItem>() {
                               @Override
                               public void call(QuestionReplyList.ReplyItem replyItem) {
                                   refreshData();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   showMessage(throwable.getMessage());
                               }
                           }
                );
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same full reload as the first load.
        refreshData();
    }
}
