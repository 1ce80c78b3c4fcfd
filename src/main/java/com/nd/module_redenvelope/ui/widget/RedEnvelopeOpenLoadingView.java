/*
 * Drives the closed red-envelope card: it inflates its layout, wires clicks for close, open and
 * view-luck, and setLayoutType picks one of three states. In the loading state the open button
 * swings until tapped; a tap ends the swing, spins the button and forwards to the open listener,
 * while mIsClick blocks repeat taps. notifyOpenFailed stops the spin and re-arms the button, and
 * recycleAnimator cancels both animators. The uid given to setRedEnvelopeUid is compared with the
 * signed-in user's uid to decide whether the view-luck link appears.
 */
package com.nd.module_redenvelope.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.module_redenvelope.sdk.model.ResultGetGatherRemains;
import com.nd.module_redenvelope.ui.util.RedEnvelopeTextHelper;
import com.nd.module_redenvelope.ui.util.TimeFormatter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;

public class RedEnvelopeOpenLoadingView extends RelativeLayout implements View.OnClickListener {

    /**
     * Values for setLayoutType; any value other than LAYOUT_TYPE_EXPIRE or LAYOUT_TYPE_RECEIVED
     * takes the loading branch.
     */
    public static final int LAYOUT_TYPE_LOADING = 0;
    public static final int LAYOUT_TYPE_EXPIRE = 1;
    public static final int LAYOUT_TYPE_RECEIVED = 2;

    private ImageView mImgOpen;
    private ImageView mImgAatar;
    private ImageView mImgClose;
    private TextView mTvViewLuck;
    private TextView mTvSendARedPacket;
    private TextView mTvWishes;
    private View mLayoutOpenBottom;
    private View mLayoutCenterBlessing;
    private TextView mTvCenterWishes;
    private TextView mTvSenderName;
    private ObjectAnimator mRotationLoading;
    private ObjectAnimator mSwingAnimator;
    private Context context;
    /**
     * Stays null until setRedEnvelopeUid is called, in which case the uid comparisons in
     * setLayoutType are false and never reveal the view-luck link.
     */
    private String uId;
    /**
     * Latch for the open button: set on every open tap and cleared only by notifyOpenFailed while
     * the spin is running, so at most one open request goes out per spin.
     */
    private boolean mIsClick;

    public RedEnvelopeOpenLoadingView(Context context) {
        super(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public RedEnvelopeOpenLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedEnvelopeOpenLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflates into this RelativeLayout, so the layout's views become children and
        // findViewById on this view reaches them.
        inflate(context, R.layout.redenvelope_layout_open_loading, this);
    }


    /**
     * View fields stay null until this runs, so lookups and listeners are set only once inflation
     * has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initEvents();
    }


    private void initViews() {
        mTvViewLuck = (TextView) findViewById(R.id.tv_view_luck);
        mImgOpen = (ImageView) findViewById(R.id.img_open);
        mImgClose = (ImageView) findViewById(R.id.img_close);
        mTvSendARedPacket = (TextView) findViewById(R.id.tv_send_a_red_packet);
        mTvWishes = (TextView) findViewById(R.id.tv_wishes);
        mImgAatar = (ImageView) findViewById(R.id.img_avatar);
        mLayoutOpenBottom = findViewById(R.id.layout_open_bottom);
        mLayoutCenterBlessing = findViewById(R.id.layout_center_blesssing);
        mTvCenterWishes = (TextView) findViewById(R.id.tv_center_wishes);
        mTvSenderName = (TextView) findViewById(R.id.tv_sender_name);
    }

    private void initEvents() {
        mImgClose.setOnClickListener(this);
        mTvViewLuck.setOnClickListener(this);
        // Pivot at the top edge and horizontal centre, so the rotationX swing hinges on the
        // button's top and the rotationY spin turns around its centre line.
        mImgOpen.setPivotY(0);
        mImgOpen.setPivotX(getViewWidth(mImgOpen) / 2);
        mImgOpen.setOnClickListener(this);
    }

    @NonNull
    private void setLoadingAnimator(ImageView mImgOpen) {
        // Created once and reused: rotates 0 to 360 degrees on the Y axis every 600 ms at constant
        // speed and repeats until ended or cancelled.
        if (mRotationLoading == null) {
            mRotationLoading = ObjectAnimator.ofFloat(mImgOpen, "rotationY", 0.0f, 360f);
            mRotationLoading.setRepeatCount(ObjectAnimator.INFINITE);
            mRotationLoading.setInterpolator(new LinearInterpolator());
            mRotationLoading.setDuration(600);
        }
        mRotationLoading.start();
    }

    /**
     * Measures with UNSPECIFIED on both axes to get the natural size before layout has run; a
     * button wanting 120 px wide gives a pivot x of 60.
     */
    private float getViewWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        return width;
    }

    @NonNull
    private void setSwingAnimator(ImageView mImgOpen) {
        if (mSwingAnimator == null) {
            // Keyframes alternate sign with shrinking amplitude (40, -33.4, 26.8, -20.2, 13.6, -7,
            // 0) over 1800 ms, so the button swings back and forth and settles flat.
            mSwingAnimator = ObjectAnimator.ofFloat(mImgOpen, "rotationX", 40, -33.4f,
                    26.8f, -20.2f, 13.6f, -7, 0);
            mSwingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mSwingAnimator.setDuration(900 * 2);

        }
        mSwingAnimator.start();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_close) {
            if (closeImgClickLintener != null) {
                closeImgClickLintener.close();
            }
        } else if (id == R.id.img_open) {
            // Example: the first tap ends a running swing, starts the spin if it is not already
            // running and calls open(); a second tap finds mIsClick true and does nothing.
            if (!mIsClick) {
                if (mSwingAnimator != null && mSwingAnimator.isRunning()) {
                    mSwingAnimator.end();
                }
                if (mRotationLoading == null || !mRotationLoading.isRunning()) {
                    setLoadingAnimator(mImgOpen);
                }
                if (onOpenViewClickLintener != null) {
                    onOpenViewClickLintener.open();
                }
            }
            // Set even when the tap was ignored; only notifyOpenFailed clears it.
            mIsClick = true;
        } else if (id == R.id.tv_view_luck) {
            if (viewOtherLuckLintener != null) {
                viewOtherLuckLintener.viewLuck();
            }
        }
    }

    private CloseImgClickLintener closeImgClickLintener;

    public interface CloseImgClickLintener {
        void close();
    }

    public void setOnCloseImgClickLintener(CloseImgClickLintener lintener) {
        this.closeImgClickLintener = lintener;
    }

    private ViewOtherLuckLintener viewOtherLuckLintener;

    public interface ViewOtherLuckLintener {
        void viewLuck();
    }

    public void setOnViewOtherLuckLintener(ViewOtherLuckLintener lintener) {
        this.viewOtherLuckLintener = lintener;
    }

    private OnOpenViewClickLintener onOpenViewClickLintener;

    public interface OnOpenViewClickLintener {
        void open();
    }

    public void setOnOpenViewClickLintener(OnOpenViewClickLintener lintener) {
        this.onOpenViewClickLintener = lintener;
    }

    public void setTvSenderName(String name) {
        mTvSenderName.setText(name);
    }

    private void setTvSendARedPacket(boolean show) {
        if (show) {
            mTvSendARedPacket.setVisibility(VISIBLE);
        } else {
            mTvSendARedPacket.setVisibility(GONE);
        }
    }

    /**
     * 显示用户头像
     */
    public void displayUserAvatar(String userId) {
        // A userId that does not parse as a long, null included, is only logged and the avatar
        // image is left as it was.
        try {
            long uid = Long.valueOf(userId);
            ContentServiceAvatarManager.displayAvatar(uid, mImgAatar, true, CsManager.CS_FILE_SIZE.SIZE_320);
        } catch (NumberFormatException e) {
            Log.e("REOpenLoadingView", "displayUserAvatar: ", e);
        }
    }


    public void setTvWishes(String wishes) {
        RedEnvelopeTextHelper.setText(mTvWishes,wishes);
    }

    private void setTvCenterWishes(String text) {
        mTvCenterWishes.setText(text);
    }

    private void setTvViewLuckShow(boolean show) {
        if (show) {
            mTvViewLuck.setVisibility(VISIBLE);
        } else {
            mTvViewLuck.setVisibility(INVISIBLE);
        }
    }

    public void setLayoutType(int type, final RedEnvelopeType redType, final ResultGetGatherRemains remains) {
        if (type == LAYOUT_TYPE_RECEIVED) {
            //已领取
            mLayoutOpenBottom.setVisibility(INVISIBLE);
            mLayoutCenterBlessing.setVisibility(VISIBLE);
            setTvCenterWishes(getResources().getString(R.string.redenvelope_tips_better_luck_next_time));
            setTvSendARedPacket(false);
            // The view-luck link is shown only for LUCKY envelopes; for other types it keeps
            // whatever visibility it already had.
            if (redType == RedEnvelopeType.LUCKY) {
                setTvViewLuckShow(true);
            }
        } else if (type == LAYOUT_TYPE_EXPIRE) {
            //已过期
            mLayoutOpenBottom.setVisibility(INVISIBLE);
            mLayoutCenterBlessing.setVisibility(VISIBLE);
            // Uses the envelope's timeout when positive; when remains is null or its timeout is
            // zero or less, the fixed 24*60*60 = 86400 is formatted instead.
            if (remains != null && remains.getTimeout() > 0) {
                setTvCenterWishes(getResources().getString(R.string.redenvelope_tips_expired,
                        TimeFormatter.format(getContext(), remains.getTimeout())));
            } else {
                setTvCenterWishes(getResources().getString(R.string.redenvelope_tips_expired, TimeFormatter.format(getContext(), 24 * 60 * 60)));
            }

            setTvSendARedPacket(false);
            // Only the envelope's own uid matching the signed-in user reveals the view-luck link;
            // the call fails if UCManager has no current user.
            if (getCurrentUid().equals(uId)) {
                setTvViewLuckShow(true);
            }
        } else {
            mLayoutCenterBlessing.setVisibility(GONE);
            mLayoutOpenBottom.setVisibility(VISIBLE);
            // The swing restarts every time this branch runs, reusing the animator created on the
            // first call.
            setSwingAnimator(mImgOpen);
            if (getCurrentUid().equals(uId)) {

                setTvViewLuckShow(true);
            }
            setTvSendARedPacket(true);
        }
    }

    public void setRedEnvelopeUid(String uid) {
        uId = uid;
    }

    public String getCurrentUid() {
        return String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
    }

    public void notifyOpenFailed() {
        // Re-arms the button only while the spin is running; if the spin has already stopped,
        // mIsClick stays true and further open taps stay ignored.
        if (mRotationLoading != null && mRotationLoading.isRunning()) {
            mRotationLoading.end();
            mIsClick = false;
        }
    }

    /**
     * Cancel rather than end, so the animations stop where they are instead of jumping to their
     * final values.
     */
    public void recycleAnimator() {
        if (mSwingAnimator != null) {
            mSwingAnimator.cancel();
        }
        if (mRotationLoading != null) {
            mRotationLoading.cancel();
        }
    }
}
