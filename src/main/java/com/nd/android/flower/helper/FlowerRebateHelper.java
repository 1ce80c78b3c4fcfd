/*
 * Wraps each backpack call in a RequestCommand and reports to a listener through the command's
 * callbacks. The daily limits go into FlowerHandler's store under the same keys the config uses,
 * where the rebate tab's tip reads them back. The balance is kept in a separate preferences file,
 * and fetching it does not store it. Sending reports to the listener first and then announces the
 * amount on the event bus.
 */
package com.nd.android.flower.helper;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.service.BackpackService;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.flower.handler.FlowerHandler;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * The rebate screen's work with the backpack: the daily receive limits, the flower balance (kept
 * on the device, -1 until fetched) and sending. A successful sending posts EVENT_SEND_FLOWER_SUCCESS
 * on the app's event bus with {"successSendFlowerAmount": the flowers sent}.
 */
public class FlowerRebateHelper {

    /**
     * Subscribers on the event bus receive a map whose "successSendFlowerAmount" entry holds the
     * amount that was asked to be sent.
     */
    public static final String EVENT_SEND_FLOWER_SUCCESS = "flower_send_flower_success";
    /**
     * These two keys serve both as field names in the backpack's flower config and as keys in
     * FlowerHandler's preferences.
     */
    public static final String KEY_DAY_RECEIVE = "day_per_receive_count";
    public static final String KEY_DAY_RECEIVE_BIRTH = "day_per_receive_count_birth";

    /**
     * This file is separate from FlowerHandler's "flower_rebate" file.
     */
    private static final String PREFS = "flower_rebate_amount";

    /**
     * Each method is called only when the fetched value differs from the stored one.
     */
    public interface FlowerRebateListener {
        void onDayReceiveFlowerChanged(int dayReceiveFlower);

        void onBirthFlowerChanged(int dayReceiveFlowerBirth);
    }

    public interface FlowerAmountListener {
        /**
         * The balance, or -1 with the error.
         */
        void onResult(int amount, DaoException e);
    }

    /**
     * onSuccess receives the backpack's reply string unchanged.
     */
    public interface SendFlowerListener {
        void onSuccess(String result);

        void onFailure(Throwable throwable);
    }

    /**
     * Reads the daily receive limits, keeps them, and tells the listener those that changed.
     */
    public static void registerListener(final Context context, final FlowerRebateListener listener) {
        // Each call makes one request; the listener is not kept after the reply.
        new RequestCommand<JsonNode>() {
            @Override
            public JsonNode execute() throws Exception {
                return BackpackService.getFlowerConfig();
            }
        }.post(new CommandCallback<JsonNode>() {
            @Override
            public void onSuccess(JsonNode config) {
                // A field missing from the config reads as -1, the same value as "nothing stored",
                // so a missing field on a fresh install triggers no callback. Example: stored 20
                // and config 30 stores 30 and reports 30; config 20 does nothing.
                int day = config.path(KEY_DAY_RECEIVE).asInt(-1);
                int birth = config.path(KEY_DAY_RECEIVE_BIRTH).asInt(-1);
                // The value is stored before the listener is told, so a listener that reads
                // getIntValue sees the new value.
                if (day != FlowerHandler.getIntValue(context, KEY_DAY_RECEIVE)) {
                    FlowerHandler.setIntValue(context, KEY_DAY_RECEIVE, day);
                    listener.onDayReceiveFlowerChanged(day);
                }
                if (birth != FlowerHandler.getIntValue(context, KEY_DAY_RECEIVE_BIRTH)) {
                    FlowerHandler.setIntValue(context, KEY_DAY_RECEIVE_BIRTH, birth);
                    listener.onBirthFlowerChanged(birth);
                }
            }

            // On failure the stored limits stay as they were and the listener is not called.
            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * This returns -1 until setFlowerAmount has been called at least once.
     */
    public static int getFlowerAmount(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("amount", -1);
    }

    public static void setFlowerAmount(Context context, int amount) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("amount", amount).apply();
    }

    /**
     * The fetched balance is only handed to the listener; a caller that wants it kept must call
     * setFlowerAmount itself.
     */
    public static void fetchFlowerAmount(Context context, final int itemType, final FlowerAmountListener listener) {
        new RequestCommand<Integer>() {
            @Override
            public Integer execute() throws Exception {
                return BackpackService.getItemAmount(itemType);
            }
        }.post(new CommandCallback<Integer>() {
            @Override
            public void onSuccess(Integer amount) {
                listener.onResult(amount, null);
            }

            @Override
            public void onFail(Exception e) {
                // A failure that is not a DaoException reports -1 with a null error.
                listener.onResult(-1, e instanceof DaoException ? (DaoException) e : null);
            }
        });
    }

    public static void sendFlower(Context context, final int itemType, final SendFlowerPostData data, final SendFlowerListener listener) {
        new RequestCommand<String>() {
            @Override
            public String execute() throws Exception {
                return BackpackService.sendFlower(itemType, data);
            }
        }.post(new CommandCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The listener runs before the event is posted.
                listener.onSuccess(result);
                Map<String, Object> event = new HashMap<>();
                // The amount comes from the request data, not from the reply.
                event.put("successSendFlowerAmount", data.getRebateFlowerAmount());
                EventBus.postEvent(EVENT_SEND_FLOWER_SUCCESS, event);
            }

            @Override
            public void onFail(Exception e) {
                // Any exception is passed on unchanged.
                listener.onFailure(e);
            }
        });
    }
}
