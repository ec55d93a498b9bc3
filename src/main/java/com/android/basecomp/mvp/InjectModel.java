/*
 * Marks a public model field of a presenter; IMvpModelProxyImpl creates the model.
 */
package com.android.basecomp.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectModel {
}
