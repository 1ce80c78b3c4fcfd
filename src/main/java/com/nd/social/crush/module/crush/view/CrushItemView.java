/*
 * Renders one row of the crush management list and acts as the view for its own
 * CrushItemPresenter. A row is in one of two states taken from the crush item: an active crush
 * with avatar, name and a cancel button, or a recovery panel showing how long until a new crush is
 * allowed. Rows are rebound through setData, which points the presenter at the new item and loads
 * the user when the entry lacks one. Cancelling asks for confirmation and then calls the
 * presenter. The presenter's result either redraws the row or slides it out and posts a removal
 * event.
 */
package com.nd.social.crush.module.crush.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.social.crush.CrushAnalytics;
import com.nd.social.crush.R;
import com.nd.social.crush.event.RemoveCrushItemEvent;
import com.nd.social.crush.utils.DimenUtils;
import com.nd.social.crush.utils.ToastUtils2;
import com.nd.social.crush.model.entity.CrushMemberEntry;
import com.nd.social.crush.module.ItemProxy;
import com.nd.social.crush.module.crush.presenter.CrushItemPresenter;
import com.nd.social.crush.sdk.bean.CrushItem;
import com.nd.social.crush.sdk.bean.UnCrushResult;
import com.nd.social.crush.widget.dialog.GeneralAlertDialog;
import com.nd.social.crush.widget.dialog.GeneralLoadDialog;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class CrushItemView extends RelativeLayout implements ItemProxy<CrushMemberEntry>, ICrushItemView {

    /**
     * Taken from getContext() in init, not the constructor argument; dialogs and toasts use it.
     */
    private Context mContext;
    private CrushMemberEntry mMgrItem;
    private CrushItem mItem;
    /**
     * Position and total list size, kept only to decide whether this row shows the bottom divider.
     */
    private int mPosition;
    private int mTotal;
    private CrushItemPresenter mPresenter;

    // crush view component
    private View mCrushRv;
    private ImageView mHeadIv;
    private TextView mNameTv;
    private Button mCancelBtn;
    private ImageView mCrushDivider;

    // recover view component
    private View mRecoverRv;
    private TextView mRecoverTimeTv;
    private ImageView mRecoverDivider;

    // last line
    private ImageView mLastDivider;
    // dialog
    private GeneralLoadDialog mDialog;

    public CrushItemView(Context context) {
        this(context, null);
    }

    public CrushItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrushItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The presenter is created before inflation, so it exists before any setData call can reach
     * it.
     */
    private void init(Context context) {
        mContext = getContext();
        mPresenter = new CrushItemPresenter(this);
        // init view
        LayoutInflater.from(context).inflate(R.layout.crush_manage_list_item,
                this, true);
        initCrushUserView();
        initReCoverTimeView();
        mLastDivider = (ImageView) findViewById(R.id.last_divider_iv);
        mDialog = new GeneralLoadDialog.Builder().build(context);

    }

    private void initCrushUserView() {
        mCrushRv = findViewById(R.id.crush_info_rv);
        mHeadIv = (ImageView) findViewById(R.id.head_iv);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mCancelBtn = (Button) findViewById(R.id.cancel_crush_btn);
        mCrushDivider = (ImageView) findViewById(R.id.divider_iv);

        mCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralAlertDialog cancelDialog = new GeneralAlertDialog(
                        mContext, new GeneralAlertDialog.OnDialogListener() {
                    @Override
                    public void OnLeftClick() {
                        CrushAnalytics.logCancelCrushNo(getContext());
                    }

                    @Override
                    public void OnRightClick() {
                        mPresenter.cancelCrush();
                        CrushAnalytics.logCancelCrushYes(getContext());
                    }
                });
                // The confirmation text embeds whatever the name label currently shows, which is
                // the uid when no user is loaded yet.
                String msg = String
                        .format(Locale.US, getResources().getString(
                                        R.string.crush_mange_text_for_cancel_crush_on_dialog),
                                mNameTv.getText());
                cancelDialog.setMsg(msg);
                cancelDialog.show();

            }
        });
    }

    private void initReCoverTimeView() {
        mRecoverRv = findViewById(R.id.recover_time_rv);
        mRecoverTimeTv = (TextView) findViewById(R.id.recover_time_tv);
        mRecoverDivider = (ImageView) findViewById(R.id.recover_divider_iv);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(CrushMemberEntry data, int position, int total,
                        Object extraData) {
        // A null entry leaves the row showing whatever it held before.
        if (null != data) {
            mMgrItem = data;
            mItem = mMgrItem.getItem();
            mPosition = position;
            mTotal = total;
            mPresenter.setCrushItem(mItem);
            // Only entries without a user trigger a lookup; the presenter's reply comes back
            // through setUser.
            if(mMgrItem.getUser() == null){
                mPresenter.loadUser();
            }
            showView();
        }
    }

    @Override
    public void showProgress(String msg) {
        mDialog.show(msg);
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils2.showToastMessage(mContext, msg);
    }

    @Override
    public void setUser(User user) {
        if (null != user) {
            // The user is stored on the entry so a later rebind of the same entry skips the
            // lookup.
            mMgrItem.setUser(user);
            showUser(mItem.getUid(), user);
        }

    }

    @Override
    public void setCancelResult(UnCrushResult result) {
        // A recover result animates the row away; any other successful result redraws the row from
        // the updated item.
        if(result.isRecover()){
            doOnCancelResult();
        }else {
            showView();
        }

    }

    /**
     * isCrushing on the bound item picks the state; exactly one of the two panels is visible after
     * this runs.
     */
    private void showView() {
        if(mItem.isCrushing()){
            showCrushView(true);
            showRecoverView(false);
        }else {
            showCrushView(false);
            showRecoverView(true);
        }
    }

    // 隐藏/显示 列表项中的怦然心“分手”信息
    private void showCrushView(boolean show) {
        if (!show){
            mCrushRv.setVisibility(GONE);
        }else {
            mCrushRv.setVisibility(VISIBLE);
            // The last row swaps its own divider for the shared bottom line; the recovery panel
            // applies the same rule.
            if (isShowLastDivider()) {
                mCrushDivider.setVisibility(View.GONE);
                mLastDivider.setVisibility(View.VISIBLE);
            } else {
                mCrushDivider.setVisibility(View.VISIBLE);
                mLastDivider.setVisibility(View.GONE);
            }

            long uid = mMgrItem.getUid();

            try {
                // the avatar manager class may be unavailable at runtime
                ContentServiceAvatarManager.displayAvatar(uid, mHeadIv);
            } catch (NoClassDefFoundError e) {
            }
            showUser(uid, mMgrItem.getUser());
        }


    }

    // 显示用户名
    private void showUser(long uid, User user) {
        if (null != user) {
            mNameTv.setText(UserHelper.getUserDisplayName(user));
        } else {
            // With no user loaded, the uid is shown as text in place of a display name.
            mNameTv.setText(uid+"");
        }

    }

    // 隐藏/显示 列表项中的怦然心心“由分手至可重新crush”信息
    private void showRecoverView(boolean show) {
        if (!show){
            mRecoverRv.setVisibility(GONE);
        }else {
            mRecoverRv.setVisibility(VISIBLE);
            if (isShowLastDivider()) {
                mRecoverDivider.setVisibility(View.GONE);
                mLastDivider.setVisibility(View.VISIBLE);
            } else {
                mRecoverDivider.setVisibility(View.VISIBLE);
                mLastDivider.setVisibility(View.GONE);
            }

            showRecoverTime();
        }

    }

    /**
     * The count-down is in seconds. More than a day shows whole days, rounded down: 200000 s gives
     * 2. Otherwise it shows whole hours, at least 1: 3000 s gives 1, 7200 s gives 2, and exactly
     * 86400 s gives 24 hours.
     */
    private void showRecoverTime() {
        long second = mItem.getCountDown();

        if (second > 24 * 60 * 60) {
            // day
            long day = second / (24 * 60 * 60);

            // The number is wrapped in a font tag carrying the highlight color so Html.fromHtml
            // renders only the number in that color inside the localized sentence.
            String nameText = "<font color='"
                    + getResources().getColor(
                    R.color.crush_common_textHigh_color) + "'>" + day
                    + "</font>";
            String res = getResources()
                    .getString(R.string.crush_recover_time_day_text, nameText);
            mRecoverTimeTv.setText(Html.fromHtml(res));
        } else {
            long hour = second <= 60 * 60 ? 1 : second / (60 * 60);
            String nameText = "<font color='"
                    + getResources().getColor(R.color.crush_common_textHigh_color)
                    + "'>" + hour + "</font>";
            String res = getResources().getString(R.string.crush_recover_time_hour_text, nameText);
            mRecoverTimeTv.setText(Html.fromHtml(res));
        }
    }

    /**
     * A total of 0 counts as last, so a row bound without a list size still shows the bottom line.
     */
    private boolean isShowLastDivider() {
        if (mTotal == 0 || mPosition == mTotal - 1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Slides the row left by the swipe distance over 250 ms, then posts the removal event for the
     * item's uid.
     */
    private void doOnCancelResult(){
        final View view = getView();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0,
                -DimenUtils.getSwipeDistance(getContext()));
        animator.setDuration(250);
        animator.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                EventBus.getDefault().post(new RemoveCrushItemEvent(mItem.getUid()));
                // The zero-length reverse animation puts the view back at rest, so a recycled row
                // is not left shifted off screen.
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationX",
                        -DimenUtils.getSwipeDistance(getContext()), 0);
                animator2.setDuration(0);
                animator2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

}
