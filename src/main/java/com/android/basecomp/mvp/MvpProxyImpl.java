/*
 * For each field of the view's class and its superclasses marked @InjectPresenter: creates the presenter from the field's
 * type, attaches the view, creates the presenter's models and stores the presenter in the field.
 * unbindPresenter detaches them all.
 */
package com.android.basecomp.mvp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.core.AppLogger;

public class MvpProxyImpl<V extends BaseView> implements IMvpProxy {
    private final V view;
    private final List<BasePresenter> presenters = new ArrayList<>();
    private final List<IMvpModelProxy> modelProxies = new ArrayList<>();

    public MvpProxyImpl(V view) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindAndCreatePresenter() {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                fields.add(field);
            }
        }
        for (Field field : fields) {
            if (field.getAnnotation(InjectPresenter.class) == null) continue;
            field.setAccessible(true);
            Class<?> type = field.getType();
            if (!BasePresenter.class.isAssignableFrom(type)) {
                throw new RuntimeException("No support inject presenter type " + type.getName());
            }
            try {
                BasePresenter presenter = (BasePresenter) type.newInstance();
                presenter.attach(view);
                IMvpModelProxy modelProxy = new IMvpModelProxyImpl(presenter);
                modelProxy.bindAndCreateModel();
                field.set(view, presenter);
                presenters.add(presenter);
                modelProxies.add(modelProxy);
            } catch (IllegalAccessException | InstantiationException e) {
                AppLogger.e("MvpProxyImpl", "创建Presenter对象失败: " + type.getName() + " " + e);
            }
        }
    }

    @Override
    public void unbindPresenter() {
        for (BasePresenter presenter : presenters) {
            presenter.detach();
        }
        for (IMvpModelProxy modelProxy : modelProxies) {
            modelProxy.unbindModel();
        }
        presenters.clear();
        modelProxies.clear();
    }
}
