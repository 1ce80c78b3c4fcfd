/*
 * Lets the user pay an e-money reward to the recipient named in RewardInfo. onCreate reads
 * RewardInfo, binds the views, sets up PayUtil, the pay callback and the amount watcher, and
 * registers an EventBus receiver that onDestroy unregisters. Tapping the reward button checks the
 * summary and the network before submitting the order built by createOrder. Through the overridden
 * finish, every close returns mStatus as the result code and mAmount under "count", which
 * RewardActivity reads.
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.playingreward.R;
import com.nd.android.playingreward.util.NetworkUtil2;
import com.nd.android.playingreward.util.ToastUtil2;
import com.nd.android.playingreward.view.bean.RewardInfo;
import com.nd.android.playingreward.view.pay.PayUtil;
import com.nd.android.playingreward.view.widget.TopWarningBar;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.trade.sdk.trade.bean.ChildOrder;
import com.nd.social.trade.sdk.trade.bean.OrderInfo;
import com.nd.social.trade.sdk.trade.bean.PayInfo;

import java.util.ArrayList;
import java.util.List;

public class RewardEmoneyActivity extends RewardBaseActivity implements View.OnClickListener {
    public static final String TAG = RewardEmoneyActivity.class.getCanonicalName();
    protected static final int MAX_SUMMARY = 50;
    protected static int ERROR = 30;

    protected Button mBtnReward;
    protected TextView mTxtRewardMoney, mTxtLabel, mTxtUnit;
    protected EditText mEdtRewardMoney;
    protected TopWarningBar mWarningBar;
    protected Toolbar mToolbar;

    protected PayUtil mPayUtil;
    protected RewardInfo mRewardInfo;

    /**
     * 0：默认支付失败或取消
     */
    protected int mStatus = 0;
    /**
     * Amount used as both the item price and the payment amount in createOrder, and returned as
     * "count" on finish.
     */
    protected long mAmount;
    protected EventReceiver mEventReceiver = new RewardEventReceiver(this);
    /**
     * Upper amount limit, parsed in initView from a string resource.
     */
    protected int mMaxAmount;

    public RewardEmoneyActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void startActivityForResult(Activity activity, int requestCode, RewardInfo rewardInfo) {
        Intent intent = new Intent(activity, RewardEmoneyActivity.class);
        intent.putExtra("REWARD_INFO", rewardInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds one child order with quantity 1 priced at mAmount, using the reward id and summary as
     * goods id and title, and pays the recipient with no shipping fee.
     */
    protected OrderInfo createOrder() {

        OrderInfo orderInfo = new OrderInfo();

        List<ChildOrder> children = new ArrayList<ChildOrder>();
        ChildOrder order = new ChildOrder();
        order.setGoodsId(mRewardInfo.getId());
        order.setGoodsTitle(mRewardInfo.getSummary());
        order.setQuantity(1);
        order.setPrice(mAmount);
        order.setCurrency("emoney");
        children.add(order);

        PayInfo pay = new PayInfo(); // 支付信息
        pay.setPayType("CHANNEL_EMONEY");
        pay.setPaySource(2);
        pay.setGoodsAmount(mAmount);
        pay.setShipFee(0.0);
        pay.setAmount(mAmount);
        pay.setPayIp(NetworkUtil2.getIpAddress(RewardEmoneyActivity.this));
        pay.setAutoTransfer(1);
        pay.setPayee(mRewardInfo.getRecvUserId());
        pay.setPayeeType("1");

        orderInfo.setPay(pay);
        orderInfo.setItems(children);
        orderInfo.setBizFlag("award");
        orderInfo.setPayType(2);

        return orderInfo;
    }

    protected void findView() {
        mBtnReward = (Button) findViewById(R.id.btn_reward);
        mTxtRewardMoney = (TextView) findViewById(R.id.txt_reward_money);
        mEdtRewardMoney = (EditText) findViewById(R.id.edt_reward_money);
        mTxtLabel = (TextView) findViewById(R.id.txt_money_table);
        mTxtUnit = (TextView) findViewById(R.id.txt_money_unit);
        mWarningBar = (TopWarningBar) findViewById(R.id.warning_bar);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * Every close goes through here, so the caller always gets the "count" extra, even after a
     * failure or cancel.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("count", mAmount);
        setResult(mStatus, intent);
        super.finish();
    }

    /**
     * Sets the result code before finishing, because finish() reads mStatus.
     */
    public void finish(int status) {
        mStatus = status;
        finish();
    }

    protected void hideSoftInputMethod() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void hideWarningBar() {
        if (mWarningBar.getVisibility() != View.GONE) {
            mWarningBar.hide();
        }
    }

    protected void initPay() {
        mPayUtil = new PayUtil(this);
        mPayUtil.setPayCallback(new PayResultCallback(this));
    }

    protected void initView() {
        initPay();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.reward_emoney_activity_title);

        mBtnReward.setOnClickListener(this);
        mTxtRewardMoney.setText(String.valueOf(0));

        mMaxAmount = StringUtils.toInt(getString(R.string.reward_max_emoney_amount));

        mEdtRewardMoney.addTextChangedListener(new AmountTextWatcher(this));
    }

    @Override
    public void onBackPressed() {
        // Back reports status 0, the default failure-or-cancel value.
        finish(0);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnReward) {
            if (verify()) {
                hideSoftInputMethod();
                // Without a network a toast is shown and no order is submitted.
                if (!NetworkUtil2.isNetworkAvailable(this)) {//如果没有可用网络，弹出提示
                    ToastUtil2.show(R.string.reward_network_unavailable);
                } else {
                    mPayUtil.pay(createOrder());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_diam_activity);

        mRewardInfo = (RewardInfo) getIntent().getSerializableExtra("REWARD_INFO");
        // The overridden finish still runs here, so the caller receives status 0 and a count of 0.
        if (mRewardInfo == null) {
            Logger.e(TAG, "REWARD_INFO is null");
            finish();
            return;
        }

        findView();
        initView();

        EventBus.registerReceiver(mEventReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPayUtil != null) {
            mPayUtil.release();
            mPayUtil = null;
        }
        EventBus.unregisterReceiver(mEventReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Navigating up also reports status 0.
        mStatus = 0;
        finish();
        return super.onSupportNavigateUp();
    }

    protected void setHighTextColor(int color) {
        mTxtLabel.setTextColor(color);
        mTxtUnit.setTextColor(color);
        mEdtRewardMoney.setTextColor(color);
    }

    protected void showWarningBar(String warning) {
        mWarningBar.setText(warning);
        if (!mWarningBar.isShown()) {
            mWarningBar.show();
        }
    }

    /**
     * Only the summary is checked here, not the amount. An empty summary fails with no message;
     * more than MAX_SUMMARY characters (for example 51) fails with a toast.
     */
    protected boolean verify() {
        boolean isvalid = false;
        String summary = mRewardInfo.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            if (summary.length() > MAX_SUMMARY) {
                ToastUtil2.show(R.string.reward_emoney_activity_summary_error);
            } else {
                isvalid = true;
            }
        }

        return isvalid;
    }

}
