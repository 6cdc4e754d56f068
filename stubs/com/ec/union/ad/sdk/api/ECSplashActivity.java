// Stand-in for the EC union SDK's splash activity (ad services are not rebuilt here): a plain Activity.
package com.ec.union.ad.sdk.api;

import android.app.Activity;

public class ECSplashActivity extends Activity {
}
