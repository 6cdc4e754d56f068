// Stand-in for the EC union SDK's splash manager (an ad service is not rebuilt here): no ad is fetched or drawn;
// showing the splash answers ready, shown and dismissed on the main thread.
package com.ec.union.ad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECSplashMgr {
    private static final ECSplashMgr INSTANCE = new ECSplashMgr();
    private IECAdListener listener;

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IECAdListener listener) {
        this.listener = listener;
    }

    public void showSplash(String codeId) {
        Log.i("ECSplashMgr", "showSplash " + codeId);
        IECAdListener shown = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            shown.onAdReady();
            shown.onAdShow();
            shown.onAdDismissed();
        });
    }
}
