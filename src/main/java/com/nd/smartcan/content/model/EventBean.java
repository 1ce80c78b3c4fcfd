package com.nd.smartcan.content.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One start-time event of a launch: its name, the component it belongs to (none for the app's
 * own steps) and its time in milliseconds (a cost, or the moment of "startApp").
 */
public class EventBean {

    private final String mEventName;
    private final String mComponentId;
    private final long mTime;

    public EventBean(String eventName, String componentId, long time) {
        mEventName = eventName;
        mComponentId = componentId;
        mTime = time;
    }

    public String getEventName() {
        return mEventName;
    }

    public String getComponentId() {
        return mComponentId;
    }

    public long getTime() {
        return mTime;
    }

    /**
     * The events as stored: a JSON array of {"eventName", "componentId", "time"}.
     */
    public static String toJson(List<EventBean> events) {
        JSONArray array = new JSONArray();
        for (EventBean event : events) {
            JSONObject json = new JSONObject();
            try {
                json.put("eventName", event.mEventName);
                json.put("componentId", event.mComponentId);
                json.put("time", event.mTime);
            } catch (JSONException e) {
                // names are never null
            }
            array.put(json);
        }
        return array.toString();
    }

    /**
     * The events stored as toJson gives them; none for null or unreadable text.
     */
    public static List<EventBean> fromJson(String text) {
        List<EventBean> events = new ArrayList<>();
        if (text == null) {
            return events;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                events.add(new EventBean(json.optString("eventName"), json.optString("componentId", null), json.optLong("time")));
            }
        } catch (JSONException e) {
            events.clear();
        }
        return events;
    }
}
