package com.nd.module_redenvelope.ui.mvp.open;

import android.content.Context;

import com.nd.module_redenvelope.sdk.model.ResultGetGatherRemains;
import com.nd.smartcan.accountclient.core.User;

/**
 * The open dialog, as RedEnvelopeOpenActivity implements it. The names the presenter's
 * subscribers call lead to the activity's methods.
 */
public interface DetailViewContract {

    Context getContext();

    void showSenderInfo(User senderUser);

    void showDefaultSender();

    void onRemainsLoaded(ResultGetGatherRemains remains);

    void showLoadingState();

    void close();

    void showError(String message);

    void showAmount(long amount);

    void showOpenFailed(String message);

    default void showLoading() {
        showLoadingState();
    }

    /**
     * The remains could not be loaded: nothing to show, the dialog closes.
     */
    default void hideLoading() {
        close();
    }

    default void showRemains(ResultGetGatherRemains remains) {
        onRemainsLoaded(remains);
    }

    default void showOpenError(String message) {
        showOpenFailed(message);
    }

    default void showOpenedAmount(long amount) {
        showAmount(amount);
    }

    default void showUserError() {
        showDefaultSender();
    }

    default void showUser(User user) {
        showSenderInfo(user);
    }
}
