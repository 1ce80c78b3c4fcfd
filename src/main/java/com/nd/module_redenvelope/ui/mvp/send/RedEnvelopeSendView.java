/*
 * Describes the send screen the presenters drive. Each default method maps a name the presenters
 * use onto one of the activity's own methods, so the activity implements only the abstract methods
 * and each default runs exactly one of them. Warnings, highlights, dialogs and the send result all
 * reach the screen through these pairs.
 */
package com.nd.module_redenvelope.ui.mvp.send;

import android.content.Context;

import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeType;

/**
 * The send screen, as RedEnvelopeSendActivity implements it. The names the presenters call lead to
 * the activity's methods.
 */
public interface RedEnvelopeSendView {

    Context getContext();

    void showWarning(CharSequence warning);

    void hideWarning();

    void showRecipientCount(int recipients);

    void setSendEnabled(boolean enabled);

    void setTotalAmount(long amount);

    void highlightAmount();

    void unhighlightAmount();

    void highlightQuantity();

    void unhighlightQuantity();

    void onTypeChanged(RedEnvelopeType originalType, RedEnvelopeType targetType);

    void showTypeEditor(RedEnvelopeType type);

    void showPayingDialog();

    void showProgressMessage(String message);

    void hidePayingDialog();

    void showLoadingDialog();

    void hideLoadingDialog();

    void setWishesHint(String wishes);

    void onSendCanceled();

    void onSendSucceeded();

    String getConversationId();

    int getSendMode();

    void finish();

    /**
     * Submit and send are the same button here, so enabling one enables the other.
     */
    default void setSubmitEnabled(boolean enabled) {
        setSendEnabled(enabled);
    }

    default void showTotalAmount(long amount) {
        setTotalAmount(amount);
    }

    /**
     * An error message has no view of its own: it goes to the same warning area as showWarning,
     * and clearErrors hides it again.
     */
    default void showError(String message) {
        showWarning(message);
    }

    default void clearErrors() {
        hideWarning();
    }

    /**
     * Amount and count errors are shown only by highlighting their fields; the message, if any,
     * goes separately through showError.
     */
    default void showAmountError() {
        highlightAmount();
    }

    default void clearAmountError() {
        unhighlightAmount();
    }

    default void showCountError() {
        highlightQuantity();
    }

    default void clearCountError() {
        unhighlightQuantity();
    }

    /**
     * Passes on both the old and the new type, so the activity can tell which way the switch went.
     */
    default void switchType(RedEnvelopeType originalType, RedEnvelopeType targetType) {
        onTypeChanged(originalType, targetType);
    }

    default void showType(RedEnvelopeType type) {
        showTypeEditor(type);
    }

    default void showLoading() {
        showLoadingDialog();
    }

    default void hideLoading() {
        hideLoadingDialog();
    }

    default void showLoadingMessage(String message) {
        showProgressMessage(message);
    }

    default void setRemark(String remark) {
        setWishesHint(remark);
    }

    /**
     * The receiver type is the activity's send mode unchanged; no mapping between the two values
     * happens here.
     */
    default int getReceiverType() {
        return getSendMode();
    }

    /**
     * The settings arrived: the loading dialog that blocked the input goes.
     */
    default void enableInput() {
        hideLoadingDialog();
    }

    /**
     * A new envelope is being created and paid for.
     */
    default void clearResult() {
        // Clearing the old result shows the paying dialog, which hideProgress later closes.
        showPayingDialog();
    }

    default void hideProgress() {
        hidePayingDialog();
    }

    default void onSendSuccess() {
        onSendSucceeded();
    }

    /**
     * A failed send and a cancelled send end the same way on screen, through onSendCanceled.
     */
    default void onSendFailed() {
        onSendCanceled();
    }
}
