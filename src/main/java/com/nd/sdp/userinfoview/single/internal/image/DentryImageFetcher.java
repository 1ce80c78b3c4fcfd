/*
 * A Glide DataFetcher that downloads a DentryImage over OkHttp, using a session from ICsSession.
 * loadData builds the URL, executes the call, and keeps a 200 response body's stream in
 * mInputStream, which cleanup later closes. On 401 or 403 it closes the body, asks for a new
 * session, rebuilds the URL and retries once. Errors are logged rather than thrown, and the result
 * is then whatever mInputStream holds. cancel sets a flag, which loadData checks only before
 * starting, and cancels the current call off the calling thread.
 */
package com.nd.sdp.userinfoview.single.internal.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.nd.ent.EntLog;
import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.sdk.ICsSession;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DentryImageFetcher implements DataFetcher<InputStream> {
    private static final String TAG = "DentryImageFetcher";

    @Inject
    ILog mILog;
    @Inject
    ICsSession mICsSession;
    private final DentryImage mDentryImage;
    private InputStream mInputStream;
    /**
     * Volatile because cancel may run on a different thread than loadData.
     */
    private volatile boolean mCanceled;

    /**
     * Holds the most recent call and is replaced on retry, so cancel targets whichever request is
     * current.
     */
    private Call mFetchStreamCall;

    public DentryImageFetcher(DentryImage dentryImage) {
        mDentryImage = dentryImage;
        // Injection happens in the constructor, so mILog and mICsSession are set before any
        // loadData call.
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        if (!mCanceled) {
            Response response;
            // get(false) is used for the first attempt; get(true) is requested only after a 401 or
            // 403.
            String session = mICsSession.get(false);
            String url = mDentryImage.getUrl(session);
            mFetchStreamCall = buildHttpCall(url);

            try {
                response = mFetchStreamCall.execute();
                if (response == null) {
                    return null;
                }

                if (response.code() == 200) {
                    mInputStream = response.body().byteStream();
                } else if (response.code() == 401 || response.code() == 403) {
                    mILog.d(TAG, "session expired !!! response=" + response);
                    try {
                        // The rejected response's body is closed before the retry is started.
                        response.body().close();
                        session = mICsSession.get(true);
                        url = mDentryImage.getUrl(session);
                        mFetchStreamCall = buildHttpCall(url);
                        response = mFetchStreamCall.execute();

                        if (response == null) {
                            return null;
                        }

                        if (response.code() == 200) {
                            mInputStream = response.body().byteStream();
                        } else if (response.code() == 401 || response.code() == 403) {
                            // A second auth failure leaves mInputStream unset, so loadData
                            // normally returns null.
                            mILog.d(TAG, "refresh session failed !!! response=" + response);
                            response.body().close();
                        } else {
                            response.body().close();
                            throw new UIVException("unknown response !!! response=" + response);
                        }
                    } catch (Exception e) {
                        mILog.d(TAG, "refresh session failed !!! response=" + response);
                        mILog.w(TAG, EntLog.getMessage(e), e);
                    }
                } else {
                    response.body().close();
                    throw new UIVException("unknown response !!! response=" + response);
                }
            } catch (Exception e) {
                mILog.w(TAG, EntLog.getMessage(e), e);
            }
            return mInputStream;
        }

        return null;
    }

    private Call buildHttpCall(String url) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // Every call is created from the shared client that OkHttpManager returns.
        return OkHttpManager.instance().getClient().newCall(request);
    }

    @Override
    public void cleanup() {
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                mILog.w(TAG, EntLog.getMessage(e), e);
            } finally {
                // The field is cleared even if close fails, so a second cleanup does nothing.
                mInputStream = null;
            }
        }
    }

    @Override
    public String getId() {
        // The cache id comes from DentryImage.getId, so fetchers for the same uid or image string
        // share an id whatever their size.
        return mDentryImage.getId();
    }

    @Override
    public void cancel() {
        mCanceled = true;

        if (mFetchStreamCall != null) {
            // cancel the call off the calling thread
            Observable
                    .create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(Subscriber<? super Object> subscriber) {
                            // Cancellation runs on an io thread; its only result is a possible
                            // error, which is logged.
                            mFetchStreamCall.cancel();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mILog.w(TAG, "mFetchStreamCall.cancel()", throwable);
                        }
                    });
        }
    }

}
