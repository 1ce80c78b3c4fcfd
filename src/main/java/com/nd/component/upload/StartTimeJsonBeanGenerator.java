/*
 * Builds StartTimeJsonBean breakdowns from stored performance events. generateJsonBean reads the
 * events twice: the first pass finds the app-level total, and the second sorts each event into a
 * component's steps or the app's own steps. generateJsonBeans loads each launch record's events by
 * id from the PerformanceEventSave store and tags the bean with the record's time.
 */
package com.nd.component.upload;

import android.text.TextUtils;

import com.nd.component.utils.MainComponentUtils;
import com.nd.smartcan.appfactory.defaultfactorybusiness.PerformanceEventSave;
import com.nd.smartcan.content.model.EventBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the events of a launch record into its breakdown: "all" is the total, the events named by
 * a metric of StartTimeUploadUtils are the app's own steps, the events of a component are that
 * component's steps, in the order they happened.
 */
public final class StartTimeJsonBeanGenerator {

    /**
     * Maps a metric event name to its description. It is filled once in the static block and
     * serves both as the filter for app-level steps and as the source of their desc.
     */
    private static final Map<String, String> METRICS = new HashMap<>();

    static {
        String[][] metrics = {
                {StartTimeUploadUtils.VM, StartTimeUploadUtils.VM_DESC},
                {StartTimeUploadUtils.RENDER, StartTimeUploadUtils.RENDER_DESC},
                {StartTimeUploadUtils.CERTIFICATE, StartTimeUploadUtils.CERTIFICATE_DESC},
                {StartTimeUploadUtils.SKIN, StartTimeUploadUtils.SKIN_DESC},
                {StartTimeUploadUtils.SKIN_WAIT, StartTimeUploadUtils.SKIN_WAIT_DESC},
                {StartTimeUploadUtils.PROVIDER, StartTimeUploadUtils.PROVIDER_DESC},
                {StartTimeUploadUtils.UC_TO_MAIN, StartTimeUploadUtils.UC_TO_MAIN_DESC},
                {StartTimeUploadUtils.FIRST_TAB_ACTIVITY, StartTimeUploadUtils.FIRST_TAB_ACTIVITY_DESC},
                {StartTimeUploadUtils.ATTACH, StartTimeUploadUtils.ATTACH_DESC},
                {StartTimeUploadUtils.SPLASH, StartTimeUploadUtils.SPLASH_DESC},
                {StartTimeUploadUtils.CONTAINER_ACTIVITY, StartTimeUploadUtils.CONTAINER_ACTIVITY_DESC},
                {StartTimeUploadUtils.MAF_APP, StartTimeUploadUtils.MAF_APP_DESC},
                {StartTimeUploadUtils.UC, StartTimeUploadUtils.UC_DESC},
                {StartTimeUploadUtils.UI_EVENT, StartTimeUploadUtils.UI_EVENT_DESC},
                {StartTimeUploadUtils.ALL_LOGIN, StartTimeUploadUtils.ALL_LOGIN_DESC}};
        // If a name appeared twice in the table, its later description would win.
        for (String[] metric : metrics) {
            METRICS.put(metric[0], metric[1]);
        }
    }

    private StartTimeJsonBeanGenerator() {
    }

    public static StartTimeJsonBean generateJsonBean(List<EventBean> events, long timeTag) {
        // Total stays 0 when no app-level ALL event exists; if several exist, the last one's time
        // is used.
        long total = 0;
        for (EventBean event : events) {
            if (TextUtils.isEmpty(event.getComponentId()) && StartTimeUploadUtils.ALL.equals(event.getEventName())) {
                total = event.getTime();
            }
        }
        StartTimeJsonBean bean = new StartTimeJsonBean(timeTag, new StartTimeJsonBean.TotalTimeCost(StartTimeUploadUtils.ALL_DESC, total));
        // Keyed by component id, so all events of one component land in a single entry; the bean's
        // list gets each component once, at its first event.
        Map<String, StartTimeJsonBean.ComponentTimeCost> components = new LinkedHashMap<>();
        for (EventBean event : events) {
            String name = event.getEventName();
            // Component events are checked first, so a component event whose name is also a metric
            // counts as a component step, not an app step.
            if (!TextUtils.isEmpty(event.getComponentId())) {
                StartTimeJsonBean.ComponentTimeCost component = components.get(event.getComponentId());
                if (component == null) {
                    component = new StartTimeJsonBean.ComponentTimeCost(event.getComponentId());
                    components.put(event.getComponentId(), component);
                    bean.getComponentTimeCostList().add(component);
                }
                // Component steps have no separate description, so the event name fills both name
                // and desc.
                component.getComTimeList().add(new StartTimeJsonBean.DetailTimeCost(name, name, event.getTime()));
            } else if (METRICS.containsKey(name)) {
                bean.getTotalTimeCost().getSysTimeList().add(new StartTimeJsonBean.DetailTimeCost(name, METRICS.get(name), event.getTime()));
            }
        }
        return bean;
    }

    public static List<StartTimeJsonBean> generateJsonBeans(List<StartTimeUploadUtils.MainBean> mainBeans) {
        List<StartTimeJsonBean> beans = new ArrayList<>();
        for (StartTimeUploadUtils.MainBean mainBean : mainBeans) {
            // One bean per record, in the order of mainBeans; the record's time becomes the bean's
            // timeTag.
            beans.add(generateJsonBean(MainComponentUtils.getPerData(mainBean.getId(), PerformanceEventSave.STORE), mainBean.getTimeMills()));
        }
        return beans;
    }
}
