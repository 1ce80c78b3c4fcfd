/*
 * Sends each wallet call to the service as JSON and returns the parsed answer through the
 * callback. Every public method names a method and path and hands them to call, which shows the
 * callback's dialog, runs the request on a shared thread pool, parses the answer into the
 * requested type and posts the outcome back through a main-thread Handler. The base address comes
 * from the wallet component's service config. The cancelable flag is instance state read when each
 * call starts.
 */
package com.nd.sdp.star.wallet.module.repository.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletPaymentPasswordCheckParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletSetttingPasswordBean;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletUpdateExemptPwdParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletUpdateExemptPwdResultInfo;
import com.nd.sdp.star.wallet.module.entity.PasswordCheckResult;
import com.nd.sdp.star.wallet.module.entity.WithdrawParam;
import com.nd.sdp.star.wallet.module.repository.WalletRepository;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderParam;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderResultInfo;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The wallet service (wallet_host) over the maker's REST client. Calls run in the background and
 * answer on the main thread.
 */
public class WalletRepositoryImpl implements WalletRepository {

    /**
     * Static, so all instances share one pool; a cached pool starts threads as needed, letting
     * several calls run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context mContext;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever pool thread finished
     * the request.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mCancelable;

    public WalletRepositoryImpl(Context context) {
        mContext = context;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Reads wallet_host from the service config on every call and appends "/v1/" and the path,
     * e.g. a host value followed by "/v1/dynamic_key".
     */
    private static String url(String path) {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.wallet")
                .getProperty("wallet_host", null) + "/v1/" + path;
    }

    @Override
    public void requestDynamicKey(WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo> callback) {
        call("GET", "dynamic_key", null, ModuleWalletGetDynamicKeyResultInfo.class, callback);
    }

    @Override
    public void withdrawEmoney(String type, WithdrawParam param, WalletHttpCallback<Void> callback) {
        // The type is URL-encoded before it joins the query string, so spaces or symbols in it do
        // not break the URL.
        call("POST", "withdrawals/emoney?type=" + encode(type), param, Void.class, callback);
    }

    @Override
    public void withdraw(String type, WithdrawParam param, WalletHttpCallback<Void> callback) {
        call("POST", "withdrawals?type=" + encode(type), param, Void.class, callback);
    }

    @Override
    public void submitPayOrder(PayOrderParam param, WalletHttpCallback<PayOrderResultInfo> callback) {
        // The order id goes into the path encoded; for example an id "a b" gives "orders/a+b/pay".
        call("POST", "orders/" + encode(param.getOrder_id()) + "/pay", param, PayOrderResultInfo.class, callback);
    }

    @Override
    public void checkPaymentPassword(ModuleWalletPaymentPasswordCheckParam param, WalletHttpCallback<PasswordCheckResult> callback) {
        call("POST", "payment_password/actions/check", param, PasswordCheckResult.class, callback);
    }

    @Override
    public void updatePaymentPassword(ModuleWalletSetttingPasswordBean param, WalletHttpCallback<Void> callback) {
        call("PUT", "payment_password", param, Void.class, callback);
    }

    @Override
    public void updateExemptPassword(ModuleWalletUpdateExemptPwdParam param, WalletHttpCallback<ModuleWalletUpdateExemptPwdResultInfo> callback) {
        call("PUT", "exempt_password", param, ModuleWalletUpdateExemptPwdResultInfo.class, callback);
    }

    /**
     * Every Java platform must support UTF-8, so the catch does not run in practice; it turns the
     * checked exception into an unchecked one.
     */
    private static String encode(String text) {
        try {
            return URLEncoder.encode(String.valueOf(text), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Must be called on the main thread: showDialog runs right here before work is queued, and the
     * matching dismissDialog runs on the main thread before the outcome is delivered.
     */
    private <T> void call(final String method, final String path, final Object body, final Class<T> type,
                          final WalletHttpCallback<T> callback) {
        callback.showDialog(mCancelable);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error = null;
                try {
                    ClientResource resource = new ClientResource(url(path));
                    // A null body sends no JSON field, as for the GET of the dynamic key.
                    if (body != null) {
                        resource.addField(JsonUtils.obj2json(body));
                    }
                    // Any method other than GET or PUT is sent as POST.
                    String answer = "GET".equals(method) ? resource.get() : "PUT".equals(method) ? resource.put() : resource.post();
                    // For Void the answer text is not parsed and the callback gets null.
                    result = type == Void.class ? null : ClientResourceUtils.stringToObj(answer, type);
                } catch (com.nd.smartcan.core.restful.ResourceException e) {
                    error = new DaoException(e);
                } catch (Exception e) {
                    error = e;
                }
                // Final copies are needed for the inner Runnable to capture the outcome.
                final T answer = result;
                final Exception failure = error;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before either callback runs, so a callback that
                        // opens a new screen or dialog does not find the old one still showing.
                        callback.dismissDialog();
                        if (failure == null) {
                            callback.onHttpSuccess(answer);
                        } else {
                            callback.onHttpFail(failure);
                        }
                    }
                });
            }
        });
    }
}
