// Stand-in for the EC union SDK's ad types (ad and sign-in services are not rebuilt here).
package com.ec.union.ad.sdk.api;

public enum ECAdType {
    REWARDVIDEO, BANNER, FEED, FULLVIDEO, INTERSTITIAL
}
