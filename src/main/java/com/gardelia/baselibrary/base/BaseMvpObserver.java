/*
 * Observer base that runs the parent's subscribe handling and then registers each subscription's
 * Disposable with the model it was given; a null model skips the registration.
 */
package com.gardelia.baselibrary.base;

import com.galsavex.network.observer.BaseObserver;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseMvpObserver<D> extends BaseObserver<D> {
    private IBaseModel model;

    public BaseMvpObserver(IBaseModel model) {
        this.model = model;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (model != null) {
            model.addDisposable(d);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
