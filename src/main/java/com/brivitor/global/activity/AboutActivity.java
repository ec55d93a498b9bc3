/*
 * Builds an about screen that shows the version and build number plus the channel's IDC name, and
 * opens the terms or privacy page when one of the two links is tapped. initView looks up the
 * toolbar and text views. bindEvent and initData then use those fields, so initView has to run
 * before either of them. initView also sends a BuriedTrace report through BuiredAspectJ in a
 * finally block. The annotation for that report is read by reflection once and kept in a static
 * field. processClick picks each link's address in this order: a fixed page for the TW agent, then
 * the URL from BriviTor.configJson, then a default page.
 */
package com.brivitor.global.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;

import java.lang.annotation.Annotation;

import app.core.DeviceInfo;
import app.core.WebJumpManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import brivitor.netlibrary.widget.SimpleToolbar;

@Route(path = "/app_layer/about_brivitor")
public class AboutActivity extends BaseFirebaseActivity {

    public SimpleToolbar toolbar;
    public TextView termsView;
    public TextView policyView;
    public TextView versionView;
    public String idcName;

    /**
     * Cache for initView's BuriedTrace annotation. It starts null and is filled on the first
     * initView run, so reflection runs only once per process.
     */
    public static Annotation initViewAnnotation;
    public static JoinPoint.StaticPart initViewStaticPart;

    static {
        // Runs when the class loads, so initViewStaticPart is set before any initView call builds
        // a join point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AboutActivity.java", AboutActivity.class);
        // Describes initView's signature (name, declaring type, no parameters, void return) for
        // the join point handed to the report.
        initViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "initView", "com.brivitor.global.activity.AboutActivity", "", "", "", "void"), 57);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    public void bindEvent() {
        setClickListener(termsView);
        setClickListener(policyView);
    }

    @Override
    public void initData() {
        // The call's return value is not used here.
        GlobalSettingConfigManager.getInstance().getServerConfig(null);
        idcName = ChannelManager.getInstance().getChannel().getIdcName();
        // Example: version "2.1", build 30 and IDC "sg" give "2.1(Build:30)sg". The IDC name has
        // no separator, and a null name is shown as "null" by string concatenation.
        versionView.setText(DeviceInfo.getVersionName() + "(Build:" + DeviceInfo.getBuildNumber() + ")" + idcName);
    }

    @Override
    @BuriedTrace(action = "view", category = "page", scrren = "AboutBrivitor", label = "AboutBrivitor")
    public void initView() {
        try {
            // The join point is made before the body runs, with this activity as both this and
            // target, so the report has it even if setup fails.
            JoinPoint makeJP = Factory.makeJP(initViewStaticPart, this, this);
            try {
                toolbar = (SimpleToolbar) findViewWithId(R.id.simple_toolbar);
                toolbar.setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishes only when isFastClick reports false, so rapid repeated taps on
                        // back are ignored.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                });
                toolbar.setMainTitle(getResources().getString(R.string.about_brivitor));
                versionView = (TextView) findViewWithId(R.id.tv_version);
                policyView = (TextView) findViewWithId(R.id.tv_policy);
                termsView = (TextView) findViewWithId(R.id.tv_terms);
            } finally {
                // the trace is reported after the view setup has run
                BuiredAspectJ aspectOf = BuiredAspectJ.aspectOf();
                Annotation annotation = initViewAnnotation;
                if (annotation == null) {
                    // getDeclaredMethod with null parameter types finds the no-argument initView.
                    // The annotation is then kept in the static cache.
                    annotation = AboutActivity.class.getDeclaredMethod("initView", null).getAnnotation(BuriedTrace.class);
                    initViewAnnotation = annotation;
                }
                // Because this sits in finally, the report is sent even when a view lookup or the
                // toolbar setup throws.
                aspectOf.buiredReport(makeJP, (BuriedTrace) annotation);
            }
        } catch (Throwable thrown) {
            // A checked exception, such as one from the reflective lookup, escapes unchanged even
            // though initView declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public void processClick(View view) {
        // Only the policy and terms ids are handled. Clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.tv_policy:
                if (isFastClick()) {
                    return;
                }
                // For other channels the address comes from configJson. The TW agent always gets
                // its own fixed page, and its title is taken from a string resource instead of
                // "policy".
                if (!ChannelManager.getInstance().isTwAgent()) {
                    if (BriviTor.configJson == null) {
                        WebJumpManager.jumpToUrl(this, "https://www.cloudapp.example/privacy-policy.htm", "policy");
                    } else {
                        try {
                            // If resultInfo is absent, jsonObject is null and the next line
                            // throws. The catch then logs the error and opens the default page.
                            JSONObject jsonObject = BriviTor.configJson.getJSONObject("resultInfo");
                            String privacyUrl = jsonObject.getString("privacyPolicyUrl");
                            if (TextUtils.isEmpty(privacyUrl)) {
                                WebJumpManager.jumpToUrl(this, "https://www.cloudapp.example/privacy-policy.htm", "policy");
                            } else {
                                if (privacyUrl.startsWith("http")) {
                                    WebJumpManager.jumpToUrl(this, privacyUrl, "policy");
                                } else {
                                    WebJumpManager.jumpToUrl(this, "https://www.cloudapp.example/privacy-policy.htm", "policy");
                                }
                            }
                        } catch (Exception e) {
                            LoggerDebug.e("error:" + e);
                            WebJumpManager.jumpToUrl(this, "https://www.cloudapp.example/privacy-policy.htm", "policy");
                        }
                    }
                } else {
                    // Title text for the TW page comes from R.string.accord_agree.
                    WebJumpManager.jumpToUrl(this, "https://tw.cloudapp.example/privacy-policy.html", getResources().getString(R.string.accord_agree));
                }
                break;
            case R.id.tv_terms:
                if (isFastClick()) {
                    return;
                }
                // Uses the same fallback order as the policy case, but reads termServiceUrl and
                // uses the "terms" title.
                if (!ChannelManager.getInstance().isTwAgent()) {
                    if (BriviTor.configJson == null) {
                        WebJumpManager.jumpToUrl(this, "https://www.cloudapp.example/terms-of-service.htm", "terms");
                    } else {
                        try {
                            JSONObject jsonObject = BriviTor.configJson.getJSONObject("resultInfo");
                            String termsUrl = jsonObject.getString("termServiceUrl");
                            if (TextUtils.isEmpty(termsUrl)) {
                                WebJumpManager.jumpToUrl(this, "https://www.cloudapp.example/terms-of-service.htm", "terms");
                            } else {
                                if (termsUrl.startsWith("http")) {
                                    WebJumpManager.jumpToUrl(this, termsUrl, "terms");
                                } else {
                                    WebJumpManager.jumpToUrl(this, "https://www.cloudapp.example/terms-of-service.htm", "terms");
                                }
                            }
                        } catch (Exception e) {
                            LoggerDebug.e("error:" + e);
                            WebJumpManager.jumpToUrl(this, "https://www.cloudapp.example/terms-of-service.htm", "terms");
                        }
                    }
                } else {
                    // The TW agent's terms page is titled from R.string.terms_agree.
                    WebJumpManager.jumpToUrl(this, "https://tw.cloudapp.example/terms.html", getResources().getString(R.string.terms_agree));
                }
                break;
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so the original throwable is thrown. The
        // RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
        // sees the branch end.
        throw (T) thrown;
    }

}
