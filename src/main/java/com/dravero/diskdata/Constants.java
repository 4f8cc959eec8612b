/*
 * Holds the shared intent action strings, the foreground notification id and the scan-finished
 * broadcast action that the fragments add to their filters and use when starting the scan service.
 */
package com.dravero.diskdata;

/**
 * Constants going to use across Application
 */
public class Constants {

    //Provides the action name which is going to be used across the app
    public interface ACTION {
        public static String MAIN_ACTION = "com.example.filesizefinder.action.main";
        public static String STARTFOREGROUND_ACTION = "com.example.filesizefinder.action.startforeground";
        public static String STOPFOREGROUND_ACTION = "com.example.filesizefinder.stopforeground";
    }
    //The foreground notification id
    public interface NOTIFICATION_ID {
        public static int FOREGROUND_SERVICE = 101;
    }
    //Broadcast receiver action
    public static final String
            mBroadcastScanFinish = "com.example.filesizefinder.scanfinish";
}
