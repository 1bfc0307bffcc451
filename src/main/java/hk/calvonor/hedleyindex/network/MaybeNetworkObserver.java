/*
 * Maybe observer with empty callbacks that callers subclass, overriding only the ones they need.
 * Overrides of onSuccess and onError are expected to call up.
 */
package hk.calvonor.hedleyindex.network;

import android.support.annotation.CallSuper;

import io.reactivex.observers.DisposableMaybeObserver;

public class MaybeNetworkObserver<T> extends DisposableMaybeObserver<T> {

    @Override
    public void onComplete() {
    }

    @CallSuper
    @Override
    public void onSuccess(T t) {
    }

    @CallSuper
    @Override
    public void onError(Throwable e) {
    }
}
