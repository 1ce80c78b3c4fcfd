/*
 * Keeps the last value passed to set and also publishes it through a BehaviorSubject, so a
 * subscriber gets the latest value when it subscribes and every value set after that.
 */
package nd.sdp.android.im.transmit_sdk.common.bean;

import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class BehaviorBean<T> {

    private T bean;
    private BehaviorSubject<T> mBehaviorSubject = BehaviorSubject.create();
    private Observable<T> sample;

    public BehaviorBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public T get() {
        return bean;
    }

    public void set(T t) {
        bean = t;
        mBehaviorSubject.onNext(t);
    }


    public Observable<T> asObservable() {
        // Wraps the subject once and reuses the wrapper; before the first set, subscribers receive
        // nothing.
        if (sample == null) {
            sample = mBehaviorSubject.asObservable();
        }

        return sample;
    }
}
