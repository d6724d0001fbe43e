/*
 * Fetches one ad on its own thread into the fullscreen image and URL fields of a shared
 * Advertisements object, reading element 0 as the Image and element 1 as the URL, then repaints
 * the canvas even when the fetch throws.
 */
package obsatra;

import InneractiveSDK.IADView;

import java.util.Vector;

import javax.microedition.lcdui.Image;

final class FullscreenAdLoader implements Runnable {
    private final Advertisements advertisements;

    FullscreenAdLoader(Advertisements advertisements) {
        this.advertisements = advertisements;
    }

    public final void run() {
        try {
            Vector adData;
            if ((adData = IADView.getBannerAdData(advertisements.getAdSlot())) != null) {
                advertisements.fullscreenAdd = (Image) adData.elementAt(0);
                advertisements.fullscreenUrl = (String) adData.elementAt(1);
            }
        }
        catch (Exception e) {
        }
        advertisements.canvas.repaint();
    }
}
