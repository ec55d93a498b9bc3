package com.brivitor.device.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.core.DialogManager;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** A phone's operation sheet, as the list opens it: its rename sends the new name to the backend and reports back to the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PadOperationDialogTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
    }

    @Test
    public void renameFromTheSheetSendsTheNewName() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, new HashMap<>());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PadEntity pad = new PadEntity();
        pad.setPadCode("AC01");
        pad.setPadName("Phone one");
        pad.setLeftTimeInMilliSecond("86400000");
        List<String> results = new ArrayList<>();

        DialogManager.getInstance().showPadDialog(activity, activity, pad, (operate, num, content) -> results.add(operate + "/" + num));
        shadowOf(Looper.getMainLooper()).idle();
        PadOperationDialog sheet = (PadOperationDialog) activity.getSupportFragmentManager().findFragmentByTag("PadOperationDialog");
        sheet.requireView().findViewById(R.id.iv_edit_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_rename)).setText("Work phone");
        rename.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.contains("/pad/rename?userPadName=Work phone&padCode=AC01"));
        assertEquals(Collections.singletonList("3/0"), results);
    }
}
