/*
 * Fetches display infos for a list of user ids of one component from a REST endpoint. The
 * constructor stores the ids and extra parameters and fills the URI template values, and
 * getUsersInfos posts them and maps the reply to SMUserInfos. getUsersInfosFake builds a JSON
 * reply for the same ids locally, waits a random delay and parses it into the same type.
 */
package com.nd.sdp.userinfoview.sdk.dao;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.ent.EntLog;
import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.di.Dagger;
import com.nd.sdp.userinfoview.sdk.entity.SMUids;
import com.nd.sdp.userinfoview.sdk.entity.SMUserInfos;
import com.nd.sdp.userinfoview.sdk.util.HostUtil;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

public final class UserInfoViewDao extends RestDao<Object> {


    private static final String TAG = "UserInfoViewDao";
    private final Map<String, String> mUriParams = new HashMap<>();
    @Inject
    ILog mILog;
    private final List<Long> mUids;
    private final Map<String, String> mExtraParams;

    public UserInfoViewDao(String component, List<Long> uids, Map<String, String> extraParams) {
        // Injection runs before anything else so that mILog is set when getUsersInfosFake logs.
        Dagger.instance.getSDKCmp().inject(this);
        mUids = uids;
        mExtraParams = extraParams;
        // These two entries fill the ${component} and ${platform} placeholders in getResourceUri,
        // and platform is always Android.
        mUriParams.put("component", component);
        mUriParams.put("platform", "Android");
    }

    @Override
    protected String getResourceUri() {

        String uri = HostUtil.instance().getHost("com.nd.sdp.component.userinfo-view-single-app") +
                "/users/${component}/infos/actions/query?platform=${platform}";
        return UIVSUtil.bindParam(uri, mUriParams);
    }

    public SMUserInfos getUsersInfos() throws DaoException {
        SMUids smUids = new SMUids(mUids, mExtraParams);
        // The uid list and extra parameters travel in the POST body, not the URL, and a
        // DaoException from RestDao reaches the caller unchanged.
        return post(getResourceUri(), smUids, null, SMUserInfos.class);
    }

    public SMUserInfos getUsersInfosFake() throws DaoException {
        ObjectMapper mapper = new ObjectMapper();

        String result = getUidsJsonString(mUids);

        try {
            int max = 1000;
            Random random = new Random(System.currentTimeMillis());
            // nextInt(1000) gives a delay from 0 to 999 ms.
            int sleepTime = random.nextInt(max);
            mILog.d(TAG, "sleep time=[" + sleepTime + "]");
            Thread.sleep(sleepTime);

            return mapper.readValue(result, SMUserInfos.class);
        } catch (IOException e) {
            mILog.w(TAG, EntLog.getMessage(e), e);
        } catch (InterruptedException e) {
            mILog.w(TAG, EntLog.getMessage(e), e);
            // A parse failure and an interruption are both logged and both end in a null return.
            // On interruption the flag is set again, so code further up the stack can still see
            // it.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    /**
     * Builds {"items": [...]} with one user object per uid, joined by ",\n", and each object
     * repeats the uid in the id suffix, the filter text and user_id. For [5, 7] this gives two
     * objects with user_id 5 and 7, and an empty list gives an empty items array.
     */
    @NonNull
    private static String getUidsJsonString(List<Long> uids) {
        String result = "{\n" +
                "  \"items\": [\n" +
                "    ";
        String user = "{\n" +
                "  \"infos\": [\n" +
                "    {\n" +
                "      \"id\": \"587e0c0345ce503140922a41-%s\",\n" +
                "      \"error_code\": 0,\n" +
                "      \"filter\": {\n" +
                "        \"type\": \"TEXT\",\n" +
                "        \"text\": \"t %d\",\n" +
                "        \"font_size\": \"6\",\n" +
                "        \"fg_color\": \"#666666\",\n" +
                "        \"bg_color\": \"#EEEEEE\",\n" +
                "        \"mono\": false,\n" +
                "        \"auto\": false\n" +
                "      }\n" +
                "    }\n" +
                "  ],\n" +
                "  \"user_id\": %d\n" +
                "}";
        for (Iterator<Long> iterator = uids.iterator(); iterator.hasNext(); ) {
            Long uid =  iterator.next();
            // Locale.US keeps %d in ASCII digits, so the JSON still parses when the default locale
            // uses other digit forms.
            result += String.format(Locale.US, user, uid, uid, uid);
            if (iterator.hasNext()) {
                result += ",\n";
            }
        }

        result += "\n" +
                "  ]\n" +
                "}";
        return result;
    }


}
