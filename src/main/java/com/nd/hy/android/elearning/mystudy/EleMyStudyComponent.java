/*
 * Answers two synchronous events by reading a JSON string parameter into an array of study units
 * or registrations and handing it, as a list, to CommonUtils to build the cards. onInit sets up
 * the shared elearning configuration, afterInit registers both events with the app factory, and
 * receiveEvent then dispatches on the method name. Unknown method names get a null answer, and
 * unreadable JSON becomes an IllegalArgumentException.
 */
package com.nd.hy.android.elearning.mystudy;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.module.UserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.IOException;
import java.util.Arrays;

/**
 * The my-study component (com.nd.sdp.component.ele-my-study): turns the user's study units into
 * learning cards. Sync events: GET_LEARNING_CARDS takes "units" (the JSON array of the units) and
 * "need_page"; GET_REVIEW_CARDS takes "registrations" (the JSON array of the registrations).
 * Both answer "cards", the list of LearningUnit.
 */
public class EleMyStudyComponent extends ComponentBase {

    public static final String EVENT_GET_LEARNING_CARDS = "ele.mystudy.GET_LEARNING_CARDS";
    public static final String EVENT_GET_REVIEW_CARDS = "ele.mystudy.GET_REVIEW_CARDS";

    /**
     * One mapper, left at its default settings, serves every event; unknown JSON keys are dropped
     * by the ignoreUnknown annotations on the model classes.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public void onInit() {
        ElearningConfigs.init(this);
    }

    @Override
    public void afterInit() {
        // Each event constant is passed twice, and receiveEvent compares methodName against these
        // same constants.
        AppFactory.instance().registerEvent(getContext(), EVENT_GET_LEARNING_CARDS, getId(), EVENT_GET_LEARNING_CARDS, true);
        AppFactory.instance().registerEvent(getContext(), EVENT_GET_REVIEW_CARDS, getId(), EVENT_GET_REVIEW_CARDS, true);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable param) {
        MapScriptable<String, Object> result = new MapScriptable<>();
        try {
            if (EVENT_GET_LEARNING_CARDS.equals(methodName)) {
                UserStudyUnitVo[] units = MAPPER.readValue((String) param.get("units"), UserStudyUnitVo[].class);
                // Only a Boolean true turns paging on: a missing need_page and the string "true"
                // both count as false.
                result.put("cards", CommonUtils.convertData(Arrays.asList(units), Boolean.TRUE.equals(param.get("need_page"))));
            } else if (EVENT_GET_REVIEW_CARDS.equals(methodName)) {
                Registration[] registrations = MAPPER.readValue((String) param.get("registrations"), Registration[].class);
                result.put("cards", CommonUtils.convertRegistrationData(Arrays.asList(registrations)));
            } else {
                return null;
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("unreadable study units", e);
        }
        return result;
    }
}
