/*
 * Stand-in for the com.sm.adslib ad SDK's GetAds, which no registry serves. Written from this game's
 * calls only: from its own thread it hands the observer one blank placeholder ad with a URL on this
 * machine, and asks no ad server.
 */
package com.sm.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAds {
    private final int adType;
    private final int width;
    private final int height;
    private final String appKey;
    private final AdsObserver observer;

    public GetAds(MIDlet midlet, int adType, int width, int height, String appKey, AdsObserver observer) {
        this.adType = adType;
        this.width = width;
        this.height = height;
        this.appKey = appKey;
        this.observer = observer;
    }

    /** a full-screen ad fills most of the screen, a banner a tenth of its height */
    public void getAdsBannerInThread(final boolean fullScreen) {
        new Thread(new Runnable() {
            public void run() {
                int adWidth = width * 3 / 4;
                int adHeight = fullScreen ? height / 2 : height / 10;
                Image image = Image.createImage(adWidth, adHeight);
                Graphics g = image.getGraphics();
                g.setColor(0xc0c0c0);
                g.fillRect(0, 0, adWidth, adHeight);
                Vector ad = new Vector();
                ad.addElement(image);
                ad.addElement("http://localhost/ads/" + adType + "?app=" + appKey);
                ad.addElement(appKey);
                observer.adsReceived(ad, GetAds.this);
            }
        }).start();
    }
}
