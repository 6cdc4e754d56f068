// Stand-in for the EC union SDK's entry point (ad and sign-in services are not rebuilt here): it accepts the
// life-cycle calls and logs them; login signs in and quit confirms, both answered on the main thread.
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

/**
 * Each life-cycle call is logged at info level as its name plus the simple class name of its first
 * argument, and the other arguments are ignored. Login always answers onSuccess with an empty
 * UserInfo, and quit always answers onQuit, so the failure and cancel callbacks never run here.
 */
public final class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";

    private ECUnionSDK() {
    }

    private static void accept(String call, Object target) {
        Log.i(TAG, call + " " + target.getClass().getSimpleName());
    }

    public static void attachBaseContext(Application application) {
        accept("attachBaseContext", application);
    }

    public static void onApplicationCreate(Application application) {
        accept("onApplicationCreate", application);
    }

    public static void onApplicationConfigurationChanged(Context context, Configuration newConfig) {
        accept("onApplicationConfigurationChanged", context);
    }

    public static void onApplicationTerminate(Context context) {
        accept("onApplicationTerminate", context);
    }

    public static void onApplicationLowMemory(Context context) {
        accept("onApplicationLowMemory", context);
    }

    public static void onMainActivityCreate(Activity activity) {
        accept("onMainActivityCreate", activity);
    }

    public static void onStart(Activity activity) {
        accept("onStart", activity);
    }

    public static void onResume(Activity activity) {
        accept("onResume", activity);
    }

    public static void onPause(Activity activity) {
        accept("onPause", activity);
    }

    public static void onStop(Activity activity) {
        accept("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        accept("onDestroy", activity);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        accept("onConfigurationChanged", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        accept("onNewIntent", activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        accept("onRequestPermissionsResult", activity);
    }

    public static void login(Activity activity, IECELoginResultListener listener) {
        accept("login", activity);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(new UserInfo()));
    }

    public static void quit(Activity activity, IECQuitResultListener listener) {
        accept("quit", activity);
        new Handler(Looper.getMainLooper()).post(listener::onQuit);
    }
}
