/*
 * Bridges the game's JavaScript layer and the SDK singletons through static methods and static
 * state. init must run first: it stores the activity that every other method uses, derives
 * PLAT_CODE and registers the callback notifiers before starting the SDK. Lifecycle methods
 * forward to the SDK, while login, logout, pay, exit and role reporting turn JS requests into SDK
 * calls, with JSON strings parsed into role and order objects. Results come back asynchronously
 * through the notifiers. These write status into AppActivity's static fields (hasInit_str,
 * quickUid_str, isSwithing) and call named JS functions through callJs.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.bamboowindxiaomi.Extend;
import com.bamboowindxiaomi.Payment;
import com.bamboowindxiaomi.Platform;
import com.bamboowindxiaomi.Sdk;
import com.bamboowindxiaomi.User;
import com.bamboowindxiaomi.entity.GameRoleInfo;
import com.bamboowindxiaomi.entity.OrderInfo;
import com.bamboowindxiaomi.entity.UserInfo;
import com.bamboowindxiaomi.notifier.ExitNotifier;
import com.bamboowindxiaomi.notifier.InitNotifier;
import com.bamboowindxiaomi.notifier.LoginNotifier;
import com.bamboowindxiaomi.notifier.LogoutNotifier;
import com.bamboowindxiaomi.notifier.PayNotifier;
import com.bamboowindxiaomi.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSdk
{
    /**
     * Null until init runs. Every other method dereferences it, so each of them requires init to
     * have been called first.
     */
    public static Activity s_activity = null;
    /**
     * The same object as s_activity, cast so that callJs and selfExit can be reached. init throws
     * ClassCastException if the activity is not an AppActivity.
     */
    public static AppActivity s_appActivity = null;
    public static Context mContext;
    public static String TAG = "QuickSdk";
    /**
     * Read only inside init, so any orientation must be set before init is called. It is false
     * unless assigned.
     */
    public static boolean isLandscape;


    /**
     * SDK初始化
     * 必要！！！！
     *
     * @param activity
     */
    public static void init(final Activity activity)
    {
        // 保存主Activity
        s_activity = activity;
        s_appActivity = (AppActivity) s_activity;
        mContext = s_activity.getApplicationContext();
        // PLAT_CODE is later appended to the uid to form role IDs and is compared against "1030"
        // in exit.
        FJConstants.PLAT_CODE = String.valueOf(Extend.getInstance().getChannelType());
        //设置横竖屏
        Platform.getInstance().setIsLandScape(isLandscape);
        // Notifiers are registered before Sdk init, so callbacks raised by init find their
        // handlers in place.
        initQkNotifiers();
        Sdk.getInstance().init(s_activity, FJConstants.QUICK_ProductCode, FJConstants.QUICK_ProductKey);
    }

    /**
     * Activity OnCreate.
     * 必要！！！！
     * */
    public static void onCreate()
    {
        // Each lifecycle forwarder passes the stored s_activity rather than a caller-supplied one,
        // which is why they too depend on init.
        Sdk.getInstance().onCreate(s_activity);

    }

    /**
     * Activity OnStart.
     * 必要！！！！
     * */
    public static void onStart()
    {
        Sdk.getInstance().onStart(s_activity);

    }

    /**
     * Activity OnRestart.
     * 必要！！！！
     * */
    public static void onRestart()
    {
        Sdk.getInstance().onRestart(s_activity);
    }

    /**
     * Activity OnPause.
     * 必要！！！！
     * */
    public static void onPause()
    {
        Sdk.getInstance().onPause(s_activity);
    }

    /**
     * Activity OnResume.
     * 必要！！！！
     * */
    public static void onResume()
    {
        Sdk.getInstance().onResume(s_activity);
    }

    /**
     * Activity OnStop.
     * 必要！！！！
     * */
    public static void onStop()
    {
        Sdk.getInstance().onStop(s_activity);
    }

    /**
     * Activity OnDestroy.
     * 必要！！！！
     * */
    public static void onDestroy()
    {
        Sdk.getInstance().onDestroy(s_activity);
    }

    /**
     * Activity OnNewIntent.
     * @param intent
     * 必要！！！！
     * */
    public static void onNewIntent(Intent intent)
    {
        // Unlike the other forwarders, this one passes only the intent, with no activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    /**
     * Activity OnActivityResult.
     * 必要！！！！
     * */
    public static void onActivityResult(int requestCode, int resultCode,Intent data)
    {
        Sdk.getInstance().onActivityResult(s_activity,requestCode, resultCode, data);
    }

    //************************************************************************************************************************************

    /**
     * 调用登录
     */
    public static void login()
    {
        // The SDK call is posted to the UI thread and this method returns at once. The outcome
        // arrives later through the LoginNotifier.
        s_activity.runOnUiThread(new Runnable() {
            public void run() {
                User.getInstance().login(s_activity);
            }
        });

    }

    /**
     * 退出登录
     */
    public static void logout()
    {
        s_activity.runOnUiThread(new Runnable() {
            public void run() {
                User.getInstance().logout(s_activity);
            }
        });
    }

    /**
     * 调用支付
     * @param jsonStr
     */
    public static void pay(final String jsonStr)
    {
        JSONObject order_info = null; //json字符串
        // On malformed JSON the error is only printed and order_info stays null.
        try {
            order_info = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        String ServerId="";
        String ServerName="";
        String RoleId="";
        String RoleName="";
        String GoodsID="";
        String Price="";
        String RoleGrade="";
        String GName="";
        String ZFNotifyUrl="";
        String ZFOrderID="";
        // getString throws on the first missing key, so every field read after that one keeps its
        // empty default.
        try {
            ZFOrderID = order_info.getString("zfOrderNo");
            ZFNotifyUrl= order_info.getString("zfNotifyUrl");
            GName= order_info.getString("Product_Name");
            Price= order_info.getString("Product_Price");
            GoodsID= order_info.getString("Product_Id");
            ServerId= order_info.getString("Server_Id");
            ServerName= order_info.getString("Server_Name");
            RoleName= order_info.getString("Role_Name");
            RoleGrade= order_info.getString("Role_Grade");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The role ID is not taken from the JSON; it is the uid stored by the login or switch
        // notifier followed by PLAT_CODE. For example, uid "10086" with PLAT_CODE "9" gives
        // "100869".
        RoleId= AppActivity.quickUid_str+FJConstants.PLAT_CODE;

        // Product_Price arrives as a string. For example, "6.00" becomes 6.0, which is used as the
        // whole order amount because the count is fixed at 1.
        double price= Double.parseDouble(Price);

        //创建角色对象，
        GameRoleInfo gameRoleInfo = new GameRoleInfo(); //游戏数值
        gameRoleInfo.setServerID(ServerId);//设置服务器Id
        gameRoleInfo.setServerName(ServerName); //设置服务器名称
        gameRoleInfo.setGameRoleName(RoleName); //设置角色名称
        gameRoleInfo.setGameRoleID(RoleId); //设置角色Id
        gameRoleInfo.setGameUserLevel(RoleGrade); //设置角色等级

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(ZFOrderID); //订单号
        orderInfo.setGoodsName(GName); //商品名称
        orderInfo.setCount(1);  //商品数量
        orderInfo.setAmount(price); //订单金额
        orderInfo.setGoodsID(GoodsID);
        orderInfo.setCallbackUrl(ZFNotifyUrl);//回调地址
        // The goods name is sent a second time as the extras field.
        orderInfo.setExtrasParams(GName); //扩展信息


        // The payment result is reported through the PayNotifier registered in initQkNotifiers.
        Payment.getInstance().pay(s_activity, orderInfo,gameRoleInfo);
    }

    /**
     * 退出游戏
     */
    public static void exit()
    {
        // Three cases: the SDK wants its exit dialog and the channel is "1030", so the game's own
        // exit runs; it wants the dialog on any other channel, so the SDK exit runs on the UI
        // thread; it does not want the dialog, so the game's own exit runs.
        if(Platform.getInstance().isShowExitDialog()){
            if(FJConstants.PLAT_CODE.equals("1030")){//该渠道使用自定义退出弹窗
                s_appActivity.selfExit();
            }else{
                s_activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Sdk.getInstance().exit(s_activity);
                    }
                });
            }
        }else{
            s_appActivity.selfExit();
        }

    }

    /**
     * 角色信息提交
     * @param jsonStr
     */

    public static void setUserInfo(final String jsonStr)
    {
        // Same parsing pattern as pay, but with camelCase keys; a failed parse is only printed.
        JSONObject RoleData = null; //json字符串
        try {
            RoleData = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        String ServerId="";
        String ServerName="";
        String RoleName="";
        String RoleGrade="";
        String Type="";
        try {
            ServerId= RoleData.getString("serverId");
            ServerName= RoleData.getString("serverName");
            RoleName= RoleData.getString("roleName");
            RoleGrade= RoleData.getString("roleLevel");
            Type= RoleData.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built the same way as in pay, so reported roles and payment roles carry the same ID.
        String RoleId = AppActivity.quickUid_str+FJConstants.PLAT_CODE;
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(ServerId);
        gameRoleInfo.setServerName(ServerName);
        gameRoleInfo.setGameRoleName(RoleName);
        gameRoleInfo.setGameRoleID(RoleId);
        gameRoleInfo.setGameUserLevel(RoleGrade);
        // The remaining role fields are fixed constants and do not depend on jsonStr.
        gameRoleInfo.setGameBalance("5000");
        gameRoleInfo.setVipLevel("1");
        gameRoleInfo.setPartyName("天地会");
        gameRoleInfo.setRoleCreateTime("1545309091");
        gameRoleInfo.setPartyId("1100");
        gameRoleInfo.setGameRoleGender("男");
        gameRoleInfo.setGameRolePower("1000");
        gameRoleInfo.setPartyRoleId("168");
        gameRoleInfo.setPartyRoleName("教众");
        gameRoleInfo.setProfessionId("0");
        gameRoleInfo.setProfession("无");
        gameRoleInfo.setFriendlist("无");
        // "type" must be an integer string. Only the value 2 passes true as the last argument;
        // every other value passes false.
        int roleType = Integer.parseInt(Type);
        if(roleType==2){
            User.getInstance().setGameRoleInfo(s_activity, gameRoleInfo, true);
        }else{
            User.getInstance().setGameRoleInfo(s_activity, gameRoleInfo, false);
        }
    }

    //************************************************************************************************************************************
    // 设置初始化、登录等回调监听器
    public static void initQkNotifiers()
    {
        // Success publishes "1" only after a one-second delay, so anything polling hasInit_str
        // sees the success late, while a failure is visible at once.
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                //  状态值，1为初始化成功，2为初始化失败
                Log.i(TAG, "初始化成功");
                Timer timer = new Timer();
                // The Timer runs this task on its own background thread, not the UI thread.
                timer.schedule(new TimerTask() {
                    public void run() {
                        // 初始成功
                        AppActivity.hasInit_str="1";
                    }
                }, 1000L);

            }
            public void onFailed(String error, String msg) {
                Log.i(TAG, "初始化失败:" + error);
                //  状态值，1为初始化成功，2为初始化失败
                // Failure sets "2" at once, with no delay.
                AppActivity.hasInit_str="2";
            }
        });

        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            /**
             * 调用登录需要通知传递uid到js层
             * @param userInfo
             */
            public void onSuccess(final UserInfo userInfo) {
                // A null userInfo is ignored silently, and JS is not notified.
                if (userInfo != null) {
                    Log.i(TAG, "登陆成功\n\r" + "UserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
                    // 调用登录代码：

                    String uid = userInfo.getUID();
                    // The stored uid is what pay and setUserInfo later use to build role IDs.
                    AppActivity.quickUid_str = uid;
                    String token = userInfo.getToken();

                    Map<String, String> data = new HashMap<>();
                    data.put("uid", uid);
                    data.put("token", token);
                    // Sends JS a two-key object, for example {"uid":"10086","token":"abc"}. It
                    // comes from a HashMap, so key order in the string is not fixed.
                    String loginJsonObj = (new JSONObject(data)).toString();

                    Log.i(TAG,"uid："+uid);
                    s_appActivity.callJs("cc.vv.Platform.loginCheckQD",new String[]{loginJsonObj});

                }
            }

            // Login failure and cancel are only logged; JS receives no call for them.
            public void onFailed(String error, String msg) {
                Log.i(TAG, "登陆失败:" + error);
            }

            public void onCancel() {
                Log.i(TAG, "取消登陆");
            }
        });

        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() {
                Log.i(TAG, "注销成功");

                // JS is told of the logout with an empty argument list.
                s_appActivity.callJs("cc.vv.Platform.loginOutQD",new String[0]);
            }

            public void onFailed(String error, String msg) {
                Log.i(TAG, "注销失败:" + error);
            }
        });

        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {//切换账号的回调
            public void onSuccess(final UserInfo userInfo) {
                // On success the uid is replaced and the same uid/token check as login is sent to
                // JS, followed by the switch notice; JS receives the check first.
                if (userInfo != null) {
                    Log.i(TAG, "切换账号成功\n\r" + "UserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
                    // 调用切换账号成功后获取token：需要重新调用一次uid，token验证
                    // isSwithing is "1" after a successful switch and "-1" after a failure or
                    // cancel.
                    AppActivity.isSwithing="1";

                    String uid = userInfo.getUID();
                    AppActivity.quickUid_str = uid;
                    Log.i(TAG,"切换账号成功再次发起校验："+uid);
                    String token = userInfo.getToken();

                    Map<String, String> data = new HashMap<>();
                    data.put("uid", uid);
                    data.put("token", token);
                    String checkjsonObj = (new JSONObject(data)).toString();
                    s_appActivity.callJs("cc.vv.Platform.loginCheckQD",new String[]{checkjsonObj});

                    s_appActivity.callJs("cc.vv.Platform.switchAccountQD",new String[0]);
                }
            }

            public void onFailed(String error, String msg) {
                Log.i(TAG, "切换账号失败:" + error);
                // Failure and cancel both set "-1" and make no JS call.
                AppActivity.isSwithing="-1";
            }

            public void onCancel() {
                Log.i(TAG, "取消切换账号");
                AppActivity.isSwithing="-1";
            }
        });

        // 支付回调
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderId, String cpOrderId,String msg) {
                Log.i(TAG, "支付成功，sdkOrderID:" + sdkOrderId + ",cpOrderID:" + cpOrderId);
                // A Handler created without arguments binds to the Looper of the thread running
                // this callback. The JS success call is delayed one second and carries no order
                // IDs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        s_appActivity.callJs("cc.vv.Platform.paySuccessCallbackQD",new String[0]);
                    }
                },1000);

            }

            // Payment failure and cancel are only logged, so JS hears only about successful
            // payments.
            public void onFailed(String cpOrderId, String error, String msg) {
                Log.i(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderId + ",message:" + error);
            }

            public void onCancel(String cpOrderId) {
                Log.i(TAG, "支付取消，cpOrderID:" + cpOrderId);
            }
        });

        //退出回调
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            // Also reached from AlertDialog's close button, which calls this notifier when one is
            // registered.
            public void onSuccess() {
                Log.i(TAG, "执行退出");
                s_activity.finish();
                System.exit(0);
            }

            public void onFailed(String error, String msg) {

                Log.i(TAG, "退出失败：" + error);
            }
        });



    }

}
