/*
 * Creates a presenter's models, and later lets them go.
 */
package com.android.basecomp.mvp;

public interface IMvpModelProxy {
    void bindAndCreateModel();

    void unbindModel();
}
