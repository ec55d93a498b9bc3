package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;
import com.brivitor.device.bean.RenewPopGoodsInfoBean;
import com.brivitor.device.bean.UserPadInfoDtoListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Renewing several expiring phones: the chooser lists them, picking one enables the confirm button,
 * and confirming hands the pad to its renewal order page and closes the chooser (the web page's
 * route table still waits in src/pending, so no page starts here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RenewSelectPadActivityTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
    }

    private static UserPadInfoDtoListBean pad(String code, String name) {
        UserPadInfoDtoListBean pad = new UserPadInfoDtoListBean();
        pad.setPadCode(code);
        pad.setPadName(name);
        pad.setLeftTimeInMilliSecond("3600000");
        return pad;
    }

    @Test
    public void thePickedPhoneGoesOnToItsRenewalOrder() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.emptyMap());
        RenewPopGoodsInfoBean goods = new RenewPopGoodsInfoBean();
        goods.setGoodsId("77");
        ArrayList<UserPadInfoDtoListBean> pads = new ArrayList<>();
        pads.add(pad("AC01", "Phone one"));
        pads.add(pad("AC02", "Phone two"));
        Intent intent = new Intent(app, RenewSelectPadActivity.class)
                .putExtra("extra_renew_goods", goods)
                .putExtra("extra_renew_pads", pads);

        RenewSelectPadActivity activity = Robolectric.buildActivity(RenewSelectPadActivity.class, intent).setup().get();
        TextView confirm = activity.findViewById(R.id.tv_confirm);
        RecyclerView list = activity.findViewById(R.id.rv_pad_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(confirm.isEnabled());

        list.getChildAt(1).performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        assertTrue(activity.isFinishing());
    }
}
