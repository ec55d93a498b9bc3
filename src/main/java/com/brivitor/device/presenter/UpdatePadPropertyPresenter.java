/*
 * Declares two overloads that request an update property for an UpdateGradePropertyView.
 */
package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.UpdateGradePropertyView;

public abstract class UpdatePadPropertyPresenter extends BasePresenter<UpdateGradePropertyView> {
    public abstract void getNewUpdateProperty(Context context, String amount,
                                              String type, String attribute);
    /**
     * Mind the argument order: amount comes first in the four-argument overload but fourth here,
     * after type and attribute, followed by currencyType.
     */
    public abstract void getNewUpdateProperty(final Context context,
                                              final String type, final String attribute, final String amount, final String currencyType);
}
