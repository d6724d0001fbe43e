/*
 * Serves the game's ads: a top banner, a bottom banner that can be switched on, and a full-screen
 * ad drawn over everything, and turns keys and touches into skips or URL openings. The first
 * getInstanse call fixes the MIDlet, the sizes and the ad switch, and with ads on it starts two
 * loader threads, so every image starts null and each draw and input path checks it first. The
 * canvas calls drawAdds or drawFullScreenAdd while painting and passes on keyPressed and
 * pointerPressed. Skipping the full-screen ad is reported to the listener with skipAddCode, and a
 * chosen ad opens its URL through the MIDlet's platformRequest.
 */
package obsatra;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The banners at the top and bottom of the canvases and the full-screen ad between screens.
 * Ads are on when the MIDlet was approved for them ("Yes"); off, nothing is drawn and the heights are 0.
 */
public class Advertisements {
    /**
     * Passed to the listener's advertisementsCallBack each time the full-screen ad is skipped,
     * whether by key or by touch.
     */
    public static final int skipAddCode = 1;

    private static Advertisements instance;
    /**
     * Static, so setIsTouchSupport works before the instance exists; with touch on, selected
     * banners get no red frame.
     */
    private static boolean isTouchSupport = false;

    private final MIDlet midlet;
    private final int width;
    private final int height;
    final Canvas canvas;
    AdvertisementsListner listner;
    private final boolean adsOn;
    /**
     * Height reserved for each banner, for example 32 on a 320-pixel-high screen with ads on.
     */
    private final int adHeight;

    Image topAdd, bottomAdd, fullscreenAdd;
    String topUrl = "", bottomUrl = "", fullscreenUrl = "";
    int adCount = 0;
    final int maxAdCount = 1;

    /**
     * Only while this is set is the bottom banner drawn, hit-tested or opened by key; the top
     * banner needs no flag.
     */
    private boolean showBottomAdd = false;
    private boolean showFullScreenAdd = false;
    private boolean topSelected = false;
    private boolean bottomSelected = false;

    private Advertisements(MIDlet midlet, int width, int height, Canvas canvas, AdvertisementsListner listner, String isRFWP) {
        this.midlet = midlet;
        this.width = width;
        this.height = height;
        this.canvas = canvas;
        this.listner = listner;
        // The comparison is called on the literal, so a null isRFWP simply leaves ads off.
        adsOn = "Yes".equalsIgnoreCase(isRFWP);
        adHeight = adsOn ? height / 10 : 0;
        if (adsOn) {
            adCount++;
            // The loaders run beside the caller, so the ads can appear only on later repaints.
            new Thread(new BannerAdLoader(this)).start();
            new Thread(new FullscreenAdLoader(this)).start();
        }
    }

    /** the one instance, made by the first call */
    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas, AdvertisementsListner listner, String isRFWP) {
        // Later calls return the first instance and ignore all their arguments, the listener
        // included; setAdvertisementsListner replaces it.
        if (instance == null) {
            instance = new Advertisements(midlet, width, height, canvas, listner, isRFWP);
        }
        return instance;
    }

    public static void setIsTouchSupport(boolean touch) {
        isTouchSupport = touch;
    }

    public void setAdvertisementsListner(AdvertisementsListner listner) {
        this.listner = listner;
    }

    public int getTopAddHeight() {
        return adHeight;
    }

    public int getBottomAddHeight() {
        return adHeight;
    }

    public void setShowBottomAdd(boolean show) {
        showBottomAdd = show;
    }

    public void setShowFullScreenAdd(boolean show) {
        showFullScreenAdd = show;
    }

    /** marks the top or the bottom banner selected, or none */
    public void selectAdds(boolean top, boolean bottom) {
        topSelected = top;
        bottomSelected = bottom;
    }

    /** the top banner at the top and, while shown, the bottom banner with its bottom at y */
    public void drawAdds(Graphics g, int x, int y) {
        if (topAdd != null) {
            drawBanner(g, topAdd, x, 0, Graphics.TOP, topSelected);
        }
        if (showBottomAdd && bottomAdd != null) {
            drawBanner(g, bottomAdd, x, y, Graphics.BOTTOM, bottomSelected);
        }
    }

    private void drawBanner(Graphics g, Image ad, int x, int y, int anchor, boolean selected) {
        // HCENTER at x + width / 2 centres the banner: with width 240, x 0 and a 200-wide banner,
        // its left edge is at 20.
        g.drawImage(ad, x + width / 2, y, anchor | Graphics.HCENTER);
        if (selected && !isTouchSupport) {
            g.setColor(0xff0000);
            // The frame traces the image bounds, with top at y for a TOP anchor or y minus the
            // height for BOTTOM; the sizes are one less because drawRect covers one extra pixel.
            // For a 200x30 bottom banner at y 320 on width 240, the rectangle is at (20, 290) with
            // size 199x29.
            g.drawRect(x + (width - ad.getWidth()) / 2, anchor == Graphics.TOP ? y : y - ad.getHeight(), ad.getWidth() - 1, ad.getHeight() - 1);
        }
    }

    /** draws the full-screen ad and gives true, or gives false when there is none to show */
    public boolean drawFullScreenAdd(Graphics g) {
        if (!isFullScreenAddShown()) {
            return false;
        }
        g.setColor(0x000000);
        // The black fill covers the whole canvas, so on a true result the caller's own screen is
        // hidden.
        g.fillRect(0, 0, width, height);
        g.drawImage(fullscreenAdd, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
        g.setColor(0xffffff);
        g.drawString("Skip", 2, height - 2, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString("Skip", width - 2, height - 2, Graphics.BOTTOM | Graphics.RIGHT);
        return true;
    }

    private boolean isFullScreenAddShown() {
        // It needs both the request and a loaded image, so a request made before the image arrives
        // draws nothing and captures no input.
        return showFullScreenAdd && fullscreenAdd != null;
    }

    public void keyPressed(int keyCode) {
        // While shown, the full-screen ad takes every key: -6 or -7 skips it, -5 opens it, and any
        // other key does nothing and reaches no banner.
        if (isFullScreenAddShown()) {
            if (keyCode == -6 || keyCode == -7) {
                skipFullScreenAdd();
            } else if (keyCode == -5) {
                open(fullscreenUrl);
            }
        } else if (keyCode == -5 && topSelected && topAdd != null) {
            open(topUrl);
        } else if (keyCode == -5 && bottomSelected && showBottomAdd && bottomAdd != null) {
            open(bottomUrl);
        }
    }

    public void pointerPressed(int x, int y) {
        if (isFullScreenAddShown()) {
            // A tap within half the image's width and height of the screen centre opens the ad,
            // and any other tap skips it. With a 240x320 screen and a 200x200 image, a tap at (5,
            // 5) gives |5 - 120| = 115 > 100, so it skips.
            if (Math.abs(x - width / 2) <= fullscreenAdd.getWidth() / 2 && Math.abs(y - height / 2) <= fullscreenAdd.getHeight() / 2) {
                open(fullscreenUrl);
            } else {
                skipFullScreenAdd();
            }
        } else if (topAdd != null && y < topAdd.getHeight() && Math.abs(x - width / 2) <= topAdd.getWidth() / 2) {
            open(topUrl);
        } else if (showBottomAdd && bottomAdd != null && y > height - bottomAdd.getHeight() && Math.abs(x - width / 2) <= bottomAdd.getWidth() / 2) {
            open(bottomUrl);
        }
    }

    private void skipFullScreenAdd() {
        // Clearing the flag first means the listener, and any repaint it triggers, already sees
        // the ad as gone.
        showFullScreenAdd = false;
        listner.advertisementsCallBack(skipAddCode);
    }

    private void open(String url) {
        // A failure is only printed, and the caller is not told.
        try {
            midlet.platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** the ad slot the SDK serves: the application's id in the JAD */
    String getAdSlot() {
        // getAppProperty gives null when the JAD lacks the property.
        return midlet.getAppProperty("IA-X-appID");
    }

    /** the image scaled to the size, nearest pixel */
    static Image resizeImage(Image image, int newWidth, int newHeight) {
        int oldWidth = image.getWidth();
        int oldHeight = image.getHeight();
        int[] source = new int[oldWidth * oldHeight];
        image.getRGB(source, 0, oldWidth, 0, 0, oldWidth, oldHeight);
        int[] scaled = new int[newWidth * newHeight];
        for (int row = 0; row < newHeight; row++) {
            // Evaluated left to right, this is the source row, rounded down, times oldWidth.
            // Scaling 240x30 to 120x15, row 7 maps to source row 14, an offset of 3360.
            int sourceRow = row * oldHeight / newHeight * oldWidth;
            for (int column = 0; column < newWidth; column++) {
                // Columns map the same way: in that example, column 5 reads source column 10.
                scaled[row * newWidth + column] = source[sourceRow + column * oldWidth / newWidth];
            }
        }
        // Passing true keeps the alpha that getRGB returned with each pixel.
        return Image.createRGBImage(scaled, newWidth, newHeight, true);
    }
}
