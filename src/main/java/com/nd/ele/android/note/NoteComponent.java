/*
 * Entry point of the note component in the app framework. onInit sets up ElearningConfigs and
 * registers the observable from ready() with LazyInitManager under the component id. That
 * observable runs init() only when subscribed, on an io thread, and emits true on the main thread.
 * goPage and getPage pass straight through to NoteHelper.
 */
package com.nd.ele.android.note;

import android.content.Context;
import android.util.Log;

import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class NoteComponent extends ComponentBase {

    @Override
    public final void onInit() {
        ElearningConfigs.init(this);
        // 通知全局统一的初始化队列
        LazyInitManager.putReadyObservable("com.nd.sdp.component.ele-note", ready());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    public static Observable<Boolean> ready() {
        // defer postpones init() until subscription, so building the observable in onInit does no
        // work by itself, and each subscription runs init() again.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                NoteComponent.init();
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * synchronized, so subscriptions on several io threads run this one at a time.
     */
    public static synchronized void init() {
        // 在这里初始化所有全局数据
        Log.i(NoteComponent.class.getSimpleName(), "note version : [5.5.3.1]");

        //载入配置文件，以便后续读取（注意这里是异步线程请放心使用）
        AppFacCfgUtil.getInstance();
    }

    @Override
    public final void goPage(Context context, PageUri pageUri) {
        NoteHelper.goPage(context, pageUri, this);
    }

    @Override
    public final PageWrapper getPage(Context context, PageUri pageUri) {
        return NoteHelper.getPage(context, pageUri, this);
    }

}
