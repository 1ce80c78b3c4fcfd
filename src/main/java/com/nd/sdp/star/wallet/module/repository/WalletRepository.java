/*
 * Defines the wallet calls the payment password pad makes, each answering through a
 * WalletHttpCallback. In the shown implementation every call shows a dialog, runs in the
 * background and answers on the main thread. The dynamic key from requestDynamicKey is what the
 * parameter objects are signed with.
 */
package com.nd.sdp.star.wallet.module.repository;

import android.content.Context;

import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletPaymentPasswordCheckParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletSetttingPasswordBean;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletUpdateExemptPwdParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletUpdateExemptPwdResultInfo;
import com.nd.sdp.star.wallet.module.entity.PasswordCheckResult;
import com.nd.sdp.star.wallet.module.entity.WithdrawParam;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderParam;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderResultInfo;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;

/**
 * The wallet service calls of the payment password pad.
 */
public interface WalletRepository {

    /**
     * In the implementation this flag is read at each call and passed to the callback's
     * showDialog, so it applies to calls made after it is set.
     */
    void setCancelable(boolean cancelable);

    Context getContext();

    void requestDynamicKey(WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo> callback);

    /**
     * Both withdraw calls send the same kind of parameter; they differ in the service path they
     * post to.
     */
    void withdrawEmoney(String type, WithdrawParam param, WalletHttpCallback<Void> callback);

    void withdraw(String type, WithdrawParam param, WalletHttpCallback<Void> callback);

    void submitPayOrder(PayOrderParam param, WalletHttpCallback<PayOrderResultInfo> callback);

    void checkPaymentPassword(ModuleWalletPaymentPasswordCheckParam param, WalletHttpCallback<PasswordCheckResult> callback);

    void updatePaymentPassword(ModuleWalletSetttingPasswordBean param, WalletHttpCallback<Void> callback);

    void updateExemptPassword(ModuleWalletUpdateExemptPwdParam param, WalletHttpCallback<ModuleWalletUpdateExemptPwdResultInfo> callback);
}
