/*
 * Defines the two sides of the envelope details screen. The Presenter loads the envelope, its
 * bonuses by offset, its owner and other users, and hands the results to a DetailView. The view's
 * default show methods forward to the on-loaded and toast methods that an implementing activity
 * provides, so results arrive under either name.
 */
package com.nd.module_redenvelope.ui.detail;

import android.content.Context;

import com.nd.module_redenvelope.sdk.bean.RedEnvelopeDetail;
import com.nd.module_redenvelope.sdk.model.ResultGetUserBonnuses;
import com.nd.smartcan.accountclient.core.User;

import java.util.List;

/**
 * The details screen and its presenter. The names the presenter's subscribers call lead to the
 * activity's methods.
 */
public interface DetailContract {

    interface Presenter {

        void start();

        void destroy();

        void loadRedEnvelope(String envelopeId);

        void loadBonuses(String envelopeId, int offset);

        void loadOwner(String ownerId);

        void loadUsers(long[] userIds);

        void forwardRedpacket(String envelopeId, String groupId, String receiverUid);
    }

    interface DetailView {

        Context getContext();

        void showDetail(RedEnvelopeDetail detail);

        void onBonusesLoaded(ResultGetUserBonnuses items);

        void onUserLoaded(User user);

        void onUsersLoaded(List<User> list);

        void showToast(String message);

        void closePage();

        /**
         * Each default only renames the call; overriding a show method bypasses its on-loaded
         * counterpart.
         */
        default void showBonuses(ResultGetUserBonnuses items) {
            onBonusesLoaded(items);
        }

        default void showOwner(User owner) {
            onUserLoaded(owner);
        }

        default void showUsers(List<User> users) {
            onUsersLoaded(users);
        }

        default void showError(String message) {
            showToast(message);
        }

        /**
         * The envelope could not be loaded: the page closes.
         */
        default void hideLoading() {
            closePage();
        }
    }
}
