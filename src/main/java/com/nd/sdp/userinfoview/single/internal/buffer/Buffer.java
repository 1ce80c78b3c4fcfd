/*
 * Buffer batches user-info lookups and sends the results to the view managers. postRequest turns
 * its arguments into an InfoKey and posts it to a BufferHandler on a dedicated thread. That
 * handler's callback passes lists of keys to sendRequest, which drops keys already in flight,
 * records the rest, and fetches each resulting Request on the io scheduler. Each result is grouped
 * by Util.sortAndQueue, in-flight bookkeeping is updated on the buffer thread, and each group is
 * handed on the main thread to both IViewManagerG and IUserInfoViewManagerInternal. The Dagger
 * module provides the instance as a singleton.
 */
package com.nd.sdp.userinfoview.single.internal.buffer;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.nd.ent.BufferHandler;
import com.nd.ent.EntLog;
import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.Request;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;
import com.nd.sdp.userinfoview.single.R;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.Util;
import com.nd.sdp.userinfoview.single.internal.view.IUserInfoViewManagerInternal;

import dagger.Provides;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class Buffer implements IBuffer {
    private static final String TAG = "Buffer";
    /**
     * Delay in milliseconds, passed to BufferHandler along with the buffer looper.
     */
    private static final int DELAY_MILLIS = 20;

    private final BufferHandler<InfoKey> mBufferHandler;
    /**
     * The completion bookkeeping is observed on this scheduler, so the pending counter and
     * mRequestingInfoKeys are changed on the buffer's own looper thread.
     */
    private final Scheduler mBufferHandlerScheduler;
    @Inject
    IUIVSOperator mIUIVSOperator;
    @Inject
    ILog mILog;
    @Inject
    IViewManagerG mIViewManagerG;
    @Inject
    IUserInfoViewManagerInternal mManagerInternal;
    /**
     * Keys whose fetch has been sent but whose last request has not yet completed or failed;
     * sendRequest skips any key already listed here.
     */
    private final List<InfoKey> mRequestingInfoKeys = new ArrayList<>();

    private Buffer() {
        // Injection runs first, so the injected fields are set before the handler can deliver a
        // batch.
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);

        // The thread must be started before getLooper, which returns the looper of a running
        // thread.
        HandlerThread thread = new HandlerThread("UIV/Buffer");
        thread.start();
        final Looper looper = thread.getLooper();
        mBufferHandlerScheduler = AndroidSchedulers.from(looper);

        mBufferHandler = new BufferHandler<InfoKey>(looper, DELAY_MILLIS, bufferList -> {
            sendRequest(bufferList);
        });
    }

    @Override
    public void postRequest(String cmp, long uid, Map<String, String> ext, int createId) {
        mILog.d(TAG, "postRequest cmp=" + cmp + ", uid=" + uid + ", ext=" + UIVSUtil.flat(ext));
        final InfoKey infoKey = new InfoKey(cmp, uid, ext);
        // Only queues the key on the buffer thread; the fetch itself happens later in sendRequest.
        Message message = mBufferHandler.obtainMessage(R.id.entbuffer_add_request);
        message.obj = infoKey;
        mBufferHandler.sendMessage(message);
    }

    final void sendRequest(List<InfoKey> infoKeys) {
        if (infoKeys == null || infoKeys.isEmpty()) {
            return;
        }

        // Removes in-flight keys from the list passed in, so the caller's list is changed in
        // place.
        Iterator<InfoKey> it = infoKeys.iterator();

        while (it.hasNext()) {
            InfoKey key = it.next();

            if (mRequestingInfoKeys.contains(key)) {
                it.remove();
            }
        }

        // Only the keys that survived the filter are marked in flight, and they are the same keys
        // removed again once the batch finishes.
        mRequestingInfoKeys.addAll(infoKeys);

        List<Request> requests = BufferUtil.infoKeys2requests(infoKeys);
        // A one-element array lets the lambdas decrement a shared count. With 3 requests, the
        // batch's keys leave mRequestingInfoKeys only after the third request completes or fails.
        final int[] pending = {requests.size()};

        for (Request r : requests) {
            mILog.d(TAG, "send request cmp=" + r.mComponent + ", uid=" + UIVSUtil.getUidString(r
                    .mIds) + ", ext=" + UIVSUtil.flat(r.mExtraParams));
            final Request request = r;
            // Because of subscribeOn the blocking getItems call runs on an io thread. A
            // UIVException is logged here and passed on as onError.
            Observable.<List<DBUserInfo>>create(subscriber -> {
                try {
                    List<DBUserInfo> fetchedInfos = mIUIVSOperator.getItems(request);
                    subscriber.onNext(fetchedInfos);
                    subscriber.onCompleted();
                } catch(UIVException e) {
                    mILog.w(TAG, EntLog.getMessage(e), e);
                    subscriber.onError(e);
                }
            })
                    .map(Util::sortAndQueue)
                    .subscribeOn(Schedulers.io())
                    .observeOn(mBufferHandlerScheduler)
                    .doOnCompleted(() -> {
                        // Each request counts down exactly once, either here on completion or in
                        // doOnError.
                        if (--pending[0] == 0) {
                            mRequestingInfoKeys.removeAll(infoKeys);
                        }
                    })
                    .doOnError(e -> {
                        if (--pending[0] == 0) {
                            mRequestingInfoKeys.removeAll(infoKeys);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<List<DBUserInfo>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failed fetches are only logged, and the views receive nothing for
                            // that request.
                            mILog.w(TAG, EntLog.getMessage(e), e);
                        }

                        @Override
                        public void onNext(List<List<DBUserInfo>> infos) {
                            // Each group is delivered separately, and each manager call has its
                            // own try block. A failure in one manager therefore does not stop the
                            // other manager or the remaining groups.
                            for (List<DBUserInfo> list : infos) {
                                try {
                                    mIViewManagerG.onInfos(list, request.mExtraParams);
                                } catch (Exception e) {
                                    mILog.w(TAG, "mIViewManagerG " + EntLog.getMessage(e), e);
                                }

                                try {
                                    mManagerInternal.onInfos(list, request.mExtraParams);
                                } catch (Exception e) {
                                    mILog.w(TAG, "mManagerInternal " + EntLog.getMessage(e), e);
                                }
                            }
                        }
                    });
        }
    }

    @dagger.Module
    public static class Module {
        @Provides
        @Singleton
        IBuffer buffer() {
            return new Buffer();
        }
    }

}
