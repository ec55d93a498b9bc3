/*
 * Turns an incoming link into a WebUrlParamsBean and opens the matching in-app page.
 * jumpFromIntent and jumpFromUrl choose a parser by whether UrlChecker sees a web URL.
 * parseUrlParams reads only query parameters. parseIntentParams reads path segments and the query
 * from an Intent's Uri, and parseUrlSchemeParams splits a custom-scheme string by hand; both of
 * these also collect unrecognised query keys as extra parameters. navigate asks RoutePathResolver
 * for a route path, then starts a payment flow, the customer center or a Router navigation,
 * passing UTM data along. The singleton keeps no per-call state, so its methods need no particular
 * call order.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.webviewapi.bean.WebUrlParamsBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 解析路由路径
 */
public class WebParamRouter {
    /**
     * Volatile so that a thread seeing a non-null reference in getInstance's unsynchronized check
     * also sees a fully constructed object.
     */
    public volatile static WebParamRouter instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check, made under the class lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static WebParamRouter getInstance() {
        if (null == instance) {
            synchronized (WebParamRouter.class) {
                if (null == instance) {
                    instance = new WebParamRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 跳转
     */
    public void jumpFromIntent(Activity act, Intent intent, int reqCode) {
        // Without an Intent carrying a data Uri, no parser runs and navigate is never called.
        if (null != intent && null != intent.getData()) {
            Uri uri = intent.getData();

            WebUrlParamsBean bean;
            // A web URL is rendered back to a string and parsed from its query alone. Any other
            // Uri goes to parseIntentParams, which also reads module and page from the path and
            // starts UTM and channel values from stored defaults.
            if (UrlChecker.isWebUrl(uri.toString())) {
                bean = parseUrlParams(uri.toString());
            } else {
                bean = parseIntentParams(intent);
            }

            // reqCode is passed through unchanged; a negative value selects navigate's second
            // branch, whose fallback route is started without the activity or code.
            navigate(act, bean, reqCode);
        }
    }

    /**
     * Non-web strings go to parseUrlSchemeParams, which takes module and page from the third and
     * fourth slash-separated pieces after the scheme prefix; web URLs share parseUrlParams with
     * jumpFromIntent.
     */
    public void jumpFromUrl(Activity act, String url, int reqCode) {
        WebUrlParamsBean bean;
        if (UrlChecker.isWebUrl(url)) {
            bean = parseUrlParams(url);
        } else {
            bean = parseUrlSchemeParams(url);
        }

        navigate(act, bean, reqCode);
    }

    public final Map<String, String> collectExtraParams(String url, Set<String> controlledParams) {
        Map<String, String> extraParams = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return extraParams;
        }
        try {
            Uri uri = Uri.parse(url);
            // getQueryParameterNames throws UnsupportedOperationException for a non-hierarchical
            // Uri; the catch below turns that into a log line. Names come back as a set, so a
            // repeated key appears once, and getQueryParameter then returns its first value.
            Set<String> queryParams = uri.getQueryParameterNames();
            for (String key : queryParams) {
                if (controlledParams.contains(key)) {
                    continue;
                }
                String value = uri.getQueryParameter(key);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                extraParams.put(key, value);
            }
        } catch (Exception e) {
            LoggerDebug.i(TAG,"collectExtraParams error:" + e.getMessage());
        }
        return extraParams;
    }

    /**
     * 解析 http 链接中携带的参数
     */
    public WebUrlParamsBean parseUrlParams(String url) {
        // module and page come only from the query string here; the URL path is not split into
        // segments as in the other two parsers.
        String module = UrlUtils.getQueryParam(url, "module");
        String page = UrlUtils.getQueryParam(url, "page");

        // 是否携带解析路由的参数，也就是module和page
        // 若携带，也就是module和page不为空，则直接采用；
        // 若不携带的话，则需要进行页面内容的区别判断；
        // 1、兑换码购买页面   module=mall  page=RedeemBuy
        if (TextUtils.isEmpty(module) && TextUtils.isEmpty(page)) {
            // The fallback applies only when both values are empty, so a URL with just one of them
            // keeps it and leaves the other empty. The substring test covers the whole URL, query
            // included.
            if (url.contains("app/redeem-code/buy")) {
                module = "mall";
                page = "RedeemBuy";
            }
        }

        String utm_source = UrlUtils.getQueryParam(url, "utm_source");
        String utm_medium = UrlUtils.getQueryParam(url, "utm_medium");
        String utm_campaign = UrlUtils.getQueryParam(url, "utm_campaign");
        String channelCode = UrlUtils.getQueryParam(url, "channelCode");
        String client = UrlUtils.getQueryParam(url, "client");
        String temp = UrlUtils.getQueryParam(url, "clientVersionCode");
        // Stays 0 when the parameter is absent, empty or not a valid long; for example "12a" makes
        // parseLong throw, and the error is logged instead of failing the parse.
        long clientVersionCode = 0;
        try {
            if (!TextUtils.isEmpty(temp)) {
                clientVersionCode = Long.parseLong(temp);
            }
        } catch (Throwable e) {
            LoggerDebug.i("版本号转换错误：" + e.getMessage());
        }

        String from = UrlUtils.getQueryParam(url, "from");
        String padCode = UrlUtils.getQueryParam(url, "padCode");
        String orderBizType = UrlUtils.getQueryParam(url, "orderBizType");
        String padClassify = UrlUtils.getQueryParam(url, "padClassify");
        String padGrade = UrlUtils.getQueryParam(url, "padGrade");

        // The thirteen-argument constructor gets no padTime, showExperience, version, toPage or
        // device fields, and no extra parameters are collected, so web links bring only these
        // values into navigate.
        WebUrlParamsBean bean = new WebUrlParamsBean(module, page, utm_source
                , utm_medium, utm_campaign, clientVersionCode, client, channelCode,
                from, orderBizType, padCode, padClassify, padGrade);
        LoggerDebug.i(TAG,"url：" + url + "    \n获取到的参数：" + bean.toString());
        return bean;
    }

    /**
     * Static, so its place after the methods that use it does not matter. The version-parse log
     * lines call the untagged overload instead.
     */
    private static final String TAG = "WebExtractParameterProcessManager";

    /**
     * 解析 Intent 中 Uri 的路径和参数
     */
    public WebUrlParamsBean parseIntentParams(Intent intent) {
        // Returns null when the intent or its data Uri is null; jumpFromIntent checks both first,
        // so only direct callers can get null back.
        if (null != intent) {
            Uri uri = intent.getData();
            if (null != uri) {
                String path = uri.getPath();
                Set<String> queryParams = uri.getQueryParameterNames();

                // UTM values and channelCode start from UserPropertyManager and ChannelManager and
                // are replaced only when the query has the same key; an empty value such as
                // "utm_source=" still replaces the default. padTime starts at "0" and the other
                // fields at an empty string.
                String utm_source = UserPropertyManager.getInstance().getSource();
                String utm_medium = UserPropertyManager.getInstance().getMedium();
                String utm_campaign = UserPropertyManager.getInstance().getCampaign();
                String channelCode = ChannelManager.getInstance().getChannelCode();
                String client = "";
                long clientVersionCode = 0;
                String from = "";
                String padCode = "";
                String orderBizType = "";
                String padClassify = "";
                String padGrade = "";
                String padTime = "0";
                String version = "";
                String showExperience = "";
                String padName = "";
                String userPadId = "";
                String padLevel = "";
                String idcCode = "";
                String maintStatus = "";
                String faultStatus = "";
                String expireFlag = "";
                String leftTimeInHour = "";
                String leftTimeInMinute = "";
                String leftOnlineTime = "";
                String romVersionValue = "";
                String padGrantStatus = "";
                String couponId = "";

                String module = "";
                String page = "";
                String toPage = "";

                // Keys mapped to named bean fields; any other key with a non-empty value goes to
                // extraParams, including module or page if sent as query parameters. It holds the
                // same keys as the set in parseUrlSchemeParams.
                Set<String> controlledParams = new HashSet<>(Arrays.asList(
                        "utm_source", "utm_medium", "utm_campaign",
                        "channelCode", "client", "clientVersionCode",
                        "from", "padCode", "orderBizType", "padClassify", "padGrade",
                        "padTime", "version", "showExperience", "toPage",
                        "padName", "userPadId", "padLevel", "idcCode", "maintStatus",
                        "faultStatus", "expireFlag", "leftTimeInHour", "leftTimeInMinute",
                        "leftOnlineTime", "romVersionValue", "padGrantStatus",
                        "couponId"
                ));
                Map<String, String> extraParams = new HashMap<>();

                // charAt(0) runs only after the empty check, so it cannot fail. After one leading
                // slash is removed, segment 0 is skipped: "/a/b/c" becomes "a/b/c" and splits to
                // [a, b, c], giving module "b" and page "c". "/a/b" gives module "b" and an empty
                // page.
                if (!TextUtils.isEmpty(path)) {
                    String tmp = String.valueOf(path.charAt(0));
                    if (tmp.equals("/")) {
                        path = path.replaceFirst("/", "");
                    }
                    String[] pathParams = path.split("\\/");
                    if (null != pathParams) {
                        if (pathParams.length > 1) {
                            module = pathParams[1];
                        }
                        if (pathParams.length > 2) {
                            page = pathParams[2];
                        }
                    }
                }

                // Each key is logged and compared with every name in turn. A match overwrites the
                // default, so the order of keys in the query does not matter.
                for (String q : queryParams) {
                    LoggerDebug.i(TAG,"接受到的参数：parma: " + q + ": " + uri.getQueryParameter(q));
                    if ("utm_source".equals(q)) {
                        utm_source = uri.getQueryParameter(q);
                    }
                    if ("utm_medium".equals(q)) {
                        utm_medium = uri.getQueryParameter(q);
                    }
                    if ("utm_campaign".equals(q)) {
                        utm_campaign = uri.getQueryParameter(q);
                    }
                    if ("channelCode".equals(q)) {
                        channelCode = uri.getQueryParameter(q);
                    }
                    if ("client".equals(q)) {
                        client = uri.getQueryParameter(q);
                    }
                    // A non-numeric value makes parseLong throw NumberFormatException; the catch
                    // logs it and clientVersionCode stays 0.
                    if ("clientVersionCode".equals(q)) {
                        try {
                            clientVersionCode = Long.parseLong(uri.getQueryParameter(q));
                        } catch (Throwable e) {
                            LoggerDebug.i("版本号转换错误：" + e.getMessage());
                        }
                    }
                    if ("from".equals(q)) {
                        from = uri.getQueryParameter(q);
                    }
                    if ("padCode".equals(q)) {
                        padCode = uri.getQueryParameter(q);
                    }
                    if ("orderBizType".equals(q)) {
                        orderBizType = uri.getQueryParameter(q);
                    }
                    if ("padClassify".equals(q)) {
                        padClassify = uri.getQueryParameter(q);
                    }
                    if ("padGrade".equals(q)) {
                        padGrade = uri.getQueryParameter(q);
                    }
                    if ("padTime".equals(q)) {
                        padTime = uri.getQueryParameter(q);
                    }
                    if ("version".equals(q)) {
                        version = uri.getQueryParameter(q);
                    }
                    if ("showExperience".equals(q)) {
                        showExperience = uri.getQueryParameter(q);
                        LoggerDebug.i(TAG,"data.getQueryParameter(parma): " + showExperience);
                    }
                    if ("toPage".equals(q)) {
                        toPage = uri.getQueryParameter(q);
                    }
                    if ("padName".equals(q)) {
                        padName = uri.getQueryParameter(q);
                    }
                    if ("userPadId".equals(q)) {
                        userPadId = uri.getQueryParameter(q);
                    }
                    if ("padLevel".equals(q)) {
                        padLevel = uri.getQueryParameter(q);
                    }
                    if ("idcCode".equals(q)) {
                        idcCode = uri.getQueryParameter(q);
                    }
                    if ("maintStatus".equals(q)) {
                        maintStatus = uri.getQueryParameter(q);
                    }
                    if ("faultStatus".equals(q)) {
                        faultStatus = uri.getQueryParameter(q);
                    }
                    if ("expireFlag".equals(q)) {
                        expireFlag = uri.getQueryParameter(q);
                    }
                    if ("leftTimeInHour".equals(q)) {
                        leftTimeInHour = uri.getQueryParameter(q);
                    }
                    if ("leftTimeInMinute".equals(q)) {
                        leftTimeInMinute = uri.getQueryParameter(q);
                    }
                    if ("leftOnlineTime".equals(q)) {
                        leftOnlineTime = uri.getQueryParameter(q);
                    }
                    if ("romVersionValue".equals(q)) {
                        romVersionValue = uri.getQueryParameter(q);
                    }
                    if ("padGrantStatus".equals(q)) {
                        padGrantStatus = uri.getQueryParameter(q);
                    }
                    if ("couponId".equals(q)) {
                        couponId = uri.getQueryParameter(q);
                    }

                    // Same rule as collectExtraParams: only keys outside controlledParams with
                    // non-empty values.
                    if (!controlledParams.contains(q)) {
                        String value = uri.getQueryParameter(q);
                        if (!TextUtils.isEmpty(value)) {
                            extraParams.put(q, value);
                        }
                    }
                }

                // The sixteen-argument constructor also takes padTime, showExperience and version.
                // toPage, the device fields and the extras are passed through the setters below.
                WebUrlParamsBean bean = new WebUrlParamsBean(module, page, utm_source
                        , utm_medium, utm_campaign, clientVersionCode, client, channelCode,
                        from, orderBizType, padCode, padClassify, padGrade, padTime, showExperience,
                        version);
                bean.setToPage(toPage);

                bean.setPadName(padName);
                bean.setUserPadId(userPadId);
                bean.setPadLevel(padLevel);
                bean.setIdcCode(idcCode);
                bean.setMaintStatus(maintStatus);
                bean.setFaultStatus(faultStatus);
                bean.setExpireFlag(expireFlag);
                bean.setLeftTimeInHour(leftTimeInHour);
                bean.setLeftTimeInMinute(leftTimeInMinute);
                bean.setLeftOnlineTime(leftOnlineTime);
                bean.setRomVersionValue(romVersionValue);
                bean.setPadGrantStatus(padGrantStatus);
                bean.setCouponId(couponId);
                bean.setExtraParams(extraParams);
                // Logs the path with its leading slash stripped, not the full Uri.
                LoggerDebug.i(TAG,"url：" + path + "    \n获取到的参数：" + bean.toString());
                return bean;
            }
        }
        // Reached only for a null intent or null data.
        return null;
    }

    /**
     * 解析 scheme 链接中的路径和参数
     */
    public WebUrlParamsBean parseUrlSchemeParams(String url) {

        // module and page stay empty when url is empty or splits into too few pieces.
        String module = "";
        String page = "";

        if (!TextUtils.isEmpty(url)) {
            // "?" is escaped because split takes a regex. Only the text before the first "?" is
            // used as the path; query values are read later from the full url.
            String[] parmas = url.split("\\?");
            String path = "";

            if (null != parmas) {
                if (parmas.length > 0) {
                    path = parmas[0];
                }

                if (parmas.length > 1) {
                    String temp = parmas[1];
                }
            }

            // replaceFirst removes the first occurrence of the scheme prefix, and the rest is
            // split on "/". Module is piece 2 and page piece 3: with the prefix removed, "h/x/m/p"
            // gives module "m" and page "p".
            path = path.replaceFirst("redfingerapp://", "");
            String[] pathParams = path.split("\\/");
            if (null != pathParams) {
                if (pathParams.length > 2) {
                    module = pathParams[2];
                }
                if (pathParams.length > 3) {
                    page = pathParams[3];
                }
            }
        }


        // Values come from UrlUtils.getQueryParam on the full url; unlike parseIntentParams, there
        // are no stored UTM or channel defaults.
        String utm_source = UrlUtils.getQueryParam(url, "utm_source");
        String utm_medium = UrlUtils.getQueryParam(url, "utm_medium");
        String utm_campaign = UrlUtils.getQueryParam(url, "utm_campaign");

        String channelCode = UrlUtils.getQueryParam(url, "channelCode");

        String client = UrlUtils.getQueryParam(url, "client");
        // Same parse as in parseUrlParams: an absent, empty or non-numeric value leaves 0.
        String temp = UrlUtils.getQueryParam(url, "clientVersionCode");
        long clientVersionCode = 0;
        try {
            if (!TextUtils.isEmpty(temp)) {
                clientVersionCode = Long.parseLong(temp);
            }
        } catch (Throwable e) {
            LoggerDebug.i("版本号转换错误：" + e.getMessage());
        }
        String from = UrlUtils.getQueryParam(url, "from");
        String padCode = UrlUtils.getQueryParam(url, "padCode");
        String orderBizType = UrlUtils.getQueryParam(url, "orderBizType");
        String padClassify = UrlUtils.getQueryParam(url, "padClassify");
        String padGrade = UrlUtils.getQueryParam(url, "padGrade");
        String padTime = UrlUtils.getQueryParam(url, "padTime");
        String showExperience = UrlUtils.getQueryParam(url, "showExperience");
        String version = UrlUtils.getQueryParam(url, "version");

        String toPage = UrlUtils.getQueryParam(url, "toPage");

        String padName = UrlUtils.getQueryParam(url, "padName");
        String userPadId = UrlUtils.getQueryParam(url, "userPadId");
        String padLevel = UrlUtils.getQueryParam(url, "padLevel");
        String idcCode = UrlUtils.getQueryParam(url, "idcCode");
        String maintStatus = UrlUtils.getQueryParam(url, "maintStatus");
        String faultStatus = UrlUtils.getQueryParam(url, "faultStatus");
        String expireFlag = UrlUtils.getQueryParam(url, "expireFlag");
        String leftTimeInHour = UrlUtils.getQueryParam(url, "leftTimeInHour");
        String leftTimeInMinute = UrlUtils.getQueryParam(url, "leftTimeInMinute");
        String leftOnlineTime = UrlUtils.getQueryParam(url, "leftOnlineTime");
        String romVersionValue = UrlUtils.getQueryParam(url, "romVersionValue");
        String padGrantStatus = UrlUtils.getQueryParam(url, "padGrantStatus");
        String couponId = UrlUtils.getQueryParam(url, "couponId");

        // Same keys as the set in parseIntentParams. collectExtraParams keeps every other key with
        // a non-empty value, module and page included if sent as query parameters.
        Set<String> controlledParams = new HashSet<>(Arrays.asList(
                "utm_source", "utm_medium", "utm_campaign",
                "channelCode", "client", "clientVersionCode",
                "from", "padCode", "orderBizType", "padClassify", "padGrade",
                "padTime", "showExperience", "version", "toPage",
                "padName", "userPadId", "padLevel", "idcCode", "maintStatus",
                "faultStatus", "expireFlag", "leftTimeInHour", "leftTimeInMinute",
                "leftOnlineTime", "romVersionValue", "padGrantStatus",
                "couponId"
        ));
        Map<String, String> extraParams = collectExtraParams(url, controlledParams);

        WebUrlParamsBean bean = new WebUrlParamsBean(module, page, utm_source
                , utm_medium, utm_campaign, clientVersionCode, client, channelCode,
                from, orderBizType, padCode, padClassify, padGrade, padTime, showExperience,
                version);
        bean.setToPage(toPage);

        bean.setPadName(padName);
        bean.setUserPadId(userPadId);
        bean.setPadLevel(padLevel);
        bean.setIdcCode(idcCode);
        bean.setMaintStatus(maintStatus);
        bean.setFaultStatus(faultStatus);
        bean.setExpireFlag(expireFlag);
        bean.setLeftTimeInHour(leftTimeInHour);
        bean.setLeftTimeInMinute(leftTimeInMinute);
        bean.setLeftOnlineTime(leftOnlineTime);
        bean.setRomVersionValue(romVersionValue);
        bean.setPadGrantStatus(padGrantStatus);
        bean.setCouponId(couponId);
        bean.setExtraParams(extraParams);
        // Logs the full url, unlike parseIntentParams, which logs only the path.
        LoggerDebug.i(TAG,"url：" + url + "    \n获取到的参数：" + bean.toString());
        return bean;
    }

    /**
     * Exact, case-sensitive match including the leading slash, so null or a trailing slash gives
     * false; the three checks below work the same way for their own paths.
     */
    public boolean isCustomerCenterPath(String path) {
        if ("/customer_layer/customer_center".equals(path)) {
            return true;
        }
        return false;
    }

    public boolean isMainPath(String path) {
        if ("/app_layer/main".equals(path)) {
            return true;
        }
        return false;
    }

    public boolean isPadGradeHomePath(String path) {
        if ("/mall_layer/pad_grade_home".equals(path)) {
            return true;
        }
        return false;
    }

    public boolean isRedeemPadPath(String path) {
        if ("/app_layer/redeem_pad".equals(path)) {
            return true;
        }
        return false;
    }

    /**
     * A null bean does nothing. Both reqCode branches test the same four routes in the same order:
     * pad grade home, redeem pad, main and customer center. They differ only in the fallback
     * route.
     */
    public void navigate(final Activity activity, final WebUrlParamsBean bean, final int reqCode) {
        if (null != bean) {

            // Built once from the bean's UTM fields and used by every branch except the fallback
            // for a negative reqCode.
            PageUtmArgBean utmArgBean = new PageUtmArgBean(bean.getUtmSource()
                    , bean.getUtmMedium(), bean.getUtmCampaign(), true, false);

            // 构建跳转路径
            String path = RoutePathResolver.resolvePath(bean);

            // The path comes from RoutePathResolver.resolvePath; an empty result opens nothing.
            if (!TextUtils.isEmpty(path)) {
                if (reqCode >= 0) {
                    // The pad grade home route never goes through Router. A PayPropertyBean is
                    // built with the browser product type when from equals "browser"; any other or
                    // null value gives the webview type. A null PayPropertyBean opens nothing.
                    if (isPadGradeHomePath(path)) {
                        PayPropertyBean payPropertyBean = PadPayPropertyUtil.
                                buildPayProperty(bean, "browser".equals(bean.getFrom()) ? NotifyType.BROWSER_TYPE : NotifyType.WEBVIEW_TYPE);
                        if (null != payPropertyBean) {
                            PayJumpManager.startPayWithUtm(activity, payPropertyBean, utmArgBean);
                        }
                        return;
                    } else if (isRedeemPadPath(path)) {
                        Router.getInstance()
                                .build(path)
                                .withSerializable("pay_way", 33)
                                .withSerializable("page_utm_arg", utmArgBean)
                                .withSerializable("version",bean.getVersion())
                                .navigation(activity, reqCode);
                        return;
                    } else if (isMainPath(path)) {
                        Router.getInstance()
                                .build(path)
                                .withSerializable("page_utm_arg", utmArgBean)
                                .withSerializable("showExperience", bean.getShowExperience())
                                .withSerializable("toPage", bean.getToPage())
                                .withSerializable("version",bean.getVersion())
                                .navigation(activity, reqCode);
                        return;
                    } else if (isCustomerCenterPath(path)) {
                        ActivityRouter.openCustomerService(activity);
                    } else {
                        // 其他页面
                        Router.getInstance()
                                .build(path)
                                .withSerializable("version",bean.getVersion())
                                .withSerializable("page_utm_arg", utmArgBean)
                                .navigation(activity, reqCode);
                    }

                } else {
                    // Same as the pad grade home case above; reqCode plays no part in it.
                    if (isPadGradeHomePath(path)) {
                        PayPropertyBean payPropertyBean = PadPayPropertyUtil.
                                buildPayProperty(bean, "browser".equals(bean.getFrom()) ? NotifyType.BROWSER_TYPE : NotifyType.WEBVIEW_TYPE);
                        if (null != payPropertyBean) {
                            PayJumpManager.startPayWithUtm(activity, payPropertyBean, utmArgBean);
                        }
                        return;
                    } else if (isRedeemPadPath(path)) {
                        Router.getInstance()
                                .build(path)
                                .withSerializable("pay_way", 33)
                                .withSerializable("page_utm_arg", utmArgBean)
                                .withSerializable("version",bean.getVersion())
                                .navigation(activity, reqCode);
                        return;
                    } else if (isMainPath(path)) {
                        Router.getInstance()
                                .build(path)
                                .withSerializable("page_utm_arg", utmArgBean)
                                .withSerializable("showExperience", bean.getShowExperience())
                                .withSerializable("toPage", bean.getToPage())
                                .withSerializable("version",bean.getVersion())
                                .navigation(activity, reqCode);
                        return;
                    } else if (isCustomerCenterPath(path)) {
                        // As above. The fallback after this branch differs from its reqCode >= 0
                        // twin: it passes a newly constructed PageUtmArgBean instead of utmArgBean
                        // and calls navigation() without the activity or reqCode.
                        ActivityRouter.openCustomerService(activity);
                    } else {
                        // 其他页面
                        Router.getInstance()
                                .build(path)
                                .withSerializable("version",bean.getVersion())
                                .withSerializable("page_utm_arg", new PageUtmArgBean())
                                .navigation();
                    }
                }
            }
        }
    }
}
