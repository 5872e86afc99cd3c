package com.bamboowindxiaomi;

import android.app.Activity;
import android.util.Log;

import com.bamboowindxiaomi.entity.GameRoleInfo;
import com.bamboowindxiaomi.entity.OrderInfo;

/**
 * Stand-in for the channel SDK's billing, which is not rebuilt here: it logs the order and role
 * and always answers unpaid.
 */
public class Payment {
    private static final String TAG = "Payment";
    private static final Payment instance = new Payment();

    public static Payment getInstance() { return instance; }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i(TAG, "pay " + orderInfo + "; role " + roleInfo);
        Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "no billing here");
    }
}
