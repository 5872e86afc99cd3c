/*
 * Static settings shared by the bridge code. QuickSdk.init fills PLAT_CODE from the channel type,
 * and the two QUICK values are passed to the SDK's init.
 */
package org.cocos2dx.javascript;

public class FJConstants
{
    // 游戏配置参数
    public static String CLASS_MANE_JS = "quickClassAZ";
    public static String VERSION_NUMBER = "828";
    public static String PLAT_CODE = "";
    public static String Device_info = "";
    public static String Device_oaid = "";
    public static String PACKAGE_MANE = "";

    // Quick配置参数
    public static final String QUICK_ProductKey = "YOUR_PRODUCT_KEY";//产品密钥
    public static final String QUICK_ProductCode = "YOUR_PRODUCT_CODE";//产品编码
}
