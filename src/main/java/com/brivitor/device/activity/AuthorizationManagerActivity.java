/*
 * Serves as the hub screen for device authorization, with three entries that open the
 * grant-device, redeem-code and grant-record screens for a result. initView and each entry method
 * run their work inside a try block whose finally reports a BuriedTrace event to BuiredAspectJ.
 * The report uses a join point built from a static part made once in the static initializer and an
 * annotation found once by reflection and cached. When a child screen returns result 84, 130 or
 * 535, this screen returns 405 to its own caller and closes.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.device.R;

import java.lang.annotation.Annotation;

import app.core.ActionWidget;
import app.core.Router;
import app.core.StatusBarUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/pad_layer/authorization_manager")
public class AuthorizationManagerActivity extends BaseMVPActivity implements View.OnClickListener {


    /**
     * Created in initView; the three entry views below are the click targets handled by onClick.
     */
    public ActionWidget navigationBar;
    public ViewGroup layoutContent;
    public View layoutGrantDevice;
    public View layoutGrantCodeApply;
    public View layoutGrantRecord;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_authorization_manager;
    }

    @Override
    public void initData() {

    }

    /**
     * Static part prepared by initJoinPoints, and the BuriedTrace annotation of initView, cached
     * lazily on first report.
     */
    public static JoinPoint.StaticPart initViewStaticPart;
    public static Annotation initViewAnnotation;

    @Override
    @BuriedTrace(action = "view",
                category = "page",
                label = "GrantCloudPhoneManager",
                scrren = "GrantCloudPhoneManager")
    public void initView() {
        try {
            // The join point is built before the body runs so that the finally block can report it
            // even if the body throws.
            JoinPoint joinPoint = Factory.makeJP(initViewStaticPart, this, this);

            try {
                StatusBarUtils.setStatusBarColor(this, R.color.white);
                layoutContent = (ViewGroup) findViewById(R.id.layout_content);
                navigationBar = (new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, layoutContent)).setText(R.id.tv_title, this.getResources().getString(R.string.authorization_manager)).setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    public void onClick(View view) {
                        if (!AuthorizationManagerActivity.this.isFastClick()) {
                            AuthorizationManagerActivity.this.finish();
                        }

                    }
                }).build();
                layoutGrantDevice = findViewById(R.id.layout_grant_device);
                layoutGrantCodeApply = findViewById(R.id.layout_grant_code_apply);
                // The layout id is spelled "layput_grant_record", and onClick compares against
                // that same id.
                layoutGrantRecord = findViewById(R.id.layput_grant_record);
                setClickListener(layoutGrantDevice, this);
                setClickListener(layoutGrantCodeApply, this);
                setClickListener(layoutGrantRecord, this);
            } finally {
                // The page-view event is reported in finally, so it is sent whether setup succeeds
                // or throws.
                BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
                Annotation annotation = initViewAnnotation;
                // The annotation is fetched by reflection only on the first call and kept in the
                // static field after that.
                if (annotation == null) {
                    annotation = AuthorizationManagerActivity.class.getDeclaredMethod("initView").getAnnotation(BuriedTrace.class);
                    initViewAnnotation = annotation;
                }
                aspect.buiredReport(joinPoint, (BuriedTrace) annotation);
            }
        } catch (Throwable throwable) {
            // Any throwable, including a reflection failure while fetching the annotation, is
            // rethrown unchanged without being declared.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 84, 130 and 535 all end this screen; 535 is the result AuthorizationInfoActivity
        // sets after a successful cancel.
        if (resultCode == 84
                || resultCode == 130
                || resultCode == 535) {
            // Result 405 tells this screen's own caller that an authorization flow has finished.
            this.setResult(405);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the three entry views leads to its own navigation method; other ids are ignored.
        int id = v.getId();
        if (id == R.id.layout_grant_device) {
            grantPadAction();
        } else if (id == R.id.layout_grant_code_apply) {
            grantPadRedeemAction();
        } else if (id == R.id.layput_grant_record) {
            grantHistoryAction();
        }
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    public static JoinPoint.StaticPart grantPadStaticPart;
    public static Annotation grantPadAnnotation;

    @BuriedTrace(action = "click",
                category = "grant",
                label = "grantPhone",
                scrren = "GrantCloudPhoneManager")
    public void grantPadAction() {
        try {
            JoinPoint joinPoint = Factory.makeJP(grantPadStaticPart, this, this);

            try {
                // Opens the authorization type screen with request code 117; its result reaches
                // onActivityResult.
                Router.getInstance().build("/pad_layer/authorization/type").navigation(this, 117);
            } finally {
                BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
                Annotation annotation = grantPadAnnotation;
                if (annotation == null) {
                    annotation = AuthorizationManagerActivity.class.getDeclaredMethod("grantPadAction").getAnnotation(BuriedTrace.class);
                    grantPadAnnotation = annotation;
                }
                aspect.buiredReport(joinPoint, (BuriedTrace) annotation);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static JoinPoint.StaticPart grantPadRedeemStaticPart;
    public static Annotation grantPadRedeemAnnotation;


    @BuriedTrace(action = "click",
                category = "grant",
                label = "useCode",
                scrren = "GrantCloudPhoneManager")
    public void grantPadRedeemAction() {
        try {
            JoinPoint joinPoint = Factory.makeJP(grantPadRedeemStaticPart, this, this);

            try {
                // Opens the redeem-code grant screen with request code 84.
                Router.getInstance().build("/pad_layer/authorization/grant").navigation(this, 84);
            } finally {
                BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
                Annotation annotation = grantPadRedeemAnnotation;
                if (annotation == null) {
                    annotation = AuthorizationManagerActivity.class.getDeclaredMethod("grantPadRedeemAction").getAnnotation(BuriedTrace.class);
                    grantPadRedeemAnnotation = annotation;
                }
                aspect.buiredReport(joinPoint, (BuriedTrace) annotation);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static JoinPoint.StaticPart grantHistoryStaticPart;
    public static Annotation grantHistoryAnnotation;


    @BuriedTrace(action = "click",
                category = "grant",
                label = "grantHistory",
                scrren = "GrantCloudPhoneManager")
    public void grantHistoryAction() {
        try {
            JoinPoint joinPoint = Factory.makeJP(grantHistoryStaticPart, this, this);

            try {
                // Opens the grant record screen with request code 115.
                Router.getInstance().build("/pad_layer/authorization/record").navigation(this, 115);
            } finally {
                BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
                Annotation annotation = grantHistoryAnnotation;
                if (annotation == null) {
                    annotation = AuthorizationManagerActivity.class.getDeclaredMethod("grantHistoryAction").getAnnotation(BuriedTrace.class);
                    grantHistoryAnnotation = annotation;
                }
                aspect.buiredReport(joinPoint, (BuriedTrace) annotation);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        // Static parts must exist before any annotated method runs, which is why they are built
        // when the class loads.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AuthorizationManagerActivity.java", AuthorizationManagerActivity.class);
        // Each static part records the method's name, declaring class and void return type, and
        // the reports pass it to BuiredAspectJ.
        initViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initView", "com.brivitor.device.activity.AuthorizationManagerActivity", "", "", "", "void"), 47);
        grantPadStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "grantPadAction", "com.brivitor.device.activity.AuthorizationManagerActivity", "", "", "", "void"), 102);
        grantPadRedeemStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "grantPadRedeemAction", "com.brivitor.device.activity.AuthorizationManagerActivity", "", "", "", "void"), 111);
        grantHistoryStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "grantHistoryAction", "com.brivitor.device.activity.AuthorizationManagerActivity", "", "", "", "void"), 120);
    }

    // 不经声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter T is unchecked, so the throw passes the original
        // throwable through as is; the declared RuntimeException return is never produced and only
        // lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
