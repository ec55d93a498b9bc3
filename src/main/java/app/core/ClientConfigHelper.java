/*
 * Builds one JSON string describing client configuration. Pad icon rows read from the database
 * become PadConfigBeans, which are serialized into their own JSON and stored in the getPadConfig
 * field. Three rule strings from MMKV storage fill the remaining fields, and the whole bean is
 * then serialized with the shared Gson instance.
 */
package app.core;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.pad.entity.PadIconEntity;
import com.brivitor.webviewapi.bean.ClientConfigBean;
import com.brivitor.webviewapi.bean.PadConfigBean;
import com.brivitor.webviewapi.bean.PadConfigJson;

import java.util.ArrayList;
import java.util.List;

public abstract class ClientConfigHelper {
    public static String buildConfigJson() {
        ClientConfigBean bean = new ClientConfigBean();
        List<PadIconEntity> all = DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication()).getAll();
        List<PadConfigBean> padBeans = new ArrayList<>();
        // A null or empty table still yields an empty icon list, so the nested JSON is built
        // either way.
        if (all != null && all.size() > 0) {
            for (PadIconEntity icon : all) {
                padBeans.add(new PadConfigBean(icon.getClassifyValue(), icon.getClassifyIcon(), icon.getClassifyTasteIcon()));
            }
        }
        PadConfigJson config = new PadConfigJson();
        config.setPadClassifyIconDtoList(padBeans);
        bean.setGetPadConfig(GsonProvider.getGson().toJson(config));

        // Missing keys default to "", so absent rules serialize as empty strings rather than being
        // dropped as nulls.
        String hitRule = MmkvStore.getString2("hitClientRuleConfig", "");
        String getConfig = MmkvStore.getString2("getConfig_rule_key", "");
        String idcDelay = MmkvStore.getString2("idc_delay_key", "");
        bean.setHitClientRule(hitRule);
        bean.setGetConfig(getConfig);
        bean.setIdcDomainInfo(idcDelay);
        return GsonProvider.getGson().toJson(bean);
    }
}
