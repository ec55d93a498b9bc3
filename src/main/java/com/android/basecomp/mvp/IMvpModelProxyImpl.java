/*
 * Fills the presenter's fields marked with InjectModel with new model instances and keeps them in
 * a list. bindAndCreateModel is meant to run once the presenter exists; unbindModel does nothing,
 * so repeated binds only grow the list.
 */
package com.android.basecomp.mvp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.core.BaseModel;

import app.core.AppLogger;

public class IMvpModelProxyImpl implements IMvpModelProxy {
    private BasePresenter presenter;
    private List<BaseModel> models;

    public IMvpModelProxyImpl(BasePresenter presenter) {
        this.presenter = presenter;
        models = new ArrayList<>();
    }

    @Override
    public void bindAndCreateModel() {
        // getFields returns public fields only, inherited ones included, so an annotated
        // non-public field is never filled.
        Field[] fields = this.presenter.getClass().getFields();
        for (Field field : fields) {
            InjectModel injectModel = field.getAnnotation(InjectModel.class);
            if (injectModel != null) {
                Class modelClazz;
                try {
                    modelClazz = field.getType();
                } catch (Exception e) {
                    throw new RuntimeException("No support inject presenter type " + field.getType().getName() + " " + e);
                }
                try {
                    // Needs the field's declared type to be a concrete BaseModel class with an
                    // accessible no-argument constructor.
                    BaseModel model = (BaseModel) modelClazz.newInstance();
                    field.setAccessible(true);
                    field.set(presenter, model);
                    models.add(model);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.e("创建Model对象失败");
                }
            }
        }
    }

    @Override
    public void unbindModel() {
    }
}
