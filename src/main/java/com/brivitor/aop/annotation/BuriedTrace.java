/*
 * Marks a method whose run is reported as a tracking event (BuiredAspectJ): category, action, label and screen of the event.
 */
package com.brivitor.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BuriedTrace {
    String category() default "";

    String action() default "";

    String label() default "";

    String scrren() default "";
}
