package com.bamboowindxiaomi.notifier;

/** Stand-in for the channel SDK's callback interface of the same name. */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String error, String msg);
}
