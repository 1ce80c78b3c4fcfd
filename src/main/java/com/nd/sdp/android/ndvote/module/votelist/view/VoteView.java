/*
 * Renders one vote as a list card: an optional author header, the title, the select type and the
 * participant count, and, when the vote qualifies, an inline option grid with a vote button. Flags
 * read from XML attributes in init decide whether the header and the options may appear.
 * setVoteInfo stores the vote and calls updateView, which refreshes the four sections in order.
 * The embedded VoteDoVoteStatusView gets the current vote and the option view's selection through
 * a listener, and calls back after voting so the card redraws. Tapping the card root opens the
 * vote detail and records whether the vote had ended.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.VoteTracker;
import com.nd.sdp.android.ndvote.module.VoteNavigator;
import com.nd.sdp.android.ndvote.module.voteoption.view.VoteDoVoteStatusView;
import com.nd.sdp.android.ndvote.module.voteoption.view.VoteOptionView;
import com.nd.sdp.android.ndvote.util.TimeFormatter;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.Locale;

public class VoteView extends LinearLayout {
    private final static String TAG = VoteView.class.getSimpleName();
    /**
     * Column threshold for the option grid: up to 3 options get 3 columns, more get 2.
     */
    private final static int MAX_PIC_ON_ONE_ROW = 3;

    private Context mContext;

    private View mViewRoot;

    private VoteInfo mVoteInfo;
    /**
     * These defaults apply when the attribute is absent; init overwrites them from
     * ndvote_showUserInfo and ndvote_showOptionView.
     */
    private boolean isShowUser = false;
    private boolean isShowOptionView = true;

    private TextView mUserName;
    private ImageView mHeadImg;
    private TextView mPublishTime;

    private View mTopHeadView;

    private TextView mTitle;
    private TextView mType;
    private TextView mPartNum;
    private TextView mExplain;
    private View mResultTipView;

    private VoteOptionView mVoteOptionView;

    private VoteDoVoteStatusView mStatusView;

    /**
     * Chains through the two-argument constructor, so every construction path ends in init.
     */
    public VoteView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public VoteView(Context context, AttributeSet attrs) {
        // Uses the NdVoteView theme attribute as the default style, so the show flags can come
        // from a theme as well as from XML.
        this(context, attrs, R.attr.NdVoteView);
    }

    public VoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed to super; it is only used when reading this view's own
        // attributes in init.
        super(context, attrs);
        init(context, attrs, defStyleAttr);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;

        // Attributes are read before initView, so the flags are already set when the update
        // methods consult them.
        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.VoteListItemView,
                defStyleAttr, 0);
        if (attributesArray != null) {
            isShowUser = attributesArray.getBoolean(R.styleable.VoteListItemView_ndvote_showUserInfo,
                    false);
            isShowOptionView = attributesArray.getBoolean(R.styleable.VoteListItemView_ndvote_showOptionView, true);
            // Recycling releases the TypedArray once both booleans have been copied into fields.
            attributesArray.recycle();
        }
        initView();
    }

    protected void initView() {
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls below resolve against it.
        LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_list_item_view, this, true);

        // top user header
        initTopHeadView();

        // top content
        initTopContentView();

        // option
        initOptionsView();

        // status/result view;
        initVoteStatusView();

        mViewRoot = findViewById(R.id.votelist_item_root);
        // The handler reads mVoteInfo at click time, so it acts on whichever vote was last passed
        // to setVoteInfo.
        mViewRoot.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                VoteNavigator.openVoteDetail(mContext, mVoteInfo);
                // Tracking is split by state, so ended votes and ongoing votes are counted
                // separately.
                if (mVoteInfo.isVoteEnd()) {
                    VoteTracker.trackVoteEnd();
                } else {
                    VoteTracker.trackVoteOngoing();
                }
            }
        });
    }

    protected void initTopHeadView() {
        mTopHeadView = findViewById(R.id.votelist_item_topHeadView);
        mHeadImg = (ImageView) findViewById(R.id.votelist_item_headImg);
        mUserName = (TextView) findViewById(R.id.votelist_item_userName);
        mPublishTime = (TextView) findViewById(R.id.votelist_item_time);
    }

    protected void initTopContentView() {
        mTitle = (TextView) findViewById(R.id.votelist_item_titleText);
        mType = (TextView) findViewById(R.id.votelist_item_voteType);
        mPartNum = (TextView) findViewById(R.id.votelist_item_vote_part_number);
        mExplain = (TextView) findViewById(R.id.votelist_item_explain);
        mResultTipView = findViewById(R.id.votelist_item_resultTip);
    }

    protected void initOptionsView() {
        mVoteOptionView = (VoteOptionView) findViewById(R.id.votelist_item_voteOptionView);
    }

    protected void initVoteStatusView() {
        mStatusView = (VoteDoVoteStatusView) findViewById(R.id.votelist_item_voteStatus);
        // The status view holds no vote data of its own; this listener hands it the current
        // mVoteInfo and the option view's selected items when its button is pressed.
        mStatusView.setDoVoteListener(new VoteDoVoteStatusView.OnDoVoteStatusViewListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public VoteInfo getVoteInfo() {
                return mVoteInfo;
            }

            @Override
            public List<VoteItem> getSelectedOptions() {
                return mVoteOptionView.getSelectedList();
            }

            @Override
            public void onDoVoteResult(boolean isSuccess, VoteInfo voteInfo) {
                // Redraws only if the result belongs to the vote this card still shows; a card
                // bound to another vote in the meantime is left unchanged.
                if (isSuccess && voteInfo != null && mVoteInfo != null
                        && voteInfo.getId().equals(mVoteInfo.getId())) {
                    updateView();
                }
            }
        });
    }

    /**
     * Binding entry point; no vote-specific content is filled in until this is called with a
     * non-null vote.
     */
    public void setVoteInfo(VoteInfo voteInfo) {
        mVoteInfo = voteInfo;
        updateView();
    }

    protected void updateView() {
        // With no vote every section keeps whatever it showed before.
        if (mVoteInfo == null) {
            return;
        }
        updateTopHeadView();
        updateTopContentView();
        updateOptionView();
        updateStatusView();
    }

    protected void updateTopHeadView() {
        // Unless showUserInfo was set, the header is hidden and none of its views are filled.
        if (!isShowUser) {
            mTopHeadView.setVisibility(View.GONE);
            return;
        } else {
            mTopHeadView.setVisibility(View.VISIBLE);
        }

        long uid = mVoteInfo.getUid();
        // NoClassDefFoundError is caught so the card still renders when the avatar class cannot be
        // loaded; the image view then keeps its previous content.
        try {
            ContentServiceAvatarManager.displayAvatar(uid, mHeadImg);
        } catch (NoClassDefFoundError e) {
        }
        VoteUser user = mVoteInfo.getUser();
        String userName = null;
        if (user != null) {
            userName = UserHelper.getUserDisplayName(user.getUser());;
        }

        // Falls back to the numeric uid when there is no user or the display name is empty; for
        // example, uid 12345 is shown as "12345".
        if (TextUtils.isEmpty(userName)) {
            userName = uid + "";
        }
        mUserName.setText(userName);

        // The publish time is the prefix string followed by the formatted create time; with no
        // create time the previous text stays.
        if (mVoteInfo.getCreateTime() != null) {
            mPublishTime.setText(getResources().getString(R.string.ndvote_vote_lunch_in_time_prefix)
                    + TimeFormatter.formatTime(mContext,
                    mVoteInfo.getCreateTime().getTime()));
        }

    }

    protected void updateTopContentView() {

        //title
        String title = mVoteInfo.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }

        //单选、多选
        if (mVoteInfo.isMutilSelect()) {
            mType.setText(getResources().getString(R.string.ndvote_vote_multiSelect));
        } else {
            mType.setText(getResources().getString(R.string.ndvote_vote_singleSelect));
        }

        //投票参与人数
        mPartNum.setText(String.format(Locale.US, getResources().getString(R.string.ndvote_list_vote_number_of_participants), mVoteInfo.getJoinNum()));

        //简介
        if (isShowOptionView() && !TextUtils.isEmpty(mVoteInfo.getContent())) {
            // The description follows the options' rule: it is shown only when isShowOptionView()
            // holds and the content is non-empty.
            mExplain.setText(mVoteInfo.getContent());
            mExplain.setVisibility(VISIBLE);
        } else {
            mExplain.setVisibility(GONE);
        }

        //投票结果
        if (mVoteInfo.isVoted() && isShowOptionView()) {
            // The result tip appears only for a vote the user has already voted on whose options
            // are being shown.
            mResultTipView.setVisibility(VISIBLE);
        } else {
            mResultTipView.setVisibility(GONE);
        }
    }

    protected void updateOptionView() {

        if (!isShowOptionView()) {
            mVoteOptionView.setVisibility(View.GONE);
        } else {
            mVoteOptionView.setVisibility(View.VISIBLE);
            // For example, 3 items give a 3-column grid and 4 items give 2 columns, a 2x2 grid;
            // more than 4 never reach here because isShowOptionView rejects them.
            if (mVoteInfo.getItems().size() <= MAX_PIC_ON_ONE_ROW) {
                mVoteOptionView.setGridColumn(MAX_PIC_ON_ONE_ROW);
            } else {
                mVoteOptionView.setGridColumn(MAX_PIC_ON_ONE_ROW - 1);
            }
            mVoteOptionView.setData(mVoteInfo);
        }
    }

    protected void updateStatusView() {
        if (!isShowOptionView()) {
            mStatusView.setVisibility(View.GONE);
        } else {
            mStatusView.setVisibility(View.VISIBLE);
            // A voted vote hides the button and shows the already-voted text; otherwise the button
            // is shown.
            mStatusView.setVoted(mVoteInfo.isVoted());
        }
    }

    /**
     * Combines the data rule with the XML flag: the vote must be non-null and either voted or not
     * yet ended, its item list must be non-null with at most 4 entries, and showOptionView must be
     * true. For example, an ended vote the user never joined gives false, and so does an ongoing
     * vote with 5 items.
     */
    protected boolean isShowOptionView() {
        // options are shown only for votes that are still running or already voted
        if (mVoteInfo == null || !(mVoteInfo.isVoted() || !(mVoteInfo.isVoteEnd()))) {
            return false;
        }

        List<VoteItem> items = mVoteInfo.getItems();
        if (items != null && items.size() <= 4 && isShowOptionView) {
            return true;
        }
        return false;
    }

}
