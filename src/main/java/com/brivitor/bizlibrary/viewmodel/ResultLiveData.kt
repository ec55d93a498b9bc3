/*
 * Carries each network result as a Success or Failure wrapper through one UnPeekMutableLiveData
 * stream. Producers call onSuccess or onFailure, which post the value, or the set variants on the
 * main thread. Either pair first consults an optional interceptor that can swallow the result by
 * returning true. Observers register callbacks that unwrap the wrapper and ignore the branch they
 * don't handle, and each registration returns the same instance for chaining.
 */
package com.brivitor.bizlibrary.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.core.ResponseError
import com.android.baselibrary.livedata.UnPeekMutableLiveData

/**
 * 网络接口返回结果 Wrapper
 */
open class ResultLiveData<T> : UnPeekMutableLiveData<ResultLiveData.ResultWrapper<T>>() {

    /**
     * Success may hold null data, and Failure uses Nothing so it fits any ResultWrapper<T> through
     * covariance.
     */
    sealed class ResultWrapper<out T> {
        data class Success<out T>(val data: T?) : ResultWrapper<T>()
        data class Failure(val throwable: ResponseError) : ResultWrapper<Nothing>()

        override fun toString(): String {
            return when (this) {
                is Success -> "Success[data=$data]"

                is Failure -> "Failure[exception=$throwable]"
            }
        }
    }

    /**
     * 成功拦截器
     */
    var onSuccessDataInterceptor: ((T?) -> Boolean)? = null

    /**
     * 错误拦截器
     */
    var onFailureDataInterceptor: ((ResponseError) -> Boolean)? = null

    fun onSuccess(result: T?) {
        // Only an explicit true from the interceptor drops the result; a missing interceptor or a
        // false result lets it through.
        if (onSuccessDataInterceptor?.invoke(result) == true) return
        // Uses postValue, so this can be called off the main thread.
        postValue(ResultWrapper.Success(result))
    }

    fun onFailure(throwable: ResponseError) {
        if (onFailureDataInterceptor?.invoke(throwable) == true) return
        postValue(ResultWrapper.Failure(throwable))
    }

    /**
     * Runs the same interceptor check as onSuccess but sets the value synchronously, so it must
     * run on the main thread.
     */
    fun setSuccessValue(result: T?) {
        if (onSuccessDataInterceptor?.invoke(result) == true) return
        value = ResultWrapper.Success(result)
    }

    fun setFailureValue(responseError: ResponseError) {
        if (onFailureDataInterceptor?.invoke(responseError) == true) return
        value = ResultWrapper.Failure(responseError)
    }

    /**
     * Each call adds a new Observer around the lambdas, so repeated calls deliver every result to
     * each registration.
     */
    fun observe(owner: LifecycleOwner, failure: (ResponseError) -> Unit = {}, success: (T?) -> Unit = {}): ResultLiveData<T> {
        super.observe(owner, Observer {
            when (it) {
                is ResultWrapper.Failure -> failure.invoke(it.throwable)
                is ResultWrapper.Success -> success.invoke(it.data)
            }
        })
        return this
    }

    fun observeSuc(owner: LifecycleOwner, success: (T?) -> Unit = {}): ResultLiveData<T> {
        super.observe(owner, Observer {
            when (it) {
                is ResultWrapper.Success -> success.invoke(it.data)
                else -> {}
            }
        })
        return this
    }

    fun observeFail(owner: LifecycleOwner, failure: (ResponseError) -> Unit): ResultLiveData<T> {
        super.observe(owner, Observer {
            when (it) {
                is ResultWrapper.Failure -> failure.invoke(it.throwable)
                else -> {}
            }
        })
        return this
    }

    /**
     * Forever observers ignore the lifecycle and stay attached until removed; a null callback
     * makes that branch a no-op.
     */
    fun observeForever(success: ((T?) -> Unit)? = null, failure: ((ResponseError) -> Unit)? = null): ResultLiveData<T> {
        super.observeForever(Observer {
            when (it) {
                is ResultWrapper.Failure -> failure?.invoke(it.throwable)
                is ResultWrapper.Success -> success?.invoke(it.data)
            }
        })
        return this
    }

    fun observeSucForever(success: (T?) -> Unit): ResultLiveData<T> {
        super.observeForever(Observer {
            when (it) {
                is ResultWrapper.Success -> success.invoke(it.data)
                else -> {}
            }
        })
        return this
    }

    fun observeFailForever(failure: (ResponseError) -> Unit): ResultLiveData<T> {
        super.observeForever(Observer {
            when (it) {
                is ResultWrapper.Failure -> failure.invoke(it.throwable)
                else -> {}
            }
        })
        return this
    }

    fun getSuccessValue(): T? {
        // Returns null when the value is a Failure, when no value has been set, and when a Success
        // carried null.
        return (value as? ResultWrapper.Success)?.data
    }

    fun getFailureValue(): ResponseError? {
        return (value as? ResultWrapper.Failure)?.throwable
    }
}
