/*
 * Drives the envelope detail screen through three background loads: the remaining state, a user,
 * and opening the envelope. Each load builds an OnSubscribe loader, runs it on the io scheduler
 * and observes it on the main thread with a matching subscriber. Every subscription is collected
 * so that destroy cancels any still in flight. The subscribers update the screen through the
 * package-visible view field.
 */
package com.nd.module_redenvelope.ui.detail;

import com.nd.module_redenvelope.ui.mvp.open.DetailPresenterContract;
import com.nd.module_redenvelope.ui.mvp.open.DetailViewContract;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RedEnvelopeDetailPresenter implements DetailPresenterContract {

    DetailViewContract view;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public RedEnvelopeDetailPresenter(DetailViewContract view) {
        this.view = view;
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        // After unsubscribe the CompositeSubscription stays unsubscribed. A later add therefore
        // unsubscribes the new subscription at once, so the load methods have no effect after
        // destroy.
        subscriptions.unsubscribe();
    }

    public void loadRemains(String redEnvelopeId) {
        // RemainsSubscriber calls hideLoading only on error. On success the view just receives
        // showRemains.
        view.showLoading();
        Subscription subscription = Observable.create(new RemainsLoader(this, redEnvelopeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RemainsSubscriber(this));
        subscriptions.add(subscription);
    }

    public void loadUser(String userId) {
        Subscription subscription = Observable.create(new UserLoader(this, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserSubscriber(this));
        subscriptions.add(subscription);
    }

    public void openRedEnvelope(String redEnvelopeId, String secret) {
        Subscription subscription = Observable.create(new OpenRedEnvelopeLoader(this, redEnvelopeId, secret))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OpenSubscriber(this));
        subscriptions.add(subscription);
    }
}
