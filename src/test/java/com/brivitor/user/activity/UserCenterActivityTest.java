package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import app.core.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserCenterActivityTest {

    /** The gallery's answer to MediaStore's DATA column: the picked picture's file. */
    public static class Gallery extends ContentProvider {
        static File picture;

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA});
            cursor.addRow(new Object[]{picture.getAbsolutePath()});
            return cursor;
        }
        public String getType(Uri uri) { return "image/png"; }
        public Uri insert(Uri uri, ContentValues values) { return uri; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void aPickedAndCroppedPictureIsUploadedAsTheAvatar() throws Exception {
        Application app = GuidePages.start(Map.of(
                "/user/info", "{\"userId\":\"42\",\"nickName\":\"Ann\"}",
                "/user/logo/upload", "{\"imageUrl\":\"http://localhost/logo/42.png\"}"));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Gallery.picture = File.createTempFile("avatar", ".png");
        Files.write(Gallery.picture.toPath(), "picture".getBytes());
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");

        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.layout_header_logo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        clickText(sheet, center.getString(R.string.take_from_device));

        ShadowActivity.IntentForResult pick = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://gallery.test/images/7");
        shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(center).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        shadowOf(center).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/images/8")));
        shadowOf(Looper.getMainLooper()).idle();

        String upload = GuidePages.sentTo("/user/logo/upload");
        assertTrue(upload, upload.contains("name=\"scriptFile\"") && upload.contains("picture"));
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    private static void clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                child.performClick();
                return;
            } else if (child instanceof ViewGroup) {
                clickText((ViewGroup) child, text);
            }
        }
    }
}
