/*
 * Base of the parameter holders handed to the API calls.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class ApiBaseParams extends BaseBean {
}
