package com.nd.android.backpacksystem.sdk.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.android.backpacksystem.sdk.bean.FlowerValidCountInfo;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerData;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the backpack SDK's service: the signed-in user's flowers on the backpack server
 * (backpack_url, sent to the stub server): the balance of an item, sending flowers, the flowers
 * received, a user's birthday and the daily receive limits. Each call blocks.
 */
public final class BackpackService {

    private static String sBaseUrl;

    private BackpackService() {
    }

    public static void init(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static int getItemAmount(int itemType) throws DaoException {
        return get("/backpacks/items/" + itemType, JsonNode.class).path("amount").asInt();
    }

    /**
     * Sends the flowers of the post data; the server's answer.
     */
    public static String sendFlower(int itemType, SendFlowerPostData data) throws DaoException {
        try {
            ClientResource resource = new ClientResource(sBaseUrl + "/flowers/actions/send?item_type=" + itemType);
            resource.addField(data);
            return resource.post();
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /**
     * The flowers received, one entry per sender, in the range (0: today, 1: yesterday, 2: the
     * last seven days).
     */
    public static List<SendFlowerData> getReceivedFlowers(int range, int offset, int limit) throws DaoException {
        List<SendFlowerData> result = new ArrayList<>();
        try {
            for (JsonNode item : get("/flowers/received?range=" + range + "&$offset=" + offset + "&$limit=" + limit, JsonNode.class).path("items")) {
                result.add(ClientResourceUtils.stringToObj(item.toString(), SendFlowerData.class));
            }
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
        return result;
    }

    public static FlowerValidCountInfo getFlowerValidCount(int itemType, long uid) throws DaoException {
        return get("/flowers/valid_count?item_type=" + itemType + "&uid=" + uid, FlowerValidCountInfo.class);
    }

    /**
     * The daily receive limits: {"day_per_receive_count", "day_per_receive_count_birth"}.
     */
    public static JsonNode getFlowerConfig() throws DaoException {
        return get("/flowers/config", JsonNode.class);
    }

    private static <T> T get(String path, Class<T> type) throws DaoException {
        try {
            return new ClientResource(sBaseUrl + path).get(type);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
