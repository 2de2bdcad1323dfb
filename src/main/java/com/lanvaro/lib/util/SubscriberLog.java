package com.lanvaro.lib.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Observer that logs every event. Subclasses override onNext (and call super to keep the log);
 * an error ends the stream with a log line only.
 */
public class SubscriberLog<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
        Timber.d("onSubscribe()");
    }

    @Override
    public void onNext(T t) {
        Timber.d("onNext(%s)", t);
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "onError()");
    }

    @Override
    public void onComplete() {
        Timber.d("onComplete()");
    }
}
