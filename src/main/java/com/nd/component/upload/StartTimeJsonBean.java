/*
 * Holds one launch's start-time breakdown as a small tree of value objects and turns it into the
 * upload JSON in toString. The generator fills it through the live lists that the getters return:
 * the total's sysTimeList and the component list. The bean only reads those lists when toString
 * builds the JSON. Apart from the lists, every field is final and set in a constructor.
 */
package com.nd.component.upload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The start-time breakdown of one launch: the total with the app's own steps, and each
 * component's steps. toString gives the JSON that is uploaded.
 */
public class StartTimeJsonBean {

    private final long mTimeTag;
    private final TotalTimeCost mTotalTimeCost;
    /**
     * The getter hands out this list itself, so callers add components to it directly, and the
     * order they add them is the order of componentTimeCostList in the JSON.
     */
    private final List<ComponentTimeCost> mComponentTimeCostList = new ArrayList<>();

    public StartTimeJsonBean(long timeTag, TotalTimeCost totalTimeCost) {
        mTimeTag = timeTag;
        mTotalTimeCost = totalTimeCost;
    }

    public long getTimeTag() {
        return mTimeTag;
    }

    public TotalTimeCost getTotalTimeCost() {
        return mTotalTimeCost;
    }

    public List<ComponentTimeCost> getComponentTimeCostList() {
        return mComponentTimeCostList;
    }

    public static class DetailTimeCost {
        private final String mName;
        private final String mDesc;
        private final long mCost;

        public DetailTimeCost(String name, String desc, long cost) {
            mName = name;
            mDesc = desc;
            mCost = cost;
        }

        public String getName() {
            return mName;
        }

        public String getDesc() {
            return mDesc;
        }

        public long getCost() {
            return mCost;
        }

        /**
         * Package-private and used only by the bean's toJson helper; it writes the same "name",
         * "desc", "cost" keys as the total entry, and a null name or desc leaves that key out
         * because JSONObject.put with a null value removes the mapping.
         */
        JSONObject toJson() throws JSONException {
            return new JSONObject().put("name", mName).put("desc", mDesc).put("cost", mCost);
        }
    }

    public static class TotalTimeCost {
        private final String mDesc;
        private final long mCost;
        private final List<DetailTimeCost> mSysTimeList = new ArrayList<>();

        public TotalTimeCost(String desc, long cost) {
            mDesc = desc;
            mCost = cost;
        }

        public String getDesc() {
            return mDesc;
        }

        public long getCost() {
            return mCost;
        }

        public List<DetailTimeCost> getSysTimeList() {
            return mSysTimeList;
        }
    }

    public static class ComponentTimeCost {
        private final String mName;
        private final List<DetailTimeCost> mComTimeList = new ArrayList<>();

        public ComponentTimeCost(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }

        public List<DetailTimeCost> getComTimeList() {
            return mComTimeList;
        }
    }

    /**
     * Keeps list order; an empty list gives an empty array rather than omitting the key.
     */
    private static JSONArray toJson(List<DetailTimeCost> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (DetailTimeCost cost : list) {
            array.put(cost.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        try {
            // The total is written under the ALL name, so it has the same shape as a detail entry
            // plus its sysTimeList of the app's own steps.
            JSONObject total = new JSONObject().put("name", StartTimeUploadUtils.ALL).put("desc", mTotalTimeCost.getDesc())
                    .put("cost", mTotalTimeCost.getCost()).put("sysTimeList", toJson(mTotalTimeCost.getSysTimeList()));
            JSONArray components = new JSONArray();
            for (ComponentTimeCost component : mComponentTimeCostList) {
                components.put(new JSONObject().put("name", component.getName()).put("comTimeList", toJson(component.getComTimeList())));
            }
            // The result looks like
            // {"platform":"android","timeTag":T,"totalTimeCost":{...},"componentTimeCostList":[{"name":id,"comTimeList":[...]}]}.
            return new JSONObject().put("platform", "android").put("timeTag", mTimeTag).put("totalTimeCost", total)
                    .put("componentTimeCostList", components).toString();
        } catch (JSONException e) {
            // A JSON failure makes toString return an empty string, not throw, so callers get ""
            // instead of an exception.
            return "";
        }
    }
}
