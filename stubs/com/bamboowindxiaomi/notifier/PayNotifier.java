package com.bamboowindxiaomi.notifier;

/** Stand-in for the channel SDK's callback interface of the same name. */
public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String msg);

    void onFailed(String cpOrderId, String error, String msg);

    void onCancel(String cpOrderId);
}
