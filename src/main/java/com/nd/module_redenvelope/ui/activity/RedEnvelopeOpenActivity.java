/*
 * Shows the dialog-styled screen for opening a received red envelope: start either sends the user
 * straight to the details screen or launches this activity with four string extras. onCreate
 * checks those extras and asks a RedEnvelopeDetailPresenter to load the envelope's remains, and
 * the presenter answers through the DetailViewContract callbacks. Those callbacks drive
 * switchState among three states: a blocking loading dialog, the animated envelope view and the
 * animated amount view. The activity finishes itself when an extra is empty, the remains are null,
 * the status is RECEIVED (after opening details) or the status is not handled. onDestroy stops the
 * animators, destroys the presenter and dismisses the dialog.
 */
package com.nd.module_redenvelope.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeStatus;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.module_redenvelope.sdk.model.ResultGetGatherRemains;
import com.nd.module_redenvelope.ui.mvp.open.DetailViewContract;
import com.nd.module_redenvelope.ui.detail.RedEnvelopeDetailPresenter;
import com.nd.module_redenvelope.ui.widget.RedEnvelopeOpenLoadingView;
import com.nd.module_redenvelope.ui.widget.RedEnvelopeShowMoneyView;
import com.nd.sdp.android.common.res.utils.CommonStatusBarUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

import rx.Subscription;

/**
 * 拆红包Activity
 */
public class RedEnvelopeOpenActivity extends Activity implements View.OnClickListener, DetailViewContract {

    /**
     * Filled by readIntentExtras; gatherId is also handed to the details screen when the amount
     * view is tapped.
     */
    String gatherId, conversationId;
    private String senderUid;
    /**
     * Resolved from the type extra; a null result makes readIntentExtras finish the activity.
     */
    private RedEnvelopeType redEnvelopeType;
    /**
     * Created only in initData, so it stays null when the extras were rejected; onDestroy checks
     * for that.
     */
    RedEnvelopeDetailPresenter presenter;

    private RedEnvelopeOpenLoadingView loadingView;
    RedEnvelopeShowMoneyView showMoneyView;

    /**
     * Built lazily by showLoadingDialog and set back to null on dismiss, so the next show builds a
     * new dialog.
     */
    private MaterialDialog loadingDialog;
    /**
     * Both sets are built on first play and then restarted on later calls instead of being
     * rebuilt.
     */
    private AnimatorSet showMoneyAnimatorSet;
    private AnimatorSet loadingAnimatorSet;

    /**
     * Values for switchState: HIDDEN shows only the loading dialog, LOADING shows the envelope
     * view, MONEY shows the amount view.
     */
    private final int STATE_HIDDEN = 0;
    private final int STATE_LOADING = 1;
    private final int STATE_MONEY = 2;

    public RedEnvelopeOpenActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only references Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A NORMAL envelope whose sender is the current user goes straight to the details screen;
     * anything else opens this activity. Example: sender "42" tapping their own NORMAL envelope
     * skips the open animation, but their own LUCKY envelope still opens here.
     */
    public static void start(Context context, String senderUid, String gatherId, String conversationId, String redEnvelopeType) {
        //如果发起人是拆红包的人获得是单个单包
        if (getCurrentUid().equals(senderUid) && RedEnvelopeType.getTypeByString(redEnvelopeType) == RedEnvelopeType.NORMAL) {
            RedEnvelopeDetailsActivity.start(context, gatherId);
        } else {
            Intent intent = new Intent(context, RedEnvelopeOpenActivity.class);
            intent.putExtra("redenvelope_uid", senderUid);
            intent.putExtra("redenvelope_convid", conversationId);
            intent.putExtra("redenvelope_type", redEnvelopeType);
            intent.putExtra("redenvelope_gather_id", gatherId);
            // SINGLE_TOP keeps a repeated start from stacking a second copy while this one is on
            // top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redenvelope_activity_open);
        CommonStatusBarUtils.setDefaultWindowStatusBarColor(this);
        // Tapping outside the dialog window closes it; switchState turns this off while the
        // loading dialog is showing.
        setFinishOnTouchOutside(true);
        findViews();
        bindClickListeners();
        // readIntentExtras may call finish, so the isFinishing check keeps initData from starting
        // a load with rejected extras.
        readIntentExtras();
        //获取发送者信息和红包领取详细信息
        if (!isFinishing()) initData();

    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        gatherId = intent.getStringExtra("redenvelope_gather_id");
        senderUid = intent.getStringExtra("redenvelope_uid");
        conversationId = intent.getStringExtra("redenvelope_convid");
        String typeStr = intent.getStringExtra("redenvelope_type");
        redEnvelopeType = RedEnvelopeType.getTypeByString(typeStr);
        // All four values are required; a type that resolves to null is treated the same as a
        // missing extra.
        if (TextUtils.isEmpty(gatherId) || TextUtils.isEmpty(senderUid)
                || TextUtils.isEmpty(conversationId) || redEnvelopeType == null) {
            //intent里的必要信息为空时 关闭
            finish();
        }
    }

    /**
     * The remains result arrives later in onRemainsLoaded. Until a user is loaded, the sender name
     * shows the raw uid.
     */
    private void initData() {
        presenter = new RedEnvelopeDetailPresenter(this);
        presenter.loadRemains(gatherId);
        showMoneyView.setOnInflateViewFailedLintener(new RedEnvelopeOpenListener(this));
        loadingView.displayUserAvatar(senderUid);
        loadingView.setTvSenderName(senderUid);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 红包的隐藏显示逻辑
     */
    private void showRedEnvelope(ResultGetGatherRemains rgr) {
        //检测当前红包领取情况做相应操作
        if (rgr == null) {
            finish();
            return;
        }
        // The status picks the outcome. CREATED gets layout type 0 with wishes and an open
        // listener, EXPIRED gets type 1, FINISHED gets type 2, RECEIVED forwards to details, and
        // any other status closes the activity.
        RedEnvelopeStatus remainsStatus = rgr.getStatus();
        //加载发红包的人的信息
        presenter.loadUser(senderUid);
        // The name set here is later overwritten by showSenderInfo or showDefaultSender once
        // loadUser answers.
        loadingView.setRedEnvelopeUid(senderUid);
        //待抢
        if (remainsStatus == RedEnvelopeStatus.CREATED) {
            switchState(STATE_LOADING);
            loadingView.setLayoutType(0, redEnvelopeType, rgr);
            // The envelope's wishes text changes only for a non-empty remark, while the money view
            // receives the remark as it is.
            if (!TextUtils.isEmpty(rgr.getRemark())) {
                loadingView.setTvWishes(rgr.getRemark());
            }
            showMoneyView.setTvWises(rgr.getRemark());
            // Only a CREATED envelope gets an open listener, so expired or finished envelopes show
            // a layout that cannot be opened.
            loadingView.setOnOpenViewClickLintener(new OpenViewClickListener(this));
            //已过期
        } else if (remainsStatus == RedEnvelopeStatus.EXPIRED) {
            switchState(STATE_LOADING);
            loadingView.setLayoutType(1, redEnvelopeType, rgr);
            //已领取
        } else if (remainsStatus == RedEnvelopeStatus.RECEIVED) {
            //当前用户已领取跳转到详细信息
            RedEnvelopeDetailsActivity.start(this, gatherId);
            // Finishing after starting details keeps this dialog from staying underneath the
            // details screen.
            finish();
            //当前用户未领取 红包已领完
        } else if (remainsStatus == RedEnvelopeStatus.FINISHED) {
            switchState(STATE_LOADING);
            loadingView.setLayoutType(2, redEnvelopeType, rgr);
        } else {
            //异常情况 关闭
            finish();
        }

    }

    /**
     * 根据状态切换 动画和加载
     */
    private void switchState(int state) {
        switch (state) {
            case STATE_HIDDEN:
                // While the loading dialog is up, outside taps cannot close the activity. The
                // envelope view is INVISIBLE rather than GONE, so it keeps its layout space.
                setFinishOnTouchOutside(false);
                loadingView.setVisibility(View.INVISIBLE);
                showMoneyView.setVisibility(View.GONE);
                showLoadingDialog();
                break;
            case STATE_LOADING:
                // Outside taps close the activity again once the envelope is shown.
                setFinishOnTouchOutside(true);
                dismissLoadingDialog();
                loadingView.setVisibility(View.VISIBLE);
                playLoadingAnimation(loadingView);
                break;
            case STATE_MONEY:
                showMoneyState();
                break;
            default:
                break;
        }
    }

    /**
     * 显示已领红包
     */
    private void showMoneyState() {
        dismissLoadingDialog();
        loadingView.setVisibility(View.GONE);
        showMoneyView.setVisibility(View.VISIBLE);
        // Unlike LOADING, this state leaves the outside-tap setting as the previous state left it.
        playMoneyAnimation(showMoneyView, new OpenAnimatorListener(this));
    }

    /**
     * 绑定红包的点击事件
     */
    private void bindClickListeners() {
        // The whole amount view is the click target; onClick matches it by id.
        showMoneyView.setOnClickListener(this);
        loadingView.setOnCloseImgClickLintener(new CloseClickListener(this));
        loadingView.setOnViewOtherLuckLintener(new ViewOtherLuckListener(this));
    }

    /**
     * Fades in while scaling from 30% up to 104%, down to 85% and back to 100% over 750 ms with a
     * bounce. The set stays bound to the first container passed in.
     */
    private void playLoadingAnimation(View container) {
        if (loadingAnimatorSet == null) {
            loadingAnimatorSet = new AnimatorSet();
            loadingAnimatorSet.playTogether(
                    ObjectAnimator.ofFloat(container, "alpha", 0.0F, 0.1F, 1.0F, 1.0F),
                    ObjectAnimator.ofFloat(container, "scaleX", 0.3F, 1.04F, 0.85f, 1.0F),
                    ObjectAnimator.ofFloat(container, "scaleY", 0.3F, 1.04F, 0.85f, 1.0F));
            loadingAnimatorSet.setDuration(750);
            loadingAnimatorSet.setInterpolator(new BounceInterpolator());
        }
        loadingAnimatorSet.start();
    }


    /**
     * 显示已领取金额的动画
     */
    public void playMoneyAnimation(View showMoneyContainer, Animator.AnimatorListener listener) {
        // Scales from 45% to 105%, then settles at 100% while fading in over 500 ms. The set stays
        // bound to the first container passed in.
        if (showMoneyAnimatorSet == null) {
            showMoneyAnimatorSet = new AnimatorSet();
            showMoneyAnimatorSet.playTogether(
                    ObjectAnimator.ofFloat(showMoneyContainer, "scaleX", 0.45F, 1.05F, 1.0F),
                    ObjectAnimator.ofFloat(showMoneyContainer, "scaleY", 0.45F, 1.05F, 1.0F),
                    ObjectAnimator.ofFloat(showMoneyContainer, "alpha", 0.0F, 1.0F));
            showMoneyAnimatorSet.setDuration(500);
            showMoneyAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        showMoneyAnimatorSet.start();
        showMoneyAnimatorSet.addListener(listener);
    }


    /**
     * 初始化view
     */
    private void findViews() {
        loadingView = (RedEnvelopeOpenLoadingView) findViewById(R.id.redenvelope_loading_view);
        showMoneyView = (RedEnvelopeShowMoneyView) findViewById(R.id.redenvelope_show_money_view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The window is 85% of the display width, with wrap-content height (-2) and a 0.85 dim
        // behind it; a 1080 px wide display gives a 918 px window.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.85F;
        params.width = ((int) (display.getWidth() * 0.85D));
        params.height = -2;
        getWindow().setAttributes(params);
    }


    @Override
    public void showSenderInfo(User senderUser) {
        if (senderUser != null) {
            String name = senderUser.getNickName();
            // Name fallback order: nickname, then the real_name entry of the org info, then the
            // numeric uid.
            if (TextUtils.isEmpty(name) && senderUser.getOrgExInfo() != null && !senderUser.getOrgExInfo().isEmpty()) {
                Object realName = senderUser.getOrgExInfo().get("real_name");
                name = realName != null ? String.valueOf(realName) : null;
            }
            if (TextUtils.isEmpty(name)) {
                name = String.valueOf(senderUser.getUid());
            }
            loadingView.setTvSenderName(name);
        }
    }

    @Override
    public void showDefaultSender() {
        // The fallback shows the raw sender uid as the name.
        loadingView.setTvSenderName(senderUid);
    }

    @Override
    public void onRemainsLoaded(ResultGetGatherRemains remains) {
        showRedEnvelope(remains);
    }

    @Override
    public void showLoadingState() {
        // The presenter's loading state maps to HIDDEN, which blocks the screen with the progress
        // dialog.
        switchState(STATE_HIDDEN);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAmount(long amount) {
        // The switch runs first so the amount view is visible and animating when the text is set;
        // 1500 displays as "1500".
        switchState(STATE_MONEY);
        showMoneyView.setTvAmount(Long.toString(amount));
    }

    @Override
    public void showOpenFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // After the toast, the envelope view is told that opening failed.
        loadingView.notifyOpenFailed();
    }

    @Override
    public void onClick(View v) {
        // Tapping the amount always closes the activity, and it opens details first when a
        // gatherId is present.
        if (v.getId() == R.id.redenvelope_show_money_view) {
            if (!TextUtils.isEmpty(gatherId)) {
                RedEnvelopeDetailsActivity.start(this, gatherId);
            }
            finish();
        }
    }

    public static String getCurrentUid() {
        // Requires a logged-in user, since the getter chain is followed without checks.
        return String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
    }

    @Override
    protected void onDestroy() {
        // View animators and this activity's animator sets are stopped and the presenter is
        // destroyed before the window goes away.
        showMoneyView.recycle();
        loadingView.recycleAnimator();
        cancelAnimators();
        if (presenter != null) {
            presenter.destroy();
        }
        dismissLoadingDialog();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }


    private void cancelAnimators() {
        if (loadingAnimatorSet != null) {
            loadingAnimatorSet.cancel();
        }
        if (showMoneyAnimatorSet != null) {
            showMoneyAnimatorSet.cancel();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // The indeterminate, non-cancelable progress dialog cannot be dismissed by the back
            // key.
            loadingDialog  = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .content(R.string.redenvelope_loading)
                    .build();
        }
        loadingDialog.show();
    }

    @Override
    public void finish() {
        overridePendingTransition(-1, -1);
        super.finish();
    }

    Subscription subscription;
}
