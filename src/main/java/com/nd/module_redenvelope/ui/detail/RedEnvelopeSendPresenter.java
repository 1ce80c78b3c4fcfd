/*
 * Runs the send screen. It fetches server settings, validates count and amount as the user types,
 * creates the envelope, and after payment submits it to the conversation's receivers. send loads a
 * RedEnvelopeSetting that SettingSubscriber stores in setting before enabling input.
 * createRedEnvelope clears the previous envelope and hands the request's result to
 * CreateRedEnvelopeSubscriber, and PaymentEventReceiver calls submitRedEnvelope after a successful
 * payment. The setting, type and recipientCount fields feed every validation check, and the count
 * and per-bonus limits fall back to 200 while setting is null.
 */
package com.nd.module_redenvelope.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.api.RedEnvelopeObservables;
import com.nd.module_redenvelope.sdk.bean.ExtInfo;
import com.nd.module_redenvelope.sdk.bean.RedEnvelope;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeSetting;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;
import com.nd.module_redenvelope.sdk.session.RedEnvelopeSession;
import com.nd.module_redenvelope.sdk.wallet.WalletHelper;
import com.nd.module_redenvelope.ui.mvp.send.RedEnvelopeSendView;
import com.nd.module_redenvelope.ui.mvp.send.SendPresenterContract;
import com.nd.module_redenvelope.ui.util.ErrorMessages;
import com.nd.module_redenvelope.ui.util.TimeFormatter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RedEnvelopeSendPresenter implements SendPresenterContract {

    RedEnvelopeSendView view;
    /**
     * Null until SettingSubscriber delivers a value. While it is null, both validate methods keep
     * submit disabled and the gather-amount check is skipped.
     */
    RedEnvelopeSetting setting;
    /**
     * Decides how an amount is read. NORMAL treats it as a per-bonus amount that is multiplied by
     * count, while LUCKY treats it as the envelope total.
     */
    private RedEnvelopeType type = RedEnvelopeType.NORMAL;
    /**
     * Stays 0 until setRecipientCount is called. checkCount compares the requested count against
     * it.
     */
    private int recipientCount;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Cleared at the start of each createRedEnvelope. submitRedEnvelope does nothing and
     * getGatherId returns an empty string until it is assigned again.
     */
    RedEnvelope redEnvelope;

    EventReceiver<MapScriptable> receiver = new PaymentEventReceiver(this);
    boolean sending;

    public RedEnvelopeSendPresenter(RedEnvelopeSendView view) {
        this.view = view;
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void send() {
        // Without a wallet page no payment can happen, so submit is disabled and no setting
        // request is made.
        if (!WalletHelper.isWalletPageAvailable()) {
            view.setSubmitEnabled(false);
            showToast(view.getContext().getString(R.string.redenvelope_send_not_available_wallet_no_found));
            return;
        }

        // SettingSubscriber hides the loading state only on error. On success it stores the
        // setting and enables input.
        view.showLoading();
        Subscription subscription = RedEnvelopeObservables.getRedEnvelopeSettingObservable()
                .subscribe(new SettingSubscriber(this));
        subscriptions.add(subscription);
    }

    @Override
    public void destroy() {
        subscriptions.unsubscribe();
        // Unregistering the payment receiver here stops payment events that arrive after the
        // screen is gone from reaching submitRedEnvelope.
        WalletHelper.getInstance().unregisterPaymentReceiver(receiver);
        sending = false;
    }

    @Override
    public void createRedEnvelope(RedEnvelopeType type, int count, long amount, String remark, String coverUrl, ExtInfo info) {
        view.clearResult();
        // Input is disabled before the request so a second envelope cannot be created while this
        // one is pending. PaymentEventReceiver re-enables it on payment failure or a duplicate
        // event.
        disableInput();
        redEnvelope = null;
        // The session's current envelope is cleared as well, because PaymentEventReceiver reads it
        // for the duplicate gather-id check.
        RedEnvelopeSession.getInstance().setCurrentEnvelope(null);
        Context context = view.getContext();
        Subscription subscription = RedEnvelopeObservables.createRedEnvelopeObservable(type, count, amount, remark, coverUrl, info)
                .subscribe(new CreateRedEnvelopeSubscriber(this, context));
        subscriptions.add(subscription);
    }

    /**
     * Requests the receivers for the created envelope and does nothing while redEnvelope is null.
     * Receiver type 0 uses the user observable and type 1 the group observable, each with
     * view.getConversationId() as the only id. Any other type sends nothing.
     */
    final void submitRedEnvelope() {
        if (redEnvelope != null) {
            Context context = view.getContext();
            view.showLoadingMessage(context.getString(R.string.redenvelope_please_wait));
            ReceiversSubscriber subscriber = new ReceiversSubscriber(this, context);
            String gather_id = redEnvelope.getGather_id();
            String userId = view.getConversationId();
            int receiverType = view.getReceiverType();
            switch (receiverType) {
                case 0:
                    RedEnvelopeObservables.getUserReceiversObservable(gather_id, new String[]{userId}).subscribe(subscriber);
                    break;
                case 1:
                    RedEnvelopeObservables.getGroupReceiversObservable(gather_id, new String[]{userId}).subscribe(subscriber);
                    break;
                default:
            }
        }
    }

    /**
     * Returns the setting's gather expiry formatted as a duration. It returns the literal "0" when
     * no setting has arrived or the expiry is zero or less.
     */
    final String formatExpireTime() {
        return setting != null && setting.getGather_expire() > 0
                ? TimeFormatter.formatDuration(view.getContext(), setting.getGather_expire())
                : "0";
    }

    /**
     * Starts from the generic redenvelope_send_failure text. Only for a ResourceException does it
     * ask ErrorMessages for a more specific message, passing that text as the default.
     */
    void showError(Throwable e) {
        String message = view.getContext().getString(R.string.redenvelope_send_failure);
        if (e instanceof ResourceException) {
            message = ErrorMessages.getErrorMessage(e, message);
        }
        showToast(message);
    }

    final void enableInput() {
        view.setSubmitEnabled(true);
    }

    private void disableInput() {
        view.setSubmitEnabled(false);
    }

    void showToast(String msg) {
        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the type field, not a parameter. Example: NORMAL with 50 each and count 4 gives 200,
     * while LUCKY with 50 and count 4 gives 50 because the amount is already the total.
     */
    private long computeTotalAmount(long each, int count) {
        long total;
        if (type == RedEnvelopeType.NORMAL) {
            total = each * count;
        } else {
            total = each;
        }
        return total;
    }

    /**
     * Only NORMAL maps to LUCKY; every other value, including LUCKY, maps to NORMAL.
     */
    private RedEnvelopeType oppositeType(RedEnvelopeType type) {
        return type == RedEnvelopeType.NORMAL
                ? RedEnvelopeType.LUCKY
                : RedEnvelopeType.NORMAL;
    }

    /**
     * Count is checked first and amount only if count passes, so a failing count is the one error
     * shown. Submit is enabled only when both checks pass, the setting has loaded and both values
     * are positive. The count error mark is cleared even if the amount then fails, and the total
     * is shown in every case.
     */
    @Override
    public void validateCountAndAmount(Context context, int count, long amount) {
        if (checkCount(context, count, recipientCount)) {
            boolean b = checkAmount(context, amount, count);
            if (b) {
                view.clearErrors();
                view.clearAmountError();
            }
            view.setSubmitEnabled(setting != null && count > 0 && amount > 0 && b);
            view.clearCountError();
        } else {
            view.setSubmitEnabled(false);
            view.showCountError();
        }
        view.showTotalAmount(computeTotalAmount(amount, count));
    }

    /**
     * Mirrors validateCountAndAmount with amount checked first. The amount error mark is cleared
     * whenever amount passes, even if count then fails.
     */
    @Override
    public void validateAmountAndCount(Context context, long amount, int count) {
        if (checkAmount(context, amount, count)) {
            boolean b = checkCount(context, count, recipientCount);
            if (b) {
                view.clearErrors();
                view.clearCountError();
            }
            view.setSubmitEnabled(setting != null && amount > 0 && count > 0 && b);
            view.clearAmountError();
        } else {
            view.setSubmitEnabled(false);
            view.showAmountError();
        }
        view.showTotalAmount(computeTotalAmount(amount, count));
    }

    /**
     * Any negative amount counts as exceeding. Otherwise the amount fits when it is at most the
     * per-bonus limit or the type is not NORMAL with a positive count. LUCKY with a positive count
     * must also stay within limit times count. Example with limit 200: LUCKY, count 3, amount 500
     * gives false since 500 <= 600, but amount 700 gives true. NORMAL with amount 250 gives true.
     */
    private boolean isAmountExceedingLimit(long amount, int count) {
        boolean result = true;
        if (amount >= 0) {
            long bonus_amount_limit = 200;
            if (setting != null) {
                bonus_amount_limit = setting.getBonus_amount_limit();
            }

            if ((count > 0 && type != RedEnvelopeType.NORMAL || amount <= bonus_amount_limit)
                    && (type != RedEnvelopeType.LUCKY || count <= 0 || amount <= bonus_amount_limit * count)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Computes the envelope total the same way as computeTotalAmount for NORMAL and LUCKY and
     * compares it with the setting's gather limit. Any other type uses -1, so only a negative
     * limit could trip it. With no setting it returns false.
     */
    private boolean isGatherAmountExceeded(long amount, int count) {
        if (setting != null) {
            int gather_amount_limit = setting.getGather_amount_limit();
            long currentAmount;
            if (type == RedEnvelopeType.NORMAL) {
                currentAmount = amount * count;
            } else if (type == RedEnvelopeType.LUCKY) {
                currentAmount = amount;
            } else {
                currentAmount = -1;
            }
            return currentAmount > gather_amount_limit;
        }
        return false;
    }

    /**
     * Checks the per-bonus minimum of 1. For NORMAL or a non-positive count the amount itself is
     * checked. For LUCKY with positive amount and count, the amount is checked against 1 times
     * count; for example count 5 and amount 3 gives true.
     */
    private boolean isAmountBelowMinimum(long amount, int count) {
        return (count <= 0 || type == RedEnvelopeType.NORMAL) && amount > 0 && amount < 1
                || type == RedEnvelopeType.LUCKY && (amount > 0 && count > 0) && amount < 1 * count;
    }

    /**
     * Both bounds are inclusive, so 0 and the limit itself are in range. The limit is 200 while
     * setting is null.
     */
    private boolean isCountOutOfRange(int count) {
        int gather_count_limit = setting != null ? setting.getGather_count_limit() : 200;
        return count < 0 || count > gather_count_limit;
    }

    private boolean isCountExceedingRecipients(int count, int recipientCount) {
        return count > recipientCount;
    }

    /**
     * Picks one rule by comparing recipientCount with the maximum. With at least as many
     * recipients as the maximum, count is held to the maximum; otherwise it is held to the
     * recipient count. Example with max 200 and 5 recipients: count 6 fails and the message shows
     * 5.
     */
    private boolean checkCount(Context context, int count, int recipientCount) {
        boolean valid = true;
        int maxCount = 200;
        if (setting != null) {
            maxCount = setting.getGather_count_limit();
        }

        if (recipientCount >= maxCount && isCountOutOfRange(count)) {
            view.showError(
                    context.getString(R.string.redenvelope_quantity_exceed_maximum_message, maxCount)
            );
            valid = false;
        } else if (recipientCount < maxCount && isCountExceedingRecipients(count, recipientCount)) {
            view.showError(
                    context.getString(R.string.redenvelope_quantity_exceed_recipients_count_message, recipientCount)
            );
            valid = false;
        }
        return valid;
    }

    /**
     * The minimum check comes first. The two limit checks then run in opposite order by type:
     * LUCKY reports the gather-total limit before the per-bonus limit, and NORMAL the reverse.
     * Other types pass once the minimum holds. The gather message reads setting directly, which is
     * reached only when setting is non-null, because isGatherAmountExceeded returns false
     * otherwise.
     */
    private boolean checkAmount(Context context, long amount, int count) {
        boolean valid = true;
        if (isAmountBelowMinimum(amount, count)) {
            view.showError(
                    context.getString(R.string.redenvelope_amount_for_each_less_than_minimum_message, 1, WalletHelper.currencyName)
            );
            valid = false;
        } else {
            long bonus_amount_limit = 200;
            if (setting != null) {
                bonus_amount_limit = setting.getBonus_amount_limit();
            }
            if (type == RedEnvelopeType.LUCKY) {
                if (isGatherAmountExceeded(amount, count)) {
                    view.showError(
                            context.getString(R.string.redenvelope_gather_amount_exceed_maximum_message, setting.getGather_amount_limit(), WalletHelper.currencyName)
                    );
                    valid = false;
                } else if (isAmountExceedingLimit(amount, count)) {
                    view.showError(
                            context.getString(R.string.redenvelope_amount_for_each_exceed_maximum_message, bonus_amount_limit, WalletHelper.currencyName)
                    );
                    valid = false;
                }

            } else if (type == RedEnvelopeType.NORMAL) {
                if (isAmountExceedingLimit(amount, count)) {
                    view.showError(
                            context.getString(R.string.redenvelope_amount_for_each_exceed_maximum_message, bonus_amount_limit, WalletHelper.currencyName)
                    );
                    valid = false;
                } else if (isGatherAmountExceeded(amount, count)) {
                    view.showError(
                            context.getString(R.string.redenvelope_gather_amount_exceed_maximum_message, setting.getGather_amount_limit(), WalletHelper.currencyName)
                    );
                    valid = false;
                }
            }
        }
        return valid;
    }

    /**
     * Unlike toggleType, this does not call view.showType.
     */
    @Override
    public void setType(RedEnvelopeType type) {
        this.type = type;
        RedEnvelopeType opposite = oppositeType(type);
        view.switchType(type, opposite);
    }

    @Override
    public RedEnvelopeType getType() {
        return type;
    }

    @Override
    public void setRecipientCount(int count) {
        recipientCount = count;
    }

    @Override
    public int getRecipientCount() {
        return recipientCount;
    }

    /**
     * Passes the type being left as the second argument to switchType. For NORMAL and LUCKY this
     * matches the opposite type that setType passes.
     */
    @Override
    public void toggleType() {
        RedEnvelopeType from = type;
        type = oppositeType(type);
        view.showType(type);
        view.switchType(type, from);
    }

    /**
     * Loads only when the IM component is present and uid is non-empty. Otherwise nothing happens
     * and no subscriber is called.
     */
    @Override
    public void loadMemberInfo(String uid) {
        if (AppFactory.instance().getComponent("com.nd.social.im") != null && !TextUtils.isEmpty(uid)) {
            Subscription subscription = Observable.create(new MemberInfoLoader(this, uid))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MemberInfoSubscriber(this));
            subscriptions.add(subscription);
        }
    }

    @Override
    public void setSetting(RedEnvelopeSetting setting) {
        this.setting = setting;
    }

    @Override
    public RedEnvelopeSetting getSetting() {
        return setting;
    }

    @Override
    public String getGatherId() {
        // Returns "" while no envelope is held.
        return redEnvelope == null ? "" : redEnvelope.getGather_id();
    }

}
