/*
 * Stand-in for the cloud-phone app's backend, which can't be had. A small HTTP server on the JDK's
 * own com.sun.net.httpserver, with no other dependency, that answers the paths of
 * com.android.basecomp.config.UrlConstant with the envelope that the app's request-result classes
 * read: {"resultCode":0,"resultMsg":...,"resultInfo":...}. It keeps its state in memory, made from
 * the requests: e-mail codes, accounts, sessions, login keys, cloud phones and their groups,
 * orders and coupons, rewards, tasks and check-ins, uploads. Nothing is stored on disk; a restart
 * starts empty.
 *
 * - An e-mail code goes nowhere: the server prints it on its console ("[mail] code for ...").
 * - Redeem codes are made at start and printed on the console ("[redeem] code ..."); each works once.
 * - Login follows the app's exchange: /login/key hands out a fresh RSA key (X.509, Base64) with a
 *   signKey; the app sends newUserPwd, the RSA-encrypted {"userPwd","timestamp"}, with the MD5 of
 *   that key as rsaPubKeyMd5, and token = md5(md5(userId + "##" + password) + signKey). The server
 *   decrypts with the private half it kept, or checks the token.
 * - Each sign-in is recorded with the app's uuid as its device; with the device lock on, a device
 *   the account hasn't signed in on gets resultCode 3401 until the login comes back with the
 *   e-mailed deviceLockCode.
 * - Requests carry sessionId (and userId) as query parameters; a call that needs an account and
 *   has no live session gets resultCode -9999 (HttpConfig.SESSION_EXPIRED_CODE).
 * - The sign parameter that GlobalApiParamInterceptor appends is not checked.
 * - Payment is not rebuilt: an order stays unpaid (orderStatus "0"); pay reports are refused.
 * - A cloud phone is not rebuilt either: its screenshot is a plain grey PNG.
 * - A head picture uploaded to /user/logo/upload is kept in memory and served at the imageUrl it
 *   hands back.
 *
 * Start, from the project's root: java stubs/server/BackendStandIn.java --port 8080
 * (--constants names UrlConstant.java elsewhere; its paths that have no handler of their own
 * answer success with an empty resultInfo, and any other path gets 404.)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class BackendStandIn {

    static final int SESSION_EXPIRED_CODE = -9999;
    static final int USER_LOGIN_PASSWORD_ERROR_CODE = 1111;
    static final int FAIL_CODE = 1;
    /** A device that the locked account hasn't signed in on (AppRequestInterceptManager's 3401). */
    static final int NEW_DEVICE_CODE = 3401;
    static final long DAY = 24L * 3600 * 1000;
    /** How long a lossless switch of a phone runs. */
    static final long LOSSLESS_MS = 20_000;

    static final SecureRandom RANDOM = new SecureRandom();
    static final AtomicLong IDS = new AtomicLong(100000);

    // ---- state, all guarded by the BackendStandIn.class lock (handlers are synchronized) ----
    static final Map<String, String> emailCodes = new HashMap<>();
    static final Map<String, Long> verifiedEmails = new HashMap<>();
    static final Map<String, User> usersByEmail = new LinkedHashMap<>();
    static final Map<String, User> sessions = new HashMap<>();
    static final Map<String, KeyPair> loginKeys = new HashMap<>();
    static final Map<String, String> signKeys = new HashMap<>();
    static final List<Map<String, Object>> goods = new ArrayList<>();

    static class User {
        String userId, email, password, nickName, session, certifiedEmail = "0", gameIds = "";
        long createTime = System.currentTimeMillis();
        boolean tasted;
        final List<Pad> pads = new ArrayList<>();
        final Map<String, String> groups = new LinkedHashMap<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<Map<String, Object>> installs = new ArrayList<>();
        final List<Map<String, Object>> gpsLog = new ArrayList<>();
        final List<Map<String, Object>> grants = new ArrayList<>();
        /** Cloud game time left, in seconds (a new account starts with 30 minutes), and the day the daily free time was last taken. */
        long gameSeconds = 1800;
        String gameTimeDay = java.time.LocalDate.now().toString();
        /** The game time records, newest first: the first 30 minutes, each day's receive (operationType 1), each play (2). */
        final List<Map<String, Object>> gameLog = new ArrayList<>(List.of(gameRecord("New account: free cloud game time", 1, 1800)));
        /** Sign-ins, newest first, and the devices (by the app's uuid) that signed in. */
        final List<Map<String, Object>> signIns = new ArrayList<>();
        final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
        boolean deviceLock;
        String multiDevice = "1";
        /** The lag reminders (padNetworkKaRemind, padFpsKaRemind): "1" on, "0" once the user asked not to be reminded. */
        final Map<String, String> lagReminders = new HashMap<>(Map.of("padNetworkKaRemind", "1", "padFpsKaRemind", "1"));
        /** The uploaded head picture, served at imageUrl. */
        byte[] logo;
        String imageUrl = "";
        /** Rewards (coupons to receive, check-in gems), newest first; gems earned; signed days (yyyyMMdd). */
        final List<Map<String, Object>> rewards = new ArrayList<>();
        /** The gems spent on phone time (/sapphire/v2/exchange), newest first: when, on what, and how many. */
        final List<Map<String, Object>> gemSpends = new ArrayList<>();
        int gems, resigns, redeemFails;
        final java.util.TreeSet<String> signedDays = new java.util.TreeSet<>();
        /** Task states (stu) by taskCode, and the day that the daily ones belong to. */
        final Map<String, Integer> taskStu = new HashMap<>();
        String taskDay = "";
        /** The time of each notice by its id, and the ids read. */
        final Map<String, Long> noticeTimes = new LinkedHashMap<>();
        final java.util.Set<String> readNotices = new java.util.HashSet<>();
        final List<Map<String, Object>> uploads = new ArrayList<>();
        /** The new-user questionnaire this account gets at its first sign-in (1 pain points, 2 questions, 3 goals, in turn
         * by account), the ids it answered, and whether its free phone (or the gems in its place) was claimed. */
        int painPointType = usersByEmail.size() % 3 + 1;
        String painPointIds = "";
        boolean guideRewarded;
        /** The offer's group C: the verified views of each of its ads (by adConfigId), the ad the user took up, and the
         * gift's free phone (group A's or C's), to which later ads add their time. */
        final Map<Integer, Integer> guideAdViews = new HashMap<>();
        int guideAdHit;
        Pad guidePad;
        /** The day the expiry popup was shown, and the opt-outs of the expiry popup and of the renewal reminder. */
        String expiryPopDay = "";
        boolean expiryPopOff, renewPopOff;
        /** The renewal reminder's experiment group, in turn by account: A the reminder, B the renewal offer. */
        boolean renewOffer = usersByEmail.size() % 2 == 1;
        /** Bytes received so far of each file being sent in blocks, by its digest. */
        final Map<String, Long> uploadBlocks = new HashMap<>();
        /** The phones' switches and upgrades (renewal records, newest first) and the upgrade tasks. */
        final List<Map<String, Object>> renewals = new ArrayList<>();
        final List<Map<String, Object>> upgrades = new ArrayList<>();
        /** The account's invite code (printed on the console), the user id of the account whose code it took, the invite
         * gems waiting for /get/bind/reward, and whether the feature list was fetched. */
        final String inviteCode = code(8);
        String invitedBy = "";
        int bindReward;
        boolean featuresSeen;
        /** The reminders already answered as not shown (/find/stu actionTypes), and the notifications guide's shows and
         * rejects by module. */
        final java.util.Set<String> reminded = new java.util.HashSet<>();
        final Map<String, int[]> pushGuide = new HashMap<>();
    }

    static class Pad {
        String userPadId, padId, padCode, padName, userPadName, padGrade, padClassify = "1", romVersion = "12", idcCode,
                groupId = "", rootStatus = "0";
        long expireTime, busyUntil;
        String rotate = "0";
        int rebootCount, resetCount;
        /** A free-trial phone (the trial screen's or the new-user offer's). */
        boolean trial;
        /** The record of a lossless switch under way (renewalFlag "0" while it runs). */
        Map<String, Object> lossless;
    }

    interface Handler {
        Object handle(Map<String, String> p, String body, User user) throws Exception;
    }

    /** The server config (respCode to respMsg) that `/brivitor/comon/config` answers as its rule list. */
    static final Map<String, String> CONFIG = new LinkedHashMap<>();
    static {
        CONFIG.put("config_equipment_performance_tab_switch", "1");
        // The cloud game tab's game groups (types 2 and 3) show only with this switch on.
        CONFIG.put("config_equipment_performance_test_switch", "1");
        // The hosts of the app's own links (about, help, customer centre, store, redeem, share pages).
        CONFIG.put("config_webview_url_whitelist", "cloudapp.example,service.example,phonehost.example,help.example,"
                + "help-tw.example,support.example,shop-portal.example,shop.example,redeem-portal.example,redeem.example,"
                + "paysite.example,share-app.example,google.com,/files,com.brivitor.global,discord.gg,android_asset");
        // The rule switches that /get/rules answers: the rewards tab and its ad tasks on.
        CONFIG.put("rule_rewards_switch", "1");
        CONFIG.put("rule_adverise_switch", "1");
        CONFIG.put("rule_advert_cache", "0");
        CONFIG.put("rule_sg_domain_switch", "0");
        // The play screen's line switch (its mode in the menu and the room's lines).
        CONFIG.put("padPlayLineSwitch", "1");
    }

    static final Map<String, Handler> routes = new HashMap<>();
    static final Map<String, Boolean> needsUser = new HashMap<>();
    /** This server as the app reached it (from the Host header), for the URLs it hands out. */
    static String publicBase = "";
    /** The request being answered, as sent (for the multipart picture upload). */
    static byte[] rawBody = new byte[0];

    public static void main(String[] args) throws Exception {
        int port = 8080;
        String constants = "src/main/java/com/android/basecomp/config/UrlConstant.java";
        for (int i = 0; i < args.length - 1; i++) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--constants".equals(args[i])) {
                constants = args[i + 1];
            }
        }
        Matcher m = Pattern.compile("=\\s*\"(/[^\"]*)\"").matcher(Files.readString(Path.of(constants)));
        while (m.find()) {
            KNOWN_PATHS.add(m.group(1));
        }
        publicBase = "http://127.0.0.1:" + port;
        seedGoods();
        seedRedeemCodes();
        register();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", BackendStandIn::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("BackendStandIn listening on port " + port);
    }

    // ---------------------------------------------------------------- routes

    static void route(String path, boolean user, Handler h) {
        routes.put(path, h);
        needsUser.put(path, user);
    }

    static void register() {
        Handler sendCode = (p, b, u) -> sendCode(p.get("userEmail"));
        route("/send/code/regist", false, (p, b, u) -> {
            if (usersByEmail.containsKey(key(p.get("userEmail")))) {
                return fail(FAIL_CODE, "This e-mail is already registered");
            }
            return sendCode(p.get("userEmail"));
        });
        route("/user/forget/pw/email/code", false, (p, b, u) -> usersByEmail.containsKey(key(p.get("userEmail")))
                ? sendCode(p.get("userEmail")) : fail(FAIL_CODE, "No account has this e-mail"));
        route("/user/send/code/reset/password", false, sendCode);
        route("/bind/email/send/code", false, sendCode);
        route("/send/ver/email/code", false, sendCode);
        route("/device/lock/send/email/code", false, sendCode);
        route("/register/email/valid", false, (p, b, u) -> checkCode(p.get("userEmail"), p.get("userEmailCode")));
        route("/ver/email", false, (p, b, u) -> {
            Object r = checkCode(p.get("userEmail"), p.get("userEmailCode"));
            if (u != null && isOk(r)) {
                u.certifiedEmail = "1";
            }
            return r;
        });
        route("/validate/email/status", false, (p, b, u) -> ok(usersByEmail.containsKey(key(p.get("userEmail")))));
        route("/user/register", false, BackendStandIn::registerUser);
        route("/login/key", false, BackendStandIn::loginKey);
        route("/user", false, BackendStandIn::login);
        // The new-device check answers through here with the e-mail login that it stopped.
        route("/user/third/login", false, (p, b, u) -> p.containsKey("deviceLockCode") && p.containsKey("userName")
                ? login(p, b, u) : thirdLogin(p));
        route("/user/info", true, (p, b, u) -> ok(userInfo(u)));
        route("/brivitor/comon/config", false, (p, b, u) -> {
            List<Map<String, Object>> rules = new ArrayList<>();
            CONFIG.forEach((k, v) -> rules.add(map("ruleName", k, "respCode", k, "respMsg", v)));
            return ok(map("ruleList", rules));
        });
        route("/global/config", false, (p, b, u) -> {
            // The switches on: coupons, rewards, the redeem code entry, the batch install tile, uploads to trial
            // phones and root; serverTime is this server's clock, which the requests' timestamps follow.
            Map<String, Object> config = map("couponSwitch", "1", "rewardSwitch", "1", "isShowCdkey", "1",
                    "batchInstallSwitch", "1", "tasteUploadSwitch", "1", "modelSwitchDto", map("rootSwitch", "1", "sapphireSwitch", "1"),
                    "serverTime", System.currentTimeMillis());
            if (u != null) {
                config.putAll(map("deviceLockSwitch", u.deviceLock ? "1" : "0", "multiDeviceSwitch", u.multiDevice));
            }
            // The play screen's lag reminders: a delay over 500 ms for 8 s, or under 5 fps for 10 s, each on until the
            // user chose "Do not remind me again".
            config.putAll(map("networkKaRemindThresholdDelay", 500, "networkKaRemindThresholdDuration", 8,
                    "fpsKaRemindThresholdFps", 5, "fpsKaRemindThresholdDuration", 10));
            config.putAll(u != null ? u.lagReminders : map("padNetworkKaRemind", "1", "padFpsKaRemind", "1"));
            // The sign-in page's Google, Facebook and LINE entries on, with the LINE channel that its login asks for.
            config.put("thirdSwitchDto", map("googleSwitch", "1", "facebookSwitch", "1", "lineSwitch", "1", "lineClientId", "1650000000"));
            return ok(config);
        });
        // No newer version is published here: every version is current (resultCode 0), and the message says so.
        route("/app/update/check", false, (p, b, u) -> {
            Map<String, Object> r = ok(null);
            r.put("resultMsg", "You have the latest version" + (isEmpty(p.get("versionName")) ? "" : " (" + p.get("versionName") + ")"));
            return r;
        });
        route("/user/sign/record", true, (p, b, u) -> ok(map("loginList", page(u.signIns, p))));
        route("/sign/history/detail", true, (p, b, u) -> {
            for (Map<String, Object> s : u.signIns) {
                if (s.get("logId").equals(p.get("logId"))) {
                    return ok(s);
                }
            }
            return fail(FAIL_CODE, "No such sign-in");
        });
        route("/sign/device/list", true, (p, b, u) -> {
            // The device asking comes first: the app shows it as this device.
            List<Map<String, Object>> list = new ArrayList<>(u.devices.values());
            Map<String, Object> self = u.devices.get(p.getOrDefault("uuid", ""));
            if (self != null) {
                list.remove(self);
                list.add(0, self);
            }
            return ok(map("deviceList", page(list, p)));
        });
        route("/remove/device", true, (p, b, u) -> u.devices.remove(p.get("userDeviceId")) == null
                ? fail(FAIL_CODE, "No such device") : ok(null));
        route("/set/device/lock", true, (p, b, u) -> {
            u.deviceLock = "1".equals(p.get("flag"));
            return ok(null);
        });
        // A multipart upload: the picture is the part named scriptFile.
        route("/user/logo/upload", true, (p, b, u) -> {
            String all = new String(rawBody, StandardCharsets.ISO_8859_1);
            int part = all.indexOf("name=\"scriptFile\"");
            int from = part < 0 ? -1 : all.indexOf("\r\n\r\n", part);
            int to = from < 0 ? -1 : all.indexOf("\r\n--", from + 4);
            if (to < 0) {
                return fail(FAIL_CODE, "Choose a picture");
            }
            u.logo = java.util.Arrays.copyOfRange(rawBody, from + 4, to);
            u.imageUrl = publicBase + "/user/logo/" + u.userId + "?v=" + IDS.incrementAndGet();
            return ok(map("imageUrl", u.imageUrl, "nickName", u.nickName, "userEmail", u.email));
        });
        // The lag dialogs' "Do not remind me again" (padNetworkKaRemind or padFpsKaRemind "0"), kept for /global/config.
        route("/update/user/data", true, (p, b, u) -> {
            u.lagReminders.replaceAll((k, v) -> p.getOrDefault(k, v));
            return ok(null);
        });
        route("/switch/device/multly/login", true, (p, b, u) -> {
            u.multiDevice = "1".equals(p.get("flag")) ? "1" : "0";
            return ok(null);
        });
        route("/user/reset/nickname", true, (p, b, u) -> {
            u.nickName = p.getOrDefault("nickName", u.nickName);
            return ok(userBean(u));
        });
        route("/update/user/password", false, BackendStandIn::updatePassword);
        route("/logout", true, (p, b, u) -> {
            sessions.remove(u.session);
            u.session = null;
            return ok(null);
        });
        route("/account/cancellation", true, (p, b, u) -> {
            sessions.remove(u.session);
            usersByEmail.values().remove(u);
            return ok(null);
        });

        Handler taste = (p, b, u) -> {
            if (u.tasted) {
                return fail(FAIL_CODE, "The free trial has already been used");
            }
            u.tasted = true;
            Pad pad = newPad(u, p.getOrDefault("grade", FREE_GRADE), 3 * 3600 * 1000L);
            String options = p.getOrDefault("goodsOptionsTypeValueJson", "");
            pad.padClassify = option(options, "classify_value", pad.padClassify);
            pad.romVersion = option(options, "rom_version", pad.romVersion);
            pad.idcCode = option(options, "idc_code", pad.idcCode);
            pad.trial = true;
            Map<String, Object> r = ok(padMap(pad));
            r.put("resultMsg", "Your free trial cloud phone is ready");
            r.put("padCode", pad.padCode);
            return r;
        };
        route("/new/bind/taste/pad", true, taste);
        route("/bind/taste/pad", true, taste);
        // The same trial for a user signed in with Google, Facebook or LINE.
        route("/third/bind/pad", true, taste);
        // The trial check: success while the account has not had its free trial.
        route("/free/pad", true, (p, b, u) -> u.tasted ? fail(FAIL_CODE, "The free trial has already been used") : ok(null));
        // The new-user questionnaire: the items of the account's questionnaire (painPointType), and its answers kept.
        route("/new/guide/pain/point/config", false, (p, b, u) -> ok(map("painPointList", painPoints(u == null ? 1 : u.painPointType))));
        route("/new/guide/pain/point/report", true, (p, b, u) -> {
            u.painPointIds = p.getOrDefault("painPointIds", "");
            return ok(null);
        });
        // The new-user offer page and the cloud phone tab's trial float: a plan, and while the account's first day lasts, the
        // free phone to claim (group A) while it has had none, and ads that earn it or add to it (group C), with the seconds left.
        route("/new/guide/conversion/video/goods/v2", false, (p, b, u) -> ok(newUserOffer(u)));
        // The offer's free claim, once per account: opType "pad" makes the group's trial phone for its minutes (and counts
        // as the free trial), "sapphire" (when no phone is in stock) gives gems instead.
        route("/new/guide/receive/reward", true, (p, b, u) -> {
            if (u.tasted || u.guideRewarded) {
                return fail(FAIL_CODE, "The new-user gift has already been claimed");
            }
            u.guideRewarded = true;
            if ("sapphire".equals(p.get("opType"))) {
                u.gems += GUIDE_GEMS;
                addReward(u, "2", "New-user gift: " + GUIDE_GEMS + " gems", String.valueOf(GUIDE_GEMS));
                return ok(map("exchangeType", 2, "sapphireNum", GUIDE_GEMS));
            }
            Pad pad = guidePhone(u, GUIDE_MINUTES, p.getOrDefault("idcCode", IDCS[0][0]));
            return ok(map("exchangeType", 1, "userPadId", pad.userPadId, "padId", pad.padId, "padCode", pad.padCode,
                    "expireTime", pad.expireTime, "userPadName", pad.userPadName));
        });
        // Group C's ad that the user takes up (op 1): it becomes the user's (isSnapshot 1), unless its reward was given.
        route("/hit/ad/config", true, (p, b, u) -> {
            for (int[] ad : GUIDE_ADS) {
                if (String.valueOf(ad[0]).equals(p.get("adConfigId"))) {
                    boolean given = u.guideAdViews.getOrDefault(ad[0], 0) >= ad[1];
                    u.guideAdHit = given ? u.guideAdHit : ad[0];
                    return given ? fail(FAIL_CODE, "This ad's free time has already been given") : ok(null);
                }
            }
            return fail(FAIL_CODE, "This ad is not offered");
        });
        route("/pad/grade/new/classify", false, (p, b, u) -> ok(GRADES));
        route("/pad/property/pad/classify", false, (p, b, u) -> ok(padProperty(p.get("classifyValue"))));
        route("/pad/property/new", false, (p, b, u) -> ok(propertyGroups()));
        // The phones in stock for one grade, Android version and room, which bounds how many one order can buy.
        route("/pad/property/inventory/v2", false, (p, b, u) -> ok(map("count", 100)));
        route("/recommend/soft", false, (p, b, u) -> ok(map("recommendTitle", "Popular games", "showFlag", "1",
                "trialApplicationPageTitle", "Games you will play", "gameInfoList", gameInfos())));
        route("/auto/match/pad/property/bygames", false, (p, b, u) -> autoMatch(p.getOrDefault("gameIds", "")));
        // The in-phone guide of a user's first phone: its scenarios (matched to the games chosen at sign-up) and the
        // getting-started tutorials; it pops at each play (isPop), which also lets the toolbar entry open it again.
        route("/new/guide/scenario/match", true, (p, b, u) -> {
            List<Pad> pads = find(u, p.get("padId"));
            boolean hit = !pads.isEmpty() && pads.get(0) == u.pads.get(0);
            List<Map<String, Object>> scenarios = new ArrayList<>(), tutorials = new ArrayList<>();
            for (String[] s : GUIDE_SCENARIOS) {
                scenarios.add(map("scenarioId", Long.parseLong(s[0]), "scenarioType", Integer.parseInt(s[1]), "showName", s[2],
                        "description", s[3], "reorder", scenarios.size() + 1));
            }
            for (String[] t : TUTORIALS) {
                if ("1".equals(t[1])) {
                    tutorials.add(map("tutorialId", Long.parseLong(t[0]), "title", t[2], "description", t[3]));
                }
            }
            return ok(map("hit", hit, "isPop", hit,
                    "matchedScenarioId", isEmpty(u.gameIds) ? null : 1L, "scenarios", scenarios, "tutorials", tutorials));
        });
        route("/new/guide/scenario/task/detail", true, (p, b, u) -> {
            for (String[] s : GUIDE_SCENARIOS) {
                if (s[0].equals(p.get("scenarioId"))) {
                    List<Map<String, Object>> games = new ArrayList<>();
                    for (String[] g : GAMES) {
                        games.add(map("gameId", Long.parseLong(g[0]), "gameName", g[2], "reorder", games.size() + 1,
                                "apps", guideApps(g[1])));
                    }
                    return ok(map("scenarioId", Long.parseLong(s[0]), "scenarioType", Integer.parseInt(s[1]), "anchorTitle", s[2],
                            "anchorDesc", s[3], "categories", List.of(map("categoryId", 1L, "categoryName", "Popular games",
                                    "reorder", 1, "games", games)), "hotApps", guideApps("")));
                }
            }
            return fail(FAIL_CODE, "No such guide scenario");
        });
        // The catalogue's apps whose package is among those asked (packageName, comma-separated).
        route("/new/guide/app/list", true, (p, b, u) -> ok(map("apps", guideApps(p.getOrDefault("packageName", "")))));
        route("/has/user/pad", true, (p, b, u) -> ok(!u.pads.isEmpty()));
        // The upload queue's count check before each file (UploadAppManager); any number of files is taken.
        route("/upload/selectCount.json", true, (p, b, u) -> ok(null));
        route("/pad/list", true, (p, b, u) -> padPage(u, p, null));
        // The phones whose time gems can add to (the redeem screen's list).
        route("/get/pad/list", true, (p, b, u) -> ok(map("userPadTaskVos", page(padMaps(u.pads), p))));
        route("/pad/list/ground", true, (p, b, u) -> padPage(u, p, p.get("userPadGroupId")));
        // The phones' stream entry (P2P): this server's host and port, as the control entry.
        route("/get/device/p2p/info", true, (p, b, u) -> {
            java.net.URI base = java.net.URI.create(publicBase);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Pad pad : find(u, p.get("padIds"))) {
                list.add(map("padId", pad.padId, "remoteList", List.of(map("remoteTcpIp", base.getHost(), "remoteTcpPort",
                        base.getPort(), "remoteWsIp", base.getHost(), "remoteWsPort", base.getPort(), "remoteUdpIp",
                        base.getHost(), "remoteUdpPort", base.getPort()))));
            }
            return ok(map("list", list));
        });
        // The lines of the phone's room for the play screen's line switch: this server's host under two names.
        route("/get/acceleration/line", true, (p, b, u) -> {
            if (find(u, p.get("padCode")).isEmpty()) {
                return fail(FAIL_CODE, "No such cloud phone");
            }
            List<Map<String, Object>> lines = new ArrayList<>();
            for (String domain : new String[]{java.net.URI.create(publicBase).getHost(), "localhost"}) {
                lines.add(map("lineId", String.valueOf(lines.size() + 1), "lineName", "Line " + (lines.size() + 1),
                        "lineDomain", domain, "lineIp", java.net.InetAddress.getByName(domain).getHostAddress()));
            }
            return ok(lines);
        });
        // The room's rules for leaving a line (cutOut) and coming back (backCut), by the phones' idcId.
        route("/line/switch/config", false, (p, b, u) -> ok(List.of(map("idcId", 1,
                "cutOut", map("highLagRate", 5.0, "slightLagRate", 15.0, "averageDelay", 500, "duration", 8, "coolingPeriod", 3),
                "backCut", map("highLagRate", 2.0, "slightLagRate", 5.0, "averageDelay", 100, "duration", 60, "coolingPeriod", 3)))));
        route("/update/pad/gps", true, (p, b, u) -> {
            List<Pad> pads = find(u, p.get("padCodes"));
            if (pads.isEmpty()) {
                return fail(FAIL_CODE, "No such cloud phone");
            }
            for (Pad pad : pads) {
                u.gpsLog.add(0, map("padCode", pad.padCode, "locationType", p.get("locationType"), "lat", p.get("lat"),
                        "lng", p.get("lng"), "location", p.get("location"), "createTime", System.currentTimeMillis()));
            }
            Map<String, Object> r = ok(null);
            r.put("resultMsg", "Location changed");
            return r;
        });
        route("/get/pad/gps/log", true, (p, b, u) -> {
            Map<String, String> q = new HashMap<>(p);
            q.put("pageNum", p.get("pageNo"));
            return ok(page(u.gpsLog, q));
        });
        route("/pad/info", true, (p, b, u) -> ok(map("padList", padMaps(find(u, p.get("userPadIds"))))));
        // The expiry popup (with the ad configuration, always): the phone nearest its end, under a day left or expired,
        // with the popup's coupons; not again on a day it was shown (/pop/log/report "show"), nor after "noMoreDay".
        route("/pad/acitivity/info", false, (p, b, u) -> ok(padActivityInfo(u)));
        route("/pop/log/report", true, (p, b, u) -> {
            u.expiryPopDay = "show".equals(p.get("action")) ? day(0) : u.expiryPopDay;
            u.expiryPopOff |= "noMoreDay".equals(p.get("action"));
            return ok(null);
        });
        // The renewal reminder of phones with under a day left: the plain reminder (A) or the renewal offer (B), every
        // other account; padTimePopStatus 2 turns the reminder off.
        route("/pad/time/not/enough/pop", true, (p, b, u) -> ok(renewPop(u)));
        route("/pad/time/not/enough/pop/log", true, (p, b, u) -> {
            u.renewPopOff |= "2".equals(p.get("padTimePopStatus"));
            return ok(null);
        });
        route("/renew/pop/pad/list", true, (p, b, u) -> {
            List<Pad> pads = endingPads(u, false);
            return ok(map("remainingTime", pads.isEmpty() ? "0" : String.valueOf(leftOf(pads.get(0)) / 1000),
                    "userPadList", padMaps(pads)));
        });
        route("/pad/group", true, (p, b, u) -> ok(groupInfo(u, p.get("padClassifyId"))));
        route("/add/pad/group", true, (p, b, u) -> {
            String name = p.get("groupName");
            if (isEmpty(name)) {
                return fail(FAIL_CODE, "A group needs a name");
            }
            String id = String.valueOf(IDS.incrementAndGet());
            u.groups.put(id, name);
            return ok(map("userPadGroupId", id, "groupName", name));
        });
        route("/rename/pad/group", true, (p, b, u) -> {
            String id = p.get("userPadGroupId");
            if (!u.groups.containsKey(id) || isEmpty(p.get("groupName"))) {
                return fail(FAIL_CODE, "No such group");
            }
            u.groups.put(id, p.get("groupName"));
            return ok(map("userPadGroupId", id, "groupName", p.get("groupName")));
        });
        route("/remove/pad/group", true, (p, b, u) -> {
            String id = p.get("userPadGroupId");
            if (u.groups.remove(id) == null) {
                return fail(FAIL_CODE, "No such group");
            }
            for (Pad pad : u.pads) {
                if (id.equals(pad.groupId)) {
                    pad.groupId = "";
                }
            }
            return ok(null);
        });
        route("/pad/group/move", true, (p, b, u) -> {
            String id = p.getOrDefault("userPadGroupId", "");
            if (!id.isEmpty() && !u.groups.containsKey(id)) {
                return fail(FAIL_CODE, "No such group");
            }
            List<Pad> moved = find(u, b);
            for (Pad pad : moved) {
                pad.groupId = id;
            }
            Map<String, Object> r = ok(null);
            r.put("resultMsg", moved.size() + " cloud phone(s) moved");
            return r;
        });
        route("/pad/reboot", true, (p, b, u) -> {
            List<Pad> pads = find(u, p.get("padCode"));
            for (Pad pad : pads) {
                pad.rebootCount++;
                pad.busyUntil = System.currentTimeMillis() + 10_000;
            }
            return pads.isEmpty() ? fail(FAIL_CODE, "No such cloud phone") : ok("The cloud phone is restarting");
        });
        route("/pad/reset", true, (p, b, u) -> {
            List<Pad> pads = find(u, p.get("padCode"));
            for (Pad pad : pads) {
                pad.resetCount++;
                pad.busyUntil = System.currentTimeMillis() + 30_000;
                u.installs.removeIf(t -> pad.padCode.equals(t.get("padCode")));
            }
            return pads.isEmpty() ? fail(FAIL_CODE, "No such cloud phone") : ok("The cloud phone is being reset");
        });
        // One-tap new phone: each of padIds is rebuilt as a new device, busy for a while as a reset is.
        route("/one/new/pad", true, (p, b, u) -> {
            List<Pad> pads = find(u, p.get("padIds"));
            for (Pad pad : pads) {
                pad.resetCount++;
                pad.busyUntil = System.currentTimeMillis() + 30_000;
                u.installs.removeIf(t -> pad.padCode.equals(t.get("padCode")));
            }
            if (pads.isEmpty()) {
                return fail(FAIL_CODE, "No such cloud phone");
            }
            Map<String, Object> r = ok(null);
            r.put("resultMsg", pads.size() + " cloud phone(s) are being rebuilt as new devices");
            return r;
        });
        // type "1" turns root on and "0" off, for each of padCodes.
        route("/root", true, (p, b, u) -> {
            List<Pad> pads = find(u, p.get("padCodes"));
            for (Pad pad : pads) {
                pad.rootStatus = "1".equals(p.get("type")) ? "1" : "0";
            }
            return pads.isEmpty() ? fail(FAIL_CODE, "No such cloud phone") : ok(null);
        });
        route("/pad/rename", true, (p, b, u) -> {
            List<Pad> pads = find(u, p.get("padCode"));
            if (pads.isEmpty() || isEmpty(p.get("userPadName"))) {
                return fail(FAIL_CODE, "No such cloud phone");
            }
            pads.get(0).userPadName = p.get("userPadName");
            pads.get(0).padName = p.get("userPadName");
            return ok(padMap(pads.get(0)));
        });
        // The switch page's rule (type "renewal", lossless switches offered) and the upgrade page's.
        route("/update/rule/config", false, (p, b, u) -> ok("renewal".equals(p.get("type"))
                ? map("upgradeRule", "Switching makes the phone a new device of the Android version and room you choose; "
                + "its grade and time left stay. A lossless switch keeps its apps and data.", "losslessAvailable", "1",
                "padLosslessRenewalTipsOther", "The phone can't be used while its data moves.")
                : map("upgradeRule", "Upgrading moves the phone to a higher grade; its time left is converted at the grades' daily prices.")));
        // renewalType "0" makes the phone a new device of the chosen Android version and room (busy a while, as
        // /pad/reset); a lossless switch ("3", "4") keeps it: unconfirmed it answers its tip, confirmed it runs for
        // LOSSLESS_MS (showStatus 6, /pad/lossless/renewal/progress). /pad/update/history lists both.
        route("/pad/replace", true, (p, b, u) -> {
            List<Pad> pads = find(u, p.get("padCode"));
            if (pads.isEmpty()) {
                return fail(FAIL_CODE, "No such cloud phone");
            }
            Pad pad = pads.get(0);
            if (!"0".equals(p.get("renewalType"))) {
                int state = replacing(pad);
                if ("true".equals(p.get("losslessConfirm")) && (state == 0 || state > 30)) {
                    pad.lossless = renewal(pad, pad.padClassify, pad.romVersion, pad.idcCode, pad.expireTime, "0");
                    u.renewals.add(0, pad.lossless);
                }
                return ok(map("resultPadCode", 0, "tips", "Your apps and data move with the phone, which can't be used for a while."));
            }
            String options = p.getOrDefault("goodsOptionsTypeValueJson", "");
            String rom = option(options, "rom_version", pad.romVersion), idc = option(options, "idc_code", pad.idcCode);
            u.renewals.add(0, renewal(pad, pad.padClassify, rom, idc, pad.expireTime, "2"));
            pad.romVersion = rom;
            pad.idcCode = idc;
            pad.busyUntil = System.currentTimeMillis() + 30_000;
            Map<String, Object> r = ok(null);
            r.put("resultMsg", pad.userPadName + " is being switched to " + name(ROMS, rom) + " in " + name(IDCS, idc));
            return r;
        });
        // The lossless switches' progress (rows by userPadId) and their cancel.
        route("/pad/lossless/renewal/progress", true, (p, b, u) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Pad pad : find(u, p.get("userPadIdsStr"))) {
                int state = replacing(pad);
                long spent = state == 0 ? 0 : Math.min(LOSSLESS_MS, System.currentTimeMillis() - (long) pad.lossless.get("createTime"));
                if (state > 0) {
                    rows.add(map("id", Integer.parseInt((String) pad.lossless.get("userPadRenewalLogId")), "state", state,
                            "totalFilesByte", 4L << 30, "transferredFilesByte", (4L << 30) * spent / LOSSLESS_MS,
                            "speedByteSecond", (4L << 30) * 1000 / LOSSLESS_MS, "cancellable", state < 30,
                            "userPadId", Integer.parseInt(pad.userPadId), "seq", spent));
                }
            }
            return ok(map("rows", rows));
        });
        route("/pad/lossless/renewal/cancel", true, (p, b, u) -> {
            for (Pad pad : u.pads) {
                if (replacing(pad) > 0 && replacing(pad) < 30 && pad.lossless.get("userPadRenewalLogId").equals(p.get("losslessRenewalId"))) {
                    pad.lossless.put("renewalFlag", "1");
                    return ok(null);
                }
            }
            return map("resultCode", FAIL_CODE, "resultInfo", null);
        });
        // The switches (type "renewal", paged), or one upgrade task's phones (userPadRenewalTaskId).
        route("/pad/update/history", true, (p, b, u) -> {
            for (Map<String, Object> task : u.upgrades) {
                if (task.get("userPadRenewalTaskId").equals(p.get("userPadRenewalTaskId"))) {
                    return ok(map("renewalLogList", task.get("logs")));
                }
            }
            u.pads.forEach(BackendStandIn::replacing);
            return ok(map("renewalLogList", page(u.renewals, p)));
        });
        // Upgrades: the grades of the user's phones, each with the higher grades (the next one up last, the default
        // choice); the estimate, and the upgrade, which converts each phone's time left at the grades' daily prices.
        route("/user/won/pad/grade/rurl", true, (p, b, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : GRADES) {
                if (u.pads.stream().anyMatch(pad -> pad.padClassify.equals(g.get("classifyValue")))) {
                    List<Map<String, Object>> higher = new ArrayList<>();
                    for (Map<String, Object> h : GRADES) {
                        if ((int) h.get("gradeLevel") > (int) g.get("gradeLevel")) {
                            higher.add(0, h);
                        }
                    }
                    Map<String, Object> row = new LinkedHashMap<>(g);
                    row.put("highPadClassifyDtoList", higher);
                    list.add(row);
                }
            }
            return ok(map("padClassifyList", list));
        });
        route("/pre/update/result", true, (p, b, u) -> upgrade(u, p, false));
        route("/update/now", true, (p, b, u) -> upgrade(u, p, true));
        route("/update/pad/history", true, (p, b, u) -> {
            Map<String, String> q = new HashMap<>(p);
            q.put("pageNum", p.get("pageNo"));
            return ok(map("renewalTaskList", page(u.upgrades, q)));
        });
        // A grant code for one of the user's phones: kept until the grant is cancelled; its info
        // is looked up by grantCodeId.
        route("/create/authorization/code", true, (p, b, u) -> {
            List<Pad> pads = find(u, p.get("padCode"));
            if (pads.isEmpty()) {
                return fail(FAIL_CODE, "No such cloud phone");
            }
            return ok(grant(u, pads.get(0), p, "2", ""));
        });
        // A grant to another account (its e-mail or user id), which lists it among its received grants.
        route("/grante/authorization/account", true, (p, b, u) -> {
            List<Pad> pads = find(u, p.get("padCode"));
            User grantee = usersByEmail.get(key(p.get("granteeAccount")));
            for (User other : usersByEmail.values()) {
                grantee = other.userId.equals(p.get("granteeAccount")) ? other : grantee;
            }
            if (pads.isEmpty() || grantee == null || grantee == u) {
                return fail(FAIL_CODE, pads.isEmpty() ? "No such cloud phone" : "No such account to grant to");
            }
            grant(u, pads.get(0), p, "1", grantee.userId);
            return ok(null);
        });
        // Another account's grant code binds its grant to this user once; the phone then shows in this user's list.
        route("/bind/device/by/authorization/code", true, (p, b, u) -> {
            for (User owner : usersByEmail.values()) {
                for (Map<String, Object> grant : owner.grants) {
                    if ("2".equals(grant.get("grantType")) && grant.get("grantCode").equals(p.get("grantCode"))) {
                        if (owner == u || !"0".equals(grant.get("grantCodeStatus"))
                                || (long) grant.get("expireTime") <= System.currentTimeMillis()) {
                            return fail(FAIL_CODE, owner == u ? "This grant code is for your own cloud phone"
                                    : "This grant code has already been used or has expired");
                        }
                        grant.put("grantCodeStatus", "1");
                        grant.put("granteeId", u.userId);
                        Map<String, Object> r = ok(null);
                        r.put("resultMsg", "The cloud phone has been added to your list");
                        return r;
                    }
                }
            }
            return fail(FAIL_CODE, "No such grant code");
        });
        // grantType 1 lists the grants the user made, 2 those made to the user.
        route("/grand/get", true, (p, b, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (User owner : usersByEmail.values()) {
                for (Map<String, Object> g : owner.grants) {
                    if ("2".equals(p.get("grantType")) ? u.userId.equals(g.get("granteeId")) : owner == u) {
                        list.add(map("padCode", g.get("padCode"), "grantId", String.valueOf(g.get("grantId")),
                                "grantCodeId", String.valueOf(g.get("grantCodeId")), "grantStatus", g.get("grantCodeStatus"),
                                "grantMode", g.get("grantType")));
                    }
                }
            }
            return ok(list);
        });
        route("/get/authorization/info", true, (p, b, u) -> {
            for (User owner : usersByEmail.values()) {
                for (Map<String, Object> grant : owner.grants) {
                    if ((owner == u || u.userId.equals(grant.get("granteeId")))
                            && (String.valueOf(grant.get("grantCodeId")).equals(p.get("grantCodeId"))
                            || String.valueOf(grant.get("grantId")).equals(p.get("grantId")))) {
                        grant.put("currentTime", System.currentTimeMillis());
                        return ok(grant);
                    }
                }
            }
            return fail(FAIL_CODE, "No such grant");
        });
        route("/grant/cancel", true, (p, b, u) -> {
            Map<String, Object> r = ok(null);
            r.put("resultMsg", u.grants.removeIf(g -> g.get("padCode").equals(p.get("padCode"))) ? "Grant cancelled" : "No grant");
            return r;
        });
        route("/pad/batch/screen/v2", true, (p, b, u) -> screens(u, p.get("padCodes"), p.get("rotate")));
        route("/pad/batch/screen", true, (p, b, u) -> screens(u, b, p.get("rotate")));
        // The play screen's loading frame: the phone's screenshot URL, as /pad/batch/screen gives it.
        route("/pad/screen", true, (p, b, u) -> {
            List<Pad> pads = find(ownOrGranted(u), p.get("padCode"));
            return pads.isEmpty() ? fail(FAIL_CODE, "No such cloud phone") : ok(screenUrl(pads.get(0), p.get("rotate")));
        });
        // The batch install's cloud store: the game catalogue (softType "game"; no other software is offered).
        route("/get/software/from/appstore/list", true, (p, b, u) -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] g : "game".equals(p.get("softType")) ? GAMES : new String[0][]) {
                items.add(map("gameId", g[0], "gameName", g[2], "gameImage", "", "softType", "game", "gamePackageName", g[1],
                        "versionCode", 1, "gameStatus", "1", "message", g[4], "installMode", 1));
            }
            return ok(map("gameItems", page(items, p)));
        });
        // Installs games (gameIds) or the user's uploads (uploadIds) on each phone of padCodes: one record per phone,
        // its apps installing for 10 s.
        route("/batch/install", true, (p, b, u) -> {
            List<Pad> pads = find(u, p.get("padCodes"));
            List<Object> apps = new ArrayList<>();
            for (String id : p.getOrDefault(p.containsKey("uploadIds") ? "uploadIds" : "gameIds", "").split(",")) {
                for (String[] g : p.containsKey("uploadIds") ? new String[0][] : GAMES) {
                    if (g[0].equals(id.trim())) {
                        apps.add(g[2]);
                    }
                }
                for (Map<String, Object> up : p.containsKey("uploadIds") ? u.uploads : List.<Map<String, Object>>of()) {
                    if (up.get("uploadId").equals(id.trim())) {
                        apps.add(up.get("fileName"));
                    }
                }
            }
            if (pads.isEmpty() || apps.isEmpty()) {
                return fail(FAIL_CODE, "Nothing to install");
            }
            List<String> ids = new ArrayList<>();
            for (Pad pad : pads) {
                ids.add(String.valueOf(IDS.incrementAndGet()));
                u.installs.add(0, map("recordId", ids.get(ids.size() - 1), "padCode", pad.padCode, "padName", pad.userPadName,
                        "padClassify", pad.padClassify, "padGrade", grade(pad.padClassify).get("classifyName"),
                        "createTime", System.currentTimeMillis(), "apps", apps));
            }
            return ok(map("recordIds", ids));
        });
        route("/batch/install/history", true, (p, b, u) -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> record : page(u.installs, p)) {
                Map<String, Object> item = new LinkedHashMap<>(record);
                List<Map<String, Object>> apps = new ArrayList<>();
                for (Object app : (List<?>) record.get("apps")) {
                    apps.add(map("appName", app, "gameImage", "", "installStatus", installing(record) ? "Installing" : "Installed"));
                }
                item.put("installApps", apps);
                items.add(item);
            }
            return ok(map("padItems", items, "total", u.installs.size()));
        });
        route("/check/install/task", true, (p, b, u) -> ok(map("exists", u.installs.stream().anyMatch(BackendStandIn::installing))));
        // The cloud game tab: every page lays out the catalogue as one game list.
        route("/cloud/game/get/page/layout", false, (p, b, u) -> ok(map("layouts", List.of(map("groupType", 3, "groupId", 1,
                "groupTitle", "Popular games", "groupStyle", 1, "groupReorder", 1, "contentInstances", games(""))))));
        route("/cloud/game/get/games", false, (p, b, u) -> ok(map("games", games(p.getOrDefault("gameName", "")))));
        route("/cloud/game/get/time/detail", true, (p, b, u) -> ok(map("totalTime", u.gameSeconds,
                "ruleDesc", "Each day's first visit adds 30 minutes of cloud game time", "freeTimeLimit", 1800)));
        // Each day's first visit to the tab takes 30 free minutes; a later one takes none.
        route("/cloud/game/receive/time", true, (p, b, u) -> {
            String today = java.time.LocalDate.now().toString();
            long added = today.equals(u.gameTimeDay) ? 0 : 1800;
            u.gameTimeDay = today;
            u.gameSeconds += added;
            if (added > 0) {
                u.gameLog.add(0, gameRecord("Daily free time", 1, added));
            }
            return ok(map("totalTime", added, "freeTimeLimit", 1800));
        });
        route("/cloud/game/get/online/time", true, (p, b, u) -> ok(map("onlineTime", u.gameSeconds, "userTime", u.gameSeconds)));
        route("/cloud/game/get/server/token", true, (p, b, u) -> ok(map("serverToken", Long.toHexString(RANDOM.nextLong()),
                "onlineTime", u.gameSeconds)));
        route("/cloud/game/reduce/time", true, (p, b, u) -> {
            long played = Math.min(u.gameSeconds, Math.max(0, parseInt(p.get("reduceTime"), 0)));
            u.gameSeconds -= played;
            if (played > 0) {
                u.gameLog.add(0, gameRecord("Played a cloud game", 2, played));
            }
            return ok(map("totalTime", u.gameSeconds));
        });

        route("/cloud/game/get/time/log/list", true, (p, b, u) -> ok(page(u.gameLog, p)));

        route("/shop/list", false, (p, b, u) -> ok(map("goods", goodsOf(u, p), "goodsCouponDtoList",
                u == null ? List.of() : u.coupons, "isShowCouponEntrance", u == null ? "0" : "1")));
        route("/pay/method", false, (p, b, u) -> ok(map("payModeList", List.of(
                map("payModeCode", "GOOGLE_PAY", "payModeName", "Google Play", "payChannelCode", "GOOGLE_PAY", "isChoice", true),
                map("payModeCode", "PAYPAL_PAY", "payModeName", "PayPal", "payChannelCode", "PAYPAL_PAY", "isChoice", false)))));
        // For the goods asked, the coupon that prices it lowest comes first (the pay screen applies the first that fits).
        route("/coupon/list", true, (p, b, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : u.coupons) {
                Map<String, Object> copy = new LinkedHashMap<>(c);
                copy.put("matchGoods", true);
                copy.put("matchPayChannel", true);
                list.add(copy);
            }
            Map<String, Object> g = goodsById(p.getOrDefault("goodsId", ""));
            if (g != null) {
                list.sort(java.util.Comparator.comparingLong(c -> priceAfter(g, c)));
            }
            return ok(map("couponList", list));
        });
        // The expiry popup's coupons: the type asked for, or all of them (couponTypeId empty); each type once.
        route("/coupon/receive", true, (p, b, u) -> {
            List<Map<String, Object>> added = new ArrayList<>();
            for (String type : isEmpty(p.get("couponTypeId")) ? POP_COUPON_TYPES : new String[]{p.get("couponTypeId")}) {
                if (!hasCouponType(u, type)) {
                    added.add(addCoupon(u, type));
                }
            }
            return added.isEmpty() ? fail(FAIL_CODE, "You have already received this coupon") : ok(map("coupons", added));
        });
        route("/best/coupon", true, BackendStandIn::bestCoupon);
        route("/generate/order", true, BackendStandIn::generateOrder);
        route("/order/history", true, (p, b, u) -> {
            List<Map<String, Object>> all = new ArrayList<>(u.orders);
            java.util.Collections.reverse(all);
            Map<String, String> q = new HashMap<>(p);
            q.put("pageNum", p.getOrDefault("pageNo", "1"));
            int size = 20;
            return ok(map("orderList", page(all, q), "totalNumber", all.size(), "pageSize", size,
                    "currentPage", Integer.parseInt(q.get("pageNum")), "totalPage", (all.size() + size - 1) / size));
        });
        route("/order/sub/history", true, (p, b, u) -> ok(map("orderList", List.of(), "totalNumber", 0)));
        route("/get/wallet/order", true, (p, b, u) -> ok(List.of()));
        route("/order/detail", true, (p, b, u) -> {
            Map<String, Object> o = order(u, p.get("orderId"));
            if (o == null) {
                return fail(FAIL_CODE, "No such order");
            }
            // The detail reads the price as text and the fee as a number (the history row the other way round).
            Map<String, Object> detail = new LinkedHashMap<>(o);
            detail.put("currencyOrderPrice", o.get("currencyRealFee"));
            detail.put("currencyRealFee", o.get("orderPrice"));
            return ok(detail);
        });
        Handler unpaid = (p, b, u) -> {
            Map<String, Object> o = order(u, p.get("orderId"));
            return fail(FAIL_CODE, o == null ? "No such order" : "Payment was not confirmed; the order stays unpaid");
        };
        route("/pay/sync", true, unpaid);
        route("/google/pay/report", true, unpaid);
        route("/pay/pal/callback/service", true, unpaid);
        route("/confirm/wallet/pay", true, unpaid);
        route("/pay/pre", true, (p, b, u) -> {
            Map<String, Object> o = order(u, p.get("orderId"));
            return o == null ? fail(FAIL_CODE, "No such order") : ok(map("orderId", o.get("orderId"), "orderStatus", o.get("orderStatus")));
        });
        route("/get/wallet/balance", true, (p, b, u) -> ok(map("balance", 0)));
        // The rule switches asked for (rules, comma-separated), from CONFIG.
        route("/get/rules", false, (p, b, u) -> {
            List<Map<String, Object>> rules = new ArrayList<>();
            for (String k : p.getOrDefault("rules", "").split(",")) {
                if (CONFIG.containsKey(k.trim())) {
                    rules.add(map("ruleName", k.trim(), "respCode", k.trim(), "respMsg", CONFIG.get(k.trim())));
                }
            }
            return ok(map("ruleList", rules));
        });
        // My rewards: type "" all, "0" cloud phone time, "1" coupons, "2" gems.
        route("/reward", true, (p, b, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : u.rewards) {
                if (isEmpty(p.get("type")) || p.get("type").equals(r.get("rewardType"))) {
                    list.add(r);
                }
            }
            return ok(page(list, p));
        });
        // Receiving a coupon reward gives the user the coupon.
        route("/reward/post", true, (p, b, u) -> {
            for (Map<String, Object> r : u.rewards) {
                if (r.get("userRewardDetailId").equals(p.get("userRewardDetailId")) && "0".equals(r.get("rewardStatus"))) {
                    Map<String, Object> c = addCoupon(u, (String) r.get("couponTypeId"));
                    r.putAll(map("rewardStatus", "1", "receiveStatus", "1", "couponId", c.get("couponId"),
                            "receiveTime", String.valueOf(System.currentTimeMillis())));
                    Map<String, Object> done = ok(null);
                    done.put("resultMsg", "Received: " + c.get("couponName"));
                    return done;
                }
            }
            return fail(FAIL_CODE, "This reward can't be received");
        });
        route("/check/activity/code", true, BackendStandIn::redeem);
        // Invitations: a code is checked on the sign-in page (another account's, not the user's own) and goes with the
        // sign-in; the My tab's card binds one to a new account once, its gems given at once.
        route("/check/invite/code", false, (p, b, u) -> {
            User owner = inviter(p.get("externalCode"));
            return owner == null || owner == u ? fail(FAIL_CODE, owner == null ? "This invite code is not valid"
                    : "You can't use your own invite code") : ok(null);
        });
        route("/commission/binds", true, (p, b, u) -> {
            String refused = bindInvite(u, p.get("externalCode"));
            if (refused != null) {
                return fail(FAIL_CODE, refused);
            }
            giveInviteGems(u, INVITE_GEMS);
            return ok(map("rewardInfo", inviteReward(INVITE_GEMS)));
        });
        // The invite gems of a sign-in with a code, given once.
        route("/get/bind/reward", true, (p, b, u) -> {
            int gems = u.bindReward;
            u.bindReward = 0;
            giveInviteGems(u, gems);
            return ok(gems == 0 ? map("stu", "0") : map("stu", "1", "rewardInfo", inviteReward(gems)));
        });
        // The rewards card: the account's gems and their hours; no payment is rebuilt, so no commission.
        route("/get/user/commission", false, (p, b, u) -> ok(u == null ? map("showEntrance", "0") : map("configSwitch", "1",
                "showEntrance", "1", "totalSapphire", u.gems, "totalHours", Double.valueOf(hours(u.gems)),
                "displayHours", hours(u.gems), "rewardHours", Double.valueOf(hours(INVITE_GEMS)), "ratio", COMMISSION_RATIO,
                "commission", 0, "remainingSeconds", u.invitedBy.isEmpty()
                        ? Math.max(0, u.createTime + INVITE_DAYS * DAY - System.currentTimeMillis()) / 1000 : 0)));
        route("/activation/v2/countFailTime.json", true, (p, b, u) -> ok(map("actuallyTimes", u.redeemFails, "leftExpiredTime", 0)));
        route("/get/user/tasks", true, (p, b, u) -> ok(tasks(u)));
        route("/get/task/rule", false, (p, b, u) -> ok(taskRules()));
        route("/get/user/task/detail", true, (p, b, u) -> {
            Map<String, Object> t = task(u, p.get("taskCode"));
            return t == null ? fail(FAIL_CODE, "No such task") : ok(t);
        });
        route("/complete/task", true, (p, b, u) -> ok(completeTask(u, p.get("taskCode"))));
        route("/trigger/user/task", true, (p, b, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String code : p.getOrDefault("taskCodeStr", "").split(",")) {
                if (completeTask(u, code.trim())) {
                    list.add(task(u, code.trim()));
                }
            }
            return ok(list);
        });
        route("/award/task", true, (p, b, u) -> {
            Map<String, Object> t = task(u, p.get("taskCode"));
            if (t == null || !Integer.valueOf(1).equals(t.get("stu"))) {
                return fail(FAIL_CODE, "This task has no reward to claim");
            }
            u.taskStu.put((String) t.get("taskCode"), 2);
            u.gems += (int) t.get("rewardAmount");
            addReward(u, "2", t.get("taskName") + ": " + t.get("rewardAmount") + " gems", String.valueOf(t.get("rewardAmount")));
            return ok(task(u, p.get("taskCode")));
        });
        route("/check/in/user", true, (p, b, u) -> ok(checkIns(u, !"1".equals(p.get("checkInDetailsType")))));
        // True while today is not signed: the cloud phone tab's popup chain then shows the check-in reminder.
        route("/get/user/check/in/status", true, (p, b, u) -> ok(map("checkInStatus", !u.signedDays.contains(day(0)))));
        route("/get/user/red/dot/status", false, (p, b, u) -> ok(map("redDotStatus", u != null && claimable(u))));
        route("/execute/check/in", true, BackendStandIn::checkIn);
        route("/get/sapphire/info", true, (p, b, u) -> ok(map("sapphireNum", String.valueOf(u.gems),
                "sapphire", String.valueOf(u.gems), "totalSapphire", String.valueOf(u.gems), "configVoList", gemPrices(),
                "taskRuleOne", "Gems redeem cloud phone hours at each grade's hourly price.")));
        route("/sapphire/record", true, (p, b, u) -> ok(map("sapphireNum", u.gems)));
        route("/sapphire/v2/exchange", true, BackendStandIn::exchangeGems);
        // Make-up check-ins are on: the rewards tab and the month page show "Make up".
        route("/get/page/status", false, (p, b, u) -> ok(map("isSignMakeUpEnabled", true)));
        route("/get/gem/details", true, (p, b, u) -> ok(gemDetails(u)));
        // Rewarded ads: one Google entry per ad position asked for (posKey), or for each position that the app plays
        // (posKey empty); its adConfigId is 100 plus the position. The new-user offer's group C ads stand at their own position.
        route("/get/ads/config", false, (p, b, u) -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            String pos = p.getOrDefault("posKey", "");
            for (String k : pos.isEmpty() ? AD_POS_KEYS : GUIDE_AD_POS.equals(pos) ? new String[0] : new String[]{pos}) {
                ads.add(map("posKey", k, "advertisePlatform", "google", "title", "Watch a video", "thirdAppId", "standin-app",
                        "thirdPosId", "standin-unit-" + k, "extraData", "{}", "adConfigId", 100 + Integer.parseInt(k),
                        "userViewCnt", 0, "viewInterval", 0, "viewMaxCntPerDay", 10, "userLastViewTime", 0));
            }
            for (int[] ad : pos.isEmpty() || GUIDE_AD_POS.equals(pos) ? GUIDE_ADS : new int[0][]) {
                ads.add(guideAd(u, ad));
            }
            return ok(map("adInfos", ads));
        });
        // The ad network's server-side verification of a reward (user_id, custom_data "uuid|type|data|language|adConfigId"):
        // the daily ad task (positions 20, 21) is done, the check-in's (14, 15) and share's (18, 19) gems are given again
        // once a day; a view of a group C ad of the new-user offer counts toward its free phone's time; any other ad gives
        // nothing (a make-up is sent by the app itself, another ad adds no phone time).
        route("/admob/ssv", false, (p, b, u) -> {
            String[] data = p.getOrDefault("custom_data", "").split("\\|");
            for (User v : usersByEmail.values()) {
                if (v.userId.equals(p.get("user_id")) && data[data.length - 1].matches("\\d+")) {
                    adReward(v, Integer.parseInt(data[data.length - 1]) - 100);
                    guideAdWatched(v, Integer.parseInt(data[data.length - 1]));
                }
            }
            return ok(null);
        });
        // The cloud phone tab's recommend card (type "0", the first getting-started tutorial's title) and banners (each
        // another one's picture), which open their tutorial page in the app.
        route("/banner/ads", false, (p, b, u) -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (String[] t : TUTORIALS) {
                if ("1".equals(t[1])) {
                    ads.add(map("type", ads.isEmpty() ? "0" : "1", "title", t[2], "content", t[3], "activityCode", "TUTORIAL" + t[0],
                            "advertiseIcon", publicBase + "/banner/ads/image", "jumpStatus", "1", "linkType", "WEBVIEW",
                            "redirectUrl", "https://www.help.example/userbook/#tutorial" + t[0]));
                }
            }
            Map<String, Object> r = ok(ads);
            r.put("totalCount", ads.size());
            return r;
        });
        route("/discover/info", false, (p, b, u) -> ok(map("discoveryBannerList", List.of(), "discoveryTypeList", List.of(
                map("discoveryTypeId", "1", "typeName", "Getting started", "unreadFlag", "0"),
                map("discoveryTypeId", "2", "typeName", "Tips", "unreadFlag", "0")))));
        // A page of the tutorials of a type, or of those whose title or text holds the search (title); a user's visit counts
        // as the rewards tab's tutorial task.
        route("/discover/tab/info", false, (p, b, u) -> {
            if (u != null) {
                completeTask(u, "DAILY_TUTORIAL_AREA");
            }
            String type = p.getOrDefault("discoveryTypeId", ""), word = p.getOrDefault("title", "").toLowerCase();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] t : TUTORIALS) {
                if ((type.isEmpty() || type.equals(t[1])) && (t[2] + " " + t[3]).toLowerCase().contains(word)) {
                    list.add(map("discoveryId", t[0], "discoveryTypeId", t[1], "title", t[2], "discoveryDesc", t[3], "iconImg", "",
                            "url", "https://www.help.example/userbook/#tutorial" + t[0], "unreadFlag", "0", "readNum", "1"));
                }
            }
            return ok(map("discoveryList", page(list, Map.of("pageNum", p.getOrDefault("pageNum", "1"), "pageSize", "10"))));
        });
        route("/get/community/info/list", false, (p, b, u) -> ok(map("title", "Community", "communityList", List.of(
                map("title", "Discord", "subTitle", "Talk with other players", "url", "https://discord.gg/cloudapp", "openType", "WEBVIEW")))));
        // The My tab's features tile is unread until the user fetches the feature list.
        route("/unread/count", false, (p, b, u) -> ok(map("unreadInfoList", List.of(map("type", "feature",
                "unreadFlag", u != null && !u.featuresSeen ? "1" : "0")))));
        route("/get/feature/introduction/list", false, (p, b, u) -> {
            if (u != null) {
                u.featuresSeen = true;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] f : FEATURES) {
                list.add(map("title", f[0], "description", f[1], "url", "https://www.help.example/userbook/#" + f[2]));
            }
            return ok(map("featureList", page(list, p)));
        });
        route("/get/recommend/goods", false, (p, b, u) -> ok(map("goodsList", recommendGoods())));
        // Pre-sale phones come from paid pre-sale orders, and no order is paid here: the list is empty.
        route("/get/pre/sale/device/list", true, (p, b, u) -> ok(map("list", List.of(), "total", 0)));
        Handler notices = (p, b, u) -> ok(map("notices", page(notices(u), p)));
        route("/message/record", true, notices);
        route("/userNotice/v2/getUserNoticePage.json", true, notices);
        route("/message/read", true, (p, b, u) -> {
            u.readNotices.add(p.getOrDefault("userNoticeId", ""));
            return ok(null);
        });
        // The notifications guide of a module (moduleCode): shown until the user rejects it there; /push/guide/report/action
        // counts its shows and rejects (actionType SHOW, REJECT).
        route("/push/guide/config", true, (p, b, u) -> {
            String module = p.getOrDefault("moduleCode", "");
            int[] counts = u.pushGuide.computeIfAbsent(module, k -> new int[2]);
            return ok(map("canShow", counts[1] == 0 ? "1" : "0", "notShowReason", counts[1] == 0 ? "" : "REJECTED",
                    "showId", u.userId + "-" + module + "-" + (counts[0] + 1), "title", "Turn on notifications",
                    "content", "Know what happens on your cloud phones while the app is closed", "showStage", counts[0] + 1,
                    "rejectCount", counts[1], "benefitList", List.of(
                            map("benefitTitle", "Time reminders", "benefitDesc", "Renew before a cloud phone's time runs out"),
                            map("benefitTitle", "Offers", "benefitDesc", "Hear first about discounts on plans"),
                            map("benefitTitle", "Rewards", "benefitDesc", "Know when gems and check-in rewards wait for you"))));
        });
        route("/push/guide/report/action", true, (p, b, u) -> {
            int[] counts = u.pushGuide.computeIfAbsent(p.getOrDefault("moduleCode", ""), k -> new int[2]);
            counts["REJECT".equals(p.get("actionType")) ? 1 : 0]++;
            return ok(null);
        });
        // A reminder of an action (actionType, e.g. the post-play survey) is "0", not shown yet, the first time it is
        // asked, and "1" after: it opens once per user.
        route("/find/stu", true, (p, b, u) -> ok(map("remindLogVoList", List.of(map("actionType", p.get("actionType"),
                "showStu", u.reminded.add(p.getOrDefault("actionType", "")) ? "0" : "1")))));
        route("/support/question", false, (p, b, u) -> {
            String[] questions = {"How do I get a cloud phone?", "How do I renew a cloud phone?",
                    "How do I upload and install an app?", "How do I redeem a code?"};
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < questions.length; i++) {
                list.add(map("questionTitle", questions[i], "answerUrl", "https://www.help.example/userbook/#q" + (i + 1)));
            }
            return ok(map("questionAnswerSupportMoreUrl", "https://www.help.example/userbook/#android", "workTime", "09:00-18:00",
                    "supports", List.of(map("type", "email", "url", "support@cloudapp.example", "workTime", "09:00-18:00")),
                    "supportQuestionLists", list));
        });
        // The hash upload: the file counts as uploaded to the phone (no blocks are taken).
        route("/speed/upload/by/idc", true, (p, b, u) -> {
            List<Pad> pads = find(u, p.get("padCode"));
            if (pads.isEmpty()) {
                return fail(FAIL_CODE, "No such cloud phone");
            }
            u.uploads.add(0, map("uploadId", String.valueOf(IDS.incrementAndGet()), "fileName", p.get("fileName"),
                    "padCode", pads.get(0).padCode, "padName", pads.get(0).userPadName, "uploadStatus", "1",
                    "uploadStatusStr", "Uploaded", "createTimeStr", now(), "value", p.get("md5")));
            return ok(null);
        });
        // A file sent in blocks (multipart, the block in the part with a filename): 2167 asks for the next block; the last one
        // (finish 1) keeps the upload, listed by /upload/getUploadFileList.json, and answers its uploadId.
        route("/common/upload/file", true, (p, b, u) -> {
            String digest = part("digest"), fileName = part("fileName");
            long received = u.uploadBlocks.merge(digest, (long) partBytes("filename=\"").length, Long::sum);
            if (!"1".equals(part("finish"))) {
                return map("resultCode", 2167, "resultMsg", "Send the next block", "resultInfo", null);
            }
            u.uploadBlocks.remove(digest);
            if (received != Long.parseLong(part("fileSize"))) {
                return fail(FAIL_CODE, "The file arrived incomplete");
            }
            String id = String.valueOf(IDS.incrementAndGet());
            u.uploads.add(0, map("uploadId", id, "fileName", fileName, "padCode", "", "padName", "", "uploadStatus", "1",
                    "uploadStatusStr", "Uploaded", "createTimeStr", now(), "value", digest, "fileSize", received));
            return ok(map("uploadId", id));
        });
        route("/upload/getUploadFileList.json", true, (p, b, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> up : u.uploads) {
                if (isEmpty(p.get("padCode")) || up.get("padCode").equals(p.get("padCode"))) {
                    list.add(up);
                }
            }
            return ok(map("uploadList", page(list, p), "totalNumber", list.size()));
        });
        // No first-charge lottery runs here: its switch is off, so the cloud phone tab's popup chain goes on.
        route("/user/first/charge/draw", true, (p, b, u) -> ok(map("raffleConfigDto", map("raffleSwitch", "0"))));
    }

    // ---------------------------------------------------------------- account

    static Object sendCode(String email) {
        if (isEmpty(email) || !email.contains("@")) {
            return fail(FAIL_CODE, "Enter a valid e-mail");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        emailCodes.put(key(email), code);
        System.out.println("[mail] code for " + email + ": " + code);
        return ok(null);
    }

    static Object checkCode(String email, String code) {
        String expected = emailCodes.get(key(email));
        if (expected == null || !expected.equals(code)) {
            return fail(FAIL_CODE, "The verification code is wrong");
        }
        emailCodes.remove(key(email));
        verifiedEmails.put(key(email), System.currentTimeMillis());
        return ok(null);
    }

    static boolean recentlyVerified(String email) {
        Long at = verifiedEmails.get(key(email));
        return at != null && System.currentTimeMillis() - at < 30 * 60 * 1000L;
    }

    static Object registerUser(Map<String, String> p, String body, User none) throws Exception {
        String email = p.get("userEmail");
        if (isEmpty(email)) {
            return fail(FAIL_CODE, "Enter a valid e-mail");
        }
        if (usersByEmail.containsKey(key(email))) {
            return fail(FAIL_CODE, "This e-mail is already registered");
        }
        if (!recentlyVerified(email)) {
            return fail(FAIL_CODE, "Verify the e-mail with its code first");
        }
        String password = password(p);
        if (isEmpty(password)) {
            return fail(FAIL_CODE, "Enter a password");
        }
        User u = new User();
        u.userId = String.valueOf(IDS.incrementAndGet());
        u.email = email;
        u.password = password;
        u.nickName = email.substring(0, email.indexOf('@'));
        u.gameIds = p.getOrDefault("gameIds", "");
        usersByEmail.put(key(email), u);
        verifiedEmails.remove(key(email));
        addReward(u, "1", "New user gift: 10% off", "1");
        addReward(u, "1", "New user gift: one extra day", "2");
        System.out.println("[invite] code of " + email + ": " + u.inviteCode);
        signIn(u, p.getOrDefault("uuid", ""));
        newSession(u);
        Map<String, Object> bean = userBean(u);
        bean.put("isFirstLogin", "1");
        return ok(bean);
    }

    static Object loginKey(Map<String, String> p, String body, User none) throws Exception {
        User u = usersByEmail.get(key(p.get("userName")));
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        String pub = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        loginKeys.put(md5(pub), pair);
        String signKey = Long.toHexString(RANDOM.nextLong());
        if (u != null) {
            signKeys.put(u.userId, signKey);
        }
        return ok(map("signKey", signKey, "userId", u == null ? "" : u.userId, "rsaPubKey", pub));
    }

    static Object login(Map<String, String> p, String body, User none) throws Exception {
        String name = p.containsKey("userName") ? p.get("userName") : p.get("userEmail");
        User u = usersByEmail.get(key(name));
        if (u == null) {
            return fail(USER_LOGIN_PASSWORD_ERROR_CODE, "The account or the password is wrong");
        }
        String password = password(p);
        boolean passed = u.password.equals(password);
        String signKey = signKeys.get(u.userId);
        if (!passed && signKey != null && p.containsKey("token")) {
            passed = p.get("token").equals(md5(md5(u.userId + "##" + u.password) + signKey));
        }
        if (!passed) {
            return fail(USER_LOGIN_PASSWORD_ERROR_CODE, "The account or the password is wrong");
        }
        Object held = deviceCheck(u, p);
        if (held != null) {
            return held;
        }
        signKeys.remove(u.userId);
        newSession(u);
        Map<String, Object> bean = userBean(u);
        bean.put("isFirstLogin", "0");
        inviteAtSignIn(u, p, bean);
        return ok(bean);
    }

    /** A provider's token names its user: header.payload.signature, the payload's JSON holding sub (and email, name,
     * where the provider gives them). The account of that provider's user is found, or made at its first sign-in (kept
     * among the accounts under the provider and sub), and signed in as /user does. */
    static Object thirdLogin(Map<String, String> p) throws Exception {
        String[] parts = p.getOrDefault("thirdToken", "").split("\\.");
        String claims = parts.length < 2 ? "" : new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        String sub = claim(claims, "sub");
        if (isEmpty(sub)) {
            return fail(FAIL_CODE, "The sign-in token names no user");
        }
        String account = p.get("loginType") + ":" + sub;
        User u = usersByEmail.get(account);
        boolean created = u == null;
        if (created) {
            u = new User();
            u.userId = String.valueOf(IDS.incrementAndGet());
            u.email = claim(claims, "email");
            String name = claim(claims, "name");
            u.nickName = !isEmpty(name) ? name : !isEmpty(u.email) ? u.email.replaceAll("@.*", "") : "User " + u.userId;
            u.gameIds = p.getOrDefault("gameIds", "");
            usersByEmail.put(account, u);
            addReward(u, "1", "New user gift: 10% off", "1");
            addReward(u, "1", "New user gift: one extra day", "2");
            System.out.println("[invite] code of " + u.nickName + ": " + u.inviteCode);
        }
        Object held = deviceCheck(u, p);
        if (held != null) {
            return held;
        }
        newSession(u);
        Map<String, Object> bean = userBean(u);
        bean.put("isFirstLogin", created ? "1" : "0");
        inviteAtSignIn(u, p, bean);
        return ok(bean);
    }

    /** An invite code checked on the sign-in page goes with the sign-in (externalCode): a new account takes it, its gems
     * waiting for /get/bind/reward (commissionWaitReward "1"); else errorMsg says why not. */
    static void inviteAtSignIn(User u, Map<String, String> p, Map<String, Object> bean) {
        if (!isEmpty(p.get("externalCode"))) {
            String refused = bindInvite(u, p.get("externalCode"));
            u.bindReward = refused == null ? INVITE_GEMS : u.bindReward;
            bean.put(refused == null ? "commissionWaitReward" : "errorMsg", refused == null ? "1" : refused);
        }
    }

    static String claim(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : "";
    }

    /** With the device lock on, a device that the account hasn't signed in on needs the code that
     * /device/lock/send/email/code mailed (deviceLockCode); then the sign-in is recorded. */
    static Object deviceCheck(User u, Map<String, String> p) {
        String device = p.getOrDefault("uuid", "");
        if (u.deviceLock && !u.devices.containsKey(device)) {
            if (!p.containsKey("deviceLockCode")) {
                return map("resultCode", NEW_DEVICE_CODE, "resultMsg", "Verify this new device with the code sent to your e-mail",
                        "resultInfo", map("userEmail", u.email));
            }
            Object r = checkCode(u.email, p.get("deviceLockCode"));
            if (!isOk(r)) {
                return r;
            }
        }
        signIn(u, device);
        return null;
    }

    static void signIn(User u, String device) {
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        u.devices.put(device, map("userDeviceid", device, "deviceModel", "Android", "clientType", "android", "lastLoginTime", now));
        u.signIns.add(0, map("logId", String.valueOf(IDS.incrementAndGet()), "userId", u.userId, "uuid", device,
                "clientType", "android", "osType", "android", "loginType", "email", "loginDate", now, "loginAddr", "",
                "ipAddress", "", "mobileModel", "Android", "osVersion", ""));
    }

    static Object updatePassword(Map<String, String> p, String body, User none) throws Exception {
        User u = usersByEmail.get(key(p.get("userEmail")));
        if (u == null || !recentlyVerified(u.email)) {
            return fail(FAIL_CODE, "Verify the e-mail with its code first");
        }
        String password = password(p);
        if (isEmpty(password)) {
            return fail(FAIL_CODE, "Enter a password");
        }
        u.password = password;
        verifiedEmails.remove(key(u.email));
        sessions.remove(u.session);
        u.session = null;
        return ok(null);
    }

    /** newUserPwd is plain text unless rsaPubKeyMd5 names a key this server handed out. */
    static String password(Map<String, String> p) throws Exception {
        String sent = p.get("newUserPwd");
        KeyPair pair = p.get("rsaPubKeyMd5") == null ? null : loginKeys.get(p.get("rsaPubKeyMd5"));
        if (sent == null || pair == null) {
            return sent;
        }
        byte[] data = Base64.getMimeDecoder().decode(sent);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += 128) {
            out.write(cipher.doFinal(data, off, Math.min(128, data.length - off)));
        }
        Matcher m = Pattern.compile("\"userPwd\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(out.toString(StandardCharsets.UTF_8));
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : null;
    }

    static void newSession(User u) {
        if (u.session != null) {
            sessions.remove(u.session);
        }
        u.session = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        sessions.put(u.session, u);
    }

    static Map<String, Object> userBean(User u) {
        return map("session", u.session, "userId", u.userId, "userEmail", u.email, "nickName", u.nickName,
                "imageUrl", u.imageUrl, "certifiedEmail", u.certifiedEmail, "uuid", u.userId,
                "newUserFlag", u.pads.isEmpty() ? "1" : "0", "guideCompleted", "1", "painPointType", u.painPointType);
    }

    static Map<String, Object> userInfo(User u) {
        long remaining = 0;
        for (Pad pad : u.pads) {
            remaining += Math.max(0, pad.expireTime - System.currentTimeMillis()) / 1000;
        }
        Map<String, Object> info = userBean(u);
        info.remove("session");
        info.putAll(map("remainingTime", remaining, "ifTasteFlag", u.tasted ? "1" : "0",
                "firstProbationalStatus", u.tasted ? "1" : "0", "sapphireNum", 0, "vipRate", 0,
                "scoreGrade", 0, "freeRate", 0, "scoreAmount", 0, "rbcAmount", 0, "padCount", u.pads.size()));
        return info;
    }

    // ---------------------------------------------------------------- cloud phones

    /** A phone's padGrade: "2" is the app's free, second-level phone (the trial's, the new-user offer's); phones redeemed
     * with a code or with gems carry the paid grade. */
    static final String FREE_GRADE = "2", PAID_GRADE = "1";

    static Pad newPad(User u, String grade, long duration) {
        Pad pad = new Pad();
        pad.userPadId = String.valueOf(IDS.incrementAndGet());
        pad.padId = String.valueOf(IDS.incrementAndGet());
        pad.padCode = "PAD" + pad.padId;
        pad.padName = "Cloud Phone " + (u.pads.size() + 1);
        pad.userPadName = pad.padName;
        pad.padGrade = grade;
        pad.idcCode = "IDC_01";
        pad.expireTime = System.currentTimeMillis() + duration;
        u.pads.add(pad);
        return pad;
    }

    /** Matches userPadIds, padIds or padCodes, comma-separated or as a list such as [a, b]. */
    static List<Pad> find(User u, String ids) {
        return find(u.pads, ids);
    }

    static List<Pad> find(List<Pad> pads, String ids) {
        List<Pad> found = new ArrayList<>();
        if (ids == null) {
            return found;
        }
        for (String id : ids.replaceAll("[\\[\\]\"]", "").split(",")) {
            for (Pad pad : pads) {
                String t = id.trim();
                if (!found.contains(pad) && (t.equals(pad.userPadId) || t.equals(pad.padId) || t.equals(pad.padCode))) {
                    found.add(pad);
                }
            }
        }
        return found;
    }

    static Map<String, Object> padMap(Pad pad) {
        long now = System.currentTimeMillis();
        long left = Math.max(0, pad.expireTime - now);
        boolean busy = now < pad.busyUntil;
        return map("userPadId", pad.userPadId, "padId", pad.padId, "padCode", pad.padCode,
                "padName", pad.padName, "userPadName", pad.userPadName, "userPadGroupId", pad.groupId,
                "padStatus", left > 0 ? "1" : "0", "vmStatus", busy ? "0" : "1", "maintStatus", "0",
                "faultStatus", "0", "padGrantStatus", "0", "padGrade", pad.padGrade, "padClassify", pad.padClassify,
                "romVersion", pad.romVersion, "rootStatus", pad.rootStatus, "leftControlTime", String.valueOf(left / 1000),
                "idcCode", pad.idcCode, "controlCode", pad.padCode, "expireTime", pad.expireTime,
                "expireFlag", left > 0 ? "0" : "1", "leftTimeInMilliSecond", left,
                "leftTimeInHour", left / 3600_000 % 24, "leftTimeInMinute", left / 60_000 % 60,
                "leftTimeInSecond", left / 1000 % 60, "leftOnlineTime", left / DAY,
                "rotate", pad.rotate, "rebootCount", pad.rebootCount, "resetCount", pad.resetCount,
                "showStatus", replacing(pad) > 0 && replacing(pad) <= 30 ? 6 : 0,
                "pingUrl", publicBase + "/network/check", "isSupportP2p", "1", "idcId", 1);
    }

    static List<Map<String, Object>> padMaps(List<Pad> pads) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pad pad : pads) {
            list.add(padMap(pad));
        }
        return list;
    }

    static long leftOf(Pad pad) {
        return Math.max(0, pad.expireTime - System.currentTimeMillis());
    }

    /** The user's phones under a day from their end (and those past it, with expired), the nearest first. */
    static List<Pad> endingPads(User u, boolean expired) {
        List<Pad> pads = new ArrayList<>();
        for (Pad pad : u.pads) {
            if (pad.expireTime - System.currentTimeMillis() < DAY && (expired || leftOf(pad) > 0)) {
                pads.add(pad);
            }
        }
        pads.sort(java.util.Comparator.comparingLong(pad -> pad.expireTime));
        return pads;
    }

    /** A phone's end as the expiry popup reads it (padExpireTimeDtoList, a coupon's supportPadList). */
    static Map<String, Object> expiryDto(Pad pad) {
        long left = leftOf(pad);
        return map("padId", Integer.parseInt(pad.padId), "userPadId", pad.userPadId, "padCode", pad.padCode,
                "padName", pad.userPadName, "padGrade", pad.padGrade, "padClassify", pad.padClassify,
                "expireTime", pad.expireTime, "expireTimeMills", pad.expireTime, "expireFlag", left > 0 ? "0" : "1",
                "remainderMillis", left, "leftTimeInDay", left / DAY, "leftTimeInHour", left / 3600_000 % 24,
                "leftTimeInMinute", left / 60_000 % 60, "leftTimeInSecond", left / 1000 % 60);
    }

    /** The coupon types that the expiry popup offers (as addCoupon makes them), and the popup's activity id. */
    static final String[] POP_COUPON_TYPES = {"1", "2"};
    static final int POP_ACTIVITY_ID = 1;

    static boolean hasCouponType(User u, String type) {
        return u.coupons.stream().anyMatch(c -> type.equals(c.get("couponTypeId")));
    }

    /** The ad configuration (the expired trial's ad position 0), and for a user with a phone near or past its end, the
     * expiry popup: type "0" for a free-trial phone, its texts, the phone, and the coupons received or to claim for it. */
    static Map<String, Object> padActivityInfo(User u) {
        Map<String, Object> info = map("advertiseConfigDto", map("advertiseFlag", "1", "advertisePlatform", "google",
                "advertiseId", "100", "activitiesType", "1", "title", "Watch a video"));
        List<Pad> pads = u == null || u.expiryPopOff || day(0).equals(u.expiryPopDay) ? List.of() : endingPads(u, true);
        if (!pads.isEmpty()) {
            Pad pad = pads.get(0);
            long left = leftOf(pad);
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (String type : POP_COUPON_TYPES) {
                boolean percent = "1".equals(type);
                coupons.add(map("couponTypeId", Integer.parseInt(type), "receiveStatus", hasCouponType(u, type) ? "1" : "0",
                        "couponName", percent ? "10% off" : "One extra day", "couponType", percent ? "0" : "1",
                        "couponDiscount", percent ? 10 : 0, "couponOnlineTime", percent ? 0 : 1,
                        "supportPadList", List.of(expiryDto(pad))));
            }
            String message = left > 0 ? "<b>" + pad.userPadName + "</b> has " + left / 3600_000 + " h " + left / 60_000 % 60
                    + " min left. Renew it to keep its apps and data." : "<b>" + pad.userPadName + "</b> has expired. Renew it to use it again.";
            info.put("padExpireInfoAndPopInfoDto", map("type", pad.trial ? "0" : "1", "popInfoDto", map("popMessage", message,
                    "buyButtonMessage", "Renew now", "couponMessage", "Coupons for this renewal", "popActivitiesId", POP_ACTIVITY_ID),
                    "padExpireTimeDtoList", List.of(expiryDto(pad)), "couponList", coupons));
        }
        return info;
    }

    /** The renewal reminder of the phones with under a day left: group A the reminder (willExpireFlag "1" until turned
     * off), group B the offer of the nearest phone's grade's 30-day plan until that phone's end. */
    static Map<String, Object> renewPop(User u) {
        List<Pad> pads = endingPads(u, false);
        Map<String, Object> pop = map("popType", u.renewOffer ? "2" : "1", "abtestId", "1", "abtestGroupId", u.renewOffer ? "B" : "A");
        if (!u.renewOffer) {
            pop.put("normal", map("willExpireFlag", pads.isEmpty() || u.renewPopOff ? "0" : "1", "needChurnSurvey", "0",
                    "userPadInfoDtoList", padMaps(pads)));
        } else if (!pads.isEmpty()) {
            Map<String, Object> plan = null;
            for (Map<String, Object> g : goods) {
                plan = pads.get(0).padClassify.equals(g.get("classifyValue")) && "1".equals(g.get("isRecommend")) ? g : plan;
            }
            plan = plan == null ? goods.get(2) : plan;
            pop.put("experiment", map("remainingTime", String.valueOf(leftOf(pads.get(0)) / 1000), "userPadInfoDtoList", padMaps(pads),
                    "renewPopGoodsInfo", map("goodsId", plan.get("goodsId"), "goodsCode", plan.get("goodsCode"),
                            "goodsName", plan.get("goodsName"), "goodsPrice", String.valueOf(plan.get("goodsPrice")),
                            "originalGoodsPrice", String.valueOf(plan.get("originalGoodsPrice")), "periodUnit", "mo",
                            "currencyCode", "USD", "currencyDisplayCode", "$", "onlineTimeHours", Integer.parseInt((String) plan.get("onlineTime")) * 24,
                            "dailyUnitPrice", plan.get("dailyUnitPrice"), "commodityType", "0")));
        }
        return pop;
    }

    /** The state of the phone's lossless switch (2 preparing, 10 backing up, 30 restoring, 100 done, 91 cancelled), 0
     * when it has had none; one that has run LOSSLESS_MS is done. */
    static int replacing(Pad pad) {
        if (pad.lossless == null) {
            return 0;
        }
        long spent = System.currentTimeMillis() - (long) pad.lossless.get("createTime");
        if ("0".equals(pad.lossless.get("renewalFlag")) && spent >= LOSSLESS_MS) {
            pad.lossless.put("renewalFlag", "2");
        }
        String flag = (String) pad.lossless.get("renewalFlag");
        return "2".equals(flag) ? 100 : "1".equals(flag) ? 91 : spent < 2000 ? 2 : spent < LOSSLESS_MS / 2 ? 10 : 30;
    }

    /** A renewal record of the phone: its grade, Android version and room, and expiry before and after. */
    static Map<String, Object> renewal(Pad pad, String classify, String rom, String idc, long expire, String flag) {
        return map("userPadRenewalLogId", String.valueOf(IDS.incrementAndGet()), "userPadName", pad.userPadName,
                "oldPadClassifyId", pad.padClassify, "oldPadClassifyName", grade(pad.padClassify).get("classifyName"),
                "oldRomVersion", name(ROMS, pad.romVersion) + ", " + name(IDCS, pad.idcCode), "oldExpireTimeMills", pad.expireTime,
                "newPadClassifyId", classify, "newPadClassifyName", grade(classify).get("classifyName"),
                "newRomVersion", name(ROMS, rom) + ", " + name(IDCS, idc), "newExpireTimeMills", expire,
                "renewalFlag", flag, "createTime", System.currentTimeMillis());
    }

    /** The estimate (or, with apply, the upgrade task) of moving the phones of padIdList to the grade padClassifyId
     * with the chosen Android version and room: the time left is converted at the two grades' daily prices. */
    static Object upgrade(User u, Map<String, String> p, boolean apply) {
        List<Pad> pads = find(u, p.get("padIdList"));
        Map<String, Object> to = grade(p.get("padClassifyId"));
        if (pads.isEmpty() || !to.get("classifyValue").equals(p.get("padClassifyId"))) {
            return fail(FAIL_CODE, pads.isEmpty() ? "Choose the cloud phones to upgrade" : "No such grade");
        }
        String options = p.getOrDefault("goodsOptionsTypeValueJson", "");
        List<Map<String, Object>> logs = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Pad pad : pads) {
            if ((int) grade(pad.padClassify).get("gradeLevel") >= (int) to.get("gradeLevel")) {
                return fail(FAIL_CODE, pad.userPadName + " is already of this grade or higher");
            }
            long left = Math.max(0, pad.expireTime - now) * dayPrice(pad.padClassify) / dayPrice(p.get("padClassifyId"));
            String rom = option(options, "rom_version", pad.romVersion), idc = option(options, "idc_code", pad.idcCode);
            logs.add(renewal(pad, p.get("padClassifyId"), rom, idc, now + left, "2"));
            if (apply) {
                pad.padClassify = p.get("padClassifyId");
                pad.romVersion = rom;
                pad.idcCode = idc;
                pad.expireTime = now + left;
            }
        }
        if (!apply) {
            return ok(map("renewalLogList", logs));
        }
        String id = String.valueOf(IDS.incrementAndGet());
        u.upgrades.add(0, map("userPadRenewalTaskId", id, "createTimeMills", now, "taskFlag", "2", "logs", logs));
        return ok(map("userPadRenewalTaskId", id));
    }

    /** A grade's price of one day, as seedGoods prices its plans. */
    static long dayPrice(String classify) {
        return 99L * ((int) grade(classify).get("gradeLevel") * 2 - 1);
    }

    /** The name of an Android version or room by its value. */
    static String name(String[][] table, String value) {
        for (String[] row : table) {
            if (row[0].equals(value)) {
                return row[1];
            }
        }
        return value;
    }

    static Object padPage(User u, Map<String, String> p, String groupId) {
        List<Pad> pads = new ArrayList<>();
        for (Pad pad : u.pads) {
            if (isEmpty(groupId) || "null".equals(groupId) || groupId.equals(pad.groupId)) {
                pads.add(pad);
            }
        }
        List<Map<String, Object>> maps = padMaps(pads);
        // The owner's phones that another account holds by a grant read "authorized".
        for (Map<String, Object> grant : u.grants) {
            if (grant.get("granteeId") != null && (long) grant.get("expireTime") > System.currentTimeMillis()) {
                maps.stream().filter(m -> grant.get("padCode").equals(m.get("padCode"))).forEach(m -> m.put("padGrantStatus", "1"));
            }
        }
        if (isEmpty(groupId) || "null".equals(groupId)) {
            grantsTo(u).forEach((pad, grant) -> {
                Map<String, Object> m = padMap(pad);
                m.putAll(map("padGrantStatus", "2", "padGrantControl", grant.get("grantControl"), "padGrantMode",
                        grant.get("grantType"), "grantId", String.valueOf(grant.get("grantId")),
                        "grantCodeId", String.valueOf(grant.get("grantCodeId"))));
                maps.add(m);
                pads.add(pad);
            });
        }
        Map<String, Object> r = ok(map("padList", page(maps, p), "controlList", controls(pads),
                "padMaintainInfoVos", List.of()));
        r.put("totalCount", pads.size());
        return r;
    }

    /** The user's phones and those granted to the user, whose screens the user sees. */
    static List<Pad> ownOrGranted(User u) {
        List<Pad> pads = new ArrayList<>(u.pads);
        pads.addAll(grantsTo(u).keySet());
        return pads;
    }

    /** The phones granted to the user, by a code or to the account, while their grant lasts, each with its grant. */
    static Map<Pad, Map<String, Object>> grantsTo(User u) {
        Map<Pad, Map<String, Object>> granted = new LinkedHashMap<>();
        for (User owner : usersByEmail.values()) {
            for (Map<String, Object> grant : owner.grants) {
                if (u.userId.equals(grant.get("granteeId")) && (long) grant.get("expireTime") > System.currentTimeMillis()) {
                    find(owner, (String) grant.get("padCode")).forEach(pad -> granted.put(pad, grant));
                }
            }
        }
        return granted;
    }

    static Map<String, Object> groupInfo(User u, String classify) {
        List<Map<String, Object>> groupList = new ArrayList<>();
        Map<String, List<Map<String, Object>>> byGroup = new LinkedHashMap<>();
        byGroup.put("", new ArrayList<>());
        for (String id : u.groups.keySet()) {
            byGroup.put(id, new ArrayList<>());
        }
        int count = 0;
        for (Pad pad : u.pads) {
            if (isEmpty(classify) || classify.equals(pad.padClassify)) {
                byGroup.computeIfAbsent(pad.groupId, k -> new ArrayList<>()).add(padMap(pad));
                count++;
            }
        }
        for (Map.Entry<String, List<Map<String, Object>>> e : byGroup.entrySet()) {
            String name = e.getKey().isEmpty() ? "Ungrouped" : u.groups.get(e.getKey());
            groupList.add(map("userPadGroupId", e.getKey(), "groupName", name, "type", 1, "padList", e.getValue()));
        }
        return map("totalPadGroupCount", String.valueOf(u.groups.size()), "totalPadCount", count, "groupList", groupList);
    }

    static Object screens(User u, String padCodes, String rotate) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (Pad pad : find(ownOrGranted(u), padCodes)) {
            results.add(map("padCode", pad.padCode, "url", screenUrl(pad, rotate)));
        }
        return ok(map("padResultList", results));
    }

    static String screenUrl(Pad pad, String rotate) {
        pad.rotate = isEmpty(rotate) ? "0" : rotate;
        return publicBase + "/pad/screenshot/" + pad.padCode + "?rotate=" + pad.rotate + "&t=" + System.currentTimeMillis();
    }

    static byte[] screenshot(boolean landscape) throws IOException {
        BufferedImage img = new BufferedImage(landscape ? 160 : 90, landscape ? 90 : 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, 0x607080);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The phone grades (classifyValue as padClassify), Android versions and rooms that phones are made with. */
    static final List<Map<String, Object>> GRADES = List.of(
            map("classifyName", "Basic", "classifyValue", "3", "padClassifyId", 3, "gradeLevel", 1, "classifyDesc", "For light apps"),
            map("classifyName", "VIP", "classifyValue", "1", "padClassifyId", 1, "gradeLevel", 2, "classifyDesc", "For most games",
                    "recommend", 1),
            map("classifyName", "GVIP", "classifyValue", "5", "padClassifyId", 5, "gradeLevel", 3, "classifyDesc", "For heavy games"));
    static final String[][] ROMS = {{"10", "Android 10"}, {"12", "Android 12"}};
    static final String[][] IDCS = {{"IDC_01", "Local room"}, {"IDC_02", "Second room"}};
    /** The in-phone guide's scenarios: id, type (1 a game to set up, 2 the apps the phone lacks), name and description. */
    static final String[][] GUIDE_SCENARIOS = {{"1", "1", "Play a game", "Set up a game from the catalogue on this phone"},
            {"2", "2", "Bring your apps", "Install the apps that you use on this phone"}};
    /** The game catalogue: apaasId, package, name, the grade value that plays it, and a description. */
    static final String[][] GAMES = {{"1", "com.example.chess", "Chess", "3", "Classic board game"},
            {"2", "com.example.racer", "Racer", "1", "Arcade racing"}, {"3", "com.example.quest", "Quest", "5", "Open-world adventure"}};

    /** The new-user questionnaires' items: type (the account's painPointType), id, content and sub-content. */
    static final String[][] PAIN_POINTS = {
            {"1", "1", "My phone runs out of storage", "Games and apps take up too much space"},
            {"1", "2", "Games drain my battery", "My phone gets hot and dies fast"},
            {"1", "3", "I want apps running when my phone is off", "Keep games and tools going around the clock"},
            {"2", "4", "Does your phone get hot when you play?", "A cloud phone plays for you and yours stays cool"},
            {"2", "5", "Do you leave games running overnight?", "A cloud phone keeps them running while your phone sleeps"},
            {"2", "6", "Do you play on more than one account?", "Each cloud phone runs an account of its own"},
            {"3", "7", "Farm resources while I'm away", ""}, {"3", "8", "Keep my game online overnight", ""},
            {"3", "9", "Run several accounts at once", ""}};

    static List<Map<String, Object>> painPoints(int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] item : PAIN_POINTS) {
            if (item[0].equals(String.valueOf(type))) {
                list.add(map("id", Integer.parseInt(item[1]), "type", item[0], "content", item[2], "subContent", item[3],
                        "url", "", "reorder", list.size() + 1));
            }
        }
        return list;
    }

    /** The new-user offer's free phone: minutes, and the gems given in its place when none is in stock. */
    static final int GUIDE_MINUTES = 180, GUIDE_GEMS = 50;

    /** The grade that the free trial recommends (VIP). */
    static Map<String, Object> trialGrade() {
        Map<String, Object> grade = GRADES.get(0);
        for (Map<String, Object> g : GRADES) {
            grade = g.containsKey("recommend") ? g : grade;
        }
        return grade;
    }

    /** The new-user offer: the trial grade's 30-day plan, and while the account's first day lasts, group A's free phone
     * of that grade, the newest Android version and the first room while it has had no free phone, and group C's ads not
     * yet rewarded while it has had none but the gift's (scene 3 once the user took one up), with the seconds left. */
    static Map<String, Object> newUserOffer(User u) {
        Map<String, Object> grade = trialGrade();
        Map<String, Object> plan = null;
        for (Map<String, Object> g : recommendGoods()) {
            plan = grade.get("classifyValue").equals(g.get("classifyValue")) ? new LinkedHashMap<>(g) : plan;
        }
        plan.put("buttonTitle", "Get " + plan.get("goodsName") + " for $" + plan.get("buttonTitle"));
        plan.put("buttonDesc", plan.get("buttonDesc") + ", " + plan.get("dailyUnitPrice") + " a day");
        // The offer reads its prices in cents, as whole numbers, and the daily price without its currency sign.
        plan.put("dailyUnitPrice", ((String) plan.get("dailyUnitPrice")).substring(1));
        plan.put("defaultCurrencyGoodsPrice", plan.get("goodsPrice"));
        plan.put("renewGoodsPrice", plan.get("goodsPrice"));
        long day = u == null ? 0 : Math.max(0, u.createTime + DAY - System.currentTimeMillis()) / 1000;
        long left = u == null || u.tasted || u.guideRewarded ? 0 : day;
        List<Map<String, Object>> ads = day == 0 || u.tasted && u.guidePad == null ? List.of() : java.util.Arrays.stream(GUIDE_ADS)
                .filter(ad -> u.guideAdViews.getOrDefault(ad[0], 0) < ad[1]).map(ad -> guideAd(u, ad)).toList();
        return map("video", map("title", "Your phone in the cloud", "subTitle", "Games keep running when you put your phone away"),
                "goods", plan, "freeTrialRemainTime", ads.isEmpty() ? left : day,
                "popupTipsScene", ads.stream().anyMatch(ad -> ad.get("isSnapshot").equals(1)) ? 3 : 1, "adGroup", 1,
                "freeTrialAGroup", left == 0 ? null : map("classifyValue", grade.get("classifyValue"),
                        "goodsClassifyId", grade.get("padClassifyId"), "romVersion", ROMS[ROMS.length - 1][0], "idcCode", IDCS[0][0],
                        "freeMinutes", GUIDE_MINUTES, "title", "Claim a free cloud phone for " + GUIDE_MINUTES / 60 + " hours"),
                "freeTrialCGroup", ads.isEmpty() ? null : map("classifyValue", grade.get("classifyValue"),
                        "goodsClassifyId", String.valueOf(grade.get("padClassifyId")), "romVersion", ROMS[ROMS.length - 1][0],
                        "idcCode", IDCS[0][0], "adConfigs", ads));
    }

    /** Group C's ads, at ad position 30: adConfigId, the views it takes (watchNum) and the minutes of the phone it gives. */
    static final int[][] GUIDE_ADS = {{301, 1, 60}, {302, 2, 120}, {303, 5, 360}};
    static final String GUIDE_AD_POS = "30";

    /** One of group C's ads as the offer and the ad configuration list it: the user's verified views (userViewCnt), and
     * isSnapshot 1 once the user took it up. */
    static Map<String, Object> guideAd(User u, int[] ad) {
        return map("adConfigId", ad[0], "posKey", GUIDE_AD_POS, "advertisePlatform", "google", "thirdAppId", "standin-app",
                "thirdPosId", "standin-unit-" + ad[0], "extraData", "{}", "title", "Get " + ad[2] + " minutes of a free cloud phone",
                "watchNum", ad[1], "padTimeMinutes", ad[2], "userViewCnt", u == null ? 0 : u.guideAdViews.getOrDefault(ad[0], 0),
                "viewInterval", 0, "viewMaxCntPerDay", 10, "userLastViewTime", 0, "isSnapshot", u != null && u.guideAdHit == ad[0] ? 1 : 0,
                "rewardType", "0", "rewardMode", 1, "rewardTiming", 2, "viewMaxCntType", 2);
    }

    /** A verified view of one of group C's ads: at its watchNum views (once per ad), its minutes are added to the gift's
     * free phone, or make that phone while the account has had no free phone (the gift is then claimed, as group A's). */
    static void guideAdWatched(User u, int adConfigId) {
        for (int[] ad : GUIDE_ADS) {
            if (ad[0] == adConfigId && u.guideAdViews.merge(ad[0], 1, Integer::sum) == ad[1] && (u.guidePad != null || !u.tasted)) {
                u.guideRewarded = true;
                if (u.guidePad == null) {
                    guidePhone(u, ad[2], IDCS[0][0]);
                } else {
                    u.guidePad.expireTime = Math.max(u.guidePad.expireTime, System.currentTimeMillis()) + ad[2] * 60_000L;
                }
            }
        }
    }

    /** The new-user offer's free phone (it counts as the free trial): the trial grade, the newest Android version. */
    static Pad guidePhone(User u, int minutes, String idcCode) {
        u.tasted = true;
        Pad pad = newPad(u, FREE_GRADE, minutes * 60_000L);
        pad.trial = true;
        pad.padClassify = (String) trialGrade().get("classifyValue");
        pad.romVersion = ROMS[ROMS.length - 1][0];
        pad.idcCode = idcCode;
        u.guidePad = pad;
        return pad;
    }

    /** The value of one key of the options JSON that the trial sends, e.g. {"classify_value":"1"}. */
    static String option(String json, String key, String def) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : def;
    }

    static Map<String, Object> room(String[] room, boolean idc) {
        return map("name", room[1], "attributeValue", room[0], "checkFlag", "1", "defaultSelectFlag", "0", "showStatus", "1",
                "pingUrl", idc ? publicBase + "/network/check" : "", "isVirtual", "0", "isLocalIdc", "1");
    }

    /** A grade's options as pairs of Android version and room. */
    static Map<String, Object> padProperty(String classify) {
        List<Map<String, Object>> pairs = new ArrayList<>();
        for (String[] rom : ROMS) {
            for (String[] idc : IDCS) {
                pairs.add(map("romVersion", room(rom, false), "idcCode", room(idc, true), "attributeValue", rom[0],
                        "goodsClassifyId", isEmpty(classify) ? "1" : classify, "recommendFlag", 0));
            }
        }
        return map("attributes", pairs, "romVersionTitle", "Android version", "romVersionOptionsType", "rom_version",
                "idcCodeTitle", "Room", "idcCodeOptionsType", "idc_code", "orderBizType", "1");
    }

    /** The same options as groups, one per option type. */
    static List<Map<String, Object>> propertyGroups() {
        List<Map<String, Object>> roms = new ArrayList<>(), idcs = new ArrayList<>();
        for (String[] rom : ROMS) {
            roms.add(room(rom, false));
        }
        for (String[] idc : IDCS) {
            idcs.add(room(idc, true));
        }
        return List.of(map("optionsType", "rom_version", "title", "Android version", "attributes", roms),
                map("optionsType", "idc_code", "title", "Room", "attributes", idcs, "isIdc", true));
    }

    static Map<String, Object> grade(String classify) {
        for (Map<String, Object> g : GRADES) {
            if (g.get("classifyValue").equals(classify)) {
                return g;
            }
        }
        return GRADES.get(0);
    }

    static List<Map<String, Object>> gameInfos() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] g : GAMES) {
            list.add(map("gameId", Integer.parseInt(g[0]), "gameName", g[2], "goodsId", Integer.parseInt(g[0]),
                    "classifyValue", g[3], "classifyValueGradeLevel", String.valueOf(grade(g[3]).get("gradeLevel"))));
        }
        return list;
    }

    /** The grade that plays all the chosen games, and the top grade. */
    static Object autoMatch(String gameIds) {
        Map<String, Object> need = GRADES.get(0);
        for (String[] g : GAMES) {
            if (("," + gameIds + ",").contains("," + g[0] + ",")
                    && (int) grade(g[3]).get("gradeLevel") > (int) need.get("gradeLevel")) {
                need = grade(g[3]);
            }
        }
        Map<String, Object> top = GRADES.get(GRADES.size() - 1);
        return ok(map("classifyValue", need.get("classifyValue"), "classifyValueGradeLevel", need.get("gradeLevel"),
                "highClassifyValue", top.get("classifyValue"), "highClassifyValueGradeLevel", top.get("gradeLevel"),
                "goodsAttributions", List.of()));
    }

    /** The catalogue as the cloud game tab's items, those whose name holds the search. */
    static List<Map<String, Object>> games(String search) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] g : GAMES) {
            if (g[2].toLowerCase().contains(search.toLowerCase())) {
                list.add(map("id", Integer.parseInt(g[0]), "apaasId", Integer.parseInt(g[0]), "packageName", g[1],
                        "gameName", g[2], "gameDesc", g[4], "typeTags", List.of("Free"), "style", 0, "reorder", list.size() + 1,
                        "updateStatus", 1, "clickable", true, "display", true));
            }
        }
        return list;
    }

    /** The catalogue's apps as the in-phone guide installs them, those whose package is among the given ones (all for ""). */
    static List<Map<String, Object>> guideApps(String packages) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] g : GAMES) {
            if (packages.isEmpty() || ("," + packages + ",").contains("," + g[1] + ",")) {
                list.add(map("gameId", Long.parseLong(g[0]), "appName", g[2], "appPackageName", g[1]));
            }
        }
        return list;
    }

    /** Each phone's control entry: this server's address, which the streaming SDK stand-in takes. */
    static List<Map<String, Object>> controls(List<Pad> pads) {
        java.net.URI base = java.net.URI.create(publicBase);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pad pad : pads) {
            list.add(map("controlCode", pad.padCode, "controlInfoList",
                    List.of(map("controlIp", base.getHost(), "controlPort", base.getPort()))));
        }
        return list;
    }

    /** A grant of the phone, kept among the user's grants: type "2" by a code, "1" to the grantee's account. */
    static Map<String, Object> grant(User u, Pad pad, Map<String, String> p, String type, String granteeId) {
        long now = System.currentTimeMillis();
        long id = IDS.incrementAndGet();
        String code = Long.toString(Math.abs(RANDOM.nextLong()), 36).toUpperCase();
        Map<String, Object> grant = map("grantCodeId", id, "grantId", id, "padCode", pad.padCode,
                "padName", pad.userPadName, "leftDays", Math.max(0, pad.expireTime - now) / DAY,
                "grantCode", code.substring(0, Math.min(10, code.length())), "grantCodeStatus", "0", "grantType", type,
                "grantControl", p.get("grantOperate"), "userId", u.userId, "granteeId", granteeId, "currentTime", now,
                "expireTime", now + DAY * parseInt(p.get("grantDays"), 0));
        u.grants.add(grant);
        return grant;
    }

    // ---------------------------------------------------------------- mall

    /** Four plans of each grade (by classifyValue): 1, 7, 30 and 90 days, the longer ones cheaper by the day. */
    static void seedGoods() {
        int[][] plans = {{1, 100}, {7, 85}, {30, 67}, {90, 55}};
        for (Map<String, Object> grade : GRADES) {
            int day = 99 * ((int) grade.get("gradeLevel") * 2 - 1);
            for (int[] plan : plans) {
                int price = day * plan[0] * plan[1] / 100, usual = day * plan[0];
                goods.add(map("goodsId", String.valueOf(goods.size() + 1), "goodsCode", grade.get("classifyName") + "_" + plan[0] + "D",
                        "goodsName", grade.get("classifyName") + " " + plan[0] + (plan[0] == 1 ? " day" : " days"), "goodsType", "1",
                        "type", "1", "goodsPrice", price, "originalGoodsPrice", price < usual ? usual : 0,
                        "onlineTime", String.valueOf(plan[0]), "dailyUnitPrice", String.format("$%.2f", price / 100.0 / plan[0]),
                        "currencyCode", "USD", "currencyDisplayCode", "$", "defaultCurrencyGoodsPrice", price / 100.0,
                        "isRecommend", plan[0] == 30 ? "1" : "0", "recommend", plan[0] == 30 ? 1 : 0,
                        "angleSign", plan[0] == 30 ? "Best value" : "", "discountSign", plan[1] < 100 ? "-" + (100 - plan[1]) + "%" : "",
                        "reorder", String.valueOf(goods.size() % 4 + 1), "classifyValue", grade.get("classifyValue")));
            }
        }
    }

    /** The plans of the grade asked for, or of the phone renewed; all of them when neither is named. */
    static List<Map<String, Object>> goodsOf(User u, Map<String, String> p) {
        String classify = p.get("classifyValue");
        List<Pad> pads = u == null || isEmpty(p.get("padCode")) ? List.of() : find(u, p.get("padCode"));
        classify = pads.isEmpty() ? classify : pads.get(0).padClassify;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (isEmpty(classify) || classify.equals(g.get("classifyValue"))) {
                list.add(g);
            }
        }
        return list.isEmpty() ? goods : list;
    }

    static Map<String, Object> goodsById(String id) {
        for (Map<String, Object> g : goods) {
            if (g.get("goodsId").equals(id) || g.get("goodsCode").equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** couponTypeId "1" is 10% off; any other type adds one day of online time. */
    static Map<String, Object> addCoupon(User u, String typeId) {
        boolean percent = "1".equals(typeId);
        long expire = System.currentTimeMillis() + 7 * DAY;
        Map<String, Object> c = map("couponId", String.valueOf(IDS.incrementAndGet()), "couponTypeId", typeId,
                "couponType", percent ? "0" : "1", "couponDiscount", percent ? 10 : 0, "couponOnlineTime", percent ? 0 : 1,
                "couponName", percent ? "10% off" : "One extra day", "couponUseMsg", "For any plan",
                "expireTime", expire, "expireTimeMills", expire, "leftTimeInDay", 7L, "leftTimeInHour", 0L,
                "leftTimeInMinute", 0L, "leftTimeInSecond", 0L, "payChannelCodeList", List.of("GOOGLE_PAY", "PAYPAL_PAY"),
                "buyType", "0");
        List<Map<String, Object>> applicable = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            applicable.add(map("goodsCode", g.get("goodsCode"), "parentGoodsId", g.get("goodsId"),
                    "childrenGoodsId", g.get("goodsId"), "type", "inapp", "goodsPrice", priceAfter(g, c)));
        }
        c.put("applicableToGoodsDtoList", applicable);
        u.coupons.add(c);
        return c;
    }

    static Map<String, Object> coupon(User u, String id) {
        for (Map<String, Object> c : u.coupons) {
            if (c.get("couponId").equals(id)) {
                return c;
            }
        }
        return null;
    }

    static long priceAfter(Map<String, Object> g, Map<String, Object> c) {
        int price = (int) g.get("goodsPrice");
        return c != null && "0".equals(c.get("couponType")) ? price - price * (int) c.get("couponDiscount") / 100 : price;
    }

    static Object bestCoupon(Map<String, String> p, String body, User u) {
        Map<String, Object> g = goodsById(p.get("goodsId"));
        if (g == null) {
            return fail(FAIL_CODE, "No such goods");
        }
        Map<String, Object> best = coupon(u, p.get("couponId"));
        for (Map<String, Object> c : u.coupons) {
            if (best == null || priceAfter(g, c) < priceAfter(g, best)) {
                best = c;
            }
        }
        if (best == null) {
            Map<String, Object> none = ok(null);
            none.put("resultInfo", null);
            return none;
        }
        long origin = (int) g.get("goodsPrice");
        return ok(map("couponId", best.get("couponId"), "couponTypeId", best.get("couponTypeId"),
                "couponType", best.get("couponType"), "couponOnlineTime", best.get("couponOnlineTime"),
                "originPrice", origin, "resultPrice", priceAfter(g, best), "discountPrice", origin - priceAfter(g, best),
                "goodsId", g.get("goodsId"), "goodsCode", g.get("goodsCode"), "payChannelCodes", best.get("payChannelCodeList")));
    }

    static Object generateOrder(Map<String, String> p, String body, User u) {
        Map<String, Object> g = goodsById(p.get("goodsId"));
        if (g == null) {
            return fail(FAIL_CODE, "No such goods");
        }
        String couponId = p.containsKey("couponId") ? p.get("couponId") : p.get("couponCode");
        Map<String, Object> c = coupon(u, couponId);
        int num = Math.max(1, parseInt(p.get("num"), 1));
        long price = priceAfter(g, c) * num;
        String id = "SO" + IDS.incrementAndGet();
        Map<String, Object> o = map("orderId", id, "merchantOrderId", id, "goodsId", g.get("goodsId"),
                "goodsCode", g.get("goodsCode"), "goodsName", g.get("goodsName"), "orderStatus", "0",
                "orderStatusLable", "Unpaid", "orderType", "1", "bizType", p.getOrDefault("orderBizType", "1"),
                "orderPrice", price, "currencyRealFee", String.format("%d.%02d", price / 100, price % 100), "orderOriginPrice", (int) g.get("goodsPrice") * num,
                "favourableFee", (int) g.get("goodsPrice") * num - price, "currencyCode", "USD", "currencyDisplayCode", "$",
                "payModeCode", p.getOrDefault("payModeCode", ""), "payChannelCode", p.getOrDefault("payModeCode", ""),
                "couponCode", c == null ? "" : c.get("couponId"), "padCode", p.getOrDefault("padCode", ""),
                "num", num, "onlineTime", Integer.parseInt((String) g.get("onlineTime")) * num,
                "orderCreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        u.orders.add(o);
        u.noticeTimes.put("order" + id, System.currentTimeMillis());
        return ok(id);
    }

    static Map<String, Object> order(User u, String id) {
        for (Map<String, Object> o : u.orders) {
            if (o.get("orderId").equals(id)) {
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- rewards, redeem codes, notices

    /** Redeem codes (12 characters) printed on the console at start, each to the user who redeemed it ("" while unused). */
    static final Map<String, String> redeemCodes = new LinkedHashMap<>();

    static void seedRedeemCodes() {
        for (int i = 0; i < 3; i++) {
            String code = code(12);
            redeemCodes.put(code, "");
            System.out.println("[redeem] code (one day of a cloud phone): " + code);
        }
    }

    /** A random code of n letters and digits (no 0, 1, I or O). */
    static String code(int n) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int j = 0; j < n; j++) {
            code.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        return code.toString();
    }

    /** A known code is redeemed once: a new cloud phone for one day (bizType "0") or one more day of padCode. */
    static Object redeem(Map<String, String> p, String body, User u) {
        String code = p.getOrDefault("code", "").replace("-", "").toUpperCase();
        String owner = redeemCodes.get(code);
        boolean renew = "1".equals(p.get("bizType"));
        List<Pad> pads = find(u, p.get("padCode"));
        if (owner == null || !owner.isEmpty() || renew && pads.isEmpty()) {
            u.redeemFails++;
            return fail(FAIL_CODE, owner == null ? "This code is not valid" : !owner.isEmpty()
                    ? "This code has already been redeemed" : "Choose the cloud phone to renew");
        }
        redeemCodes.put(code, u.userId);
        Pad pad = renew ? pads.get(0) : newPad(u, PAID_GRADE, DAY);
        if (renew) {
            pad.expireTime = Math.max(pad.expireTime, System.currentTimeMillis()) + DAY;
        }
        Map<String, Object> r = ok(map("activationCode", code, "codeId", code, "goodsPrice", 0, "orderPrice", 0,
                "usCurrencyCode", "USD", "padCode", pad.padCode));
        r.put("resultMsg", pad.userPadName + (renew ? " has one more day" : " is ready for one day"));
        return r;
    }

    /** Gems for one hour of a cloud phone, by grade (classifyValue); the invited account's gems, the days that a new
     * account has to take an invite code, and the inviter's share (%) of its friends' purchases. */
    static final Map<String, Integer> GEMS_PER_HOUR = Map.of("3", 5, "1", 10, "5", 20);
    static final int INVITE_GEMS = 20, INVITE_DAYS = 7, COMMISSION_RATIO = 10;

    /** The hourly gem price of each grade, as the redeem screen reads it (configVoList; the first sets the hours shown). */
    static List<Map<String, Object>> gemPrices() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : GRADES) {
            list.add(map("padClassifyId", String.valueOf(g.get("padClassifyId")), "classifyName", g.get("classifyName"),
                    "classifyValue", g.get("classifyValue"), "sapphire", String.valueOf(GEMS_PER_HOUR.get(g.get("classifyValue")))));
        }
        return list;
    }

    /** The hours that gems redeem at the first grade's price, rounded down to one decimal. */
    static String hours(int gems) {
        return String.format(java.util.Locale.US, "%.1f", Math.floor(gems * 10.0 / GEMS_PER_HOUR.get(GRADES.get(0).get("classifyValue"))) / 10);
    }

    /** Gems for phone time: bizType "0" makes num phones of the chosen grade, Android version and room for buyHour hours;
     * "1" adds renewalHour hours to each phone of renewalPadListJson. The gems are the hours at each grade's price;
     * a redeem beyond the balance is refused. */
    static Object exchangeGems(Map<String, String> p, String body, User u) {
        boolean renew = "1".equals(p.get("bizType"));
        String options = p.getOrDefault("goodsOptionsTypeValueJson", "");
        String classify = p.getOrDefault("classifyValue", option(options, "classify_value", ""));
        Map<Pad, Integer> hours = new LinkedHashMap<>();
        int price = 0;
        Matcher m = Pattern.compile("\\{[^}]*\\}").matcher(renew ? p.getOrDefault("renewalPadListJson", "") : "");
        while (m.find()) {
            Matcher h = Pattern.compile("\"renewalHour\"\\s*:\\s*(\\d+)").matcher(m.group());
            for (Pad pad : find(u, option(m.group(), "padCode", ""))) {
                hours.put(pad, h.find() ? Integer.parseInt(h.group(1)) : 0);
                price += GEMS_PER_HOUR.getOrDefault(pad.padClassify, 0) * hours.get(pad);
            }
        }
        int num = renew ? 0 : Math.max(1, parseInt(p.get("num"), 1)), buyHour = parseInt(p.get("buyHour"), 0);
        price += GEMS_PER_HOUR.getOrDefault(classify, 0) * buyHour * num;
        if (price <= 0 || hours.containsValue(0)) {
            return fail(FAIL_CODE, "Choose the cloud phone and the hours to redeem");
        }
        if (price > u.gems) {
            return fail(FAIL_CODE, "Not enough gems: this needs " + price + " and you have " + u.gems);
        }
        u.gems -= price;
        String spent = renew ? "Hours for " + hours.entrySet().stream().map(e -> e.getKey().userPadName + " (" + e.getValue() + " h)")
                .collect(java.util.stream.Collectors.joining(", ")) : "New cloud phone: " + buyHour + " h" + (num > 1 ? " × " + num : "");
        u.gemSpends.add(0, map("at", System.currentTimeMillis(), "detail", spent, "sapphireNum", "-" + price));
        hours.forEach((pad, h) -> pad.expireTime = Math.max(pad.expireTime, System.currentTimeMillis()) + h * 3600_000L);
        for (int i = 0; i < num; i++) {
            Pad pad = newPad(u, PAID_GRADE, buyHour * 3600_000L);
            pad.padClassify = classify;
            pad.romVersion = option(options, "rom_version", pad.romVersion);
            pad.idcCode = option(options, "idc_code", pad.idcCode);
        }
        Map<String, Object> r = ok(map("orderId", "GE" + IDS.incrementAndGet()));
        r.put("resultMsg", price + " gems redeemed");
        return r;
    }

    /** The account whose invite code this is, or null. */
    static User inviter(String code) {
        for (User v : usersByEmail.values()) {
            if (v.inviteCode.equalsIgnoreCase(String.valueOf(code).trim())) {
                return v;
            }
        }
        return null;
    }

    /** Binds another account's code to a new account once, within its first days; null when bound, else why not. */
    static String bindInvite(User u, String code) {
        User owner = inviter(code);
        String refused = owner == null ? "This invite code is not valid" : owner == u ? "You can't use your own invite code"
                : !u.invitedBy.isEmpty() ? "This account already took an invite code"
                : System.currentTimeMillis() > u.createTime + INVITE_DAYS * DAY ? "Invite codes are for new accounts only" : null;
        u.invitedBy = refused == null ? owner.userId : u.invitedBy;
        return refused;
    }

    static void giveInviteGems(User u, int gems) {
        if (gems > 0) {
            u.gems += gems;
            addReward(u, "2", "Invite reward: " + gems + " gems", String.valueOf(gems));
        }
    }

    static Map<String, Object> inviteReward(int gems) {
        return map("sapphire", gems, "displayHours", hours(gems));
    }

    /** A reward row: a coupon of the type couponTypeId to receive (rewardType "1"), or gems already given (rewardType "2"). */
    static void addReward(User u, String type, String title, String value) {
        long now = System.currentTimeMillis();
        boolean coupon = "1".equals(type);
        String id = String.valueOf(IDS.incrementAndGet());
        u.rewards.add(0, map("userRewardDetailId", id, "userRewardId", id, "rewardType", type, "title", title,
                "content", title, "startTime", String.valueOf(now), "expireTime", String.valueOf(now + 7 * DAY),
                "rewardStatus", coupon ? "0" : "1", "receiveStatus", coupon ? "0" : "1", "useStatus", "0", "buyType", "0",
                "couponTypeId", coupon ? value : "", "couponType", "1".equals(value) ? "0" : "1",
                "couponPreview", "1".equals(value) ? "10" : "1", "couponUseMsg", "For any plan", "sapphireNum", coupon ? "0" : value));
    }

    /** A verified ad reward at an ad position: the ad task done, or today's check-in or share gems once more. */
    static void adReward(User u, int pos) {
        int gems = pos < 18 ? gemsFor(java.util.Calendar.getInstance()) : (int) task(u, "DAILY_SHARE").get("rewardAmount");
        if (pos == 20 || pos == 21) {
            completeTask(u, "AD_DAILY");
        } else if ((pos == 14 || pos == 15) && u.signedDays.contains(day(0)) || (pos == 18 || pos == 19)
                && !Integer.valueOf(0).equals(task(u, "DAILY_SHARE").get("stu"))) {
            if (u.taskStu.putIfAbsent("BONUS" + pos + day(0), 1) == null) {
                u.gems += gems;
                addReward(u, "2", (pos < 18 ? "Check-in" : "Share") + " bonus: " + gems + " gems", String.valueOf(gems));
            }
        }
    }

    /** The ad positions that the app plays rewarded ads at (welfare 14 to 21 in both channels' forms, the trial 5 and 6,
     * the phone screen 3, 4, 7 and 8, the expired trial 0, the cloud games 12). */
    static final String[] AD_POS_KEYS = "0,3,4,5,6,7,8,12,14,15,16,17,18,19,20,21".split(",");

    /** The rewards tab's tasks by group (NEWBIE, DAILY, AD): code, name and reward in gems; daily ones start again each day. */
    static final String[][] TASKS = {{"NEWBIE", "NEWBIE_BUY_PAD", "Get a cloud phone", "50"},
            {"NEWBIE", "NEWBIE_VIEW_FILE_UPLOAD", "Open the file upload", "20"},
            {"NEWBIE", "NEWBIE_ENABLE_NOTIFICATION", "Turn on notifications", "20"},
            {"DAILY", "DAILY_SHARE", "Share the app", "10"}, {"DAILY", "DAILY_PAD_ONLINE", "Stay online on a cloud phone", "10"},
            {"DAILY", "DAILY_TUTORIAL_AREA", "Read a tutorial", "5"}, {"AD", "AD_DAILY", "Watch a video", "10"}};

    static Map<String, Object> task(User u, String code) {
        if (!day(0).equals(u.taskDay)) {
            u.taskDay = day(0);
            u.taskStu.keySet().removeIf(k -> !k.startsWith("NEWBIE"));
        }
        for (String[] t : TASKS) {
            if (t[1].equals(code)) {
                int stu = u.taskStu.getOrDefault(code, 0);
                return map("taskCode", code, "taskType", t[0], "taskName", t[2], "taskDesc", t[2] + " to earn " + t[3] + " gems",
                        "taskNum", 1, "finishNum", stu > 0 ? 1 : 0, "rewardAmount", Integer.parseInt(t[3]),
                        "baseRewardAmount", Integer.parseInt(t[3]), "stu", stu, "currentValue", stu > 0 ? 30 : 0,
                        "targetValue", 30, "totalRewardAmount", Integer.parseInt(t[3]));
            }
        }
        return null;
    }

    static List<Map<String, Object>> tasks(User u) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (String type : new String[]{"NEWBIE", "DAILY", "AD"}) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] t : TASKS) {
                if (t[0].equals(type)) {
                    list.add(task(u, t[1]));
                }
            }
            groups.add(map("taskType", type, "userRegisterDays", String.valueOf((System.currentTimeMillis() - u.createTime) / DAY + 1),
                    "multipleNum", "1", "taskList", list));
        }
        return groups;
    }

    /** A task not yet done becomes done (stu 1), its reward waiting to be claimed; staying online needs a cloud phone. */
    static boolean completeTask(User u, String code) {
        Map<String, Object> t = task(u, code);
        if (t == null || !Integer.valueOf(0).equals(t.get("stu")) || code.endsWith("PAD_ONLINE") && u.pads.isEmpty()) {
            return false;
        }
        u.taskStu.put(code, 1);
        return true;
    }

    /** Something waits on the rewards tab: today unsigned, a done task not claimed, a reward not received. */
    static boolean claimable(User u) {
        boolean done = false;
        for (String[] t : TASKS) {
            done |= Integer.valueOf(1).equals(task(u, t[1]).get("stu"));
        }
        return done || !u.signedDays.contains(day(0)) || u.bindReward > 0
                || u.rewards.stream().anyMatch(r -> "0".equals(r.get("rewardStatus")));
    }

    /** The rewards tab's rules (HTML): the check-in gems of each weekday, the tasks and their gems, the gem prices. */
    static String taskRules() {
        StringBuilder html = new StringBuilder("<p><b>Check-in</b>: once a day (four missed days can be made up, each after a video):");
        java.util.Calendar c = java.util.Calendar.getInstance();
        for (int d = 0; d < 7; d++) {
            c.set(java.util.Calendar.DAY_OF_WEEK, (d + 1) % 7 + 1);
            html.append(d == 0 ? " " : ", ").append(c.getDisplayName(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.LONG,
                    java.util.Locale.US)).append(' ').append(gemsFor(c));
        }
        html.append(" gems.</p>");
        for (String[] group : new String[][]{{"NEWBIE", "Beginner tasks (once)"}, {"DAILY", "Daily tasks"}, {"AD", "Video tasks (daily)"}}) {
            html.append("<p><b>").append(group[1]).append("</b>:");
            for (String[] t : TASKS) {
                html.append(t[0].equals(group[0]) ? " " + t[2] + " " + t[3] + " gems;" : "");
            }
            html.setLength(html.length() - 1);
            html.append(".</p>");
        }
        html.append("<p><b>Gems</b> redeem cloud phone hours:");
        for (Map<String, Object> g : gemPrices()) {
            html.append(' ').append(g.get("classifyName")).append(' ').append(g.get("sapphire")).append(" gems an hour,");
        }
        html.setLength(html.length() - 1);
        return html.append(".</p>").toString();
    }

    /** A game time record: added (operationType 1) or played (2), in seconds. */
    static Map<String, Object> gameRecord(String desc, int type, long seconds) {
        return map("id", IDS.incrementAndGet(), "sourceDesc", desc, "operationType", type,
                "createTime", System.currentTimeMillis(), "totalTime", seconds);
    }

    /** yyyyMMdd of today plus the given days. */
    static String day(int offset) {
        return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() + offset * DAY));
    }

    /** The gems of a check-in on a weekday: Wednesday and Friday 20, Sunday 40, other days 10. */
    static int gemsFor(java.util.Calendar c) {
        int d = c.get(java.util.Calendar.DAY_OF_WEEK);
        return d == java.util.Calendar.SUNDAY ? 40 : d == java.util.Calendar.WEDNESDAY || d == java.util.Calendar.FRIDAY ? 20 : 10;
    }

    /** This week (Monday first) or this month, each day signed or not, with the streak up to today. */
    static Map<String, Object> checkIns(User u, boolean month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd");
        String today = f.format(c.getTime());
        int n = month ? c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) : 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, month ? 1 - c.get(java.util.Calendar.DAY_OF_MONTH)
                : -((c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < n; i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            String d = f.format(c.getTime());
            boolean checked = u.signedDays.contains(d);
            days.add(map("signDate", d, "dayNameCn", d.equals(today) ? "Today"
                            : c.getDisplayName(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.SHORT, java.util.Locale.US),
                    "day", c.get(java.util.Calendar.DAY_OF_MONTH),
                    "dayOfWeek", (c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1, "checked", checked,
                    "canGetGems", gemsFor(c), "canRepair", d.compareTo(today) < 0 && !checked,
                    "canCheckIn", d.equals(today) && !checked, "today", d.equals(today)));
        }
        int streak = 0;
        for (int back = u.signedDays.contains(today) ? 0 : 1; u.signedDays.contains(day(-back)); back++) {
            streak++;
        }
        return map("gemTotal", u.gems, "continuousDays", streak, "reSignatureTotal", 4, "reSignatureUsed", u.resigns,
                "currentServerTime", System.currentTimeMillis(), "daySings", days);
    }

    /** Signs checkinDate (today, or an earlier day with one of the four make-ups) and gives its gems. */
    static Object checkIn(Map<String, String> p, String body, User u) throws Exception {
        String d = p.getOrDefault("checkinDate", "");
        boolean makeUp = d.compareTo(day(0)) < 0;
        if (u.signedDays.contains(d) || d.compareTo(day(0)) > 0 || !d.matches("\\d{8}") || makeUp && u.resigns >= 4) {
            return fail(FAIL_CODE, u.signedDays.contains(d) ? "Already checked in" : "This day can't be checked in");
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(new java.text.SimpleDateFormat("yyyyMMdd").parse(d));
        u.signedDays.add(d);
        u.resigns += makeUp ? 1 : 0;
        u.gems += gemsFor(c);
        addReward(u, "2", "Check-in " + d + ": " + gemsFor(c) + " gems", String.valueOf(gemsFor(c)));
        return ok(true);
    }

    /** The gem records by day ("dd-MM"), newest first: the gems of each check-in and claimed task, and those spent. */
    static Map<String, Object> gemDetails(User u) {
        List<Map<String, Object>> records = new ArrayList<>(u.gemSpends);
        for (Map<String, Object> r : u.rewards) {
            if ("2".equals(r.get("rewardType"))) {
                records.add(map("at", Long.parseLong((String) r.get("startTime")), "detail", r.get("title"),
                        "sapphireNum", "+" + r.get("sapphireNum")));
            }
        }
        records.sort(java.util.Comparator.comparingLong(r -> -(long) r.get("at")));
        Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
        for (Map<String, Object> r : records) {
            java.util.Date at = new java.util.Date((long) r.get("at"));
            byDay.computeIfAbsent(new java.text.SimpleDateFormat("dd-MM").format(at), k -> new ArrayList<>()).add(map(
                    "detail", r.get("detail"), "createTime", new java.text.SimpleDateFormat("HH:mm").format(at),
                    "sapphireNum", r.get("sapphireNum")));
        }
        return map("gemTotal", u.gems, "currentServerTime", System.currentTimeMillis(), "gemList", byDay);
    }

    /** The tutorials of the Discover tab: id, type, title and text. */
    static final String[][] TUTORIALS = {
            {"1", "1", "Get your first cloud phone", "Start the free trial and choose a grade, an Android version and a room"},
            {"2", "1", "How to upload and install an app", "Send an APK from this device to a cloud phone and install it"},
            {"3", "1", "How to renew a cloud phone", "Add days to a phone before it expires, with a coupon if you have one"},
            {"4", "2", "Play cloud games", "Use your daily free cloud game time"},
            {"5", "2", "Earn gems", "Check in every day and finish tasks on the Rewards tab"}};

    /** The features that My tab's feature introduction lists: title, description and help anchor. */
    static final String[][] FEATURES = {
            {"Cloud phones", "Android phones in the cloud that keep running when you leave", "phones"},
            {"Groups and batch control", "Sort phones into groups and restart, install or screenshot many at once", "groups"},
            {"File upload", "Send files and apps from this device to a cloud phone", "upload"},
            {"Grants", "Let another account use one of your phones for a while", "grants"}};

    /** The new-phone page's plans: the recommended plan of each grade, as /shop/list prices it. */
    static List<Map<String, Object>> recommendGoods() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if ("1".equals(g.get("isRecommend"))) {
                Map<String, Object> grade = grade((String) g.get("classifyValue"));
                int price = (int) g.get("goodsPrice");
                list.add(map("goodsId", Integer.parseInt((String) g.get("goodsId")), "goodsCode", g.get("goodsCode"),
                        "goodsName", g.get("goodsName"), "title", grade.get("classifyName"), "subTitle", grade.get("classifyDesc"),
                        "goodsIsShow", 1, "buttonTitle", String.format("%.2f", price / 100.0),
                        "buttonDesc", g.get("goodsName") + ", Android " + ROMS[ROMS.length - 1][0], "commodityType", "0",
                        "goodsClassifyId", grade.get("padClassifyId"), "padClassifyId", grade.get("padClassifyId"),
                        "classifyValue", g.get("classifyValue"), "romVersion", ROMS[ROMS.length - 1][0], "idcCode", IDCS[0][0],
                        "goodsPrice", price, "originalGoodsPrice", g.get("originalGoodsPrice"),
                        "onlineTimeHours", Integer.parseInt((String) g.get("onlineTime")) * 24, "dailyUnitPrice", g.get("dailyUnitPrice"),
                        "currencyCode", "USD", "currencyDisplayCode", "$", "defaultCurrencyGoodsPrice", g.get("defaultCurrencyGoodsPrice")));
            }
        }
        return list;
    }

    /** The user's notices, made from the account's own events (its registration, each cloud phone, each order), newest first. */
    static List<Map<String, Object>> notices(User u) {
        List<String[]> events = new ArrayList<>();
        u.noticeTimes.putIfAbsent("reg" + u.userId, u.createTime);
        events.add(new String[]{"reg" + u.userId, "Welcome", "Your account " + u.email + " is ready."});
        for (Pad pad : u.pads) {
            events.add(new String[]{"pad" + pad.padId, "Cloud phone ready", pad.userPadName + " (" + pad.padCode + ") is ready to use."});
        }
        for (Map<String, Object> o : u.orders) {
            events.add(new String[]{"order" + o.get("orderId"), "Order " + o.get("orderId"), o.get("goodsName") + ", "
                    + o.get("currencyDisplayCode") + o.get("currencyRealFee") + ": " + o.get("orderStatusLable")});
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] e : events) {
            long at = u.noticeTimes.computeIfAbsent(e[0], k -> System.currentTimeMillis());
            list.add(map("noticeId", e[0], "userNoticeId", e[0], "noticeTitle", e[1], "noticeContent", e[2], "popStatus", "0",
                    "userNoticeStatus", u.readNotices.contains(e[0]) ? "1" : "0", "at", at,
                    "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(at))));
        }
        list.sort((a, b) -> Long.compare((long) b.get("at"), (long) a.get("at")));
        return list;
    }

    static boolean installing(Map<String, Object> record) {
        return System.currentTimeMillis() - (long) record.get("createTime") < 10_000;
    }

    /** A part of the multipart request being answered (the first whose header holds the marker), as bytes, or
     * by its name as text. */
    static byte[] partBytes(String marker) {
        String all = new String(rawBody, StandardCharsets.ISO_8859_1);
        int part = all.indexOf(marker);
        int from = part < 0 ? -1 : all.indexOf("\r\n\r\n", part);
        int to = from < 0 ? -1 : all.indexOf("\r\n--", from + 4);
        return to < 0 ? new byte[0] : java.util.Arrays.copyOfRange(rawBody, from + 4, to);
    }

    static String part(String name) {
        return new String(partBytes("name=\"" + name + "\""), StandardCharsets.UTF_8);
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    // ---------------------------------------------------------------- HTTP

    static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            if (path.startsWith("/pad/screenshot/") || path.equals("/banner/ads/image")) {
                String q = ex.getRequestURI().getRawQuery();
                send(ex, 200, "image/png", screenshot(path.startsWith("/banner") || q != null && q.contains("rotate=270")));
                return;
            }
            if (path.startsWith("/user/logo/") && !path.equals("/user/logo/upload")) {
                byte[] logo = null;
                synchronized (BackendStandIn.class) {
                    for (User u : usersByEmail.values()) {
                        logo = path.equals("/user/logo/" + u.userId) ? u.logo : logo;
                    }
                }
                if (logo != null) {
                    send(ex, 200, "image/png", logo);
                    return;
                }
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) {
                params.putAll(parse(body));
            }
            Object reply;
            synchronized (BackendStandIn.class) {
                String host = ex.getRequestHeaders().getFirst("Host");
                publicBase = host == null ? publicBase : "http://" + host;
                rawBody = raw;
                if (type != null && type.contains("multipart") && !params.containsKey("sessionId")) {
                    // The block upload sends its session as a part.
                    params.put("sessionId", part("sessionId"));
                }
                reply = dispatch(path, params, body);
            }
            if (reply == null) {
                send(ex, 404, "application/json", json(fail(404, "No such path")).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
            }
            System.out.println(ex.getRequestMethod() + " " + path + " " + params.keySet());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", json(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Object dispatch(String path, Map<String, String> params, String body) throws Exception {
        User user = sessions.get(params.get("sessionId"));
        Handler h = routes.get(path);
        if (h == null) {
            // Every other endpoint the app names answers success with no data of its own.
            return KNOWN_PATHS.contains(path) ? ok(map()) : null;
        }
        if (needsUser.get(path) && user == null) {
            return fail(SESSION_EXPIRED_CODE, "The session has expired; log in again");
        }
        return h.handle(params, body, user);
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.putIfAbsent(k, v);
        }
        return map;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> ok(Object info) {
        return map("resultCode", 0, "resultMsg", "success", "resultInfo", info == null ? map() : info);
    }

    static Map<String, Object> fail(int code, String msg) {
        return map("resultCode", code, "resultMsg", msg, "resultInfo", null);
    }

    static boolean isOk(Object reply) {
        return reply instanceof Map && Integer.valueOf(0).equals(((Map<?, ?>) reply).get("resultCode"));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int num = Math.max(1, parseInt(p.get("pageNum"), 1));
        int size = parseInt(p.get("pageSize"), 20);
        if (size <= 0) {
            size = 20;
        }
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static String json(Object o) {
        if (o == null) {
            return "null";
        }
        if (o instanceof Number || o instanceof Boolean) {
            return o.toString();
        }
        if (o instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (o instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<?>) o) {
                sb.append(sb.length() > 1 ? "," : "").append(json(item));
            }
            return sb.append(']').toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /** The other paths of UrlConstant: each answers success with an empty resultInfo. */
    static final java.util.Set<String> KNOWN_PATHS = new java.util.HashSet<>();
}
