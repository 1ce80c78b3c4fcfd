/*
 * Obtains a session string. It reads the string first from a private SharedPreferences file and
 * otherwise fetches it through CsSessionDao, then stores the fetched value back under the same
 * key. Callers go through get(force), which picks the stored path or the network path; the network
 * path logs DAO failures and rethrows them as UIVException. Instances are built only by the nested
 * Dagger module, and the constructor fills mILog and mContext from the SDK component before any
 * method can use them.
 */
package com.nd.sdp.userinfoview.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.nd.ent.EntLog;
import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.dao.CsSessionDao;
import com.nd.sdp.userinfoview.sdk.di.AppContext;
import com.nd.sdp.userinfoview.sdk.di.Dagger;
import com.nd.sdp.userinfoview.sdk.entity.SMCsSession;
import com.nd.smartcan.frame.exception.DaoException;

import dagger.Provides;

import javax.inject.Inject;
import javax.inject.Singleton;

public class CsSession implements ICsSession {
    private static final String TAG = "CsSession";

    @Inject
    ILog mILog;
    @AppContext
    @Inject
    Context mContext;

    private CsSession() {
        Dagger.instance.getSDKCmp().inject(this);
    }

    @WorkerThread
    @Override
    public String get(boolean force) {
        // Forcing substitutes an empty string, which the next line treats the same as having no
        // stored session, so force=true always goes to the network.
        String session = force ? "" : getSessionViaSp();
        return session.isEmpty() ? getSessionViaNet() : session;
    }

    @NonNull
    private String getSessionViaSp() {
        SharedPreferences sp = getSp();
        return sp.getString("session", "");
    }

    @NonNull
    private SharedPreferences getSp() {
        return mContext.getSharedPreferences("user-info-view", Context.MODE_PRIVATE);
    }

    private synchronized String getSessionViaNet() {
        CsSessionDao dao = new CsSessionDao();
        String session;

        try {
            SMCsSession smCsSession = dao.get(null);
            session = smCsSession.getSession();
            saveSession(session);
        } catch (DaoException e) {
            mILog.w(TAG, EntLog.getMessage(e), e);
            throw new UIVException(e);
        }

        return session;
    }

    private void saveSession(String session) {
        SharedPreferences sp = getSp();
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("session", session);
        edit.apply();
    }

    @dagger.Module
    public static class Module {
        @Provides
        @Singleton
        public ICsSession session() {
            return new CsSession();
        }
    }
}
