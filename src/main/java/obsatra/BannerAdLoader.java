/*
 * Fetches two banners on its own thread for a shared Advertisements object, asking IADView twice
 * for the same ad slot. Each result holds the Image at element 0 and the click URL at element 1.
 * The results fill the top and bottom slots, and the listener is asked to repaint after each one.
 */
package obsatra;

import InneractiveSDK.IADView;

import java.util.Vector;

import javax.microedition.lcdui.Image;

final class BannerAdLoader implements Runnable {
    private final Advertisements advertisements;

    BannerAdLoader(Advertisements advertisements) {
        this.advertisements = advertisements;
    }

    public final void run() {
        try {
            Vector adData;
            if ((adData = IADView.getBannerAdData(advertisements.getAdSlot())) != null) {
                advertisements.topAdd = (Image) adData.elementAt(0);
                // Only a too-tall image is scaled, and its width is kept: a banner 60 pixels high
                // with a 50-pixel limit becomes width by 50.
                if (advertisements.topAdd.getHeight() > advertisements.getTopAddHeight()) {
                    advertisements.topAdd = Advertisements.resizeImage(advertisements.topAdd, advertisements.topAdd.getWidth(), advertisements.getTopAddHeight());
                }
                advertisements.topUrl = (String) adData.elementAt(1);
                advertisements.listner.doRepaint();
            }
            Vector bottomAdData;
            if ((bottomAdData = IADView.getBannerAdData(advertisements.getAdSlot())) != null) {
                // While below the ad cap, the second result also replaces the top ad, without the
                // height check above.
                if (advertisements.adCount < advertisements.maxAdCount) {
                    advertisements.topAdd = (Image) bottomAdData.elementAt(0);
                    advertisements.topUrl = (String) bottomAdData.elementAt(1);
                }
                advertisements.bottomAdd = (Image) bottomAdData.elementAt(0);
                advertisements.bottomUrl = (String) bottomAdData.elementAt(1);
                advertisements.listner.doRepaint();
            }
        }
        catch (Exception e) {
        }
        // Runs after the catch, so the canvas is repainted even when a fetch throws.
        advertisements.canvas.repaint();
    }
}
