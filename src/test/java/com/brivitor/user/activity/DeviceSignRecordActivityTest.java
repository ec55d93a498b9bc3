package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.core.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceSignRecordActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void accountSecurityListsTheSignInsAndARecordOpensItsDetail() throws Exception {
        Application app = GuidePages.start(Map.of(
                "/user/sign/record", "{\"loginList\":["
                        + "{\"logId\":\"7\",\"clientType\":\"android\",\"mobileBrand\":\"Pixel\",\"loginAddr\":\"Taipei\",\"loginDate\":\"2026-12-01 10:00\"},"
                        + "{\"logId\":\"8\",\"clientType\":\"web\",\"loginAddr\":\"Tokyo\",\"loginDate\":\"2026-12-02 11:00\"}]}",
                "/sign/history/detail", "{\"logId\":\"7\",\"clientType\":\"android\",\"mobileModel\":\"Pixel 8\","
                        + "\"loginDate\":\"2026-12-01 10:00\",\"loginAddr\":\"Taipei\",\"ipAddress\":\"10.0.0.7\",\"osVersion\":\"14\"}"));

        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.as_login_recode).performClick();
        Intent records = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceSignRecordActivity.class.getName(), records.getComponent().getClassName());

        DeviceSignRecordActivity list = Robolectric.buildActivity(DeviceSignRecordActivity.class, records).setup().get();
        assertEquals("/user/sign/record?pageNum=1", GuidePages.sentTo("/user/sign/record"));
        RecyclerView rows = list.findViewById(R.id.rv_sign_record);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals("Taipei", ((TextView) first.itemView.findViewById(R.id.tv_locattion)).getText().toString());

        first.itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SignRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        SignRecordDetailActivity detailPage = Robolectric.buildActivity(SignRecordDetailActivity.class, detail).setup().get();
        assertEquals("/sign/history/detail?logId=7", GuidePages.sentTo("/sign/history/detail"));
        // An Android sign-in shows its source, time, place, IP, phone model and system.
        assertEquals(6, detailPage.adapter.getItemCount());
    }
}
