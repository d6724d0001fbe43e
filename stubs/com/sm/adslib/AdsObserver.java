/*
 * Stand-in for the com.sm.adslib ad SDK's AdsObserver, which no registry serves. Written from this game's calls only.
 */
package com.sm.adslib;

import java.util.Vector;

public interface AdsObserver {
    /** the ad: [Image, the URL it opens, the application key] */
    void adsReceived(Vector ad, GetAds receiver);

    void adsReceivedError(int error);
}
