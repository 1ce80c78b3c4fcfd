package com.nd.android.flower.handler;

import android.content.Context;

import com.nd.android.backpacksystem.sdk.bean.FlowerValidCountInfo;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerData;
import com.nd.android.backpacksystem.sdk.service.BackpackService;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The flower data the rebate screens keep: the daily receive limits (stored on the device), the
 * senders found to have their birthday, a user's birthday state and a user's details.
 */
public class FlowerHandler {

    private static final String PREFS = "flower_rebate";
    private static final Map<String, Integer> BIRTH_STATES = new ConcurrentHashMap<>();

    public interface getFlowerNumberData {
        void outdata(FlowerValidCountInfo info, DaoException e);
    }

    public interface UserInfoCallback {
        void result(User user);
    }

    /**
     * A stored number, -1 when none is stored.
     */
    public static int getIntValue(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, -1);
    }

    public static void setIntValue(Context context, String key, int value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * Whether it is the user's birthday and how many more the user may receive today, answered on
     * the UI thread.
     */
    public static void getFlowerNumber(Context context, final int itemType, final long uid, final getFlowerNumberData callback) {
        new RequestCommand<FlowerValidCountInfo>() {
            @Override
            public FlowerValidCountInfo execute() throws Exception {
                return BackpackService.getFlowerValidCount(itemType, uid);
            }
        }.post(new CommandCallback<FlowerValidCountInfo>() {
            @Override
            public void onSuccess(FlowerValidCountInfo result) {
                callback.outdata(result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.outdata(null, e instanceof DaoException ? (DaoException) e : null);
            }
        });
    }

    /**
     * Keeps the sender's birthday state, so that the sender's flowers read again keep it.
     */
    public static void updateDbFlowerData(SendFlowerData data) {
        BIRTH_STATES.put(data.getFromUid(), data.getIsBirth());
    }

    /**
     * Gives the data the birthday state kept for its sender.
     */
    public static void applyDbFlowerData(SendFlowerData data) {
        Integer isBirth = BIRTH_STATES.get(data.getFromUid());
        if (isBirth != null) {
            data.setIsBirth(isBirth);
        }
    }

    /**
     * The user's details (null when they can't be read), answered on the UI thread.
     */
    public static void getFlowerInfoData(final Long uid, final UserInfoCallback callback) {
        new RequestCommand<User>() {
            @Override
            public User execute() throws Exception {
                return UCManager.getInstance().getUserById(uid, null, true);
            }
        }.post(new CommandCallback<User>() {
            @Override
            public void onSuccess(User result) {
                callback.result(result);
            }

            @Override
            public void onFail(Exception e) {
                callback.result(null);
            }
        });
    }
}
