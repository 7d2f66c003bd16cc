// Stand-in for the ad SDK's banner sizes; it sizes nothing, as the stand-in AdView shows no ad.
package com.google.ads;

public final class AdSize {
    /**
     * This BANNER carries no width or height, unlike the SDK's 320x50 banner.
     */
    public static final AdSize BANNER = new AdSize();
}
