/*
 * Model contract: subscriptions are handed over through addDisposable, and cancel tells the model
 * to stop its work.
 */
package com.gardelia.baselibrary.base;

import io.reactivex.rxjava3.disposables.Disposable;

public interface IBaseModel {
    void cancel();

    void addDisposable(Disposable disposable);

}
