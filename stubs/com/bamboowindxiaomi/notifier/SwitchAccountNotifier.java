package com.bamboowindxiaomi.notifier;

import com.bamboowindxiaomi.entity.UserInfo;

/** Stand-in for the channel SDK's callback interface of the same name. */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String error, String msg);

    void onCancel();
}
