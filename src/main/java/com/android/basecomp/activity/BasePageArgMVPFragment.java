/*
 * Base fragment whose tracking bean is filled by router injection from the arguments, with an
 * empty loadDataMVP default.
 */
package com.android.basecomp.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.basecomp.bean.PageUtmArgBean;

/**
 * 维护 fragment 的页面统计Bean
 */
public abstract class BasePageArgMVPFragment extends BaseMVPFragment {
    /**
     * Must stay equal to the literal the injector reads ("page_utm_arg"), or the bean stays null.
     */
    public static final String PAGE_UTM_ARG = "page_utm_arg";
    // 页面的统计业务bean
    @Autowired(name = PAGE_UTM_ARG)
    public PageUtmArgBean pageUtmArgBean;
    
    
    @Override
    public void loadDataMVP() {
    
    }
    
    
}
