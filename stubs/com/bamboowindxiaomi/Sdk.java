package com.bamboowindxiaomi;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the channel SDK's entry point, which is not rebuilt here. Init succeeds when the
 * product code and key are non-empty; the activity callbacks only log; exit confirms at once, as
 * the SDK's own exit dialog is not rebuilt.
 */
public class Sdk {
    private static final String TAG = "Sdk";
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() { return instance; }

    public void init(Activity activity, String productCode, String productKey) {
        if (productCode.isEmpty() || productKey.isEmpty()) {
            Platform.getInstance().getInitNotifier().onFailed("-1", "product code or key is empty");
        } else {
            Platform.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }

    public void onStart(Activity activity) { Log.i(TAG, "onStart"); }

    public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }

    public void onPause(Activity activity) { Log.i(TAG, "onPause"); }

    public void onResume(Activity activity) { Log.i(TAG, "onResume"); }

    public void onStop(Activity activity) { Log.i(TAG, "onStop"); }

    public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent " + intent); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void exit(Activity activity) {
        Platform.getInstance().getExitNotifier().onSuccess();
    }
}
