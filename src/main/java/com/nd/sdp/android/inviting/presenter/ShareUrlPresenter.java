/*
 * Turns a long share link into the server's share URL for a given share type, off the main thread,
 * and hands the result either to a view or to the shared property map. Both entry points go
 * through createUrlObservable, which trims the input to the text from its first "http" and wraps a
 * blocking ShareUrlApi call on the io scheduler. loadShareUrl keeps one cancellable subscription
 * and delivers the result on the main thread to the view's loading, showUrl and showError
 * callbacks, so setView must be called first. saveServerUrl runs without being tracked and writes
 * a non-empty result into InvitingComponent.mPropertyMap under the caller's key.
 */
package com.nd.sdp.android.inviting.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.inviting.InvitingComponent;
import com.nd.sdp.android.inviting.api.ShareUrlApi;
import com.nd.sdp.android.inviting.view.ShareUrlView;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.UnsupportedEncodingException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class ShareUrlPresenter {

    private ShareUrlView<String> view;
    /**
     * Holds only the latest loadShareUrl request; it starts as an empty subscription so the first
     * cancel() has nothing to stop.
     */
    private Subscription subscription;
    public ShareUrlPresenter() {
        this.subscription = Subscriptions.empty();
    }

    public void loadShareUrl(String webUrl, String type) {
        // Empty or null input logs and returns without cancelling the pending load or touching the
        // view.
        if (TextUtils.isEmpty(webUrl)) {
                Log.e("MainPresenter", "weburl is null");
                return;
        }
        // A new load cancels the one still pending, so only the latest click's URL reaches the
        // view, routed by the share type that click set.
        cancel();
        // Subscribing calls onStart at once on the calling thread, so the view sees
        // setLoading(true) before the request runs.
        subscription = createUrlObservable(webUrl, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createViewSubscriber());
    }

    private Observable createUrlObservable(final String webUrl, final String type) {
        String tempUrl = webUrl;
        int startPosition = webUrl.indexOf("http");
        if (startPosition > -1) {
            tempUrl = tempUrl.substring(startPosition);
        }
        final String finalTempUrl = tempUrl;
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                fetchUrl((Subscriber) o);
            }

            public void fetchUrl(Subscriber<? super String> subscriber) {
                try {
                    // This blocking request runs on the io scheduler. It emits the URL once and
                    // completes; API and encoding errors go to onError.
                    final String url = new ShareUrlApi().requestShareUrl(type, finalTempUrl).getUrl();
                    subscriber.onNext(url);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                } catch (UnsupportedEncodingException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Stops only the loadShareUrl subscription; requests started by saveServerUrl are not held
     * here and keep running.
     */
    public void cancel() {
        if (subscription != null)
            subscription.unsubscribe();
    }

    public void setView(ShareUrlView<String> view) {
        this.view = view;
    }

    private Observer<String> createViewSubscriber() {
        return new Subscriber<String>() {
            @Override
            public void onNext(String s) {
                showUrl(s);
            }

            @Override
            public void onStart() {
                view.setLoading(true);
            }

            @Override
            public void onCompleted() {
                view.setLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                view.setLoading(false);
                view.showError(e);
            }

            public void showUrl(String s) {
                view.showUrl(s);
            }
        };
    }

    public void saveServerUrl(final String webUrl, String type, final  String propertykey) {
        if (TextUtils.isEmpty(webUrl)) {
            Log.e("MainPresenter", "weburl is null");
            return;
        }
        // There is no observeOn here, so onNext and the map write run on the io thread. Errors
        // only print a stack trace and leave any earlier stored value in place.
        createUrlObservable(webUrl, type).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                 e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                storeServerUrl(s);
            }

            public void storeServerUrl(String s) {
                // An empty result leaves any earlier value for the key unchanged.
                if (!TextUtils.isEmpty(s)) {
                    Log.d("ServerUrlResult:", s);
                    InvitingComponent.mPropertyMap.put(propertykey, s);
                }
            }
        });
    }
}
