package com.bamboowindxiaomi;

import com.bamboowindxiaomi.notifier.ExitNotifier;
import com.bamboowindxiaomi.notifier.InitNotifier;
import com.bamboowindxiaomi.notifier.LoginNotifier;
import com.bamboowindxiaomi.notifier.LogoutNotifier;
import com.bamboowindxiaomi.notifier.PayNotifier;
import com.bamboowindxiaomi.notifier.SwitchAccountNotifier;

/**
 * Stand-in for the channel SDK's Platform, which is not rebuilt here: it keeps the notifiers set
 * on it for the other stand-ins to answer through. Whether the SDK has its own exit dialog comes
 * from the system property sdk.showExitDialog (default false).
 */
public class Platform {
    private static final Platform instance = new Platform();
    private boolean isLandScape;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() { return instance; }

    public void setIsLandScape(boolean isLandScape) { this.isLandScape = isLandScape; }

    public boolean isShowExitDialog() { return Boolean.getBoolean("sdk.showExitDialog"); }

    public InitNotifier getInitNotifier() { return initNotifier; }

    public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }

    public LoginNotifier getLoginNotifier() { return loginNotifier; }

    public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }

    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }

    public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }

    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }

    public PayNotifier getPayNotifier() { return payNotifier; }

    public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }

    public ExitNotifier getExitNotifier() { return exitNotifier; }

    public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }
}
