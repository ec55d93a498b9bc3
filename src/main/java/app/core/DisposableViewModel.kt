/*
 * Gives subclass ViewModels one CompositeDisposable that collects their Rx subscriptions and is
 * cleared when the ViewModel is cleared.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 创建一个基本的视图模型，该视图模型的主要作用是为其添加[Disposable]的管理提供便利
 */
open class DisposableViewModel : ViewModel() {

    /**
     * 延迟属性的初始化方法
     */
    companion object {
        private fun initLiveData(): MutableLiveData<Any?> = MutableLiveData()

        private fun initDisposables(): CompositeDisposable = CompositeDisposable()
    }

    /**
     * 存放[Disposable]的缓存器
     */
    private val compositeDisposable by lazy { initDisposables() }

    /**
     * 活跃数据
     */
    private val liveData by lazy { initLiveData() }

    /**
     * 添加[Disposable]
     */
    open fun addDisposable(disposable: Disposable) {
        // The container is created on first use, so subclasses can add through this method or
        // getDisposables without any setup.
        getDisposables().add(disposable)
    }

    /**
     * 获取Disposables
     */
    fun getDisposables(): CompositeDisposable {
        return compositeDisposable
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every collected Disposable but leaves the container open for later
        // additions.
        getDisposables().clear()
    }
}
