package com.brivitor.device.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DialogManager;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.config.PadFunctionConfigManager;
import com.android.basecomp.config.SnapphireSwitchConfigManager;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadOperatorAdapter;
import com.brivitor.global.activity.DiamondRedeemActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** A phone's operation sheet, as the list opens it: rename, restart, reset and root send the phone's
 * request to the backend and report back to the list; the code's copy button fills the clipboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PadOperationDialogTest {

    private final List<String> results = new ArrayList<>();

    @After
    public void resetBackend() {
        LocalBackend.reset();
        rootSwitch("0");
        sapphireSwitch("0");
    }

    @Test
    public void renameFromTheSheetSendsTheNewName() {
        PadOperationDialog sheet = openSheet(new HashMap<>());
        sheet.requireView().findViewById(R.id.iv_edit_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_rename)).setText("Work phone");
        rename.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.contains("/pad/rename?userPadName=Work phone&padCode=AC01"));
        assertEquals(Collections.singletonList("3/0"), results);
    }

    @Test
    public void restartFromTheSheetIsConfirmedThenSent() {
        PadOperationDialog sheet = openSheet(Collections.singletonMap("/pad/reboot", "\"Restarting\""));
        tapItem(sheet, 1);
        assertEquals(Collections.emptyList(), sent("/pad/reboot"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("/pad/reboot?padCode=AC01"), sent("/pad/reboot"));
        assertEquals(Collections.singletonList("1/0"), results);
    }

    @Test
    public void resetFromTheSheetIsConfirmedThenSent() {
        PadOperationDialog sheet = openSheet(Collections.singletonMap("/pad/reset", "\"Resetting\""));
        tapItem(sheet, 2);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(Collections.emptyList(), sent("/pad/reset"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("/pad/reset?padCode=AC01&keepProxy=0"), sent("/pad/reset"));
        assertEquals(Collections.singletonList("2/0"), results);
    }

    @Test
    public void rootFromTheSheetIsWarnedThenSwitchedOn() {
        rootSwitch("1");
        PadOperationDialog sheet = openSheet(new HashMap<>());
        tapItem(sheet, 17);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("/root?type=1&rootStatus=0&padCodes=AC01"), sent("/root"));
        assertTrue(results.isEmpty());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(Collections.singletonList("17/0"), results);
    }

    @Test
    public void redeemWithSapphiresFromAPaidPhonesSheetOpensTheRedeemPage() {
        sapphireSwitch("1");
        PadOperationDialog sheet = openSheet(new HashMap<>());
        tapItem(sheet, 7);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiamondRedeemActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Collections.singletonList("7/0"), results);
    }

    @Test
    public void copyFromTheSheetPutsThePhoneCodeOnTheClipboard() {
        PadOperationDialog sheet = openSheet(new HashMap<>());
        sheet.requireView().findViewById(R.id.device_code_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AC01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Opens the sheet of phone AC01 as the list does, over a backend that answers the given paths. */
    private PadOperationDialog openSheet(Map<String, String> answers) {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, answers);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PadEntity pad = new PadEntity();
        pad.setPadCode("AC01");
        pad.setPadName("Phone one");
        pad.setLeftTimeInMilliSecond("86400000");
        // a phone bought or redeemed (grade "2" is the free phone, whose sheet dims the gem redeem)
        pad.setPadGrade("1");

        DialogManager.getInstance().showPadDialog(activity, activity, pad, (operate, num, content) -> results.add(operate + "/" + num));
        shadowOf(Looper.getMainLooper()).idle();
        return (PadOperationDialog) activity.getSupportFragmentManager().findFragmentByTag("PadOperationDialog");
    }

    /** Hands the root switch to its manager as the global settings' answer does (the manager is process-wide). */
    private static void rootSwitch(String value) {
        GlobalSettingBean settings = new GlobalSettingBean();
        GlobalSettingBean.ModelSwitchDtoBean switches = new GlobalSettingBean.ModelSwitchDtoBean();
        switches.setRootSwitch(value);
        settings.setModelSwitchDto(switches);
        PadFunctionConfigManager.getInstance().handle(settings);
    }

    /** Hands the gem redeem switch to its manager as the global settings' answer does (the manager is process-wide). */
    private static void sapphireSwitch(String value) {
        GlobalSettingBean settings = new GlobalSettingBean();
        GlobalSettingBean.ModelSwitchDtoBean switches = new GlobalSettingBean.ModelSwitchDtoBean();
        switches.setSapphireSwitch(value);
        settings.setModelSwitchDto(switches);
        SnapphireSwitchConfigManager.getInstance().handle(settings);
    }

    /** The requests sent to the given path (opening the sheet sends others). */
    private static List<String> sent(String path) {
        List<String> sent = new ArrayList<>();
        for (String request : LocalBackend.requests) {
            if (request.startsWith(path + "?")) {
                sent.add(request);
            }
        }
        return sent;
    }

    /** Taps the sheet's grid item of the given operation type, which must be usable. */
    private static void tapItem(PadOperationDialog sheet, int type) {
        // The sheet's window is laid out on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView grid = sheet.requireView().findViewById(R.id.pad_operator_rv);
        PadOperatorAdapter adapter = (PadOperatorAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getType() == type) {
                View item = grid.findViewHolderForAdapterPosition(i).itemView;
                assertTrue(item.isClickable());
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item of type " + type);
    }
}
