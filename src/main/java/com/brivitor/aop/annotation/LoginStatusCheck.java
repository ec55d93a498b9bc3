/*
 * Marks a method that LoginStatusCheckAspectJ runs only for a signed-in user; otherwise it opens login (directly, with a toast tip or with a tip dialog) carrying the tracking fields and the path to open next.
 */
package com.brivitor.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LoginStatusCheck {
    String category() default "";

    String action() default "";

    String label() default "";

    String scrren() default "";

    String nextJumPath() default "";

    boolean isTip() default false;

    boolean isToastStyle() default false;

    String tip() default "";
}
