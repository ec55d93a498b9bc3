/*
 * Base ViewModel that gathers Rx subscriptions into one composite so they all end when the
 * ViewModel is cleared. It also exposes a boolean LiveData that subclasses flip to tell an
 * observer whether loading is in progress.
 */
package com.brivitor.bizlibrary.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * ViewModel 基类
 */
open class BaseViewModel : ViewModel() {

    private val mCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    open val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    open fun addSubscribe(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }

    open fun removeSubscribe(disposable: Disposable) {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        mCompositeDisposable.remove(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every tracked subscription, stopping pending work once the owner is
        // finished for good.
        mCompositeDisposable.clear()
    }

    open fun showLoadingDialog() {
        // Uses a direct value set, so it must run on the main thread; true means show, and false
        // from dismissLoadingDialog means hide.
        loadingLiveData.value = true
    }

    open fun dismissLoadingDialog() {
        loadingLiveData.value = false
    }
}
