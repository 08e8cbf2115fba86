/*
 * Tests NativeRoutePlugin under Robolectric by acting as its Dart caller through a DartSide. Each
 * test checks which screen a method opens, the extras or route JSON it carries, and any reply,
 * toast, EventBus message or stored value that follows. JUnit makes a new instance per test, so
 * each gets a fresh host activity; stop unsubscribes it and puts the static customer-service flag
 * back so no state leaks into the next test.
 */
package app.flutter.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;

import com.ecjia.consts.AppConstants;
import com.ecjia.flutter.host.ECJiaFlutterMainActivity;
import com.ecjia.flutter.host.ECJiaHomeAdActivity;
import com.ecjia.flutter.host.MainActivity;
import com.ecjia.hamster.activity.*;
import com.ecjia.hamster.model.ECJia_FILTER;
import com.ecjia.hamster.model.SessionCache;
import com.ecjia.hamster.module.goodsReturn.activity.ECJiaReturnOrderGoodsActivity;
import com.ecjia.hamster.module.goodsReturn.activity.ECJiaReturnOrderListActivity;
import com.ecjia.hamster.watchlive.activity.LivePlayerActivity;
import com.ecmoban.android.coopyph.FlutterNotificationActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.core.util.PrefsStore;
import app.res.strings.StringIds;

@RunWith(RobolectricTestRunner.class)
public class NativeRoutePluginTest {

    private final DartSide dart = new DartSide();

    @After
    public void stop() {
        dart.close();
        AppConstants.webCustomerService = false;
    }

    private static String screen(Intent intent) {
        // Needs an explicit intent; an action-only intent such as the settings one has no
        // component and would throw NullPointerException here.
        return intent.getComponent().getClassName();
    }

    /**
     * Checks the host class and route name, then returns only the params object; e.g. a cart
     * screen must carry {"route":"cart","params":{...},...} as its "route" extra.
     */
    private static JSONObject route(Intent intent, Class<?> host, String name) throws JSONException {
        assertEquals(host.getName(), screen(intent));
        JSONObject route = new JSONObject(intent.getStringExtra("route"));
        assertEquals(name, route.getString("route"));
        return route.getJSONObject("params");
    }

    @Test
    public void hostRegistersThePluginAndUnknownMethodsAreNotImplemented() {
        // An unknown method must answer notImplemented rather than leave the call silent.
        dart.send("NoSuchPage", null);
        assertTrue(dart.notImplemented);
    }

    @Test
    public void companionAppsAreCheckedAndLaunched() {
        dart.call("PackageInfo", "key", "streetApp");
        // The shadow PackageManager knows no such package yet, so the check must reply false.
        assertEquals(false, dart.reply);
        ComponentName street = new ComponentName("com.ecjia.street", "com.ecjia.street.Main");
        // An activity with a MAIN/LAUNCHER filter makes the package both installed and launchable.
        shadowOf(dart.app.getPackageManager()).addActivityIfNotPresent(street);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(dart.app.getPackageManager()).addIntentFilterForActivity(street, launcher);
        dart.call("PackageInfo", "key", "streetApp");
        assertEquals(true, dart.reply);
        dart.call("PackageInfo", "key", "unknownApp");
        // A key with no package behind it must get no reply at all, which NO_REPLY tells apart
        // from false.
        assertSame(DartSide.NO_REPLY, dart.reply);
        dart.call("ThirdAppEnter", "key", "streetApp");
        assertEquals(street, dart.opened().getComponent());
    }

    @Test
    public void flutterPagesOpenInMainActivityWithTheirRouteAndParameters() throws Exception {
        dart.call("GoodsDetailPage", "goods_id", 12, "object_id", 3);
        // goods_id 12 must stay a number in the route JSON, read back with getInt.
        assertEquals(12, route(dart.opened(), MainActivity.class, "goods_detail").getInt("goods_id"));
        dart.call("MyTeamPage", "recruit_count", "4");
        // Text stays text: recruit_count "4" comes back as the string "4".
        assertEquals("4", route(dart.opened(), MainActivity.class, "my_team").getString("recruit_count"));
    }

    @Test
    public void videoIdArrivesAsNumberOrText() throws Exception {
        for (Object videoId : new Object[]{42, "42"}) {
            dart.call("VideoDetailPage", "video_id", videoId);
            // The number 42 and the text "42" must both arrive as the int 42.
            assertEquals(42, route(dart.opened(), MainActivity.class, "video_detail").getInt("video_id"));
        }
        dart.call("VideoLoopPage", "video_id", "none", "video_list", new ArrayList<>(Arrays.asList(1, 2)));
        JSONObject loop = route(dart.opened(), MainActivity.class, "video_loop");
        // "none" cannot be parsed, so video_id must become 0; the list must reach the route as a
        // JSON array of two.
        assertEquals(0, loop.getInt("video_id"));
        assertEquals(2, loop.getJSONArray("video_list").length());
    }

    @Test
    public void nativeHomePageOpensTheMainScreen() throws Exception {
        dart.call("NativeHomePage");
        Intent main = dart.opened();
        route(main, ECJiaFlutterMainActivity.class, "main");
        // assertEquals on the whole flags value allows CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
    }

    @Test
    public void loginGatedPagesOpenLoginUntilSomebodyIsLoggedIn() throws Exception {
        dart.call("CartListPage");
        // With no user set, the cart call must open the login screen instead.
        assertEquals(ECJiaLoginActivity.class.getName(), screen(dart.opened()));
        dart.logIn("{\"id\":\"7\"}");
        dart.call("CartListPage");
        route(dart.opened(), MainActivity.class, "cart");
    }

    @Test
    public void walletOpensByTypeAndBonusesOnlyWhenThereAreSome() throws Exception {
        dart.logIn("{\"id\":\"7\",\"user_bonus_count\":\"0\"}");
        dart.call("MyWalletPage", "type", "bonus");
        // A bonus count of "0" must open nothing and show a prompt instead.
        assertNull(dart.opened());
        assertEquals("You have no bonus to use", ShadowToast.getTextOfLatestToast());
        dart.call("MyWalletPage", "type", "unknown");
        // An unknown wallet type must open nothing.
        assertNull(dart.opened());
        dart.logIn("{\"id\":\"7\",\"user_bonus_count\":\"2\"}");
        dart.call("MyWalletPage", "type", "bonus");
        // With a count of "2" the bonus route opens.
        route(dart.opened(), MainActivity.class, "bonus");
    }

    @Test
    public void generalizeOpensTheScreenOfItsType() throws Exception {
        dart.logIn("{\"id\":\"7\"}");
        dart.call("MyGeneralizePage", "type", "reward");
        assertEquals(ECJiaInvitationRecordActivity.class.getName(), screen(dart.opened()));
        dart.call("MyGeneralizePage", "type", "other");
        // Any type besides "reward" opens nothing.
        assertNull(dart.opened());
    }

    @Test
    public void refundOrdersGoNativeAndOtherOrdersToTheOrderList() throws Exception {
        dart.logIn("{\"id\":\"7\"}");
        dart.call("MyOrderPage", "type", "refund");
        Intent refunds = dart.opened();
        assertEquals(ECJiaReturnOrderListActivity.class.getName(), screen(refunds));
        // Refunds go to the native return list with order_type "allow_comment"; other types become
        // the order_list route carrying the type unchanged.
        assertEquals("allow_comment", refunds.getStringExtra("order_type"));
        dart.call("MyOrderPage", "type", "await_pay");
        assertEquals("await_pay", route(dart.opened(), MainActivity.class, "order_list").getString("type"));
    }

    @Test
    public void memberCodeAsksToBindAMobileFirst() throws Exception {
        dart.logIn("{\"id\":\"7\"}");
        dart.call("MemberCodePage");
        // No mobile_phone in the user JSON leaves it "", which must lead to phone binding with a
        // prompt.
        assertEquals(ECJiaBindingPhoneActivity.class.getName(), screen(dart.opened()));
        assertEquals("Please bind a mobile number first", ShadowToast.getTextOfLatestToast());
        dart.logIn("{\"id\":\"7\",\"mobile_phone\":\"13800000000\"}");
        dart.call("MemberCodePage");
        assertEquals(MineVipCodeActivity.class.getName(), screen(dart.opened()));
    }

    @Test
    public void customerServiceIsTheConsultScreenOrTheWebPage() throws Exception {
        dart.logIn("{\"id\":\"7\"}");
        dart.call("CustomerServicePage", "goods_id", 12, "goods_name", "Tea");
        Intent consult = dart.opened();
        assertEquals(ECJiaConsultActivity.class.getName(), screen(consult));
        // goods_id must arrive on the consult screen as the int extra 12.
        assertEquals(12, consult.getIntExtra("goods_id", 0));
        AppConstants.webCustomerService = true;
        // The page must come from the application's config object, set here before the call.
        dart.app.getConfig().setWebUrl("https://shop.example/service");
        dart.call("CustomerServicePage", "goods_id", 12);
        Intent web = dart.opened();
        assertEquals(ECJiaWebViewActivity.class.getName(), screen(web));
        assertEquals("https://shop.example/service", web.getStringExtra("url"));
    }

    @Test
    public void loginRepliesTheLoginDataAndACancelledLoginNothing() throws Exception {
        dart.call("UserLoginPage");
        Intent login = dart.opened();
        shadowOf(dart.host).receiveResult(login, Activity.RESULT_CANCELED, null);
        // A cancelled login must leave the call unanswered.
        assertSame(DartSide.NO_REPLY, dart.reply);
        dart.logIn("{\"id\":\"7\"}");
        // The same login intent is then finished with RESULT_OK after logIn stored uid "7", which
        // must come back in the reply map.
        dart.finish(login);
        assertEquals("7", ((Map<?, ?>) dart.reply).get("uid"));
    }

    @Test
    public void addressPickRepliesTheAddressId() {
        dart.call("AddressListPage");
        Intent addresses = dart.opened();
        // The list must open with the int extra flag 1.
        assertEquals(1, addresses.getIntExtra("flag", 0));
        dart.finish(addresses, "address_id", "12");
        // The picked "12" arrives as text and must be replied as the int 12.
        assertEquals(Collections.singletonMap("address_id", 12), dart.reply);
    }

    @Test
    public void regionChoiceRepliesTheJoinedNames() {
        dart.call("AddressChoosePage");
        dart.finish(dart.opened(), "country_name", "A", "province_name", "B", "city_name", "C", "county_name", "D");
        // The four names must be joined with single spaces in country, province, city, county
        // order.
        assertEquals(Collections.singletonMap("address_name", "A B C D"), dart.reply);
    }

    @Test
    public void paymentOpensThePaymentScreenAndRepliesRefresh() {
        dart.call("PaymentCenterPage", "description", "Order 5");
        // Without a data map no pay screen opens.
        assertNull(dart.opened());
        Map<String, Object> order = new HashMap<>();
        order.put("order_id", 5);
        order.put("order_amount", "9.90");
        dart.call("PaymentCenterPage", "description", "Order 5", "data", order);
        Intent pay = dart.opened();
        assertEquals(ECJiaChoosePayActivity.class.getName(), screen(pay));
        // order_id 5 given as an int must reach the pay screen as the text "5".
        assertEquals("5", pay.getStringExtra("order_id"));
        assertEquals("9.90", pay.getStringExtra("pay_amount"));
        dart.finish(pay);
        // Finishing the pay screen with RESULT_OK must reply shouldRefresh true.
        assertEquals(Collections.singletonMap("shouldRefresh", true), dart.reply);
        dart.call("PaymentRechargePage", "amount", "50");
        // A recharge must label the payment "Balance recharge".
        assertEquals("Balance recharge", dart.opened().getStringExtra("pay_body"));
    }

    @Test
    public void qrScanOpensTheScannerOnceTheCameraIsGranted() {
        dart.call("QrScanPage");
        // The scanner must open only after the camera request is granted.
        assertEquals(Manifest.permission.CAMERA, dart.answerPermission(true)[0]);
        assertEquals(ECJiaMyCaptureActivity.class.getName(), screen(dart.opened()));
    }

    @Test
    public void deniedPermissionOpensNothing() {
        dart.call("QrScanPage");
        dart.answerPermission(false);
        dart.call("LivePlayerPage", "stream_id", 1, "store_id", 2);
        dart.answerPermission(false);
        // With both requests denied, neither the scanner nor the player may open, and no reply is
        // sent.
        assertNull(dart.opened());
        assertSame(DartSide.NO_REPLY, dart.reply);
    }

    @Test
    public void myCaptureRepliesTheScannedText() {
        dart.call("MyCapture");
        dart.finish(dart.opened(), "SCAN_NUM", "6901234567892");
        // The scanned code in SCAN_NUM must be replied as a plain string, not a map.
        assertEquals("6901234567892", dart.reply);
    }

    @Test
    public void livePlayerAsksCameraThenMicrophoneAndReplacesTheOpenPlayer() {
        // A player already running before the call; it must be finishing once the new one opens.
        Activity playing = Robolectric.setupActivity(LivePlayerActivity.class);
        dart.call("LivePlayerPage", "room_id", "r1", "stream_id", 5, "store_id", 9);
        // Camera comes first, then the microphone, each in its own request answered in turn.
        assertEquals(Manifest.permission.CAMERA, dart.answerPermission(true)[0]);
        assertEquals(Manifest.permission.RECORD_AUDIO, dart.answerPermission(true)[0]);
        Intent player = dart.opened();
        assertEquals(LivePlayerActivity.class.getName(), screen(player));
        assertEquals("r1", player.getStringExtra("room_id"));
        assertEquals(5, player.getIntExtra("stream_id", 0));
        assertTrue(playing.isFinishing());
        // Opening the player must reply true.
        assertEquals(true, dart.reply);
    }

    @Test
    public void privacyAgreementMakesTheFirstRunQueryTrueOnce() throws Exception {
        dart.call("PrivacyAgree");
        route(dart.opened(), ECJiaFlutterMainActivity.class, "main");
        // Agreeing must open the main route in ECJiaFlutterMainActivity, finish the current host
        // and store PRIVACY_AGREE true in the "setting" file.
        assertTrue(dart.host.isFinishing());
        assertTrue(PrefsStore.getBoolean(dart.app, "setting", "PRIVACY_AGREE", false));
        dart.call("PrivacyIsAgreed");
        assertEquals(true, dart.reply);
        dart.call("IsFirstRun");
        // Once agreed, IsFirstRun must reply false, and it must still be false after a second
        // agreement and the gift ad page.
        assertEquals(false, dart.reply);
        dart.call("PrivacyAgree");
        dart.call("NewGiftAdPage");
        dart.call("IsFirstRun");
        assertEquals(false, dart.reply);
    }

    @Test
    public void linksOpenByTheirKind() throws Exception {
        dart.call("NativeOpenType", "url", "ecjiaopen://app?open_type=goods_list&category_id=5");
        // Query values are text, so category_id must come through as "5".
        assertEquals("5", route(dart.opened(), MainActivity.class, "goods_list").getString("category_id"));
        dart.call("NativeOpenType", "url", "https://shop.example/news");
        assertEquals("https://shop.example/news", dart.opened().getStringExtra("url"));
        dart.call("NativeOpenType", "url", "tel:10086");
        // A tel: link matches neither scheme and must open nothing.
        assertNull(dart.opened());
        dart.call("CouponCenterPage");
        route(dart.opened(), MainActivity.class, "coupon_home");
        // The coupon centre opens as a route and must also finish the host.
        assertTrue(dart.host.isFinishing());
    }

    @Test
    public void tabSwitchesArePostedOnEventBus() throws Exception {
        dart.call("MainHomePage");
        dart.call("MainMinePage");
        dart.call("OrderBuyAgainCartPage");
        // Each tab method must post its fixed message, in call order.
        assertEquals(Arrays.asList("ECJIAMAIN_MAIN", "ECJIAMAIN_MINE", "ECJIAMAIN_FOUR"), dart.events);
        // The first screen started by these calls must be the main route, and the host must
        // finish.
        route(dart.opened(), ECJiaFlutterMainActivity.class, "main");
        assertTrue(dart.host.isFinishing());
    }

    @Test
    public void findTabGetsDarkStatusBarIcons() {
        View decor = dart.host.getWindow().getDecorView();
        dart.call("ChangeTabType", "current_tab_type", "find");
        // The find tab must set the light status bar flag.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        dart.call("ChangeTabType");
        // With no tab argument the flags must be exactly stable plus fullscreen, so the light flag
        // is gone.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, decor.getSystemUiVisibility());
    }

    @Test
    public void searchOpensWithAFilter() {
        dart.call("SearchGoodsOrStorePage", "category_id", "7", "sort_by", "price_desc");
        ECJia_FILTER filter = (ECJia_FILTER) dart.opened().getSerializableExtra("filter");
        assertEquals("7", filter.getCategory_id());
        assertEquals("price_desc", filter.getSort_by());
        // "all" must leave category_id null, and with no sort_by the filter keeps its default.
        dart.call("SearchGoodsOrStorePage", "category_id", "all");
        filter = (ECJia_FILTER) dart.opened().getSerializableExtra("filter");
        assertNull(filter.getCategory_id());
        assertEquals(new ECJia_FILTER().getSort_by(), filter.getSort_by());
    }

    @Test
    public void invalidSessionSignsOut() throws Exception {
        dart.logIn("{\"id\":\"7\"}");
        // uid, sid and the in-memory uid are set first so that the sign-out can be seen to clear
        // them.
        PrefsStore.putString(dart.app, "userInfo", "sid", "s1");
        SessionCache.getInstance().uid = "7";
        dart.call("InvalidSession");
        dart.call("CartListPage");
        assertEquals(ECJiaLoginActivity.class.getName(), screen(dart.opened()));
        assertEquals("", SessionCache.getInstance().uid);
        assertTrue(dart.app.getSharedPreferences("userInfo", 0).getAll().isEmpty());
        // After InvalidSession the cart must need login again, SessionCache uid must be "", the
        // whole "userInfo" file empty, and one "exsit" event posted.
        assertEquals(Collections.singletonList("exsit"), dart.events);
    }

    @Test
    public void accountScreensOpenByWhatTheUserHasBound() throws Exception {
        dart.call("ChangeNickNamePage");
        // Changing the nickname must open its screen even with no user logged in.
        assertEquals(ECJiaChangeUsernameActivity.class.getName(), screen(dart.opened()));
        dart.logIn("{\"id\":\"7\",\"is_bind_mobile\":0}");
        dart.call("ChangeMobilePhonePage");
        // is_bind_mobile 0 must send a phone change to binding, and the email change must carry
        // type "user_modify_mail".
        assertEquals(ECJiaBindingPhoneActivity.class.getName(), screen(dart.opened()));
        dart.call("ChangeEmailPage");
        assertEquals("user_modify_mail", dart.opened().getStringExtra("type"));
        dart.logIn("{\"id\":\"7\",\"is_bind_mobile\":1,\"mobile_phone\":\"138\",\"email\":\"a@b.c\"}");
        dart.call("ChangeMobilePhonePage");
        // With a bound mobile the phone screen opens, and the password change must carry the
        // stored mobile_phone as "mobile".
        assertEquals(ECJiaShowPhoneActivity.class.getName(), screen(dart.opened()));
        dart.call("ChangePasswordPage");
        assertEquals("138", dart.opened().getStringExtra("mobile"));
    }

    @Test
    public void otherNativeScreensOpen() {
        Object[][] screens = {
                {"AboutUsPage", AboutUsActivity.class}, {"HelpCenterPage", ECJiaHelpListActivity.class},
                {"SettingPage", ECJiaSettingActivity.class}, {"VerifiedPage", ECJiaRealNameVerifyActivity.class},
                {"OfflineBonusPage", ECJiaAddRedpaperActivity.class}, {"EarnPointsPage", ECJiaInvitationWinRewardActivity.class},
                {"SigninPage", ECJiaCheckInActivity.class}, {"CheckInPage", ECJiaCheckInActivity.class},
                {"OrderApplyRefundPage", ECJiaReturnOrderGoodsActivity.class}, {"OrderCheckLogisticsPage", ECJiaLogisticsActivity.class},
                {"OrderEvalutePage", ECJiaOrderDetailCommentListActivity.class},
                {"NotificationMessagePage", FlutterNotificationActivity.class}, {"HomeAdPopPage", ECJiaHomeAdActivity.class}};
        for (Object[] row : screens) {
            // Every method gets order_id 8 as an int; only those starting with "Order" are checked
            // to pass it on as the text "8".
            dart.call((String) row[0], "order_id", 8);
            Intent opened = dart.opened();
            // The method name is the failure message, so a broken row is named in the report.
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), screen(opened));
            if (((String) row[0]).startsWith("Order")) {
                assertEquals("8", opened.getStringExtra("order_id"));
            }
        }
        dart.call("AUTH_SETTING");
        // Settings opens by action with no component, so screen() cannot be used here.
        assertEquals(Settings.ACTION_SETTINGS, dart.opened().getAction());
    }

    @Test
    public void exitAndCloseFinishTheHost() {
        dart.call("Close");
        assertTrue(dart.host.isFinishing());
        // A second DartSide brings its own host because the first is already finishing; @After
        // closes only the field, so this one is closed here.
        DartSide other = new DartSide();
        other.call("Exit");
        assertTrue(other.host.isFinishing());
        other.close();
    }

    @Test
    public void stringIdsGiveTheAppsStrings() throws Exception {
        for (Field id : StringIds.class.getFields()) {
            // Every public field of StringIds must hold the id of a resource whose entry name
            // equals the field's name.
            assertEquals(id.getName(), dart.app.getResources().getResourceEntryName(id.getInt(null)));
        }
        assertEquals("Shop", dart.app.getString(StringIds.app_name));
    }
}
