package com.nd.hy.android.sdp.qa.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.sdp.qa.service.DataLayer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Base of the Q&A fragments: the @Restore fields are filled from the arguments, the
 * @ReceiveEvents methods receive bus events while the fragment lives, the layout is inflated and
 * afterCreate runs once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    private final PublishSubject<Void> mDestroyed = PublishSubject.create();
    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RestoreUtil.restore(this, getArguments());
        EventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        mDestroyed.onNext(null);
        super.onDestroy();
    }

    protected View getViewWithoutButterKnife(int id) {
        return mRootView.findViewById(id);
    }

    protected void showMessage(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The observable run on an io thread, its results delivered on the main thread until the
     * fragment is destroyed.
     */
    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).takeUntil(mDestroyed);
    }

    protected DataLayer getDataLayer() {
        return DataLayer.getInstance();
    }
}
