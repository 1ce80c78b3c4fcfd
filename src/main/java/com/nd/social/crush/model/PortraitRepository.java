/*
 * Singleton that looks up a user's small portrait URL by firing the synchronous app event
 * "cloudalbum_get_user_portrait_event" with the user id and a size. getSmallPortraitUrl never
 * throws: any exception or missing result yields an empty string. getSmallPortraitUrlAsync runs
 * the same lookup in a posted RequestCommand and passes the URL to the callback when one is given.
 */
package com.nd.social.crush.model;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

public class PortraitRepository {

    private static class Holder {
        public static final PortraitRepository instance = new PortraitRepository();
    }

    public static PortraitRepository getInstance() {
        return Holder.instance;
    }

    private final String smallSize = "small";

    private final String originSize = "origin";

    private PortraitRepository() {

    }

    /**
     * Every exception is swallowed, so callers can't tell a failure from a user without a
     * portrait; both give "".
     */
    public String getSmallPortraitUrl(long uid) {
        String url = "";
        try {
            url = fetchPortraitUrl(uid, smallSize);
        } catch (Exception ex) {

        }

        return url;
    }

    /**
     * Because getSmallPortraitUrl catches exceptions, lookup errors arrive as a success with an
     * empty URL, not through onFail. A null callback is allowed and the lookup still runs.
     */
    public void getSmallPortraitUrlAsync(final long uid, final DataCallback<String> callback) {
        RequestCommand<String> command = new RequestCommand() {

            @Override
            public Object execute() throws Exception {
                return fetch();
            }

            public String fetch() throws Exception {
                return getSmallPortraitUrl(uid);
            }
        };
        command.post(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                notifySuccess((String) o);
            }

            public void notifySuccess(String portraitUrl) {
                if (callback != null) {
                    callback.onResult(true, portraitUrl, null);
                }
            }

            @Override
            public void onFail(Exception e) {
                if (callback != null) {
                    callback.onResult(false, null, e);
                }
            }
        });
    }

    private String fetchPortraitUrl(long uid, String size) throws Exception {
        String TRIGGER_IMG_SHOW = "cloudalbum_get_user_portrait_event";
        String TRIGGER_IMG_SHOW_UID_PARAM = "user_id";
        String TRIGGER_IMG_SHOW_SIZE_PARAM = "size";

        MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
        // The uid is sent as its decimal string.
        mapScriptable.put(TRIGGER_IMG_SHOW_UID_PARAM, String.valueOf(uid));
        mapScriptable.put(TRIGGER_IMG_SHOW_SIZE_PARAM, size);
        MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(AppFactory.instance().getApplicationContext(), TRIGGER_IMG_SHOW, mapScriptable);
        // Only the first responder's result is read. A missing "portrait_url" key gives "", and a
        // non-String value makes the cast throw, which getSmallPortraitUrl turns into "".
        if (mapScriptables != null && mapScriptables.length > 0) {
            MapScriptable result = mapScriptables[0];
            if (result.containsKey("portrait_url")) {
                return (String) result.get("portrait_url");
            }
        }
        return "";
    }
}
