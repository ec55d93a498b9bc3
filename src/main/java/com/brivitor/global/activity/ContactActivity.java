/*
 * Builds a contact screen with one Facebook chat entry. initData stores the PackageManager.
 * processClick needs that PackageManager, so initData must have run before the entry is tapped. A
 * tap builds a VIEW intent through newFacebookIntent, which prefers a deep link into the installed
 * Facebook app and otherwise keeps the web address. Both initView and newFacebookIntent send a
 * BuriedTrace report in a finally block, each with its own cached annotation and static join-point
 * part set up when the class loads.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.global.R;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import brivitor.netlibrary.widget.SimpleToolbar;

public class ContactActivity extends BaseFirebaseActivity {
    public SimpleToolbar toolbar;
    /**
     * Set in initData and passed to newFacebookIntent to check whether the Facebook app is
     * installed.
     */
    public PackageManager packageManager;
    public View facebookChatLayout;

    public static Annotation initViewAnnotation;
    public static JoinPoint.StaticPart initViewStaticPart;
    public static Annotation facebookIntentAnnotation;
    public static JoinPoint.StaticPart facebookIntentStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ContactActivity.java", ContactActivity.class);
        initViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "initView", "com.brivitor.global.activity.ContactActivity", "", "", "", "void"), 55);
        // The signature lists the PackageManager and String parameters with their names, so the
        // join point matches newFacebookIntent and carries both arguments.
        facebookIntentStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "newFacebookIntent", "com.brivitor.global.activity.ContactActivity", "android.content.pm.PackageManager:java.lang.String", "pm:url", "", "android.content.Intent"), 159);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
    }

    @Override
    public void initData() {
        packageManager = this.getPackageManager();
    }

    @Override
    @BuriedTrace(action = "view", category = "page", scrren = "ContactUs", label = "ContactUs")
    public void initView() {
        try {
            JoinPoint makeJP = Factory.makeJP(initViewStaticPart, this, this);
            try {
                toolbar = (SimpleToolbar) findViewWithId(R.id.simple_toolbar);
                toolbar.setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                });
                toolbar.setMainTitle(getResources().getString(R.string.customer_service));
                toolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
                facebookChatLayout = findViewWithId(R.id.layout_facebook_chat);
            } finally {
                // the trace is reported after the view setup has run
                BuiredAspectJ aspectOf = BuiredAspectJ.aspectOf();
                Annotation annotation = initViewAnnotation;
                if (annotation == null) {
                    // A null parameter-type list selects the no-argument initView. The annotation
                    // is cached so reflection happens once.
                    annotation = ContactActivity.class.getDeclaredMethod("initView", null).getAnnotation(BuriedTrace.class);
                    initViewAnnotation = annotation;
                }
                aspectOf.buiredReport(makeJP, (BuriedTrace) annotation);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    @Override
    public void bindEvent() {
        // Only the chat entry is registered, so it is the one id processClick handles.
        setClickListener(facebookChatLayout);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.layout_facebook_chat:
                // The intent is built and started only when isFastClick returns false, so double
                // taps open one page.
                if (!isFastClick()) {
                    String url = "https://www.facebook.com/exampleapp";
                    Intent intent = newFacebookIntent(packageManager, url);
                    if (intent != null) {
                        try {
                            // Exceptions are caught here, including when no installed app can
                            // handle the URI. In that case the stack trace is printed and the
                            // screen stays open.
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @BuriedTrace(action = "contact", category = "app", scrren = "ContactUs", label = "facebook")
    private Intent newFacebookIntent(PackageManager pm, String url) {
        try {
            // Unlike initView's, this join point carries pm and url as arguments, so the report
            // receives them.
            JoinPoint makeJP = Factory.makeJP(facebookIntentStaticPart, this, this, pm, url);
            try {
                Uri uri = Uri.parse(url);
                try {
                    // open the page in the Facebook app when it is installed and enabled
                    if (pm.getApplicationInfo("com.facebook.katana", 0).enabled) {
                        uri = Uri.parse("fb://facewebmodal/f?href=" + url);
                    }
                } catch (Exception e) {
                    LoggerDebug.e("error:" + e);
                }
                // ACTION_VIEW leaves the choice of handler to the system: the Facebook app for the
                // fb link, or a browser for the web URI.
                return new Intent(Intent.ACTION_VIEW, uri);
            } finally {
                BuiredAspectJ aspectOf = BuiredAspectJ.aspectOf();
                Annotation annotation = facebookIntentAnnotation;
                if (annotation == null) {
                    // Both parameter classes must be given because the method is private and
                    // overloaded lookup is by exact signature. getDeclaredMethod does find private
                    // methods.
                    annotation = ContactActivity.class.getDeclaredMethod("newFacebookIntent", PackageManager.class, String.class).getAnnotation(BuriedTrace.class);
                    facebookIntentAnnotation = annotation;
                }
                // Runs after the return value is computed, so the report is sent both on success
                // and when building the intent throws.
                aspectOf.buiredReport(makeJP, (BuriedTrace) annotation);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
