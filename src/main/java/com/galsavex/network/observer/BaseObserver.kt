/*
 * Turns an RxJava Observer of BaseResponse wrappers into two callbacks. Each response passes its
 * data and message to onSuccess, then the whole response goes to the optional getAllData hook.
 * Errors are wrapped as ResponseThrowable before onFail is called.
 */
package com.galsavex.network.observer

import com.galsavex.network.beans.BaseResponse
import com.galsavex.network.errorhandler.ExceptionHandle
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseObserver<D> : Observer<BaseResponse<D>> {

    val SUCCESS = 1
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: BaseResponse<D>) {
        // onSuccess runs first, so if it throws, getAllData is never reached for that response.
        onSuccess(t.data, t.message)
        getAllData(t)
    }

    open fun getAllData(t: BaseResponse<D>) {

    }

    override fun onError(e: Throwable) {
        // 非ResponseThrowable的异常统一包装为1000错误码，401不回调失败
        val responseThrowable = if (e is ExceptionHandle.ResponseThrowable) e
        else ExceptionHandle.ResponseThrowable(e, 1000);
        if (responseThrowable.code == 401) return
        onFail(responseThrowable)
    }

    override fun onComplete() {

    }

    abstract fun onSuccess(t: D, message: String?)

    abstract fun onFail(e: Throwable?)
}
