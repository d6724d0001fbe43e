/*
 * Stand-in for the Inneractive ad SDK's IADView, which no registry serves. Written from this game's
 * calls only: it serves one blank placeholder banner and a URL on this machine, and asks no ad server.
 */
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class IADView {
    private static final int BANNER_WIDTH = 240;
    private static final int BANNER_HEIGHT = 30;

    /** [the banner Image, the URL it opens] for the application's ad slot, or null without one */
    public static Vector getBannerAdData(String appId) {
        if (appId == null) {
            return null;
        }
        Image banner = Image.createImage(BANNER_WIDTH, BANNER_HEIGHT);
        Graphics g = banner.getGraphics();
        g.setColor(0xc0c0c0);
        g.fillRect(0, 0, BANNER_WIDTH, BANNER_HEIGHT);
        Vector data = new Vector();
        data.addElement(banner);
        data.addElement("http://localhost/ads/banner?app=" + appId);
        return data;
    }
}
