/*
 * Marks a method that MainThreadRunAspectj runs on the main thread.
 */
package com.brivitor.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MainThreadRun {
}
