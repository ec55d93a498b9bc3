/*
 * Holds a presenter's link to its view and its RxJava subscriptions. attach wraps the view in a
 * dynamic proxy over the view's interfaces, so getView hands out the proxy rather than the view
 * itself. The proxy looks up the weakly held view on every call and turns the call into a no-op
 * once the view is gone. detach clears the subscriptions and drops both the proxy and the weak
 * reference, after which getView returns null until attach or setProxyView runs again.
 */
package com.android.basecomp.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.core.AppLogger;

public abstract class BasePresenter<V extends BaseView> {
    public static final String TAG = "BasePresenter";
    /**
     * Weak so the presenter does not keep the view alive; the proxy reads it afresh on each call.
     */
    private WeakReference<V> mWeakReferenceView;
    protected CompositeDisposable mCompositeDisposable;
    private V mProxyView;

    public void addSubscribe(Disposable subscription) {
        // Created lazily on the first subscription; detach only clears it, so later adds reuse the
        // same instance.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    public void attach(V view) {
        AppLogger.d(TAG,"当前绑定的BaseView类:"+view.getClass().getSimpleName());
        mWeakReferenceView = new WeakReference<>(view);
        // The proxy forwards calls to the view only while it is still referenced
        Object oo = Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                view.getClass().getInterfaces(),
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        V target = mWeakReferenceView != null ? mWeakReferenceView.get() : null;
                        if (target != null) {
                            AppLogger.d(TAG, "还真的啊啊啊啊创建的View：" + mWeakReferenceView.getClass().getName()
                                    + "    " + target.getClass().getName() + "   " + target.toString());
                            return method.invoke(
                                    target,
                                    args);
                        }
                        AppLogger.d(TAG, "没有创建代理View");
                        // Returning null is fine for void methods, but a proxied method with a
                        // primitive return type throws when this null is unboxed.
                        return null;
                    }
                });
        mProxyView = (V) oo;
    }

    public void detach() {
        if (mCompositeDisposable != null) {
            try {
                mCompositeDisposable.clear();
            } catch (Exception e) {
                AppLogger.w(e.toString());
            }
        }
        mProxyView = null;
        mWeakReferenceView = null;
    }

    public V getView() {
        return mProxyView;
    }
    /**
     * Sets the returned view directly, with no weak reference or proxy in between; the subclasses
     * call it when nothing has been attached.
     */
    public void setProxyView(V view){
        mProxyView = view;
    }
}
