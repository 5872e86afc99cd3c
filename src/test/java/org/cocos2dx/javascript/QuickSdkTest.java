/*
 * Drives QuickSdk through the Platform notifiers and checks what reaches the game's scripts and
 * the SDK's logs. Each test starts a fresh activity and clears the log, so the bridge's log tag
 * holds only that test's script calls, in order. Work that QuickSdk posts to the main thread runs
 * only when the test idles the main looper, which is how the delays are measured. System
 * properties are global to the JVM, so the two that choose the channel and the exit dialog are
 * cleared after every test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.bamboowindxiaomi.Platform;
import com.bamboowindxiaomi.entity.UserInfo;
import com.bamboowindxiaomi.notifier.ExitNotifier;
import com.bamboowindxiaomi.notifier.SwitchAccountNotifier;
import com.qk.plugin.qkfx.AlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QuickSdkTest {
    /**
     * A price of "6.00" is expected to reach the order as amount 6.0, and the product name also
     * becomes extrasParams.
     */
    private static final String ORDER = "{\"zfOrderNo\":\"Z1\",\"zfNotifyUrl\":\"http://cb\",\"Product_Name\":\"Gem\","
            + "\"Product_Price\":\"6.00\",\"Product_Id\":\"P1\",\"Server_Id\":\"S1\",\"Server_Name\":\"One\","
            + "\"Role_Name\":\"Hero\",\"Role_Grade\":\"3\"}";
    /**
     * Counts only the exit notifier's onSuccess calls.
     */
    private int exits;

    @Before
    public void start() {
        startGame();
        // Set after the start, so role ids are built from "u1" and come out as "u10".
        AppActivity.quickUid_str = "u1";
    }

    @After
    public void clearProperties() {
        System.clearProperty("sdk.channelType");
        System.clearProperty("sdk.showExitDialog");
    }

    private void startGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Drops the lifecycle logs and any script calls left from setup or earlier tests.
        ShadowLog.clear();
    }

    private static List<String> jsCalls() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(log -> log.msg)
                .collect(Collectors.toList());
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Throws IndexOutOfBoundsException if nothing was logged under the tag.
        return logs.get(logs.size() - 1).msg;
    }

    private static JSONObject loginData(String call) throws Exception {
        String prefix = "cc.vv.Platform.loginCheckQD(";
        assertTrue(call, call.startsWith(prefix) && call.endsWith(")"));
        // The argument is a JSON-quoted string that holds a JSON object. For example,
        // loginCheckQD("{\"uid\":\"u2\"}") is first unquoted by nextValue and then parsed as an
        // object.
        return new JSONObject((String) new JSONTokener(call.substring(prefix.length(), call.length() - 1)).nextValue());
    }

    private void countExits() {
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                exits++;
            }

            public void onFailed(String error, String msg) {
            }
        });
    }

    @Test
    public void loginSendsTheSignedInUserToJs() throws Exception {
        QuickSdk.login();
        // The script call is posted, so it appears only after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Read after the login because the login replaces the uid set in start.
        String uid = AppActivity.quickUid_str;
        assertEquals(1, jsCalls().size());
        JSONObject data = loginData(jsCalls().get(0));
        assertEquals(uid, data.getString("uid"));
        assertFalse(data.getString("token").isEmpty());

        Platform.getInstance().getLoginNotifier().onSuccess(null);
        Platform.getInstance().getLoginNotifier().onFailed("-1", "failed");
        Platform.getInstance().getLoginNotifier().onCancel();
        // Further login answers, including a success with null, are expected to add no script call
        // and to keep the uid.
        assertEquals(1, jsCalls().size());
        assertEquals(uid, AppActivity.quickUid_str);
    }

    @Test
    public void logoutTellsJs() {
        QuickSdk.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cc.vv.Platform.loginOutQD()"), jsCalls());
    }

    @Test
    public void switchAccountChecksTheNewUserThenTellsJs() throws Exception {
        SwitchAccountNotifier notifier = Platform.getInstance().getSwitchAccountNotifier();
        notifier.onSuccess(new UserInfo("u2", "second", "t2"));
        assertEquals("1", AppActivity.isSwithing);
        assertEquals("u2", AppActivity.quickUid_str);
        JSONObject data = loginData(jsCalls().get(0));
        assertEquals("u2", data.getString("uid"));
        assertEquals("t2", data.getString("token"));
        // The new user is expected to be checked with loginCheckQD before switchAccountQD is sent.
        assertEquals("cc.vv.Platform.switchAccountQD()", jsCalls().get(1));

        notifier.onFailed("-1", "failed");
        assertEquals("-1", AppActivity.isSwithing);
        // Reset to "1" so that the "-1" below can only come from onCancel.
        AppActivity.isSwithing = "1";
        notifier.onCancel();
        assertEquals("-1", AppActivity.isSwithing);
    }

    @Test
    public void payHandsTheOrderToBillingAndOnlyPaidCallsJs() {
        QuickSdk.pay(ORDER);
        String sent = lastLog("Payment");
        assertTrue(sent, sent.contains("cpOrderID=Z1, goodsName=Gem, count=1, amount=6.0, goodsID=P1, "
                + "callbackUrl=http://cb, extrasParams=Gem"));
        assertTrue(sent, sent.contains("serverID=S1, serverName=One, gameRoleName=Hero, gameRoleID=u10, gameUserLevel=3,"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Billing answers unpaid, and even after two seconds no script call is expected.
        assertEquals(List.of(), jsCalls());

        // Paid is answered only here, on the main thread as the SDK would.
        Platform.getInstance().getPayNotifier().onSuccess("sdk1", "Z1", "paid");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(List.of(), jsCalls());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The paid call is expected exactly 1000 ms after the answer, not at 999 ms.
        assertEquals(List.of("cc.vv.Platform.paySuccessCallbackQD()"), jsCalls());
    }

    @Test
    public void payWithAMissingKeyOrEmptyPrice() {
        QuickSdk.pay(ORDER.replace("Server_Name", "Other"));
        // Renaming the Server_Name key removes it. The test expects serverName, and the role name
        // and level read after it, to be empty, while serverID and the role id stay set.
        assertTrue(lastLog("Payment").contains("serverID=S1, serverName=, gameRoleName=, gameRoleID=u10, gameUserLevel=,"));

        // An empty price fails in number parsing, and the exception is expected to leave pay.
        assertThrows(NumberFormatException.class, () -> QuickSdk.pay(ORDER.replace("6.00", "")));
    }

    @Test
    public void setUserInfoSendsTheRoleAndCreateFlag() {
        String role = "{\"serverId\":\"S1\",\"serverName\":\"One\",\"roleName\":\"Hero\",\"roleLevel\":\"3\",\"type\":\"2\"}";
        QuickSdk.setUserInfo(role);
        assertEquals("setGameRoleInfo serverID=S1, serverName=One, gameRoleName=Hero, gameRoleID=u10, gameUserLevel=3, "
                + "gameBalance=5000, vipLevel=1, partyName=天地会, roleCreateTime=1545309091, partyId=1100, "
                + "gameRoleGender=男, gameRolePower=1000, partyRoleId=168, partyRoleName=教众, professionId=0, "
                + "profession=无, friendlist=无, isCreateRole=true", lastLog("User"));

        // Type "2" gives isCreateRole true; type "1" gives false.
        QuickSdk.setUserInfo(role.replace("\"2\"", "\"1\""));
        assertTrue(lastLog("User").endsWith("isCreateRole=false"));
    }

    @Test
    public void exitWithTheSdkDialogGoesToTheExitNotifier() {
        System.setProperty("sdk.showExitDialog", "true");
        countExits();
        QuickSdk.exit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, exits);
        // When the SDK has its own exit dialog, exit is expected to reach the notifier once
        // without showing the game's prompt.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void selfExitShowsThePromptThatOnlyItsButtonCloses() {
        // With no properties set, the game's own prompt is expected.
        QuickSdk.exit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        System.setProperty("sdk.channelType", "1030");
        System.setProperty("sdk.showExitDialog", "true");
        // A new activity is started so that channel 1030 is in effect. With this channel the
        // game's prompt is expected even though the SDK reports its own dialog.
        startGame();
        countExits();
        QuickSdk.exit();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof AlertDialog && prompt.isShowing());
        prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A full back-key press must neither close the prompt nor count an exit.
        assertTrue(prompt.isShowing());
        assertEquals(0, exits);

        prompt.findViewById(10004).performClick();
        assertFalse(prompt.isShowing());
        // Only the button with id 10004 closes the prompt and gives the single exit.
        assertEquals(1, exits);
    }

    @Test
    public void initFailureSetsTheStateAtOnce() {
        Platform.getInstance().getInitNotifier().onFailed("-1", "failed");
        // A failed init is expected to set "2" at once, with no wait for a timer.
        assertEquals("2", AppActivity.hasInit_str);
    }
}
