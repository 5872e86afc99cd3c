/*
 * Connects the game's activity to QuickSdk and to the game's scripts. Each lifecycle override
 * calls the superclass first and then the QuickSdk method of the same name. onCreate hands this
 * activity to QuickSdk.init before anything is forwarded, because none of the forwarding calls
 * passes an activity. The three static strings are state shared with other code. callJs moves work
 * to the GL thread and selfExit moves work to the UI thread, so either may be called from any
 * thread.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.qk.plugin.qkfx.AlertDialog;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The game's activity: starts the SDK through QuickSdk, hands it every lifecycle event and
 * carries the SDK's answers to the game's scripts.
 */
public class AppActivity extends Cocos2dxActivity
{
    // 登录uid，支付和角色信息用它拼角色Id
    public static String quickUid_str = "";
    //  状态值，1为初始化成功，2为初始化失败
    public static String hasInit_str = "0";
    // 切换账号状态，1为成功，-1为失败或取消
    public static String isSwithing = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        QuickSdk.init(this);
        QuickSdk.onCreate();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        QuickSdk.onStart();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        QuickSdk.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        QuickSdk.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        QuickSdk.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        QuickSdk.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        QuickSdk.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        QuickSdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        QuickSdk.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 在GL线程调用js方法 method(arg1, arg2, ...)，每个参数作为js字符串传入
     */
    public void callJs(String method, String[] args)
    {
        // Builds method(arg0,arg1,...) with each argument JSON-quoted, so quotes and backslashes
        // are escaped: method f with arguments a and b"c gives f("a","b\"c"), and an empty array
        // gives f().
        StringBuilder script = new StringBuilder(method).append("(");
        for (int i = 0; i < args.length; i++) {
            script.append(i == 0 ? "" : ",").append(JSONObject.quote(args[i]));
        }
        // The script is completed on the calling thread and kept in a final local so the Runnable
        // can capture it.
        final String js = script.append(")").toString();
        runOnGLThread(new Runnable() {
            public void run() {
                // Only the finished string crosses threads; the bridge evaluates it on the
                // engine's thread.
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    /**
     * 游戏自己的退出弹窗
     */
    public void selfExit()
    {
        runOnUiThread(new Runnable() {
            public void run() {
                // AppActivity.this is needed because a plain this here would be the Runnable.
                new AlertDialog(AppActivity.this).show();
            }
        });
    }
}
