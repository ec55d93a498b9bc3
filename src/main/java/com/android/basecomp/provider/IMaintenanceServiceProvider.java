/*
 * An ARouter service contract for opening the customer-service screen from a given Activity.
 */
package com.android.basecomp.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMaintenanceServiceProvider extends IProvider {
    void jumpToCustomerService(Activity activity);
}
