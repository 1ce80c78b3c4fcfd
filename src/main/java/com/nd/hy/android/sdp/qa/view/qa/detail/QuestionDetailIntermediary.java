/*
 * Supplies the reply rows for RecyclerViewHeaderFooterAdapter, which places the header and footer
 * around them. It keeps its own copy of the reply list, made in the constructor and in setDatas,
 * so changes to the caller's list show only after setDatas and a notify. ViewHolder.populateView
 * binds each row and reports long clicks and adopt taps back through OnItemClickListener with the
 * item and its index in this list.
 */
package com.nd.hy.android.sdp.qa.view.qa.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.sdp.qa.R;
import com.nd.hy.android.sdp.qa.view.glide.GlideCircleTransform;
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;
import com.nd.hy.android.sdp.qa.view.model.UcUserInfo;
import com.nd.hy.android.sdp.qa.view.utils.DateUtil;
import com.nd.hy.android.sdp.qa.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<QuestionDetailIntermediary.ViewHolder> {
    private Context mContext;
    private List<QuestionReplyList.ReplyItem> mDatas;
    private OnItemClickListener mItemClickListener;
    /**
     * Shared by every row: when true, each reply shows the adopt button. A change through
     * setShowAccepted takes effect only when rows are bound again.
     */
    private boolean mShowAccepted;

    public QuestionDetailIntermediary(Context context, List<QuestionReplyList.ReplyItem> mDatas, OnItemClickListener itemClickListener, boolean showAccepted){
        this.mContext = context;
        // Copied so that later edits to the caller's list do not change what this adapter counts
        // until setDatas is called.
        this.mDatas = new ArrayList<>(mDatas);
        this.mItemClickListener = itemClickListener;
        this.mShowAccepted = showAccepted;
    }

    public void setShowAccepted(boolean showAccepted) {
        this.mShowAccepted = showAccepted;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_qa_item_question_detail_answer, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        // position indexes this list directly and is the value later handed back through
        // onLongItemClick.
        holder.populateView(mDatas.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // All reply rows share one layout, so a single view type is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    public void setDatas(List<QuestionReplyList.ReplyItem> mDatas){
        this.mDatas = new ArrayList<>(mDatas);
    }

    public void addData(List<QuestionReplyList.ReplyItem> datas) {
        // Appends to the internal copy only; the caller's list is not touched.
        this.mDatas.addAll(datas);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAvatar;
        private TextView tvUserName;
        private TextView tvAnswerContent;
        private TextView tvAnswerTime;
        private TextView tvCommentCount;
        private TextView tvAdopt;
        private View rootView;
        private TextView tvPraiseCount;
        private ImageView ivHasAdopted;

        public ViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(View view) {
            rootView = view;
            ivAvatar = (ImageView) view.findViewById(R.id.iv_answer_avatar);
            ivHasAdopted = (ImageView) view.findViewById(R.id.iv_has_adopted);
            tvUserName = (TextView) view.findViewById(R.id.ele_qa_tv_user_name);
            tvAnswerContent = (TextView) view.findViewById(R.id.ele_qa_tv_answer_content);
            tvAnswerTime = (TextView) view.findViewById(R.id.tv_anser_time);
            tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            tvAdopt = (TextView) view.findViewById(R.id.tv_adopt);
            tvPraiseCount = (TextView) view.findViewById(R.id.tv_praise_count);
        }

        /**
         * Everything is rebound on each call because holders are recycled. A row without user info
         * gets the default avatar and an empty name, so it does not keep the previous reply's
         * user. Listeners are replaced so that they refer to the current item and position, and a
         * null item leaves the row as it was.
         */
        public void populateView(final QuestionReplyList.ReplyItem replyItem, final int position) {
            if (replyItem != null) {
                if (replyItem.getUserInfo() != null) {
                    UcUserInfo user = replyItem.getUserInfo();
                    Glide.with(mContext)
                            .load(FixedEbpUrl.from(user.getIcon()))
                            .placeholder(R.drawable.ele_qa_default_user_avatar)
                            .transform(new GlideCircleTransform(mContext))
                            .into(ivAvatar);
                    tvUserName.setText(user.getUcName());
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.ele_qa_default_user_avatar)
                            .into(ivAvatar);
                    tvUserName.setText("");
                }
                // The badge follows the reply's own accepted flag, independent of mShowAccepted.
                ivHasAdopted.setVisibility(replyItem.isAnswerAccepted() ? View.VISIBLE : View.GONE);
                tvAnswerContent.setText(replyItem.getContent());
                tvAnswerTime.setText(DateUtil.transferDate(replyItem.getCreateTime()));
                tvAdopt.setVisibility(mShowAccepted ? View.VISIBLE : View.GONE);
                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mItemClickListener.onLongItemClick(replyItem, position);
                        // Returning true consumes the long press.
                        return true;
                    }
                });
                tvAdopt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.adoptAnswer(replyItem);
                    }
                });
            }
        }
    }

    /**
     * Callbacks implemented by the hosting fragment; position is the reply's index in this list.
     */
    public interface OnItemClickListener {
        void onLongItemClick(QuestionReplyList.ReplyItem replyItem, int position);

        void adoptAnswer(QuestionReplyList.ReplyItem questionItem);
    }
}
