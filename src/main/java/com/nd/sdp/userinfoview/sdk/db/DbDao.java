/*
 * Acts as the front end for the user info database and moves all SQLite work onto one dedicated
 * background thread. update posts a message and returns at once. query posts a message and blocks
 * the caller until DbHandler signals through the payload callback or 100 ms pass.
 */
package com.nd.sdp.userinfoview.sdk.db;

import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;

import com.nd.sdp.userinfoview.sdk.R;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;

import dagger.Provides;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import rx.functions.Action0;

public final class DbDao implements IDbDao {

    private final DbHandler mDbHandler;

    private DbDao() {
        HandlerThread handlerThread = new HandlerThread("user-info-view-db-thread");
        handlerThread.start();
        // The handler is bound to this thread's looper, so messages are handled one at a time in
        // the order they were sent.
        mDbHandler = new DbHandler(handlerThread.getLooper());
    }

    @Override
    public void update(List<DBUserInfo> dbUserInfoList) {
        Message message = mDbHandler.obtainMessage(R.id.uivs_update);
        // DbHandler reads only the list from an uivs_update message.
        message.obj = new PayLoad(dbUserInfoList, null, -1L, -1L, null, null);
        mDbHandler.sendMessage(message);
    }

    @NonNull
    @Override
    public List<DBUserInfo> query(String component, long uid, long invalidTime, Map<String, String> extraParams) throws InterruptedException {

        // cb travels inside the payload to the db thread, which counts this latch down once the
        // query has run.
        final CountDownLatch latch = new CountDownLatch(1);
        Action0 cb = new Action0() {
            @Override
            public void call() {
                latch.countDown();
            }
        };

        Message message = mDbHandler.obtainMessage(R.id.uivs_query);
        PayLoad payLoad = new PayLoad(null, component, uid, invalidTime, extraParams, cb);
        message.obj = payLoad;

        mDbHandler.sendMessage(message);
        // wait at most 100 ms for the db thread to fill the payload
        latch.await(100, TimeUnit.MILLISECONDS);
        return payLoad.getDBUserInfos();
    }

    @dagger.Module
    public static class Module {
        @Provides
        @Singleton
        IDbDao dbDao() {
            return new DbDao();
        }
    }

}
