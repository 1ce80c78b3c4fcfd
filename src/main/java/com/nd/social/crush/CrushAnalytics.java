/*
 * Sends crush-feature analytics events through the app factory's event bus. Each log method picks
 * a fixed event key and passes either no parameters or a map holding the current user's gender
 * label. trackEvent then wraps the key and any map into the payload shape the analytics event
 * expects. getGenderLabel reads the gender from the signed-in user's organisation extra info on
 * every call.
 */
package com.nd.social.crush;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

public class CrushAnalytics {

    /**
     * A non-null paramsMap selects the "oneventvalue" operation and carries the map along, while
     * null selects plain "onevent" with only the key. An empty map is still non-null, so it takes
     * the value branch.
     */
    public static void trackEvent(Context context, String eventKey, Map<String, Object>paramsMap){
        MapScriptable mapScriptable = new MapScriptable();
        if(paramsMap != null){
            mapScriptable.put("operate_name","oneventvalue");
            mapScriptable.put("operate_param",eventKey);
            mapScriptable.put("operate_param_map",paramsMap);
        }else{
            mapScriptable.put("operate_name","onevent");
            mapScriptable.put("operate_param",eventKey);
        }

        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
    }

    public static void logCrushManageOpen(Context context){
        String eventKey = "social_crush_crushManage_open";
        trackEvent(context,eventKey,null);
    }

    public static void logViewRules(Context context){
        String eventKey = "social_crush_crushManage_viewRules";
        trackEvent(context,eventKey,null);
    }

    public static void logNodeListOpen(Context context){
        String eventKey = "social_crush_nodeList_open";
        trackEvent(context,eventKey,null);
    }

    public static void logUserListOpen(Context context){
        String eventKey = "social_crush_userList_open";
        trackEvent(context,eventKey,null);
    }

    public static void logOtherUserCrush(Context context){
        String eventKey = "social_crush_otherUserPage_crush";
        Map<String,Object> map = new HashMap<>();
        // The gender is looked up when the event fires, so it reflects whoever is signed in at
        // that moment.
        map.put("gender",getGenderLabel());
        trackEvent(context,eventKey,map);
    }

    public static void logCancelCrushYes(Context context){
        String eventKey = "social_crush_crushManage_cancelCrush_yes";
        Map<String,Object> map = new HashMap<>();
        map.put("gender",getGenderLabel());
        trackEvent(context,eventKey,map);
    }

    public static void logCancelCrushNo(Context context){
        String eventKey = "social_crush_crushManage_cancelCrush_no";
        Map<String,Object> map = new HashMap<>();
        map.put("gender",getGenderLabel());
        trackEvent(context,eventKey,map);
    }

    public static void logUserListCrush(Context context){
        String eventKey = "social_crush_userList_crush";
        Map<String,Object> map = new HashMap<>();
        map.put("gender",getGenderLabel());
        trackEvent(context,eventKey,map);
    }

    public static void logClickPortraits(Context context){
        String eventKey = "social_crush_userList_clickPortraits";
        trackEvent(context,eventKey,null);
    }

    /**
     * Maps gender code "1" to the male label and "2" to the female label; any other string is
     * returned unchanged.
     */
    public static String getGenderLabel(){
        String gender = "未知";
        try {
            User user = UCManager.getInstance().getCurrentUser().getUser();
            gender = (String) user.getOrgExInfo().get("gender");
            // If no user is signed in, or the extra info has no gender entry, a null is
            // dereferenced and the catch returns the unknown label. A non-string value fails the
            // cast above and ends the same way.
            if(gender.equals("1")){
                gender = "男";
            }else  if(gender.equals("2")){
                gender = "女";
            }
        } catch (Exception e) {
            return "未知";
        }
        return gender;
    }
}
