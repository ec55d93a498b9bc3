/*
 * Copies the Serializable tracking bean stored in a BasePageArgMVPFragment's argument Bundle into
 * its pageUtmArgBean field whenever inject is called.
 */
package com.android.basecomp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.android.basecomp.bean.PageUtmArgBean;

import app.core.Router;

public class BasePageArgMVPFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) Router.getInstance().navigation(SerializationService.class);
        BasePageArgMVPFragment substitute = (BasePageArgMVPFragment)target;

        // getArguments() is used without a null check, so a fragment created without an arguments
        // Bundle throws here instead of leaving the field null.
        substitute.pageUtmArgBean = (PageUtmArgBean)substitute.getArguments().getSerializable("page_utm_arg");
    }
}
