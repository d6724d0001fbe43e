/*
 * Shows a full-screen ad either before the main app starts or before it exits, and hands control
 * back through a FullScreenAdsObserver. A show method sets the start or end mode, starts a loader
 * thread that asks GetAds for a banner and polls every 100 ms, then makes this canvas current.
 * GetAds answers through adsReceived or adsReceivedError. Whichever runs first while adLoading is
 * true clears the flag, which stops the polling loop and turns the other call into a no-op. With
 * an ad, the user's command choice is handled in commandAction; without one, the observer is
 * called at once.
 */
package obsatra;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd extends Canvas implements AdsObserver, CommandListener {

    private String appTitle;
    private Font font;
    private static MIDlet midlet;
    private Display display;
    /**
     * Shared by the loader thread and the GetAds callbacks: true while waiting, then cleared once
     * by the first result or by the timeout.
     */
    private boolean adLoading = true;
    private int adTicks = 0;
    private int timeoutTicks = 3 * 100; //30 seconds at 100 ms per tick
    private Image adImage = null;
    private Command skipCommand = new Command("Skip", Command.BACK, 2);
    private Command clickCommand = new Command("Click", Command.OK, 1);
    private Command exitCommand = new Command("Exit", Command.EXIT, 2);
    private int dotCount = 1;
    private FullScreenAdsObserver observer;
    public GetAds getAds = null;
    private int width;
    private int height;
    private boolean atStart = true;
    private String adUrl = "";

    /**
     * Builds the GetAds requester sized to this canvas, with this object as its AdsObserver, so
     * results come back to adsReceived and adsReceivedError. Exceptions are printed and not
     * rethrown.
     */
    public GetFullScreenAdd(MIDlet midlet, int adType, String appkey, FullScreenAdsObserver midletObserver) {

        try {

            this.midlet = midlet;
            this.observer = midletObserver;
            appTitle = midlet.getAppProperty("MIDlet-Name");
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            width = getWidth();
            height = getHeight();
            display = Display.getDisplay(midlet);
            this.getAds = new GetAds(midlet, adType, getWidth(), getHeight(), appkey, this);
            setTitle(appTitle);

        } catch (Exception e) {
            System.out.println("Exception in GetFullScreenAdd " + e);
        }
    }


    public Image getAdsImage() {
        return adImage;
    }

    /**
     * Does the same as showAtStart, but first switches the canvas to full-screen mode and drops
     * the title and ticker.
     */
    public void fullAddWithoutTittle() {
        try {

            setFullScreenMode(true);
            atStart = true;
            // Fresh Command objects are made because commandAction matches commands by identity,
            // so the commands added in adsReceived must be these instances.
            clickCommand = new Command("Click", Command.OK, 1);
            skipCommand = new Command("Skip", Command.BACK, 2);
            setTitle(null);
            setTicker(null);
            startAdThread();
            display.setCurrent(this);

        } catch (Exception e) {
            System.out.println("Exception in showAtStart " + e);
        }
    }

    public void showAtStart() {
        try {

            atStart = true;
            clickCommand = new Command("Click", Command.OK, 1);
            skipCommand = new Command("Skip", Command.BACK, 2);
            startAdThread();
            display.setCurrent(this);

        } catch (Exception e) {
            System.out.println("Exception in showAtStart " + e);
        }
    }

    /**
     * Prepares the end-of-app ad. It resets the tick counter, the loading flag and the old image,
     * so a new loader loop polls and times out afresh, and paint shows Processing until the next
     * ad arrives.
     */
    public void showAtEnd() {
        atStart = false;
        // The old instances are removed before the fields are replaced, since removeCommand acts
        // on the instance that was added.
        removeCommand(clickCommand);
        removeCommand(skipCommand);
        clickCommand = new Command("Click", Command.OK, 1);
        exitCommand = new Command("Exit", Command.EXIT, 2);
        adTicks = 0;
        adLoading = true;
        adImage = null;
        startAdThread();
        display.setCurrent(this);

    }

    private void startAdThread() {
        new Thread(new Runnable() {
            public void run() {
                getAds.getAdsBannerInThread(true);
                // Polls rather than blocks: every 100 ms it advances the timeout count and
                // repaints to animate the dots, until a callback or the timeout clears adLoading.
                while (adLoading) {
                    try {
                        Thread.sleep(100);
                        adTicks++;
                        // With timeoutTicks at 300, the 301st tick, about 30 seconds in, reports
                        // error 0, which hands control to the observer.
                        if (adTicks > timeoutTicks) {
                            adsReceivedError(0);
                        }
                        repaint();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    protected void paint(Graphics g) {
        g.setColor(0x00000000);
        g.fillRect(0, 0, width, height);
        g.setColor(0x00ffffff);
        if (adImage != null) {
            g.drawImage(adImage, (width / 2), (height / 2), Graphics.VCENTER | Graphics.HCENTER);
        } else {
            g.drawString("Processing", (width / 2), (height / 2), Graphics.TOP | Graphics.HCENTER);
            // The dots start half the width of "Processing" plus two spaces right of centre. Since
            // the word is drawn centred, they sit just after it with a small gap.
            int xPos = (width / 2) + (font.stringWidth("Processing" + "  ") / 2);
            for (int k = 1; k <= dotCount; k++) {
                g.drawString(".", xPos, (height / 2), Graphics.TOP | Graphics.HCENTER);
                xPos += font.stringWidth(".");
            }
            // Advances once per paint through 1, 2, 3, 4 and back to 1.
            dotCount++;
            if (dotCount == 5) {
                dotCount = 1;
            }
        }
    }

    /**
     * Synchronized with adsReceivedError, so the adLoading check and clear happen only once; the
     * first of ad, error or timeout decides the outcome.
     */
    public synchronized void adsReceived(Vector v, GetAds receiver) {
        if (!adLoading) {
            return; // the ad came after the timeout, which went on already
        }
        try {
            System.out.println("vector size " + v);

            adLoading = false;
            // A null vector, or one with two or fewer elements, counts as no ad and goes to the
            // observer as an error would.
            if (v != null && v.size() > 2) {
                this.adImage = (Image) v.elementAt(0);
                this.adUrl = (String) v.elementAt(1);
                System.out.println("URL" + adUrl);
                repaint();
                // All three commands are removed first, so a repeat call does not add duplicates;
                // the mode then decides whether Skip or Exit appears beside Click.
                removeCommand(clickCommand);
                removeCommand(skipCommand);
                removeCommand(exitCommand);
                if (atStart) {
                    addCommand(skipCommand);
                    addCommand(clickCommand);
                } else {
                    addCommand(clickCommand);
                    addCommand(exitCommand);
                }
                setCommandListener(this);
            } else {
                if (atStart) {
                    observer.startMainApp();
                } else {
                    observer.ExisMainApp();
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in adsReceived " + e);
        }
    }

    /**
     * Also called by the loader thread on timeout. It ends loading, then starts the main app in
     * start mode or exits it in end mode.
     */
    public synchronized void adsReceivedError(int error) {
        if (!adLoading) {
            return;
        }
        adLoading = false;
        if (atStart) {
            observer.startMainApp();
        } else {
            observer.ExisMainApp();
        }
    }

    /**
     * Exit and Skip hand control to the observer. Click opens the ad URL through the platform
     * without changing the current screen, and a ConnectionNotFoundException is only printed.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == exitCommand) {
            observer.ExisMainApp();
        } else if (c == clickCommand) {
            try {
                midlet.platformRequest(adUrl);

            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        } else if (c == skipCommand) {
            observer.startMainApp();
        }
    }
}
