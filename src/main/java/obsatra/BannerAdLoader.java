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
            if ((adData = IADView.getBannerAdData(Advertisements.getAdSlot(advertisements))) != null) {
                advertisements.topAdd = (Image) adData.elementAt(0);
                if (advertisements.topAdd.getHeight() > Advertisements.getTopAdHeight(advertisements)) {
                    advertisements.topAdd = Advertisements.resizeImage(advertisements.topAdd, advertisements.topAdd.getWidth(), Advertisements.getTopAdHeight(advertisements));
                }
                Advertisements.setTopUrl(advertisements, (String) adData.elementAt(1));
                Advertisements.getAdView(advertisements).doRepaint();
            }
            Vector bottomAdData;
            if ((bottomAdData = IADView.getBannerAdData(Advertisements.getAdSlot(advertisements))) != null) {
                if (Advertisements.getAdCount(advertisements) < Advertisements.getMaxAdCount(advertisements)) {
                    advertisements.topAdd = (Image) bottomAdData.elementAt(0);
                    Advertisements.setTopUrl(advertisements, (String) bottomAdData.elementAt(1));
                }
                advertisements.bottomAdd = (Image) bottomAdData.elementAt(0);
                Advertisements.setBottomUrl(advertisements, (String) bottomAdData.elementAt(1));
                Advertisements.getAdView(advertisements).doRepaint();
            }
        }
        catch (Exception e) {
        }
        Advertisements.getCanvas(advertisements).repaint();
    }
}
