/*
 * Runs a bottom-sheet payment-password panel whose flow is chosen by the "page_type_key" extra:
 * first setup, find (reset), change, check before changing the phone number, exempt-payment
 * settings, withdrawal, and order payment ("consume"). Taps on the keypad GridView feed digits
 * into PasswordInputController, which calls back onPasswordComplete with the full entry. That
 * method hashes the entry with the user's uid and dispatches on pageType. Flows that need several
 * entries keep their progress in oldPassword, firstInputPassword and extraPassword, which
 * handleBack and the handle*Input methods read as a small state machine. Each server request first
 * fetches a dynamic key through WalletRepository and signs the request with it, and payment
 * outcomes go out as "payment_event_pay_result" events or through PayAckManager.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.pay.ack.PayAckManager;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.starmodule.util.dialogs.DialogUtils;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.tools.AmountFormatter;
import com.nd.sdp.star.wallet.tools.PasswordHasher;
import com.nd.sdp.star.wallet.base.BaseTransparentActivity;
import com.nd.sdp.star.wallet.module.adapter.KeypadAdapter;
import com.nd.sdp.star.wallet.module.repository.WalletRepository;
import com.nd.sdp.star.wallet.module.repository.impl.WalletRepositoryImpl;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletPaymentPasswordCheckParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletSetttingPasswordBean;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletUpdateExemptPwdParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletUpdateExemptPwdResultInfo;
import com.nd.sdp.star.wallet.module.entity.PasswordCheckResult;
import com.nd.sdp.star.wallet.module.entity.WithdrawParam;
import com.nd.sdp.star.wallet.module.widget.gridpasswordview.GridPasswordView;
import com.nd.sdp.star.wallet.module.widget.gridpasswordview.PasswordInputController;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderParam;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderResultInfo;
import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.NetworkUtil;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.security.MD5;

/**
 * 设置密码确认页面
 */
public class WalletSetPasswordConfirmActivity extends BaseTransparentActivity implements PasswordInputController.PasswordCompleteListener {
    /**
     * Digit display that PasswordInputController fills and clears; it is bound to the controller
     * in initViews.
     */
    private GridPasswordView gridPasswordView = null;
    /**
     * Single repository instance shared by every request; its context is also used to build each
     * callback's loading dialog through initDialog.
     */
    private WalletRepository walletRepository = null;
    private TextView tipTextView = null; // 提示文字
    /**
     * Launch intent, kept so that callbacks running later can read extras such as
     * "payment_amount", "withdraw_type" and the "penny_*" settings.
     */
    private Intent intent = null;
    /**
     * Hashed current password, set only after the server accepts it in the change_password flow; a
     * non-null value means the user has moved on to entering the new password.
     */
    private String oldPassword = null; // 原密码
    /**
     * Hashed first entry of a new password, waiting to be compared with the confirmation entry;
     * null means the next entry is a first entry.
     */
    private String firstInputPassword = null; // 第一次输入的密码
    /**
     * Third part of the change_password state checks: handleBack and handleChangePasswordInput act
     * only on states where this is null.
     */
    private String extraPassword = null;
    private GridView numberGrid = null;
    private KeypadAdapter keypadAdapter = null;
    private PasswordInputController passwordController = null;
    /**
     * Flow selector read from "page_type_key"; almost every handler compares it with fixed
     * literals, so the extra has to be present.
     */
    private String pageType = null;
    private RelativeLayout rootView = null;
    private ImageButton closeButton = null;
    /**
     * Sent back in each pay result so the component that opened the order can match the result; it
     * is filled only for the "consume" page type.
     */
    private String sourceComponentId = ""; // 支付订单来源组件 id
    /**
     * Passed to PayAckManager to choose between ack-based and event-based result delivery, and
     * copied into every result map.
     */
    private String orderId = ""; // 支付订单 id




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is caught and printed, so the activity stays open even if
        // views or listeners were not bound.
        try {
            // 禁止截屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.module_wallet_set_confirm_password);

            walletRepository = new WalletRepositoryImpl(this);
            walletRepository.setCancelable(true);
            intent = getIntent();
            if (intent != null) {
                pageType = intent.getStringExtra("page_type_key");
                orderId = intent.getStringExtra("order_id");
                // The component id is read only for order payment, because only the pay result
                // maps and WalletPaySuccessPage use it.
                if(pageType.equals("consume")) {
                    sourceComponentId = intent.getStringExtra("order_source_component_id");
                }
            }
            // initViews must run before bindListeners, because the listeners are attached to the
            // views it looks up.
            initViews();
            bindListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Slides the panel in from the bottom, matching the slide-out animation set in finish.
        overridePendingTransition(R.anim.module_wallet_push_bottom_in, 0);
    }

    private void initViews() {
        gridPasswordView = (GridPasswordView) findView(R.id.module_wallet_gridpasswordview);
        // Registers this activity as the completion listener, so onPasswordComplete receives each
        // full entry from this controller.
        passwordController = new PasswordInputController(gridPasswordView, this);
        tipTextView = (TextView) findView(R.id.module_wallet_setpassword_tip_tv);
        // This "enter again" text is a default; refreshTipText replaces it for every known page
        // type.
        tipTextView.setText(getResources().getString(R.string.module_wallet_set_pay_password_again));
        numberGrid = (GridView) findView(R.id.module_wallet_setpay_numgrid);
        rootView = (RelativeLayout) findView(R.id.module_wallet_setconfirm_pass_root_view);
        keypadAdapter = new KeypadAdapter(this);
        numberGrid.setAdapter(keypadAdapter);
        // Forces the keypad grid to draw its keys right after the adapter is attached.
        keypadAdapter.notifyDataSetChanged();
        closeButton = (ImageButton) findView(R.id.module_wallet_password_left_close_imgbtn);
        gridPasswordView.initInput();
        refreshTipText();
    }

    /**
     * Sets the first prompt and the half-transparent backdrop for each page type; an unknown
     * pageType keeps the default text and background set in initViews.
     */
    private void refreshTipText() {
        if (pageType.equals("first_set_password")) {
            tipTextView.setText(getResources().getString(R.string.module_wallet_set_pay_password));
            rootView.setBackgroundColor(getResources().getColor(R.color.module_wallet_half_transparent));
        }
        // All flows that only check an existing password share the same "enter payment password"
        // prompt.
        if (pageType.equals("change_tel_no") || pageType.equals("consume") || pageType.equals("exempt_password") || pageType.equals("withdraw")) {
            tipTextView.setText(getResources().getString(R.string.module_wallet_input_payment_password));
            rootView.setBackgroundColor(getResources().getColor(R.color.module_wallet_half_transparent));
        }

        if (pageType.equals("find_password")) {
            tipTextView.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
            rootView.setBackgroundColor(getResources().getColor(R.color.module_wallet_half_transparent));
        }

        if (pageType.equals("change_password")) {
            tipTextView.setText(getResources().getString(R.string.module_wallet_please_input_the_old_payment_password));
            rootView.setBackgroundColor(getResources().getColor(R.color.module_wallet_half_transparent));
        }
    }

    /**
     * Binds the keypad, the backdrop and the close button; onKeyDown routes the hardware back key
     * to handleBack as well.
     */
    private void bindListeners() {
        numberGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 位置 9 为空白键，10 为数字 0，11 为删除键
                if (position != 9) {
                    if (position == 10) {
                        passwordController.appendDigit(0);
                    } else if (position == 11) {
                        passwordController.deleteLastDigit();
                    } else {
                        passwordController.appendDigit(position + 1);
                    }

                }
            }
        });

        // A tap on the backdrop outside the panel closes it at once, whatever the flow has
        // reached; for an order payment it first reports a cancel.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(pageType.equals("consume")) {
                    sendPayCancelResult();
                }
                finishThisActivity();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close button reuses the back-key logic, so it either steps back one entry or
                // closes the panel, depending on the state.
                handleBack();
            }
        });
    }

    /**
     * Undoes one step per call. In the two-entry flows it returns from the confirmation entry to
     * the first entry, restoring the close icon and prompt; otherwise it closes the panel. Order
     * payment also reports a cancel before closing.
     */
    private void handleBack(){
        if (pageType.equals("first_set_password")) {
            if (firstInputPassword == null) {
                // Abandoning the first setup closes every activity except WalletMainActivity, not
                // just this panel.
                AppManager.getInstance().finishExcept(WalletMainActivity.class);
            } else {
                firstInputPassword = null;
                // The close icon shows which step is active: this selector goes with a first
                // entry, and module_wallet_common_back_selector goes with a confirmation entry.
                closeButton.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
                passwordController.clear();
                tipTextView.setText(getResources().getString(R.string.module_wallet_set_pay_password));
            }
        }

        if (pageType.equals("change_tel_no")) {
            finishThisActivity();
        }

        if (pageType.equals("change_password")) {
            // After a verified old password, back still closes the panel instead of asking for the
            // old password again; only the confirmation step goes back to the new-password entry.
            if (oldPassword == null && firstInputPassword == null && extraPassword == null) {
                finishThisActivity();
            }

            if (oldPassword != null && firstInputPassword == null && extraPassword == null) {
                finishThisActivity();
            }

            if (oldPassword != null && firstInputPassword != null && extraPassword == null) {
                firstInputPassword = null;
                closeButton.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
                passwordController.clear();
                tipTextView.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
            }

        }

        if (pageType.equals("find_password")) {
            if (firstInputPassword == null) {
                finishThisActivity();
            } else {
                closeButton.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
                passwordController.clear();
                tipTextView.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
                firstInputPassword = null;
            }
        }

        if(pageType.equals("consume")) {
            sendPayCancelResult();
            finishThisActivity();
        }

        if(pageType.equals("exempt_password") || pageType.equals("withdraw")) {
            // 关闭免密支付单独的page,或者提现
            finishThisActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the default finish never runs and each flow decides in
        // handleBack whether to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onPasswordComplete(String psw) {
        // The entry is salted by prefixing the numeric uid as text before hashing; for example,
        // uid 1001 with digits 123456 hashes the string "1001123456". Only this hash is ever sent
        // or stored.
        long uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        String hashedPsw = PasswordHasher.hash(uid+psw);
        // A final copy of the hash, captured by the exempt_password callback below.
        final String currPsw = hashedPsw;
        // A missing or empty page type gives no flow to follow, so the panel closes.
        if (pageType == null || "".equals(pageType)) {
            finishThisActivity();
        } else {

            if (pageType.equals("first_set_password")) {
                handleFirstSetPassword(hashedPsw);
            }

            if (pageType.equals("change_tel_no")) {
                // On success this opens phone-number registration in its "setting_update_telno"
                // mode and closes the panel. The failure branch runs only when verifyPassword
                // reports false after a network or signing error.
                verifyPassword(hashedPsw, new PasswordVerifyCallback() {
                    @Override
                    public void onVerified(boolean isCorrect) {
                        if (isCorrect) {
                            Intent intent = new Intent(WalletSetPasswordConfirmActivity.this, WalletRegisterActivity.class);
                            intent.putExtra("reg_page_type_key", "setting_update_telno");
                            startActivity(intent);
                            finishThisActivity();
                        } else {
                            ToastUtil.show(R.string.module_wallet_payment_password_verify_fail);
                            passwordController.clear();
                        }
                    }
                });
            }

            if (pageType.equals("withdraw")) {
                verifyAndWithdraw(hashedPsw);
            }

            if (pageType.equals("find_password")) {
                handleFindPasswordInput(hashedPsw);
            }

            if (pageType.equals("change_password")) {
                handleChangePasswordInput(hashedPsw);
            }
            if(pageType.equals("consume")) {
                payOrder(hashedPsw);
            }

            // The exempt-payment setting is changed only after the password is checked on the
            // server, and the same hash is then signed into the update request.
            if(pageType.equals("exempt_password")) {
                // 修改免密支付设置
                verifyPassword(hashedPsw, new PasswordVerifyCallback() {
                    @Override
                    public void onVerified(boolean isCorrect) {
                        if (isCorrect) {
                            // 验证通过后更新免密支付设置
                            String pennyStatus = intent.getStringExtra("penny_status");
                            String pennyCurrId = intent.getStringExtra("penny_curr_id");
                            String code = intent.getStringExtra("wallet_exempt_payment_channel_code");
                            updateExemptPassword(pennyStatus, currPsw, pennyCurrId, code);
                        } else {
                            ToastUtil.show(R.string.module_wallet_payment_password_verify_fail);
                            passwordController.clear();
                        }

                    }
                });
            }


        }
    }

    /**
     * Checks the password first and starts the withdrawal only when the server accepts it; lock
     * and wrong-password outcomes are handled inside verifyPassword.
     */
    private void verifyAndWithdraw(final String password) {
        // 验证交易密码
        verifyPassword(password, new PasswordVerifyCallback() {
            @Override
            public void onVerified(boolean isCorrect) {
                if (isCorrect) {
                    submitWithdraw(password);
                } else {
                    ToastUtil.show(R.string.module_wallet_payment_password_verify_fail);
                    passwordController.clear();
                }
            }
        });
    }

    /**
     * Fetches a dynamic key, fills WithdrawParam from the launch extras, signs it, and sends it to
     * one of two withdraw endpoints. Every failure path closes the panel instead of allowing a
     * retry.
     */
    private void submitWithdraw(final String password) {
        final WithdrawParam param = new WithdrawParam();
        walletRepository.requestDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
            @Override
            public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo o) {
                handleKeyResult(o);
            }

            public void handleKeyResult(ModuleWalletGetDynamicKeyResultInfo result) {
                String dynaimicKey = result.getKey();
                // "withdraw_amount" and "withdraw_fee" are passed straight to Double.parseDouble,
                // so both extras must hold numeric text such as "100.00".
                param.setCash_amount(Double.parseDouble(intent.getStringExtra("withdraw_amount")));
                param.setWithdraw_to(intent.getStringExtra("withdraw_account"));
                param.setValidate_name(intent.getStringExtra("withdraw_name"));
                param.setPick_all(intent.getBooleanExtra("pick_all", false));
                param.setPassword(password);
                param.setClient_ip(NetworkUtil.getLocalIpAddress(WalletSetPasswordConfirmActivity.this));
                param.setWithdraw_fee(Double.parseDouble(intent.getStringExtra("withdraw_fee")));
                String uid = String.valueOf(GlobalVariables.getInstance(WalletSetPasswordConfirmActivity.this).getmUserid());
                // The signature covers the current uid, the withdraw type and the key just
                // fetched, so it must be computed after all other fields are set and before the
                // request is sent.
                param.setSign(param.getSign(uid, intent.getStringExtra("withdraw_type"), dynaimicKey));
                // The "CHANNEL_EMONEY" type goes to withdrawEmoney; any other type, including a
                // missing one, goes to the general withdraw call.
                if ("CHANNEL_EMONEY".equals(intent.getStringExtra("withdraw_type"))) {
                    walletRepository.withdrawEmoney(intent.getStringExtra("withdraw_type"), param, new WalletHttpCallback<Void>() {
                        @Override
                        public void onHttpSuccess(Void o) {
                            handleWithdrawSuccess(o);
                        }

                        public void handleWithdrawSuccess(Void result) {
                            // A successful withdrawal moves on to the result page and removes this
                            // panel from the stack.
                            Intent intent = new Intent(WalletSetPasswordConfirmActivity.this, WalletWithDrawResultActivity.class);
                            startActivity(intent);
                            finishThisActivity();
                        }

                        @Override
                        public void onHttpFail(Exception e) {
                            BaseTransparentActivity.handleException(e);
                            finishThisActivity();
                        }
                    }.initDialog(walletRepository.getContext()));
                } else {
                    walletRepository.withdraw(intent.getStringExtra("withdraw_type"), param, new WalletHttpCallback<Void>() {
                        @Override
                        public void onHttpSuccess(Void o) {
                            handleWithdrawSuccess(o);
                        }

                        public void handleWithdrawSuccess(Void result) {
                            Intent intent = new Intent(WalletSetPasswordConfirmActivity.this, WalletWithDrawResultActivity.class);
                            startActivity(intent);
                            finishThisActivity();
                        }

                        @Override
                        public void onHttpFail(Exception e) {
                            BaseTransparentActivity.handleException(e);
                            finishThisActivity();
                        }
                    }.initDialog(walletRepository.getContext()));
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                BaseTransparentActivity.handleException(e);
                finishThisActivity();
            }
        }.initDialog(walletRepository.getContext()));


    }

    /**
     * Pays the order: fetches a dynamic key, signs the order with it through getMd5str, submits
     * it, and maps the server result onto lock, success, retry or failure handling.
     */
    private void payOrder(final String password) {
        final PayOrderParam payOrderParam = new PayOrderParam();
        payOrderParam.setUid(String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid()));
        payOrderParam.setOrder_id(orderId);
        // When "payment_amount" is empty, the result goes out as an event; when it is present,
        // sendPaySuccessResult opens WalletPaySuccessPage instead.
        final String paymentAmount = intent.getStringExtra("payment_amount");
        payOrderParam.setPassword(password);
        walletRepository.requestDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
            @Override
            public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo o) {
                handleKeyResult(o);
            }

            public void handleKeyResult(ModuleWalletGetDynamicKeyResultInfo result) {
                String dynamicKey = result.getKey();
                String sign = payOrderParam.getMd5str(dynamicKey);
                payOrderParam.setSign(sign);
                walletRepository.submitPayOrder(payOrderParam, new WalletHttpCallback<PayOrderResultInfo>() {
                    @Override
                    public void onHttpSuccess(PayOrderResultInfo o) {
                        handlePayResult(o);
                    }

                    public void handlePayResult(PayOrderResultInfo result) {
                        // A locked account shows the lock dialog with the remaining time formatted
                        // by AmountFormatter; the dialog's buttons report a failure and close the
                        // panel.
                        if (result.isLock()) {
                            String tiptext = AmountFormatter.format(WalletSetPasswordConfirmActivity.this, result.getRemain_time());
                            String lockTip = String.format(getResources().getString(R.string.module_wallet_billno_had_locked), tiptext);
                            showLockDialog(lockTip);
                        } else if (result.isResult()) {
                            // Reports success before any page change, so the ack or event goes out
                            // even if the exempt-payment page opens next.
                            sendPaySuccessResult();
                            boolean toOpen = intent.getBooleanExtra("order_to_open", false);
                            if (toOpen) {
                                Intent intent = new Intent(WalletSetPasswordConfirmActivity.this, WalletOpenExemptActivity.class);
                                startActivity(intent);

                            }
                            // With a payment amount, sendPaySuccessResult has already closed the
                            // panel, so it is closed here only in the empty case.
                            if (TextUtils.isEmpty(paymentAmount)) {
                                AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
                            }
                        } else {
                            // When the password is rejected, the remaining tries decide the
                            // outcome: 0 left shows the lock dialog, otherwise a toast with the
                            // count (for example "2") appears and the grid clears for another try.
                            if (!result.isPass()) {
                                if (result.getLeft_times() == 0) {
                                    String tiptext = AmountFormatter.format(WalletSetPasswordConfirmActivity.this, result.getRemain_time());
                                    String lockTip = String.format(getResources().getString(R.string.module_wallet_billno_had_locked), tiptext);
                                    showLockDialog(lockTip);
                                } else {
                                    String tip = String.format(getResources().getString(R.string.module_wallet_billno_pay_password_error_tip), String.valueOf(result.getLeft_times()));
                                    ToastUtil.show(tip);
                                    passwordController.clear();
                                }
                            } else {
                                // The password passed but the payment did not succeed, so a
                                // failure is reported and the panel closes without a retry.
                                sendPayFailResult();
                                AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
                            }
                        }
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        // Unlike the other handlers, this one passes the application context to
                        // handleException, because the call may finish after the activity has been
                        // closed.
                        BaseTransparentActivity.handleException(getApplicationContext(), e);
                        sendPayFailResult();
                        AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
                    }
                }.initDialog(walletRepository.getContext()));
            }

            @Override
            public void onHttpFail(Exception e) {
                BaseTransparentActivity.handleException(e);
                sendPayFailResult();
                AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
            }


        }.initDialog(walletRepository.getContext()));
    }

    /**
     * Reports a failed payment. An order registered with PayAckManager gets the result through its
     * ack handler; otherwise it is broadcast as "payment_event_pay_result". In both cases a
     * close-page event follows.
     */
    private void sendPayFailResult() {
        MapScriptable<String, String> payResult = new MapScriptable<>();
        payResult.put("result", false);
        payResult.put("code", "PAYMENT/PAY_FAIL");
        payResult.put("name", getResources().getString(R.string.module_wallet_pay_fail));
        payResult.put("source_component_id", sourceComponentId);
        payResult.put("order_id",orderId);
        if (PayAckManager.getInstance().isOrderUseAck(orderId)) {
            // 调用ack方法
            PayAckManager.getInstance().getPaySideAck(orderId).doPayResultWithoutAck("payment_event_pay_result", payResult);
        } else {
            AppFactory.instance().triggerEvent(this, "payment_event_pay_result", payResult);
        }

        // The close event goes out on every failure, whichever way the result itself was
        // delivered.
        AppFactory.instance().triggerEvent(this, "event_payment_close_paymentorder_page_from_emoney", payResult);
    }

    /**
     * Without a payment amount, success is reported the same way as a failure (ack or event, then
     * close event). With an amount, it opens WalletPaySuccessPage with the amount, component id
     * and order id, and leaves reporting to that page.
     */
    private void sendPaySuccessResult() {
        final String paymentAmount = intent.getStringExtra("payment_amount");
        if (TextUtils.isEmpty(paymentAmount)) {
            MapScriptable<String, String> payResult = new MapScriptable<>();
            payResult.put("result", true);
            payResult.put("code", "PAYMENT/PAY_SUCCESS");
            payResult.put("name", getResources().getString(R.string.module_wallet_pay_success));
            payResult.put("source_component_id", sourceComponentId);
            payResult.put("order_id", orderId);
            if (PayAckManager.getInstance().isOrderUseAck(orderId)) {
                // 调用ack方法
                PayAckManager.getInstance().getPaySideAck(orderId).doPayResultWithoutAck("payment_event_pay_result", payResult);
            } else {
                AppFactory.instance().triggerEvent(this, "payment_event_pay_result", payResult);
            }

            AppFactory.instance().triggerEvent(this, "event_payment_close_paymentorder_page_from_emoney", payResult);

        } else {
            Intent intent = new Intent(this, WalletPaySuccessPage.class);
            intent.putExtra("payment_amount", paymentAmount);
            intent.putExtra("source_component_id", sourceComponentId);
            intent.putExtra("order_id", orderId);
            startActivity(intent);
            AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
        }
    }

    /**
     * Reports a user cancel through the same ack-or-event routing, but unlike failure and success
     * it sends no close-page event.
     */
    private void sendPayCancelResult() {
        MapScriptable<String, String> payResult = new MapScriptable<>();
        payResult.put("result", false);
        payResult.put("code", "PAYMENT/PAY_CANCEL");
        payResult.put("name", getResources().getString(R.string.module_wallet_pay_cancel));
        payResult.put("source_component_id", sourceComponentId);
        payResult.put("order_id", orderId);
        if (PayAckManager.getInstance().isOrderUseAck(orderId)) {
            // 调用ack方法
            PayAckManager.getInstance().getPaySideAck(orderId).doPayResultWithoutAck("payment_event_pay_result", payResult);
        } else {
            AppFactory.instance().triggerEvent(this, "payment_event_pay_result", payResult);
        }


    }
    /**
     * Lock dialog for order payment. The back and home keys are swallowed and outside taps are
     * ignored, so the user must choose a button. Both buttons report a failure and close the
     * panel, and the positive one also opens the find-password page.
     */
    private void showLockDialog(String errorTip) {
        // 支付密码被锁定时使用的Dialog
        DialogUtils util = new DialogUtils(this, DialogUtils.DialogEnum.MATERIAL);
        util.title(R.string.module_wallet_tip)
                .content(errorTip)
                .negativeText(R.string.module_wallet_remind_later)
                .negativeColorRes(R.color.wallet_module_main_bg)
                .positiveText(R.string.module_wallet_find_password)
                .positiveColorRes(R.color.wallet_module_main_bg)
                .onNegative(new DialogUtils.SingleClickCallback() {
                    @Override
                    public void onClick(DialogUtils dialog) {
                        dialog.dismiss();
                        sendPayFailResult();
                        AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
                    }
                })
                .onPositive(new DialogUtils.SingleClickCallback() {
                    @Override
                    public void onClick(DialogUtils dialog) {
                        dialog.dismiss();
                        sendPayFailResult();
                        AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
                        Intent intent = new Intent(WalletSetPasswordConfirmActivity.this,
                                WalletFindPayPasswordTipActivity.class);
                        startActivity(intent);
                    }
                })
                .show();
        // The key listener is set on the dialog after show(), and it returns true only for back
        // and home so that other keys work as usual.
        util.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
                    return true;
                }
                return false;
            }
        });
        util.getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Same dialog as showLockDialog, but it sends no pay result, because it serves password checks
     * that are not order payments.
     */
    private void showLockDialogQuiet(String errorTip) {
        // 支付密码被锁定时使用的Dialog，不发送支付结果
        DialogUtils util = new DialogUtils(this, DialogUtils.DialogEnum.MATERIAL);
        util.title(R.string.module_wallet_tip)
                .content(errorTip)
                .negativeText(R.string.module_wallet_remind_later)
                .negativeColorRes(R.color.wallet_module_main_bg)
                .positiveText(R.string.module_wallet_find_password)
                .positiveColorRes(R.color.wallet_module_main_bg)
                .onNegative(new DialogUtils.SingleClickCallback() {
                    @Override
                    public void onClick(DialogUtils dialog) {
                        dialog.dismiss();
                        AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
                    }
                })
                .onPositive(new DialogUtils.SingleClickCallback() {
                    @Override
                    public void onClick(DialogUtils dialog) {
                        dialog.dismiss();
                        AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
                        Intent intent = new Intent(WalletSetPasswordConfirmActivity.this,
                                WalletFindPayPasswordTipActivity.class);
                        startActivity(intent);
                    }
                })
                .show();
        util.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
                    return true;
                }
                return false;
            }
        });
        util.getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * First setup needs two matching entries. The first entry is stored and the prompt changes to
     * "again"; a matching second entry is sent to the server, and a mismatch resets everything to
     * the first step.
     */
    private void handleFirstSetPassword(String password) {
        if (firstInputPassword == null) {
            firstInputPassword = password;
            passwordController.clear();
            tipTextView.setText(getResources().getString(R.string.module_wallet_set_pay_password_again));
            closeButton.setBackgroundResource(R.drawable.module_wallet_common_back_selector);
        } else {
            if (firstInputPassword.equals(password)) {
                // firstInputPassword is left set here, so a failed request leaves the panel on the
                // confirmation step with an empty grid.
                setNewPayPassword(password);
            } else {
                ToastUtil.show(R.string.module_wallet_input_password_not_equal);
                firstInputPassword = null;
                passwordController.clear();
                tipTextView.setText(getResources().getString(R.string.module_wallet_set_pay_password));
                closeButton.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
            }
        }
    }

    /**
     * Reset flow with two entries, like first setup; the stored first entry is cleared on both
     * match and mismatch, so any later entry starts a new pair.
     */
    private void handleFindPasswordInput(String password) {
        if (firstInputPassword != null) {
            if (firstInputPassword.equals(password)) {
                // setNewPayPassword works asynchronously, so clearing firstInputPassword
                // afterwards does not affect the request it has started.
                setNewPayPassword(password);
                firstInputPassword = null;
            } else {
                ToastUtil.show(R.string.module_wallet_input_password_not_equal);
                passwordController.clear();
                tipTextView.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
                closeButton.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
                firstInputPassword = null;
            }
        } else {
            firstInputPassword = password;
            passwordController.clear();
            tipTextView.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password_again));
            closeButton.setBackgroundResource(R.drawable.module_wallet_common_back_selector);
        }
    }

    /**
     * Change flow with three steps, chosen by which fields are set. Step 1: neither is set, so the
     * entry is checked on the server as the old password. Step 2: only oldPassword is set, so the
     * entry becomes the new password, which must differ from the old one. Step 3: both are set, so
     * the entry must repeat the new password before the change is sent.
     */
    private void handleChangePasswordInput(final String password) {
        if (oldPassword == null && firstInputPassword == null && extraPassword == null) {
            verifyPassword(password, new PasswordVerifyCallback() {
                @Override
                public void onVerified(boolean isCorrect) {
                    if (isCorrect) {
                        // The old password is stored only after the server accepts it, which moves
                        // the flow to step 2.
                        oldPassword = password;

                        passwordController.clear();
                        tipTextView.setText(
                                getResources().getString(
                                        R.string.module_wallet_please_input_new_payment_password));

                    } else {
                        ToastUtil.show(R.string.module_wallet_payment_password_verify_fail);
                        // 重新输入密码
                        oldPassword = null;
                        passwordController.clear();
                    }
                }
            });
        } else if (firstInputPassword == null && oldPassword != null && extraPassword == null) {
            closeButton.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
            firstInputPassword = password;
            passwordController.clear();
            // The comparison is between hashes, which works because both come from the same
            // uid-salted hash of the digits.
            if (oldPassword.equals(firstInputPassword)) {
                closeButton.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
                ToastUtil.show(R.string.module_wallet_newpayment_password_cannot_equal_with_new_password);
                firstInputPassword = null;
                tipTextView.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
                passwordController.clear();
            } else {
                tipTextView.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password_again));
                closeButton.setBackgroundResource(R.drawable.module_wallet_common_back_selector);
            }
        } else if (oldPassword != null && firstInputPassword != null && extraPassword == null) {
            closeButton.setBackgroundResource(R.drawable.module_wallet_common_back_selector);
            if (!firstInputPassword.equals(password)) {
                ToastUtil.show(R.string.module_wallet_input_password_not_equal);
                firstInputPassword = null;
                closeButton.setBackgroundResource(R.drawable.module_wallet_password_panel_leftangle_close_but_selector);
                tipTextView.setText(getResources().getString(R.string.module_wallet_please_input_new_payment_password));
                passwordController.clear();
            } else {
                // A confirmed new password is sent together with the verified old one; the fields
                // stay set until the activity is destroyed.
                changePayPassword(oldPassword, firstInputPassword);
            }
        }
    }

    /**
     * Receives the outcome of verifyPassword: true means the server accepted the password, false
     * means a network or signing failure.
     */
    private interface PasswordVerifyCallback {
        void onVerified(boolean isCorrect);
    }

    /**
     * Checks a hashed password in two requests: a dynamic key, then checkPaymentPassword signed
     * with MD5(uid + password + key). The callback runs with true on a pass and with false on a
     * failure. A lock or a wrong password is handled here with a dialog or toast, and in those
     * cases the callback is not called.
     */
    private void verifyPassword(final String password, final PasswordVerifyCallback callback) {
        walletRepository.requestDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
            @Override
            public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo o) {
                handleKeyResult(o);
            }

            public void handleKeyResult(ModuleWalletGetDynamicKeyResultInfo result) {
                try {
                    String key = result.getKey();
                    String uid = String.valueOf((UCManager.getInstance().getCurrentUser().getUser().getUid()));
                    // The uid, password and key are joined as text before hashing; for example,
                    // uid 1001, hash h and key k give MD5 of "1001hk".
                    String sign = MD5.getMD5(uid + password + key);
                    walletRepository.checkPaymentPassword(new ModuleWalletPaymentPasswordCheckParam(uid, password,sign),
                            new WalletHttpCallback<PasswordCheckResult>() {
                        @Override
                        public void onHttpSuccess(PasswordCheckResult o) {
                            handleCheckResult(o);
                        }

                        public void handleCheckResult(PasswordCheckResult result) {
                            if (result.isPass()) {
                                callback.onVerified(true);
                            } else if(result.isLock()) {
                                String tiptext = AmountFormatter.format(WalletSetPasswordConfirmActivity.this, result.getRemain_time());
                                String lockTip = String.format(getResources().getString(R.string.module_wallet_billno_had_locked), tiptext);
                                // A lock during a plain check uses the quiet dialog, which sends
                                // no order-payment result.
                                showLockDialogQuiet(lockTip);
                            } else {
                                // A wrong password shows the remaining tries and clears the grid
                                // so the user can enter it again, without calling the callback.
                                String tip = String.format(getResources().getString(R.string.module_wallet_billno_pay_password_error_tip), String.valueOf(result.getLeft_times()));
                                ToastUtil.show(tip);
                                passwordController.clear();
                            }


                        }

                        @Override
                        public void onHttpFail(Exception e) {
                            BaseTransparentActivity.handleException(e);
                            callback.onVerified(false);
                        }

                    }.initDialog(walletRepository.getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onVerified(false);
                }

            }

            @Override
            public void onHttpFail(Exception e) {
                BaseTransparentActivity.handleException(e);
                callback.onVerified(false);
            }
        }.initDialog(walletRepository.getContext()));
    }

    /**
     * Saves a new payment password: fetches a key, signs with MD5(userid + password + key), and
     * sends the bean with an empty old password. A null key result stops without a message.
     */
    private void setNewPayPassword(final String password) {
        walletRepository.requestDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
            @Override
            public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo o) {
                handleKeyResult(o);
            }

            public void handleKeyResult(ModuleWalletGetDynamicKeyResultInfo result) {
                if (result != null) {
                    String dynamicKey = result.getKey();
                    // If the account lookup throws, userid stays -1, and that value is used in
                    // both the signature and the bean.
                    long userid = -1;
                    try {
                        userid = UCManager.getInstance().getCurrentUser().getUserInfo().getUid();
                    } catch (AccountException e) {
                        e.printStackTrace();
                    }
                    String signKey = MD5.getMD5(userid + password + dynamicKey);
                    ModuleWalletSetttingPasswordBean setPassBean = new ModuleWalletSetttingPasswordBean(String.valueOf(userid), signKey, password, "");
                    walletRepository.updatePaymentPassword(setPassBean, new WalletHttpCallback<Void>() {
                        @Override
                        public void onHttpSuccess(Void o) {
                            handleSetSuccess(o);
                        }

                        public void handleSetSuccess(Void result) {
                            ToastUtil.show(R.string.module_wallet_payment_password_set_success);
                            // Reset was reached through WalletFindPayPasswordTipActivity, so that
                            // page and this panel are both closed; first setup closes everything
                            // except WalletMainActivity.
                            if(pageType.equals("find_password")) {
                                // 切回主页需要关闭两个页面
                                AppManager.getInstance().finishActivity(WalletFindPayPasswordTipActivity.class);
                                finishThisActivity();
                            } else {
                                AppManager.getInstance().finishExcept(WalletMainActivity.class);
                            }
                        }

                        @Override
                        public void onHttpFail(Exception e) {
                            BaseTransparentActivity.handleException(e);
                            // After a failed save, the grid is cleared but firstInputPassword is
                            // kept, so the next entry is treated as the confirmation.
                            passwordController.clear();
                        }
                    }.initDialog(walletRepository.getContext()));
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                BaseTransparentActivity.handleException(e);
            }
        }.initDialog(walletRepository.getContext()));
    }

    /**
     * Changes the password with a signature over userid, old hash, new hash and key in that order;
     * here the parameter oldPassword hides the field of the same name.
     */
    private void changePayPassword(final String oldPassword, final String newpassword) {
        walletRepository.requestDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
            @Override
            public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo o) {
                handleKeyResult(o);
            }

            public void handleKeyResult(ModuleWalletGetDynamicKeyResultInfo result) {
                if (result != null) {
                    String dynamicKey = result.getKey();
                    long userid = -1;
                    try {
                        userid = UCManager.getInstance().getCurrentUser().getUserInfo().getUid();
                    } catch (AccountException e) {
                        e.printStackTrace();
                    }

                    // For example, userid 1001, old hash o, new hash n and key k give MD5 of
                    // "1001onk".
                    String signKey = MD5.getMD5(userid + oldPassword + newpassword + dynamicKey);
                    ModuleWalletSetttingPasswordBean setPassBean = new ModuleWalletSetttingPasswordBean(String.valueOf(userid), signKey, newpassword, oldPassword);
                    walletRepository.updatePaymentPassword(setPassBean, new WalletHttpCallback<Void>() {
                        @Override
                        public void onHttpSuccess(Void o) {
                            handleChangeSuccess(o);
                        }

                        public void handleChangeSuccess(Void result) {
                            ToastUtil.show(R.string.module_wallet_payment_password_correct_success);
                            AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
                        }

                        @Override
                        public void onHttpFail(Exception e) {
                            BaseTransparentActivity.handleException(e);
                            // After a failed change, only the grid is cleared; the stored old and
                            // new hashes stay, so the next entry is compared with the stored new
                            // password.
                            passwordController.clear();
                        }

                    }.initDialog(walletRepository.getContext()));
                }

            }

            @Override
            public void onHttpFail(Exception e) {
                BaseTransparentActivity.handleException(e);
            }
        }.initDialog(walletRepository.getContext()));
    }

    /**
     * Sends the exempt-payment update, signed with MD5(uid + pwd + pennyStatus + pennyCurrId +
     * key); the channel code is sent but is not part of the signature.
     */
    private void updateExemptPassword(final String pennyStatus, final  String pwd, final String pennyCurrId, final String code) {
        walletRepository.requestDynamicKey(new WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
            @Override
            public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo o) {
                handleKeyResult(o);
            }

            public void handleKeyResult(ModuleWalletGetDynamicKeyResultInfo result) {
                try {
                    String key = result.getKey();
                    ModuleWalletUpdateExemptPwdParam param = new ModuleWalletUpdateExemptPwdParam();
                    param.setCode(code);
                    param.setPenny_pay_status(pennyStatus);
                    param.setPenny_curr_id(pennyCurrId);
                    param.setPassword(pwd);
                    String uid = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
                    param.setUid(uid);
                    String sign = MD5.getMD5(uid + pwd + pennyStatus + pennyCurrId + key);
                    param.setSign(sign);
                    walletRepository.updateExemptPassword(param, new WalletHttpCallback<ModuleWalletUpdateExemptPwdResultInfo>() {
                        @Override
                        public void onHttpSuccess(ModuleWalletUpdateExemptPwdResultInfo o) {
                            handleExemptResult(o);
                        }

                        public void handleExemptResult(ModuleWalletUpdateExemptPwdResultInfo result) {
                            try {
                                if (result.isResult()) {
                                    // On success the result is returned to the caller before the
                                    // toast, and the toast text depends on pennyStatus: "1" means
                                    // exempt payment was turned on, any other value means it was
                                    // turned off.
                                    finishWithExemptResult(result.isResult());
                                    if ("1".equals(pennyStatus)) {
                                        ToastUtil.show(R.string.module_wallet_setexamptpwd_on);
                                    } else {
                                        ToastUtil.show(R.string.module_wallet_setexamptpwd_off);
                                    }
                                } else {
                                    // On a rejected update the server's description is shown and
                                    // the panel stays open.
                                    ToastUtil.show(result.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onHttpFail(Exception e) {
                            BaseTransparentActivity.handleException(e);
                        }
                    }.initDialog(walletRepository.getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                BaseTransparentActivity.handleException(e);
            }
        }.initDialog(walletRepository.getContext()));
    }

    /**
     * Returns RESULT_OK with the "penny_exempt_pwd_result" flag to the activity that started this
     * one for a result, then closes.
     */
    private void finishWithExemptResult(boolean result) {
        Intent intent=new Intent();
        intent.putExtra("penny_exempt_pwd_result", result);
        setResult(RESULT_OK, intent);
        finishThisActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // destroy之前reset一下临时变量
        oldPassword = null;
        firstInputPassword = null;
        extraPassword = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-down exit after finishing; finishThisActivity goes through AppManager
        // and reaches this method.
        overridePendingTransition(0, R.anim.module_wallet_push_bottom_out);
    }

    /**
     * Closes the panel through AppManager by class, so any open instance of this activity that
     * AppManager tracks is closed, not only this one.
     */
    private void finishThisActivity() {
        AppManager.getInstance().finishActivity(WalletSetPasswordConfirmActivity.class);
    }



}
