/*
 * Feeds a sticky-header grid of quiz numbers grouped into sections: each AnswerCardInfo gives one
 * header and one cell per entry in its quiz index list. getRealPos maps flat grid positions back
 * to quiz indexes. Each cell's number, click tag, background level, text colour and mark icon are
 * drawn from the answer state in ProblemContext. getAnswerResult picks the state shown, and it
 * treats answering modes differently from the other modes.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.html.HtmlTagUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.List;

/**
 * 答题页操作卡列表适配器
 */
class AnswerCardAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {

    private List<AnswerCardInfo> mAnswerCardInfo;
    private android.view.View.OnClickListener mItemClickListener;
    private ProblemContext mProblemContext;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Position shown as current. It is compared against the quiz index in answering modes and
     * against the flat grid position otherwise.
     */
    private int mCurrentPosition;

    /**
     * Constructor
     *
     * @param context            context
     * @param currentPosition    当前题号
     * @param answerCardInfo     卡列表
     * @param itemClickListener  按钮点击监听
     */
    AnswerCardAdapter(Context context, final ProblemContext problemContext, int currentPosition, List<AnswerCardInfo> answerCardInfo,
                      View.OnClickListener itemClickListener) {
        mContext = context;
        mAnswerCardInfo = answerCardInfo;
        mItemClickListener = itemClickListener;
        mProblemContext = problemContext;
        mCurrentPosition = currentPosition;
        mInflater = LayoutInflater.from(mContext);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }



    @Override
    public int getCount() {
        // Total cells is the sum of every section's quiz index count, so sections of 5 and 3 give
        // 8; a null list gives 0.
        int cnt = 0;
        if (mAnswerCardInfo != null) {
            for (AnswerCardInfo item : mAnswerCardInfo) {
                cnt += item.getQuizIndexes().size();
            }
        }
        return cnt;
    }

    @Override
    public Integer getItem(int position) {
        // Always 0; cells are filled from their position, not from getItem.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCountForHeader(int i) {
        // Unlike getCount, this reads mAnswerCardInfo without a null check, so the list must be
        // set before headers are requested.
        return mAnswerCardInfo.get(i).getQuizIndexes().size();
    }

    @Override
    public int getNumHeaders() {
        return mAnswerCardInfo.size();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        HeaderViewHolder holder = null;
        // Recycled header views keep their holder in the view tag, so inflation and lookup happen
        // only once per view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ele_exp_core_item_answer_card_title, null);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.populateView(position);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ele_exp_core_item_answer_card_num, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        holder.populateView(position);
        return convertView;
    }

    /**
     * 获取答题结果
     *
     * @return 0 未做, 1 正确, 2 错误, 3 部分正确, 16 已做
     */
    protected int getAnswerResult(int quizIndex) {
        // In answering modes the result is 16 only when an answer exists and isDone, otherwise 0.
        // In other modes the stored result is shown, and a missing answer or a result of 0 becomes
        // 2.
        int result = 0;
        Answer userAnswer = mProblemContext.getUserAnswer(quizIndex);
        if (mProblemContext.isResponseType(quizIndex)) {
            result = userAnswer != null && userAnswer.isDone() ? 16
                    : 0;
        } else {
            if (userAnswer != null) {
                result = userAnswer.getResult();
            }
            // 非答题模式下未做的题按错误显示
            if (result == 0) {
                result = 2;
            }
        }
        return result;
    }

    protected class HeaderViewHolder {
        public TextView mTvItemTitle;

        public HeaderViewHolder(View convertView) {
            this.mTvItemTitle = (TextView) convertView.findViewById(R.id.tv_answer_card_item_title);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void populateView(int position) {
            String title = mAnswerCardInfo.get(position).getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Line feeds are cleaned before HTML parsing. An empty title leaves whatever text
                // the view already had.
                Spanned titleSpanned = Html.fromHtml(HtmlTagUtils.cleanHtmlLineFeed(title));
                mTvItemTitle.setText(titleSpanned);
            }
        }
    }

    protected class ViewHolder {
        public TextView mTvItem;
        public ImageView mIvMark;

        public ViewHolder(View convertView) {
            this.mTvItem = (TextView) convertView.findViewById(R.id.tv_answer_card_item);
            this.mIvMark = (ImageView) convertView.findViewById(R.id.iv_answer_card_mark);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void populateView(int position) {
            // -1 means the position lies past every section, and the cell is then left as it was.
            int itemNum = getRealPos(position);
            if (itemNum != -1) {
                mTvItem.setText(String.valueOf(itemNum + 1));
                mTvItem.setOnClickListener(mItemClickListener);
                boolean isResponseType = isResponseType();
                // The tag read by the click listener is the quiz index in answering modes and the
                // flat position otherwise, matching how mCurrentPosition is compared.
                mTvItem.setTag(isResponseType ? itemNum : position);
                int answerResult = getAnswerResult(itemNum);
                boolean current = mCurrentPosition == (isResponseType ? itemNum : position);
                // Background drawable level: the current cell gets an even level (0 unanswered, 2
                // done, 4 correct, 6 wrong, 8 partial) and any other cell adds 1. For example, a
                // wrong answer that is not current gets 7. Any other result stays at level 0.
                int bgLevel = 0;
                switch (answerResult) {
                    case 1: // 正确
                        bgLevel = 4;
                        if (!current) {
                            bgLevel += 1;
                        }
                        break;
                    case 2: // 错误
                        bgLevel = 6;
                        if (!current) {
                            bgLevel += 1;
                        }
                        break;
                    case 3: // 部分正确
                        bgLevel = 8;
                        if (!current) {
                            bgLevel += 1;
                        }
                        break;
                    case 16: // 已做
                        bgLevel = 2;
                        if (!current) {
                            bgLevel += 1;
                        }
                        break;
                    case 0: // 未做
                        if (!current) {
                            bgLevel = 1;
                        }
                        break;
                    default:
                        break;
                }
                mTvItem.getBackground().setLevel(bgLevel);
                mTvItem.setTextColor(mContext.getResources().getColor(
                        answerResult == 0 ? R.color.ele_exp_core_card_undo_frame : R.color.ele_exp_color7));
                Answer answer = mProblemContext.getUserAnswerByIndex(itemNum);
                // The mark icon is shown only for an answer flagged by isMark; it is explicitly
                // hidden otherwise because views are recycled.
                if (answer != null && answer.isMark()) {
                    mIvMark.setVisibility(View.VISIBLE);
                } else {
                    mIvMark.setVisibility(View.GONE);
                }
            }
        }

        private boolean isResponseType() {
            // Problem types 1, 2 and 3 are treated as answering modes here.
            int problemType = mProblemContext.getProblemType();
            return problemType == 1 || problemType ==
                    3 || problemType == 2;
        }

        /**
         * 将列表位置换算为题目索引
         */
        private int getRealPos(int pos) {
            // Walks the sections, subtracting each section's size until pos falls inside one. For
            // example, with sections [a,b,c] and [d,e], pos 3 fails the first check (3 < 3),
            // beginIndex becomes 3, and pos 3 < 5 returns d, the entry at offset 0 of the second
            // section.
            int position = -1;
            int beginIndex = 0;
            for (AnswerCardInfo item : mAnswerCardInfo) {
               if (pos < beginIndex + item.getQuizIndexes().size()) {
                return item.getQuizIndexes().get(pos - beginIndex);
               } else {
                beginIndex += item.getQuizIndexes().size();
               }
            }
            return position;
        }
    }
}
