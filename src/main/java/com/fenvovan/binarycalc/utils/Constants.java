/*
 * Holds shared names for a file and for stored keys, plus screen size fields that
 * AppUtils.setScreenSize fills and the dialogs read for their width.
 */
package com.fenvovan.binarycalc.utils;

public class Constants {

    public static String adDataFileName = "adDataFile";
    public static String appDataSentFileName = "appDataFileSent";
    public static String lastAppVersionKey = "lastAppVersion";
    public static String launchedFromNotifKey = "launchedFromNotif";
    public static String deviceUuidKey = "deviceUuid";

    public static int screenWidth;
    public static int screenHeight;
}
