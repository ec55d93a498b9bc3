/*
 * Rx observer for string HTTP results that uses reflection on its own generic superclass to work
 * out which class a response maps to. onNext reads the response and logs the class found by
 * analysisClazzInfo. onError and onComplete do nothing, so failures pass without any effect.
 */
package com.android.basecomp.http;

import android.content.Context;

import com.android.baselibrary.bean.BaseBean;
import com.jalvinia.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.core.AppLogger;

public class HttpCommonResult<T> extends DisposableObserver<HttpResult<String>> {

    private Context mContext;
    private static final String TAG = "HttpCommonResult";
    private Class<T> mClsType;

    /**
     * Requires a subclass that names a concrete type: new HttpCommonResult<Foo>(){} yields
     * Foo.class. A direct instance sees DisposableObserver<HttpResult<String>> instead, whose
     * argument is not a Class, so the final cast throws ClassCastException.
     */
    public Class<?> analysisClazzInfo(Object object) {
        //getGenericSuperclass() 获得带有泛型的父类
        //Type是 Java 编程语言中所有类型的公共高级接口。它们包括原始类型、参数化类型、数组类型、类型变量和基本类型。
        Type genType = object.getClass().getGenericSuperclass();
        //ParameterizedType参数化类型，即泛型
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        //getActualTypeArguments获取参数化类型的数组，泛型可能有多个

        return (Class<?>) params[0];
    }

    /**
     * Logs the type arguments of the runtime class's generic superclass and always returns
     * BaseBean.class, whatever they are.
     */
    public Class<?> analysisClazzInfoII(Object object) {
        //getGenericSuperclass() 获得带有泛型的父类
        //Type是 Java 编程语言中所有类型的公共高级接口。它们包括原始类型、参数化类型、数组类型、类型变量和基本类型。
        Type superClass = object.getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {

            Type[] args = ((ParameterizedType) superClass).getActualTypeArguments();

            for (Type a : args) {
                AppLogger.i(TAG, a instanceof Class ? ((Class) a).getName() : a.toString());
            }

        }
        return BaseBean.class;


    }

    /**
     * Reads HttpCommonResult's own superclass, DisposableObserver<HttpResult<String>>, only to log
     * it, and always returns null.
     */
    public Class parasClass() {
        Type sType = HttpCommonResult.class.getGenericSuperclass();
        if (sType instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) sType;
            AppLogger.debug(TAG, "PointImpl的父类类型为：" + ((Class) type.getRawType()).getName());
            type.getActualTypeArguments();
            for (Type t : type.getActualTypeArguments()) {
                AppLogger.debug(TAG, "填充类型1：" + t.toString());
                AppLogger.debug(TAG, "填充类型2：" + (t instanceof Class ? ((Class) t).getName() : t.toString()));

            }
        }


        return null;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(HttpResult<String> result) {
        Converter converter = new GsonConvert();

        String response = result.getResponse();

        // The class is resolved on every call, so this observer must be subclassed with a concrete
        // type argument or onNext throws.
        Class<?> cls = analysisClazzInfo(this);
        AppLogger.i(TAG, "解析的cls:" + cls);


    }

}
