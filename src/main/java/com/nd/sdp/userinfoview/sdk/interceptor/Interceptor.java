/*
 * Keeps, per signed-in user and per language, a list of components whose user-info request failed
 * with one of three server error codes, and tells callers to skip those components for one day.
 * The list exists twice: mSpData in memory, and a JSON copy in SharedPreferences that addSp and
 * removeSp reload, edit and write back. addHttpException records failures, while shouldIntercept
 * answers and expires them. Both are synchronized, so checks and edits of the shared list do not
 * interleave.
 */
package com.nd.sdp.userinfoview.sdk.interceptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.ent.EntLog;
import com.nd.ent.EntStringUtil;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.di.AppContext;
import com.nd.sdp.userinfoview.sdk.di.Dagger;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

import dagger.Provides;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * <pre>
 *     说明：当请求失败，手动在Sp中添加标志，记录拦截项含component与language，以及拦截时间；
 * </pre>
 */
public final class Interceptor implements IInterceptor {

    private static final String TAG = "Interceptor";

    @AppContext
    @Inject
    Context mContext;

    @Inject
    ILog mILog;

    /**
     * Loaded once in the constructor under the user id current at that moment and not reloaded
     * afterwards, whereas each preferences write uses the user id current at write time.
     */
    private final InterceptList mSpData;

    /**
     * Private, so instances come only from Module.interceptor(). Injection must run first, because
     * getSpData reads mContext and logs through mILog.
     */
    private Interceptor() {
        Dagger.instance.getSDKCmp().inject(this);
        mSpData = getSpData();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public synchronized boolean shouldIntercept(final String component) {
        if (EntStringUtil.isEmpty(component)) {
            mILog.w(TAG, "call shouldIntercept with empty component");
            return false;
        }

        final long now = System.currentTimeMillis();
        // A record matches only when both the component and the current language match, so a
        // component blocked in one language is still requested in another.
        if (contains(component)) {
            final InterceptItem interceptItem = get(component);
            // 拦截项有效期为一天
            if (interceptItem.getLastFailTime() + 86400000L > now) {
                return true;
            } else {
                // Expired records are removed from both copies, so the next call sends the request
                // again.
                mSpData.getInterceptItems().remove(interceptItem);
                removeSp(component);
                return false;
            }
        }

        return false;
    }

    @Override
    public synchronized void addHttpException(final String component, final DaoException exception) {
        // Skips an empty component, a component already recorded for the current language, and an
        // exception without extra error info.
        if (EntStringUtil.isEmpty(component) || contains(component) || exception == null || exception.getExtraErrorInfo() == null) {
            return;
        }

        // 当请求返回错误码代表需要拦截此项时，记录拦截项
        final String code = exception.getExtraErrorInfo().getCode();
        mILog.d(TAG, "addHttpException code=[" + code + "]");
        // Only these three codes, compared ignoring case, block a component; any other code, or an
        // empty one, leaves the component requestable.
        if (!EntStringUtil.isEmpty(code) &&
                ("USERINFO/SERVICE_NOT_FOUND".equalsIgnoreCase(code)
                        || "USERINFO/TEMPLATE_COMPONENT_NOT_EXIST".equalsIgnoreCase(code)
                        || "USERINFO/TEMPLATE_NOT_EXIST".equalsIgnoreCase(code))) {
            final long now = System.currentTimeMillis();
            final InterceptItem item = new InterceptItem();
            item.setComponent(component);
            item.setLanguage(UIVSUtil.getLanguage());
            item.setLastFailTime(now);
            mSpData.getInterceptItems().add(item);
            addSp(component, now);
        }
    }

    private InterceptItem get(final String component) {
        final List<InterceptItem> interceptItems = mSpData.getInterceptItems();
        for (InterceptItem item: interceptItems) {
            if (EntStringUtil.equal(item.getComponent(), component)
                    && EntStringUtil.equal(item.getLanguage(), UIVSUtil.getLanguage())) {
                return item;
            }
        }

        return null;
    }

    private boolean contains(final String component) {
        if (mSpData.getInterceptItems() == null || mSpData.getInterceptItems().isEmpty()) {
            return false;
        }

        final List<InterceptItem> interceptItems = mSpData.getInterceptItems();
        for (InterceptItem item: interceptItems) {
            if (EntStringUtil.equal(item.getComponent(), component)
                    && EntStringUtil.equal(item.getLanguage(), UIVSUtil.getLanguage())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Deletes any stored record for this component and language first, so a repeated failure
     * replaces the stored record. It then rereads the list that removeSp just wrote, appends the
     * new record and writes again.
     */
    private void addSp(final String component, final long failedTime) {
        removeSp(component);
        final InterceptList spData = getSpData();
        final List<InterceptItem> interceptItems = spData.getInterceptItems();
        final InterceptItem item = new InterceptItem();
        item.setComponent(component);
        item.setLanguage(UIVSUtil.getLanguage());
        item.setLastFailTime(failedTime);
        interceptItems.add(item);

        write2Sp(spData);
    }

    /**
     * Works on the stored copy only: it removes the first record for this component and the
     * current language, then writes the list back even if nothing matched.
     */
    private void removeSp(final String component) {
        final InterceptList spData = getSpData();
        final String language = UIVSUtil.getLanguage();
        final List<InterceptItem> interceptItems = spData.getInterceptItems();
        final Iterator<InterceptItem> iterator = interceptItems.iterator();
        while (iterator.hasNext()) {
            final InterceptItem next = iterator.next();
            if (next.getComponent().equals(component) && next.getLanguage().equals(language)) {
                iterator.remove();
                break;
            }
        }

        write2Sp(spData);
    }

    /**
     * A serialization error is logged and leaves the stored value unchanged.
     */
    @SuppressLint("ApplySharedPref")
    private void write2Sp(final InterceptList spData) {
        try {
            final SharedPreferences sp = mContext.getSharedPreferences("user-info-view", Context.MODE_PRIVATE);
            final ObjectMapper mapper = new ObjectMapper();
            final String spStr = mapper.writeValueAsString(spData);

            final SharedPreferences.Editor editor = sp.edit();
            editor.putString(getCurrentInterceptorLogName(), spStr);
            // 使用同步机制保存
            editor.commit();
        } catch (JsonProcessingException e) {
            mILog.w(TAG, EntLog.getMessage(e), e);
        }
    }

    /**
     * Never returns null: a parse error is logged, and in that case, or when parsing yields null,
     * a new list backed by an empty ArrayList is returned.
     */
    @NonNull
    private InterceptList getSpData() {
        final SharedPreferences sp = mContext.getSharedPreferences("user-info-view", Context.MODE_PRIVATE);
        final String json = sp.getString(getCurrentInterceptorLogName(), "");
        final ObjectMapper mapper = new ObjectMapper();
        InterceptList spData = null;
        try {
            spData = mapper.readValue(json, InterceptList.class);
        } catch (IOException e) {
            mILog.w(TAG, EntLog.getMessage(e), e);
        }

        if (spData == null) {
            mILog.d(TAG, "create sp data");
            spData = new InterceptList();
            spData.setInterceptItems(new ArrayList<>());
        }
        return spData;
    }


    /**
     * One key per signed-in user; for example, user id 12345 gives interception_log_list_12345, so
     * each account keeps its own records in the shared preferences file.
     */
    private String getCurrentInterceptorLogName() {
        return String.format(Locale.getDefault(), "interception_log_list_%d", Long.valueOf(UCManager.getInstance().getCurrentUserId()));
    }

    @dagger.Module
    public static class Module {
        public Module() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Singleton scope means every injection site of the installing component shares one
         * Interceptor and its memory list.
         */
        @Provides
        @Singleton
        IInterceptor interceptor() {
            return new Interceptor();
        }
    }
}
