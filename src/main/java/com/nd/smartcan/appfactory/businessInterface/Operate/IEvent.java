/*
 * Events are keyed by name: a component ('who') registers a method to answer an event and can
 * remove that registration. The trigger calls pass a parameter map and differ in timing; only the
 * sync form returns the receivers' results as an array.
 */
package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public interface IEvent {

    void registerEvent(Context context, String eventName, String who, String responseMethodName);

    void registerEvent(Context context, String eventName, String who, String responseMethodName, boolean type);

    void unRegisterEvent(Context context, String eventName, String who, String responseMethodName, boolean type);

    void triggerEvent(Context context, String eventName, MapScriptable param);

    void triggerEventAsync(Context context, String eventName, MapScriptable param);

    MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable param);
}
