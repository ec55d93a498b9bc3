/*
 * The router's SerializationService (the "service" group of ARouter$$Root$$basecomp, which named
 * no class): Postcard.withObject turns a routed object into JSON with it, and the generated
 * $$ARouter$$Autowired injectors turn that JSON back into their fields' types, both through the
 * app's GsonUtil.
 */
package com.android.basecomp.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.android.baselibrary.utils.GsonUtil;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return GsonUtil.gson().fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return GsonUtil.gson().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return GsonUtil.gson().fromJson(input, clazz);
    }
}
