/*
 * Hands BigDataLogBuilder the device, user and channel values of a log (written from its callers):
 * get() builds a new CommonBean each time, so the values are read when the log is built.
 */
package app.core;

import com.brivitor.report.bean.CommonBean;

public final class CommonBeanProvider {
    private static final CommonBeanProvider INSTANCE = new CommonBeanProvider();

    private CommonBeanProvider() {
    }

    public static CommonBeanProvider getInstance() {
        return INSTANCE;
    }

    public CommonBean get() {
        return new CommonBean();
    }
}
