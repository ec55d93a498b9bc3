/*
 * The ad positions block of the global settings, kept as the server sends it.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class AdPosBean extends BaseBean {
}
