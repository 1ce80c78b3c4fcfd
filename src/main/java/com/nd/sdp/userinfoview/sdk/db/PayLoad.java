package com.nd.sdp.userinfoview.sdk.db;

import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;

import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * A message of the db thread: the rows to write, or a query and the callback that its result
 * releases.
 */
final class PayLoad {
    private volatile List<DBUserInfo> mDBUserInfos;
    private final String mComponent;
    private final long mUid;
    private final long mInvalidTime;
    private final Map<String, String> mExtraParams;
    private final Action0 mCallback;

    PayLoad(List<DBUserInfo> dbUserInfos, String component, long uid, long invalidTime,
            Map<String, String> extraParams, Action0 callback) {
        mDBUserInfos = dbUserInfos;
        mComponent = component;
        mUid = uid;
        mInvalidTime = invalidTime;
        mExtraParams = extraParams;
        mCallback = callback;
    }

    List<DBUserInfo> getDBUserInfos() {
        return mDBUserInfos;
    }

    String getComponent() {
        return mComponent;
    }

    long getUid() {
        return mUid;
    }

    long getInvalidTime() {
        return mInvalidTime;
    }

    Map<String, String> getExtraParams() {
        return mExtraParams;
    }

    /**
     * Keeps the query's result in this payload, then runs the callback.
     */
    Action1<List<DBUserInfo>> getListAction1() {
        return new Action1<List<DBUserInfo>>() {
            @Override
            public void call(List<DBUserInfo> dbUserInfos) {
                mDBUserInfos = dbUserInfos;
                if (mCallback != null) {
                    mCallback.call();
                }
            }
        };
    }
}
