// Stand-in for the ad SDK's ad request: it carries nothing, as the stand-in AdView loads no ad.
package com.google.ads;

/**
 * Unlike the SDK's AdRequest, this stub has no targeting or test-device setters.
 */
public class AdRequest {
}
