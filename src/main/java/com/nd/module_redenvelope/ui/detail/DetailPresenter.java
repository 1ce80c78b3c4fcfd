/*
 * Drives the red envelope detail screen: each load or forward request builds an Observable from
 * its own OnSubscribe class, runs it on the IO scheduler, and delivers results on the Android main
 * thread to a matching Subscriber that updates the view. The subscribers reach the view through
 * this presenter's package-private field. Every subscription goes into one CompositeSubscription,
 * so destroy cancels all outstanding work at once. Requests are independent and may finish in any
 * order.
 */
package com.nd.module_redenvelope.ui.detail;

import android.support.annotation.NonNull;

import com.nd.module_redenvelope.sdk.bean.RedEnvelopeDetail;
import com.nd.module_redenvelope.sdk.model.ResultGetUserBonnuses;
import com.nd.module_redenvelope.ui.detail.DetailContract;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 红包详情Presenter
 */

public class DetailPresenter implements DetailContract.Presenter {

    static final String TAG = DetailPresenter.class.getSimpleName();

    DetailContract.DetailView view;

    /**
     * After destroy has unsubscribed this composite, RxJava unsubscribes any subscription added
     * later at once, so loads started after destroy never deliver.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public DetailPresenter(@NonNull DetailContract.DetailView view) {
        this.view = view;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        subscriptions.unsubscribe();
    }

    @Override
    public void loadRedEnvelope(String envelopeId) {
        Subscription subscription = Observable.create(new LoadDetailOnSubscribe(this, envelopeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailSubscriber(this));

        subscriptions.add(subscription);
    }

    @Override
    public void loadBonuses(String envelopeId, int offset) {
        Subscription subscription = Observable.create(new LoadBonusesOnSubscribe(this, envelopeId, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BonusesSubscriber(this));

        subscriptions.add(subscription);
    }

    @Override
    public void loadOwner(String ownerId){
        Subscription subscription = Observable.create(new LoadOwnerOnSubscribe(this, ownerId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OwnerSubscriber(this));

        subscriptions.add(subscription);
    }

    @Override
    public void loadUsers(long[] userIds) {
        Subscription subscription = Observable.create(new UserListLoader(this, userIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UsersSubscriber(this));

        subscriptions.add(subscription);
    }

    /**
     * The constructor takes receiverUid before groupId, the reverse of this method's parameter
     * order, so the two are passed in that order to land in the matching fields.
     */
    @Override
    public void forwardRedpacket(String envelopeId, String groupId, String receiverUid) {
        Subscription subscription = Observable.create(new ForwardRedpacketOnSubscribe(this, envelopeId, receiverUid, groupId)).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForwardSubscriber(this));

        subscriptions.add(subscription);
    }

    /**
     * Bundles the detail with its first page of bonuses so LoadDetailOnSubscribe can emit both as
     * one item; bonuses stays null when that page was not fetched.
     */
    static class DetailData {
        public RedEnvelopeDetail detail;
        public ResultGetUserBonnuses bonuses;

        DetailData() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}
