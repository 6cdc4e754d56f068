// Stand-in for the EC union SDK's ad (an ad service is not rebuilt here): no ad is fetched or drawn. Answers go
// to the listener on the main thread: loadAd makes the ad ready; showAd readies it first where it is not, then
// shows it; a reward video then rewards and is dismissed, a full video and an interstitial are dismissed (the
// viewer watched and closed), a banner and a feed ad stay shown. Either call fails while the activity is
// finishing or destroyed.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECAd {
    private static final String TAG = "ECAd";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final IECAdListener listener;
    private final ECAdType type;
    private boolean ready;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String codeId) {
        Log.i(TAG, type + " loadAd " + codeId);
        if (failed()) return;
        main.post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd(String codeId) {
        Log.i(TAG, type + " showAd " + codeId);
        if (failed()) return;
        main.post(() -> {
            if (!ready) {
                ready = true;
                listener.onAdReady();
            }
            ready = false;
            listener.onAdShow();
            if (type == ECAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            if (type == ECAdType.REWARDVIDEO || type == ECAdType.FULLVIDEO || type == ECAdType.INTERSTITIAL) {
                listener.onAdDismissed();
            }
        });
    }

    private boolean failed() {
        if (!activity.isFinishing() && !activity.isDestroyed()) return false;
        main.post(() -> listener.onAdFailed(new ECAdError(-1, "activity is finishing or destroyed")));
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visible) {
        Log.i(TAG, type + " setVisibility " + visible);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
