/*
 * Bridges a Flutter method channel to native Android screens. onMethodCall switches on the method
 * name, reads the call's arguments, then either replies at once, starts a native activity, or
 * starts a native host activity carrying a Flutter route string from RouteBuilder, usually with a
 * push animation. Calls that start an activity for result or ask for a permission finish later, in
 * onActivityResult or onRequestPermissionsResult, which match the request codes set in
 * onMethodCall and reply through the saved result field. That field keeps only the latest call's
 * Result, so a late reply goes to whichever call came in last. The live-player path keeps its
 * arguments in fields so that a permission round trip can end before the player starts.
 */
package app.flutter.route;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ecjia.component.view.PromptDialog;
import com.ecjia.consts.AppConstants;
import com.ecjia.flutter.host.ECJiaFlutterMainActivity;
import com.ecjia.flutter.host.ECJiaHomeAdActivity;
import com.ecjia.flutter.host.MainActivity;
import com.ecjia.hamster.activity.AboutUsActivity;
import com.ecjia.hamster.activity.ECJiaAddRedpaperActivity;
import com.ecjia.hamster.activity.ECJiaAddressChooseActivity;
import com.ecjia.hamster.activity.ECJiaAddressManageActivity;
import com.ecjia.hamster.activity.ECJiaBindingPhoneActivity;
import com.ecjia.hamster.activity.ECJiaChangePasswordActivity;
import com.ecjia.hamster.activity.ECJiaChangeUsernameActivity;
import com.ecjia.hamster.activity.ECJiaCheckInActivity;
import com.ecjia.hamster.activity.ECJiaChoosePayActivity;
import com.ecjia.hamster.activity.ECJiaCollectActivity;
import com.ecjia.hamster.activity.ECJiaConsultActivity;
import com.ecjia.hamster.activity.ECJiaHelpListActivity;
import com.ecjia.hamster.activity.ECJiaInvitationRecordActivity;
import com.ecjia.hamster.activity.ECJiaInvitationRewardActivity;
import com.ecjia.hamster.activity.ECJiaInvitationWinRewardActivity;
import com.ecjia.hamster.activity.ECJiaLoginActivity;
import com.ecjia.hamster.activity.ECJiaLogisticsActivity;
import com.ecjia.hamster.activity.ECJiaMyCaptureActivity;
import com.ecjia.hamster.activity.ECJiaOrderDetailCommentListActivity;
import com.ecjia.hamster.activity.ECJiaRealNameVerifyActivity;
import com.ecjia.hamster.activity.ECJiaSearchNewActivity;
import com.ecjia.hamster.activity.ECJiaSettingActivity;
import com.ecjia.hamster.activity.ECJiaShareQRCodeActivity;
import com.ecjia.hamster.activity.ECJiaShopCollectActivity;
import com.ecjia.hamster.activity.ECJiaShowPhoneActivity;
import com.ecjia.hamster.activity.ECJiaWebViewActivity;
import com.ecjia.hamster.activity.MineVipCodeActivity;
import com.ecjia.hamster.model.ECJia_FILTER;
import com.ecjia.hamster.model.ECJia_ORDER_INFO;
import com.ecjia.hamster.model.SessionCache;
import com.ecjia.hamster.module.goodsReturn.activity.ECJiaReturnOrderGoodsActivity;
import com.ecjia.hamster.module.goodsReturn.activity.ECJiaReturnOrderListActivity;
import com.ecjia.hamster.watchlive.activity.LivePlayerActivity;
import com.ecmoban.android.coopyph.ECJiaApplication;
import com.ecmoban.android.coopyph.FlutterNotificationActivity;
import com.ecmoban.android.coopyph.R;

import app.core.api.model.SessionLogout;
import app.core.flutter.util.AppLauncher;
import app.core.flutter.util.NumberUtils;
import app.core.flutter.util.RouteBuilder;
import app.core.util.Logger;
import app.core.util.PrefsStore;
import app.core.util.StringUtils;
import app.core.util.event.EventMessage;
import app.core.util.link.UrlOpener;

import de.greenrobot.event.EventBus;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 功能说明: 处理flutter 发过来的相关原生请求
 *
 */
public class NativeRoutePlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener, PluginRegistry.RequestPermissionsResultListener {
    /**
     * Channel name shared with the Dart side; the MethodChannel in onAttachedToEngine is created
     * under this name, so both ends must use the same string for calls to arrive here.
     */
    public static String channelName =  "com.ecjia.b2b2c/plugin";
    /**
     * Activity passed to the constructor; every intent, animation, preference write and permission
     * request in this class goes through it, and the binding's activity is never stored in its
     * place.
     */
    private Activity activity;

    /**
     * Result of the most recent onMethodCall, overwritten on every call. onActivityResult and
     * startLivePlayer reply through it later, so their reply lands on whatever call was the last
     * one to arrive.
     */
    private MethodChannel.Result result;

    /**
     * Arguments of the latest LivePlayerPage call. They are held in fields rather than locals
     * because the player may only start after one or two permission callbacks, when the original
     * call's locals are gone.
     */
    private String roomId;
    private String accessToken;
    private int streamId;
    private int storeId;
    private String channelId;
    private String roomName;
    private String roomThumb;
    private String liveStatus;
    private String prenoticeTime;
    /**
     * The app's Application subclass, cast in the constructor; used for the logged-in user, its
     * config and releasing live resources.
     */
    private ECJiaApplication application;
    /**
     * Permission check-and-request seam; the constructor builds the real implementation around the
     * same activity.
     */
    private PermissionRequester permissionRequester;

    /**
     * Static, so there is one channel per class rather than per plugin instance; each
     * onAttachedToEngine replaces it with a channel on the new engine's messenger.
     */
    static MethodChannel channel ;

    /**
     * Final step of the live-player flow, reached only from requestLivePermissions once both the
     * camera and the microphone are granted. It copies the nine stored fields into extras with the
     * same snake_case keys the Flutter call used, starts the player, and replies true.
     */
    private void startLivePlayer() {
        // Live resources are released before the new player starts, so the previous session's
        // resources are freed before another one is opened.
        application.releaseLiveResources();

        Intent player = new Intent(activity, LivePlayerActivity.class);
        player.putExtra("room_id", roomId);
        player.putExtra("access_token", accessToken);
        player.putExtra("stream_id", streamId);
        player.putExtra("store_id", storeId);
        player.putExtra("channel_id", channelId);
        player.putExtra("room_name", roomName);
        player.putExtra("room_thumb", roomThumb);
        player.putExtra("live_status", liveStatus);
        player.putExtra("prenotice_time", prenoticeTime);
        activity.startActivity(player);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        // Replies through the shared result field, which by now may belong to a later call than
        // the LivePlayerPage call that started this flow.
        result.success(true);
    }

    /**
     * Asks for one permission at a time under request code 11008; each grant comes back through
     * onRequestPermissionsResult, which calls this method again to move to the next check. Trace
     * with neither granted: camera is requested, then granted, then this runs again and requests
     * audio, then granted, then this runs a third time and starts the player. A denial ends the
     * chain, with no player and no reply.
     */
    private void requestLivePermissions() {
        // Camera is checked first, so the audio request is only made once the camera is already
        // granted.
        if (!permissionRequester.hasPermission(Manifest.permission.CAMERA)) {
            permissionRequester.requestPermission(Manifest.permission.CAMERA, 11008);
        } else if (!permissionRequester.hasPermission(Manifest.permission.RECORD_AUDIO)) {
            permissionRequester.requestPermission(Manifest.permission.RECORD_AUDIO, 11008);
        } else {
            startLivePlayer();
        }
    }

    /**
     * Handles results of screens started for result in onMethodCall and replies to Flutter through
     * the saved result. It returns true for the codes it knows, so the embedding stops offering
     * the result to other listeners, and false otherwise. Results that are not RESULT_OK get no
     * reply.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each case here must match a request code passed to startActivityForResult in
        // onMethodCall; codes used there but absent here, such as 101 and 110, fall to default and
        // return false.
        switch (requestCode) {

            //相机
            case 11001:

                // Scanner result: replies with the SCAN_NUM string extra, which may be null if the
                // scanner sets none.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (result != null) {
                        result.success(data.getStringExtra("SCAN_NUM"));
                    }
                }
                break;

            //地址管理
            case 11003:
                // Address list result: the address id comes back as a string extra and is sent to
                // Flutter as an int inside a map, e.g. extra "15" becomes {address_id: 15}.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("address_id", StringUtils.toInt(data.getStringExtra("address_id")));

                    if (result != null) {
                        result.success(resultMap);
                    }
                }
                break;

            //flutter页面登录
            case 11004:
                // Login finished with OK: the reply is a map built by RouteBuilder from the
                // activity's now logged-in state; an exception while building it is printed and no
                // reply is sent.
                if (resultCode == Activity.RESULT_OK) {
                    if (result != null) {
                        try {
                            result.success(RouteBuilder.buildLoginResult(activity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            //直播
            case 11008:
                // Login before a live stream: after replying with the login result, the permission
                // chain starts, which may later reply a second time through startLivePlayer.
                if (resultCode == Activity.RESULT_OK) {
                    if (result != null) {
                        try {
                            result.success(RouteBuilder.buildLoginResult(activity));
                            // Runs after the reply, inside the same try, so an exception from
                            // building the login result skips the permission chain too.
                            requestLivePermissions();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;

            //支付结果
            case 11005:
                // Payment finished with OK: Flutter only gets a refresh flag, {shouldRefresh:
                // true}, not details of the payment.
                if (resultCode == Activity.RESULT_OK) {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("shouldRefresh", true);
                    if (result != null) {
                        result.success(resultMap);
                    }
                }

                break;

            //地址选择
            case 11006:
                // Region chooser result: four name extras are joined with single spaces, e.g.
                // country A, province B, city C, county D give "A B C D". A missing extra is
                // concatenated as the text "null" by Java string concatenation.
                if (resultCode == Activity.RESULT_OK) {

                    StringBuffer sb = new StringBuffer();
                    sb.append(data.getStringExtra("country_name") + " ")
                            .append(data.getStringExtra("province_name") + " ")
                            .append(data.getStringExtra("city_name") + " ")
                            .append(data.getStringExtra("county_name"));

                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("address_name", sb.toString());
                    if (result != null) {
                        result.success(resultMap);
                    }
                }
                break;

            // Unknown request codes are left for other listeners.
            default:
                return false;
        }
        return true;
    }

    /**
     * Registers for activity results and permission results; without these two calls
     * onActivityResult and onRequestPermissionsResult would never be invoked, and every for-result
     * or permission flow here would stall.
     */
    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        binding.addActivityResultListener(this);
        binding.addRequestPermissionsResultListener(this);
    }

    /**
     * Creates the channel on this engine's messenger and routes its calls to onMethodCall; it must
     * run before Flutter sends anything on the channel.
     */
    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), channelName);
        channel.setMethodCallHandler(this);
    }

    /**
     * Single entry point for every call from Flutter. The method name picks a case; most cases
     * start a screen and never reply, some reply at once, and some reply later from
     * onActivityResult. Unknown names get notImplemented. Arguments read into int locals are
     * unboxed, so those keys must be present and hold integers.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result callResult) {
        Logger.debug("===call.method===" + call.method);
        // Saved before the switch so the later callbacks can reach this call's Result.
        result = callResult;

        switch (call.method) {
            //原生判断是否安装了相关的APP
            case "PackageInfo":
                // Maps each of three known keys to a fixed package name and replies whether that
                // package is installed. A null, empty or unknown key falls through with no reply.
                String pkey = call.argument("key");
                if (!TextUtils.isEmpty(pkey) && pkey != null) {
                    switch (pkey) {
                        case "shopkeeperApp":
                            result.success(AppLauncher.isInstalled(activity, "com.ecjia.shopkeeper"));
                            break;
                        case "streetApp":
                            result.success(AppLauncher.isInstalled(activity, "com.ecjia.street"));
                            break;
                        case "expressApp":
                            result.success(AppLauncher.isInstalled(activity, "com.ecjia.express"));
                            break;
                    }
                }

                break;
            //原生打开相关的APP
            case "ThirdAppEnter":
                // Same three keys as PackageInfo, but it launches the matching app and sends no
                // reply; other keys do nothing.
                String tkey = call.argument("key");
                if (!TextUtils.isEmpty(tkey) && tkey != null) {
                    switch (tkey) {
                        case "shopkeeperApp":
                            AppLauncher.launch(activity, "com.ecjia.shopkeeper");
                            break;
                        case "streetApp":
                            AppLauncher.launch(activity, "com.ecjia.street");
                            break;
                        case "expressApp":
                            AppLauncher.launch(activity, "com.ecjia.express");
                            break;
                    }
                }
                break;
            // Scanner started for result under 11001, so the scanned text comes back to this call
            // through onActivityResult.
            case "MyCapture":
                activity.startActivityForResult(new Intent(activity, ECJiaMyCaptureActivity.class), 11001);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Opens the system settings screen itself, not this app's details page; no reply.
            case "AUTH_SETTING":
                Intent intentSetting = new Intent(Settings.ACTION_SETTINGS);
                activity.startActivity(intentSetting);
                break;
            // Rebuilds the main Flutter host with an empty-parameter "main" route.
            case "NativeHomePage":
                Intent intentHome = new Intent(activity, ECJiaFlutterMainActivity.class);
                intentHome.putExtra("route", RouteBuilder.build(activity, "main", new HashMap<String, Object>()));
                // CLEAR_TOP makes an existing instance of the host in this task come to the front,
                // with the activities above it finished, instead of stacking a new one on top.
                intentHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intentHome);
                break;
            // Address manager opened for selection under request code 11003; the chosen id returns
            // through onActivityResult.
            case "AddressListPage":
                Intent intent = new Intent(activity, ECJiaAddressManageActivity.class);
                // The flag extra 1 and an empty address id are what the address screen reads; the
                // empty id means no address is preselected.
                intent.putExtra("flag", 1);
                intent.putExtra("address_id", "");
                activity.startActivityForResult(intent, 11003);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Both names open the same goods detail route; the whole argument map is passed
            // through unchanged as the route's parameters.
            case "GoodsDetailPage":
            case "FlutterGoodsDetailPage":

                // arguments() returns the call's raw arguments as a map; RouteBuilder receives
                // exactly what Flutter sent.
                Map<String, Object> goodsParams = call.arguments();

                Intent goodsDetailIntent = new Intent(activity, MainActivity.class);
                goodsDetailIntent.putExtra("route", RouteBuilder.build(activity, "goods_detail", goodsParams));
                activity.startActivity(goodsDetailIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Reuses the goods_detail route rather than a separate comment route, with index 1
            // added to the parameters alongside the ids from the call.
            case "GoodsDetailCommentPage":
                // goods_id and object_id are unboxed to int, so both must be present and numeric;
                // activity_type may be null.
                int goodsId = call.argument("goods_id");
                String activity_type = call.argument("activity_type");
                int object_id = call.argument("object_id");

                Map<String, Object> commentGoodsParams = new HashMap<>();
                commentGoodsParams.put("goods_id" , goodsId);
                commentGoodsParams.put("activity_type" , activity_type);
                commentGoodsParams.put("object_id" , object_id);
                commentGoodsParams.put("index" , 1);

                Intent goodsDetailCommentIntent = new Intent(activity, MainActivity.class);
                goodsDetailCommentIntent.putExtra("route", RouteBuilder.build(activity, "goods_detail", commentGoodsParams));
                activity.startActivity(goodsDetailCommentIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Starts payment for an existing order. The order map from Flutter is turned into a
            // JSONObject and parsed into the order model, and its id, amount and pay code go into
            // the payment screen's extras. The payment screen runs under 11005, whose OK result
            // replies {shouldRefresh: true}.
            case "PaymentCenterPage":
                String ordersn = call.argument("description");
                boolean isTeambuy = false;

                // is_teambuy is read only when present, because unboxing a missing Boolean into
                // the primitive would throw; without it the flag stays false.
                if (call.hasArgument("is_teambuy")) {
                    isTeambuy = call.argument("is_teambuy");
                }

                // The data map must be present for anything to happen; when it is null the case
                // ends with no screen and no reply.
                Map<String, Object> jsonMap = call.argument("data");

                Logger.debug("===jsonMap===" + jsonMap);
                if (jsonMap != null) {
                    JSONObject obj = null;
                    try {
                        // JSONObject's map constructor converts the nested map; a JSONException
                        // from parsing is printed and the case ends without opening the payment
                        // screen.
                        obj = new JSONObject(jsonMap);

                        Logger.debug("===obj===" + obj);
                        ECJia_ORDER_INFO order = ECJia_ORDER_INFO.fromJson(obj);

                        // A null model means the map could not be read as an order; the method
                        // returns here with no screen and no reply.
                        if (order == null) {
                            return;
                        }

                        // The order id and amount are sent as strings by concatenating with "",
                        // e.g. id 42 becomes "42".
                        Intent payIntent = new Intent(activity, ECJiaChoosePayActivity.class);
                        payIntent.putExtra("pay_type", "order_id");
                        payIntent.putExtra("order_id", "" + order.getOrder_id());
                        payIntent.putExtra("pay_is_create", true);
                        payIntent.putExtra("pay_is_teambuy", isTeambuy);
                        payIntent.putExtra("pay_body", ordersn);
                        payIntent.putExtra("pay_amount", "" + order.getOrder_amount());
                        payIntent.putExtra("pay_code", order.getPay_code());
                        activity.startActivityForResult(payIntent, 11005);
                        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Balance top-up: the same payment screen as orders, keyed by account_id instead of
            // order_id, and the body text taken from a string resource. It reuses request code
            // 11005, so success replies {shouldRefresh: true} as for orders.
            case "PaymentRechargePage":
                String amount = call.argument("amount");
                String paymentId = call.argument("paymentId");
                String accountId = call.argument("accountId");

                // amount, paymentId and accountId are passed through as strings exactly as
                // received, null included.
                Intent intentRecharge = new Intent(activity, ECJiaChoosePayActivity.class);
                intentRecharge.putExtra("pay_type", "account_id");
                intentRecharge.putExtra("account_id", accountId);
                intentRecharge.putExtra("pay_is_create", true);
                intentRecharge.putExtra("pay_body", activity.getString(R.string.yue_recharge));
                intentRecharge.putExtra("pay_amount", amount);
                intentRecharge.putExtra("pay_id", paymentId);
                activity.startActivityForResult(intentRecharge, 11005);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Hands a URL to the shared UrlOpener, which decides how to open it; an empty or null
            // url does nothing, and no reply is sent in either case.
            case "NativeOpenType":
                String url = call.argument("url");
                Logger.debug("===NativeOpenType-url===" + url);
                if (!TextUtils.isEmpty(url)) {
                    UrlOpener.getInstance().open(activity , url);
                }

                break;
            // Scanner opened without a result, unlike MyCapture, so nothing comes back to Flutter.
            case "QrScanPage":

                // Without the camera permission the request goes out under 12002, and
                // onRequestPermissionsResult opens the scanner once it is granted; when the
                // permission is already held the scanner opens right away.
                if (!permissionRequester.hasPermission(Manifest.permission.CAMERA)) {
                    permissionRequester.requestPermission(Manifest.permission.CAMERA, 12002);
                } else {

                    Intent qrScanIntent = new Intent(activity, ECJiaMyCaptureActivity.class);
                    activity.startActivity(qrScanIntent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }


                break;
            // store_id is unboxed to int and must be present. The merchant route opens with a
            // bottom slide and animate_type "login", the same extra and animation pairing that
            // login screens use here.
            case "StoreDetailPage":
                int store_id = call.argument("store_id");

                Map<String, Object> storeMap = new HashMap<>();
                storeMap.put("store_id" , store_id);
                Intent storeDetailIntent = new Intent(activity, MainActivity.class);
                storeDetailIntent.putExtra("route", RouteBuilder.build(activity, "merchant", storeMap));
                storeDetailIntent.putExtra("animate_type", "login");
                activity.startActivity(storeDetailIntent);
                activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                break;
            //协议是否同意
            case "PrivacyAgree":

                // Marks first run and privacy acceptance in the "setting" preferences. The
                // isFirstRun flag set here is what IsFirstRun reports once and then clears.
                PrefsStore.putBoolean(activity, "setting" , "isFirstRun", true);
                PrefsStore.putBoolean(activity , "setting" , "PRIVACY_AGREE" , true);
                // After agreement the main Flutter host is started and the current activity
                // finished, so Back does not return to the privacy screen.
                Intent privacyIntent = new Intent(activity, ECJiaFlutterMainActivity.class);
                privacyIntent.putExtra("route", RouteBuilder.build(activity, "main", new HashMap<String, Object>()));
                activity.startActivity(privacyIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                activity.finish();
                break;

            //退出项目
            case "Exit":
                // Exit and Close both finish only the current activity; they differ only in the
                // exit animation.
                activity.finish();
                activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            case "Close":
                activity.finish();
                activity.overridePendingTransition(R.anim.push_ad_in, R.anim.push_ad_out);
                break;
            case "MyServiceNewGiftPage":
                Intent newGiftIntent = new Intent(activity, MainActivity.class);
                newGiftIntent.putExtra("route", RouteBuilder.build(activity, "new_gift", new HashMap<String, Object>()));
                activity.startActivity(newGiftIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Both names open login for result under 11004, so on success this call is answered
            // with the login result map.
            case "Signin":
            case "UserLoginPage":
                Intent userLoginIntent = new Intent(activity, ECJiaLoginActivity.class);
                activity.startActivityForResult(userLoginIntent, 11004);
                activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                break;
            // Member code needs a logged-in user with a phone number. Logged in with no phone: the
            // binding screen opens with the modify-mobile type and a prompt dialog is shown;
            // logged in with a phone: the member code screen opens; not logged in: login opens
            // without a result.
            case "MemberCodePage": {

                // "Logged in" throughout this switch means a non-null user with a non-empty id; a
                // user object with an empty id counts as logged out.
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    if (TextUtils.isEmpty(application.getUser().getMobile_phone())) {

                        Intent modifyIntent = new Intent(activity, ECJiaBindingPhoneActivity.class);
                        modifyIntent.putExtra("type", "user_modify_mobile");
                        activity.startActivity(modifyIntent);
                        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                        // The dialog is built on this activity, which stays under the newly
                        // started binding screen, so the prompt belongs to the screen underneath.
                        PromptDialog promptDialog = new PromptDialog(activity, R.string.binding_mobile_one);
                        promptDialog.setGravity(Gravity.CENTER, 0, 0);
                        promptDialog.show();
                    } else {
                        Intent vipCodeIntent = new Intent();
                        vipCodeIntent.setClass(activity, MineVipCodeActivity.class);
                        activity.startActivity(vipCodeIntent);
                        activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                    }
                } else {
                    //登录
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
            }
            break;
            // Opens settings with no login check.
            case "SettingPage":
                Intent settingIntent = new Intent(activity, ECJiaSettingActivity.class);
                activity.startActivity(settingIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Logged-in users get customer service; others get login, opened without a result. A
            // compile-time flag picks between a web view loading the configured web URL and a
            // native consult screen that receives the goods details.
            case "CustomerServicePage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    //客服
                    int goods_id = call.argument("goods_id");
                    String goods_name = call.argument("goods_name");
                    String goods_price = call.argument("goods_price");
                    String goods_img = call.argument("goods_img");


                    if (AppConstants.webCustomerService) {
                        Intent customerServiceIntent = new Intent(activity, ECJiaWebViewActivity.class);
                        customerServiceIntent.putExtra("url", application.getConfig().getWebUrl());
                        customerServiceIntent.putExtra("title", "");
                        activity.startActivity(customerServiceIntent);
                        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    } else {
                        // The consult screen gets the goods name under the key goods_title, not
                        // goods_name; the other keys keep their argument names.
                        Intent customerServiceIntent = new Intent(activity, ECJiaConsultActivity.class);
                        customerServiceIntent.putExtra("type", "goods_consult");
                        customerServiceIntent.putExtra("goods_title", goods_name);
                        customerServiceIntent.putExtra("goods_price", goods_price);
                        customerServiceIntent.putExtra("goods_id", goods_id);
                        customerServiceIntent.putExtra("goods_img", goods_img);
                        activity.startActivity(customerServiceIntent);
                        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }


                } else {
                    //登录
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }

                break;
            // Region chooser started for result under 11006; the joined region name is answered
            // from onActivityResult.
            case "AddressChoosePage":
                Intent addressChooseIntent = new Intent(activity, ECJiaAddressChooseActivity.class);
                activity.startActivityForResult(addressChooseIntent, 11006);
                activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                break;
            case "OrderApplyRefundPage":
                // order_id arrives as an int and is passed as its decimal string, e.g. 1024
                // becomes "1024"; the same conversion is used by the two order pages below.
                int refundOrderId = call.argument("order_id");
                Intent refundIntent = new Intent(activity, ECJiaReturnOrderGoodsActivity.class);
                refundIntent.putExtra("order_id", String.valueOf(refundOrderId));
                activity.startActivity(refundIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case "OrderCheckLogisticsPage":
                int logisticsOrderId = call.argument("order_id");
                Intent logisticsIntent = new Intent(activity, ECJiaLogisticsActivity.class);
                logisticsIntent.putExtra("order_id", String.valueOf(logisticsOrderId));
                activity.startActivity(logisticsIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case "OrderEvalutePage":
                int commentOrderId = call.argument("order_id");
                Intent commentListIntent = new Intent(activity, ECJiaOrderDetailCommentListActivity.class);
                commentListIntent.putExtra("order_id", String.valueOf(commentOrderId));
                activity.startActivity(commentListIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Cart opens only for a logged-in user; otherwise login opens without a result.
            case "CartListPage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {

                    Intent cartListIntent = new Intent(activity, MainActivity.class);
                    cartListIntent.putExtra("route", RouteBuilder.build(activity, "cart", new HashMap<String, Object>()));
                    activity.startActivity(cartListIntent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                } else {
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }

                break;
            // Logged-out users get login for result under 11004 here, unlike the other login
            // fallbacks, so this call is answered with the login result once login succeeds.
            case "UserInfoCenterPage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    Intent userCenterIntent = new Intent(activity, MainActivity.class);
                    userCenterIntent.putExtra("route", RouteBuilder.build(activity, "user_center", new HashMap<String, Object>()));
                    activity.startActivity(userCenterIntent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivityForResult(loginIntent, 11004);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            // Followed goods, followed stores, value card, delivery address and change-password
            // pages all use the same logged-in check with a plain login fallback.
            case "FollowedGoodsPage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    Intent followedGoodsIntent = new Intent(activity, ECJiaCollectActivity.class);
                    activity.startActivity(followedGoodsIntent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case "FollowedStoresPage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    Intent followedStoresIntent = new Intent(activity, ECJiaShopCollectActivity.class);
                    activity.startActivity(followedStoresIntent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case "MyServiceValueCardPage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    Intent cardIntent = new Intent(activity, MainActivity.class);
                    cardIntent.putExtra("route", RouteBuilder.build(activity, "value_card", new HashMap<String, Object>()));
                    activity.startActivity(cardIntent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            // Team-buy list opens without a login check.
            case "MyServiceTeamBuyPage":
                Intent teambuyIntent = new Intent(activity, MainActivity.class);
                teambuyIntent.putExtra("route", RouteBuilder.build(activity, "team_buy", new HashMap<String, Object>()));
                activity.startActivity(teambuyIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;
            case "MyServiceDeliveryAddressPage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    Intent deliveryAddressIntent = new Intent(activity, ECJiaAddressManageActivity.class);
                    activity.startActivity(deliveryAddressIntent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case "MyServiceChangePasswordPage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    Intent changePasswordIntent = new Intent(activity, ECJiaChangePasswordActivity.class);
                    activity.startActivity(changePasswordIntent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            // History, about, feedback and help pages below open without any login check.
            case "BrowseHistoryPage":

                Intent historyIntent = new Intent(activity, MainActivity.class);
                historyIntent.putExtra("route", RouteBuilder.build(activity, "history", new HashMap<String, Object>()));
                activity.startActivity(historyIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case "AboutUsPage":
                Intent aboutIntent = new Intent(activity, AboutUsActivity.class);
                activity.startActivity(aboutIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case "FeedBackPage":
                Intent feedBackIntent = new Intent(activity, MainActivity.class);
                feedBackIntent.putExtra("route", RouteBuilder.build(activity, "feed_back", new HashMap<String, Object>()));
                activity.startActivity(feedBackIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case "HelpCenterPage":
                Intent helpIntent = new Intent(activity, ECJiaHelpListActivity.class);
                activity.startActivity(helpIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Logged-in users pick a wallet page by type: all, balance, bonus or coupon. A null,
            // empty or other type opens nothing; logged-out users get login.
            case "MyWalletPage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    String type = call.argument("type");

                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            case "all":
                                Intent walletIntent = new Intent(activity, MainActivity.class);
                                walletIntent.putExtra("route", RouteBuilder.build(activity, "my_purse", new HashMap<String, Object>()));
                                activity.startActivity(walletIntent);
                                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                break;
                            case "balance":
                                Intent accountIntent = new Intent(activity, MainActivity.class);
                                accountIntent.putExtra("route", RouteBuilder.build(activity, "account_balance", new HashMap<String, Object>()));
                                activity.startActivity(accountIntent);
                                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                break;
                            case "bonus":
                                // The bonus page opens only when the user's bonus count parses to
                                // more than zero, e.g. "3" opens the page while "0" shows the
                                // no-bonus dialog instead.
                                if (NumberUtils.parseInt(application.getUser().getUser_bonus_count()) > 0) {
                                    Intent bonusIntent = new Intent(activity, MainActivity.class);
                                    bonusIntent.putExtra("route", RouteBuilder.build(activity, "bonus", new HashMap<String, Object>()));
                                    activity.startActivity(bonusIntent);
                                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                } else {
                                    PromptDialog promptDialog = new PromptDialog(activity, R.string.null_bonus);
                                    promptDialog.show();
                                }
                                break;
                            case "coupon":
                                Intent couponIntent = new Intent(activity, MainActivity.class);
                                couponIntent.putExtra("route", RouteBuilder.build(activity, "coupon", new HashMap<String, Object>()));
                                activity.startActivity(couponIntent);
                                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                break;
                            default:
                                break;

                        }
                    }

                } else {
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            // Logged-in users get either the refund list or the order list route; logged-out users
            // get login.
            case "MyOrderPage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    String type = call.argument("type");

                    // A missing type becomes an empty string so the equals call below cannot
                    // throw; the empty string is then passed to the order list route as the type.
                    if (type == null) {
                        type = "";
                    }

                    // refund goes to the native return list with order_type "allow_comment"; every
                    // other type, empty included, goes to the order_list route carrying {type:
                    // type}.
                    if (type.equals("refund")) {
                        Intent returnIntent = new Intent(activity, ECJiaReturnOrderListActivity.class);
                        returnIntent.putExtra("order_type", "allow_comment");
                        activity.startActivity(returnIntent);
                        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    } else {
                        Map<String, Object> orderListMap = new HashMap<>();
                        orderListMap.put("type" ,  type);
                        Intent orderIntent = new Intent(activity, MainActivity.class);
                        orderIntent.putExtra("route", RouteBuilder.build(activity, "order_list", orderListMap));
                        activity.startActivity(orderIntent);
                        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }
                } else {
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            // Logged-in users pick a referral page by type: all, reward, detail or integral; a
            // null, empty or other type opens nothing.
            case "MyGeneralizePage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    String type = call.argument("type");
                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            case "all":
                                Intent generalizeIntent = new Intent(activity, ECJiaShareQRCodeActivity.class);
                                activity.startActivity(generalizeIntent);
                                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                break;
                            case "reward":
                                Intent recordIntent = new Intent(activity, ECJiaInvitationRecordActivity.class);
                                activity.startActivity(recordIntent);
                                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                break;
                            case "detail":
                                Intent generalizeInvitationRewardIntent = new Intent(activity, ECJiaInvitationRewardActivity.class);
                                activity.startActivity(generalizeInvitationRewardIntent);
                                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                break;
                            case "integral":
                                Intent invitationIntent = new Intent(activity, ECJiaInvitationWinRewardActivity.class);
                                activity.startActivity(invitationIntent);
                                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                break;
                            default:
                                break;

                        }

                    }

                } else {
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            // Clears the session locally before calling logout: the in-memory user, the cached uid
            // and sid, and the stored user fields, then posts an "exsit" event for subscribers. No
            // reply is sent.
            case "InvalidSession":
                application.setUser(null);
                SessionCache.getInstance().uid = "";
                SessionCache.getInstance().sid = "";
                // The stored user entry is written as null, while uid, sid, level and email are
                // written as empty strings.
                PrefsStore.putString(activity, "userInfo", "userInfo", null);
                PrefsStore.putString(activity, "userInfo", "uid", "");
                PrefsStore.putString(activity, "userInfo", "sid", "");
                PrefsStore.putString(activity, "userInfo", "level", "");
                PrefsStore.putString(activity, "userInfo", "email", "");
                EventBus.getDefault().post(new EventMessage("exsit"));
                // The logout helper runs after local state is already cleared, so anything it
                // reads sees a logged-out session.
                SessionLogout sessionLogout = new SessionLogout(activity);
                sessionLogout.logout();

                break;
            case "MyServiceGiftCardPage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                    Intent giftCardIntent = new Intent(activity, MainActivity.class);
                    giftCardIntent.putExtra("route", RouteBuilder.build(activity, "gift_card", new HashMap<String, Object>()));
                    activity.startActivity(giftCardIntent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            // gift_sn is read before the login check but only used when logged in, where it is
            // passed to the route as card_no.
            case "MyServiceGiftCardGoodsListPage":

                String gift_sn = call.argument("gift_sn");

                Logger.debug("===call.method==111111="+gift_sn);

                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {

                    Map<String, Object> cardListMap = new HashMap<>();
                    cardListMap.put("card_no", gift_sn);

                    Intent giftCardGoodsListIntent = new Intent(activity, MainActivity.class);
                    giftCardGoodsListIntent.putExtra("route", RouteBuilder.build(activity, "gift_card_goods_list", cardListMap));
                    activity.startActivity(giftCardGoodsListIntent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent loginIntent = new Intent(activity, ECJiaLoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }

                break;
            // video_id may arrive as an Integer or a String; converting it to text and parsing it
            // gives an int either way, e.g. 42 and "42" both become 42.
            case "VideoDetailPage":
                // The cast to Object pins the String.valueOf(Object) overload, so the generic
                // argument is turned into text by toString instead of being treated as another
                // overload's parameter type.
                String video_id = String.valueOf((Object) call.argument("video_id"));

                Map<String, Object> videoidMap = new HashMap<>();
                videoidMap.put("video_id", NumberUtils.parseInt(video_id));

                Intent videoDetailIntent = new Intent(activity, MainActivity.class);
                videoDetailIntent.putExtra("route", RouteBuilder.build(activity, "video_detail", videoidMap));
                activity.startActivity(videoDetailIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;
            case "VideoLoopPage":
                String loop_video_id = String.valueOf((Object) call.argument("video_id"));

                // video_list is passed to the route as received; its element type is not checked
                // here.
                ArrayList video_list = call.argument("video_list");

                Map<String, Object> videoLoopMap = new HashMap<>();
                videoLoopMap.put("video_id", NumberUtils.parseInt(loop_video_id));
                videoLoopMap.put("video_list", video_list);

                Intent videoloopIntent = new Intent(activity, MainActivity.class);
                videoloopIntent.putExtra("route", RouteBuilder.build(activity, "video_loop", videoLoopMap));
                activity.startActivity(videoloopIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;
            case "TeamBuyCategoryListPage":

                String cat_id = call.argument("cat_id");
                // index is unboxed to int and must be present; cat_id is kept as a String.
                int index = call.argument("index");

                Map<String, Object> teamMap = new HashMap<>();
                teamMap.put("cat_id", cat_id);
                teamMap.put("index", index);

                Intent teamBuyCategoryListIntent = new Intent(activity, MainActivity.class);
                teamBuyCategoryListIntent.putExtra("route", RouteBuilder.build(activity, "team_buy_category_list", teamMap));
                activity.startActivity(teamBuyCategoryListIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Notifications use their own host activity rather than MainActivity, with an empty
            // "notification" route.
            case "NotificationMessagePage":
                Intent notificationIntent = new Intent(activity , FlutterNotificationActivity.class);
                notificationIntent.putExtra("route", RouteBuilder.build(activity, "notification", new HashMap<String, Object>()));
                activity.startActivity(notificationIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Opens the native search screen with a filter built from the call. A category id that
            // converts to 0 leaves the category unset, and a null sort_by leaves sorting unset, so
            // a call with no arguments searches unfiltered.
            case "SearchGoodsOrStorePage":
                Intent searchGoodsIntent = new Intent(activity, ECJiaSearchNewActivity.class);

                ECJia_FILTER filter = new ECJia_FILTER();

                int category_id = StringUtils.toInt(call.argument("category_id"));

                // Zero doubles as "no category"; a non-zero id is stored as its decimal string,
                // e.g. 7 becomes "7".
                if (category_id != 0) {
                    filter.setCategory_id("" + category_id);
                }

                String sort_by = call.argument("sort_by");

                if (sort_by != null) {
                    filter.setSort_by(sort_by);
                }

                searchGoodsIntent.putExtra("filter", filter);
                activity.startActivity(searchGoodsIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;
            // topic_id is unboxed to int and must be present.
            case "TopicDetailPage":

                int topic_id = call.argument("topic_id");

                Map<String, Object> topicMap = new HashMap<>();
                topicMap.put("topic_id" , topic_id);

                Intent topicDetailIntent = new Intent(activity, MainActivity.class);
                topicDetailIntent.putExtra("route", RouteBuilder.build(activity, "topic_detail", topicMap));
                activity.startActivity(topicDetailIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Both names read the isFirstRun flag and reply with it, clearing it when it was true.
            // After PrivacyAgree the first call answers true and the second answers false.
            case "PrivacyIsAgreed":
            case "IsFirstRun":


                if (result != null) {
                    if (PrefsStore.getBoolean(activity, "setting" ,"isFirstRun", false)) {
                        result.success(true);
                        // The flag is cleared after replying, so "first run" is reported to
                        // Flutter once.
                        PrefsStore.putBoolean(activity, "setting" ,"isFirstRun", false);
                    } else {
                        result.success(false);
                    }
                }


                break;
            // Clears the first-run flag without a reply, so a later IsFirstRun answers false.
            case "NewGiftAdPage":
                PrefsStore.putBoolean(activity, "setting" ,"isFirstRun", false);
                break;
            // Opens the ad pop-up host with the adsense list as the route parameter.
            case "HomeAdPopPage":


                ArrayList adsense = call.argument("adsense");

                Map<String, Object> adsenseMap = new HashMap<>();
                adsenseMap.put("adsense", adsense);

                Logger.debug("===adsense===" + adsense);

                Intent homeAdIntent = new Intent(activity, ECJiaHomeAdActivity.class);
                homeAdIntent.putExtra("route", RouteBuilder.build(activity, "home_ad_pop", adsenseMap));
                // Asks the host for a transparent background so the screen underneath shows around
                // the pop-up.
                homeAdIntent.putExtra("background_mode", "transparent");
                activity.startActivity(homeAdIntent);
                activity.overridePendingTransition(R.anim.push_ad_in, R.anim.push_ad_out);
                break;
            // brand_id and category_id in the next two pages are unboxed to int and must be
            // present.
            case "BrandStreetPage":
                int brand_id = call.argument("brand_id");
                Map<String, Object> brandMap = new HashMap<>();
                brandMap.put("brand_id", brand_id);

                Intent brandIntent = new Intent(activity, MainActivity.class);
                brandIntent.putExtra("route", RouteBuilder.build(activity, "brand_street", brandMap));
                activity.startActivity(brandIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case "GoodsListPage":
                int goods_category_id = call.argument("category_id");
                Map<String, Object> catMap = new HashMap<>();
                catMap.put("category_id", goods_category_id);

                Intent goodsListIntent = new Intent(activity, MainActivity.class);
                goodsListIntent.putExtra("route", RouteBuilder.build(activity, "goods_list", catMap));
                activity.startActivity(goodsListIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Opens order submission for cart items: address_id is unboxed to int and must be
            // present, rec_id stays a String, and isBuyNow is fixed to false.
            case "SubmitOrderPage":

                int address_id = call.argument("address_id");

                String rec_id = call.argument("rec_id");

                Map<String, Object> addressMap = new HashMap<>();
                addressMap.put("address_id", address_id);
                addressMap.put("rec_id", rec_id);
                addressMap.put("isBuyNow", false);

                Intent submitIntent = new Intent(activity, MainActivity.class);
                submitIntent.putExtra("route", RouteBuilder.build(activity, "submit_order", addressMap));
                activity.startActivity(submitIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;
            // Posts an event to subscribers, then starts the main Flutter host with an empty
            // "main" route; the event goes out before the host starts.
            case "OrderBuyAgainCartPage":

                // 购物车
                EventBus.getDefault().post(new EventMessage("ECJIAMAIN_FOUR"));

                Intent cartIntent = new Intent(activity, ECJiaFlutterMainActivity.class);
                cartIntent.putExtra("route", RouteBuilder.build(activity, "main", new HashMap<String, Object>()));
                activity.startActivity(cartIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;
            case "AccountBalancePage":
                Intent accountBalanceIntent = new Intent(activity, MainActivity.class);
                accountBalanceIntent.putExtra("route", RouteBuilder.build(activity, "account_balance", new HashMap<String, Object>()));
                activity.startActivity(accountBalanceIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Real-name verification opens without a login check.
            case "VerifiedPage":
                Intent verifiedIntent = new Intent(activity, ECJiaRealNameVerifyActivity.class);
                activity.startActivity(verifiedIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // recruit_count is passed on as a String, null included.
            case "MyTeamPage":

                String recruit_count = call.argument("recruit_count");

                Map<String, Object> recruitCountMap = new HashMap<>();

                recruitCountMap.put("recruit_count", recruit_count);

                Intent teampageIntent = new Intent(activity, MainActivity.class);
                teampageIntent.putExtra("route", RouteBuilder.build(activity, "my_team", recruitCountMap));
                activity.startActivity(teampageIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case "MyIntegralPage":

                Intent myIntegralIntent = new Intent(activity, MainActivity.class);
                myIntegralIntent.putExtra("route", RouteBuilder.build(activity, "my_integral", new HashMap<String, Object>()));
                activity.startActivity(myIntegralIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;
            // Started for result under 101, which onActivityResult does not match, so no reply
            // reaches Flutter from here.
            case "ChangeNickNamePage":
                Intent nickNameIntent = new Intent(activity, ECJiaChangeUsernameActivity.class);
                activity.startActivityForResult(nickNameIntent, 101);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Logged-in users whose is_bind_mobile is 0 get the binding screen; logged-in users
            // with any other value get the phone display screen. Both run under 110, which
            // onActivityResult does not match. Logged-out users get nothing.
            case "ChangeMobilePhonePage":
                if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId()) && application.getUser().getIs_bind_mobile() == 0) {
                    Intent modifyIntent = new Intent(activity, ECJiaBindingPhoneActivity.class);
                    modifyIntent.putExtra("type", "user_modify_mobile");
                    activity.startActivityForResult(modifyIntent, 110);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    // Repeats the login check because the first condition also fails for logged-in
                    // users whose phone is already bound.
                    if (application.getUser() != null && !TextUtils.isEmpty(application.getUser().getId())) {
                        Intent phoneIntent = new Intent(activity, ECJiaShowPhoneActivity.class);
                        phoneIntent.putExtra("type", "user_modify_mobile");
                        activity.startActivityForResult(phoneIntent, 110);
                        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }
                }

                break;
            // A user with no email gets the binding screen in mail mode; any other case, a null
            // user included, gets the display screen in mail mode, since the && short-circuits on
            // null.
            case "ChangeEmailPage":
                if (application.getUser() != null && TextUtils.isEmpty(application.getUser().getEmail())) {
                    Intent modifyIntent = new Intent(activity, ECJiaBindingPhoneActivity.class);
                    modifyIntent.putExtra("type", "user_modify_mail");
                    activity.startActivityForResult(modifyIntent, 110);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent phoneIntent = new Intent(activity, ECJiaShowPhoneActivity.class);
                    phoneIntent.putExtra("type", "user_modify_mail");
                    activity.startActivityForResult(phoneIntent, 110);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }

                break;
            case "ChangePasswordPage":
                Intent passwordIntent = new Intent(activity, ECJiaChangePasswordActivity.class);
                // Reads the user without a login check, so this page expects a logged-in user.
                passwordIntent.putExtra("mobile", application.getUser().getMobile_phone());
                activity.startActivity(passwordIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Offline bonus and earn-points pages open without login checks; earn-points shares
            // its screen with the "integral" referral type.
            case "OfflineBonusPage":
                Intent redpaperIntent = new Intent(activity, ECJiaAddRedpaperActivity.class);
                activity.startActivity(redpaperIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case "EarnPointsPage":
                Intent earnPointsIntent = new Intent(activity, ECJiaInvitationWinRewardActivity.class);
                activity.startActivity(earnPointsIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Stores every live argument in fields, then runs the permission chain, which starts
            // the player at once if both permissions are already held. stream_id and store_id are
            // unboxed to int and must be present.
            case "LivePlayerPage":

                roomId = call.argument("room_id");
                accessToken = call.argument("access_token");
                streamId = call.argument("stream_id");
                storeId = call.argument("store_id");
                channelId = call.argument("channel_id");
                roomName = call.argument("room_name");
                roomThumb = call.argument("room_thumb");
                liveStatus = call.argument("live_status");
                prenoticeTime = call.argument("prenotice_time");

                requestLivePermissions();

                break;
            // SigninPage and CheckInPage open the same check-in screen.
            case "SigninPage":
                //签到
                Intent signinIntent = new Intent(activity, ECJiaCheckInActivity.class);
                activity.startActivity(signinIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;
            // Opens a fixed in-app link through UrlOpener, then finishes the current activity.
            case "CouponCenterPage":
                UrlOpener.getInstance().open(activity, "ecjiaopen://app?open_type=coupon_home");
                activity.finish();
                break;
            // Posts a tab event for subscribers, then finishes the current activity so the screen
            // underneath comes back.
            case "MainHomePage":
                EventBus.getDefault().post(new EventMessage("ECJIAMAIN_MAIN"));
                activity.finish();
                break;
            case "MainMinePage":
                EventBus.getDefault().post(new EventMessage("ECJIAMAIN_MINE"));
                activity.finish();
                break;
            // Adjusts the status bar for the tab Flutter reports; a null tab type is treated as an
            // empty string, which takes the non-"find" branch.
            case "ChangeTabType":

                String current_tab_type = call.argument("current_tab_type");

                if (current_tab_type == null) {
                    current_tab_type = "";
                }

                // Below Android M nothing changes, since the light status bar flag used for "find"
                // needs API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // find: transparent status bar drawn over full-screen content with dark icons
                    // from the light-status-bar flag.
                    if (current_tab_type.equals("find")) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        // Other tabs: the same transparent bar over full-screen content, but with
                        // LAYOUT_STABLE instead of the light flag, so the icons stay light.
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }

                break;
            case "CheckInPage":

                Intent checkInIntent = new Intent(activity, ECJiaCheckInActivity.class);
                activity.startActivity(checkInIntent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;
            // Unknown method names are answered with notImplemented, which Flutter reports as a
            // missing plugin implementation.
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Completes the two permission flows started here. Only the first grant result is read, since
     * each request asks for one permission, and an empty array counts as denied. Returns true for
     * codes 12002 and 11008 whatever the outcome, false otherwise.
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The platform can deliver an empty grant array when a request is interrupted, which the
        // length check treats as denied.
        boolean accepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        switch (requestCode) {
            // Camera granted for QrScanPage: opens the scanner just as the already-granted path
            // does; a denial does nothing.
            case 12002:
                if (accepted) {
                    Intent qrScanIntent = new Intent(activity, ECJiaMyCaptureActivity.class);
                    activity.startActivity(qrScanIntent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }

                return true;
            // Each grant re-runs the live chain, which either asks for the next permission or
            // starts the player.
            case 11008:
                if (accepted) {
                    requestLivePermissions();
                }

                return true;

            default:
                return false;
        }
    }

    /**
     * The four detach and reattach callbacks do nothing; the listeners stay registered and the
     * constructor's activity stays in use.
     */
    @Override
    public void onDetachedFromActivity() {
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    }

    /**
     * Permission access behind an interface, so the live and scanner flows only ever check and
     * request one permission at a time through it.
     */
    interface PermissionRequester {
        boolean hasPermission(String permission);

        void requestPermission(String permission, int requestCode);
    }

    /**
     * Must be built with the activity that will host every screen opened here; the channel only
     * exists after onAttachedToEngine.
     */
    public NativeRoutePlugin(Activity activity) {
        this.activity = activity;
        // The cast requires the app's Application to be that subclass; any other Application
        // throws ClassCastException here.
        application = (ECJiaApplication) this.activity.getApplication();
        // Real permission implementation: the check goes through ContextCompat, and the request
        // through ActivityCompat with a one-item array, so the request code comes back in
        // onRequestPermissionsResult.
        permissionRequester = new PermissionRequester() {
            @Override
            public boolean hasPermission(String permission) {
                return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }

            @Override
            public void requestPermission(String permission, int requestCode) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
        };
    }

}
