/*
 * Marks a public presenter field of a screen; MvpProxyImpl creates the presenter and attaches the
 * screen to it.
 */
package com.android.basecomp.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectPresenter {
}
