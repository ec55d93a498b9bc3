/*
 * Declares an empty final class with no fields or methods.
 */
package com.android.basecomp.config;

public final class BriviTorConfigRequestManagerKt {

}
