package com.bamboowindxiaomi;

import android.app.Activity;
import android.util.Log;

import com.bamboowindxiaomi.entity.GameRoleInfo;
import com.bamboowindxiaomi.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's sign-in service, which is not rebuilt here: login signs in a
 * guest made on the spot, with a new uid and token each time.
 */
public class User {
    private static final String TAG = "User";
    private static final User instance = new User();

    public static User getInstance() { return instance; }

    public void login(Activity activity) {
        String uid = UUID.randomUUID().toString();
        UserInfo guest = new UserInfo(uid, "guest-" + uid.substring(0, 8), UUID.randomUUID().toString());
        Platform.getInstance().getLoginNotifier().onSuccess(guest);
    }

    public void logout(Activity activity) {
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i(TAG, "setGameRoleInfo " + roleInfo + ", isCreateRole=" + isCreateRole);
    }
}
