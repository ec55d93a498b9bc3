/*
 * The advert positions of the global settings; the server's object is kept as it comes.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class AdPosBean extends BaseBean {
}
