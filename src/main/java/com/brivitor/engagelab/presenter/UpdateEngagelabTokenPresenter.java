/*
 * Declares the abstract presenter contract for updating an Engagelab token for a given slot, with
 * a flag for setting an alias, bound to UpdateEngagelabTokenView.
 */
package com.brivitor.engagelab.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.engagelab.view.UpdateEngagelabTokenView;

import org.jetbrains.annotations.NotNull;

public abstract class UpdateEngagelabTokenPresenter extends BasePresenter<UpdateEngagelabTokenView> {

    /**
     * The Context and both strings are annotated not-null; subclasses supply the actual request.
     */
    public abstract void updateEngagelabToken(@NotNull Context context, @NotNull String engagelabToken, @NotNull String slot, boolean setAlias);

}
