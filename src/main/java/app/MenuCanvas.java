/*
 * Runs the main menu as a full-screen canvas whose items are bodies in a physics world. A key or
 * tap marks the chosen item and makes every body dynamic, and paint then acts on selectedIndex
 * once body 0 has reached y 240. The static screen field selects what paint draws: 1 is the menu,
 * 2 a text or score panel, 3 a full-screen ad and 4 the about page, while lavelSectionScreen
 * overrides all of them with the level picker. A thread started in showNotify steps
 * WorldInfo.world and repaints about every millis milliseconds. Input goes to the active screen
 * first and then to the shared Advertisements instance, which leaves screen 3 through
 * advertisementsCallBack.
 */
package app;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

public class MenuCanvas extends Canvas implements Runnable, CommandListener, AdvertisementsListner {
    private GraphicsWorld world;

    /**
     * Target frame period of the run loop in milliseconds; each pass sleeps only what is left of
     * it.
     */
    public static int millis = 10;
    /**
     * Screen codes: 1 is the menu, 2 the text or high-score panel, 3 the full-screen ad, and
     * aboutScreen (4) the about page with the privacy-policy button.
     */
    public static int screen = 1, aboutScreen = 4;

    private int screenWidth, screenHeight;
    /**
     * Top of the privacy-policy image as last drawn on the about page, used by pointerPressed for
     * hit testing; it stays 0 until that page has been painted with the image loaded.
     */
    private int policyY = 0;

    /**
     * Seven menu images filled in the constructor; a failed load leaves its slot null, because the
     * IOException is only printed.
     */
    public static Image[] menuImage = new Image[7];
    public static Image pPolicy, pPolicy_sel;
    public static Image splash;

    private Thread menuThread;

    /**
     * Gates tick in run; when false the loop keeps sleeping but neither steps the world nor
     * repaints.
     */
    public static boolean tickWorld = true;

    // menu
    public static int selectedIndex = 0;
    public static Image selected, unselected, backButton;

    public static Advertisements advertisements;

    /**
     * Wrapped, scrollable help text for screen 2; it must be sized with setWidthHeight before
     * setText, as the constructor does.
     */
    private ScrollableTextFieldExt textField;
    private boolean aboutSelected = false;
    private Font aboutFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * Holds the bottom ad height reported by Advertisements; the text field and the grey panels
     * start below this amount plus a margin.
     */
    public static int topaddHight = 0;

    public static GameMidlet midlet;

    /**
     * When true, paint, keyPressed and pointerPressed hand over to the level picker whatever
     * screen holds.
     */
    public static boolean lavelSectionScreen = false;
    public LevelSelection levelSelection;

    public static int unlockedLavel = 1;
    /**
     * Must be true, and a world must be set, before the showNotify thread does any work; clearing
     * it ends the run loop.
     */
    public static boolean runmenu = false;
    /**
     * Read by SoundHandler as the global switch for playing sounds.
     */
    public static boolean isSaundActivate = false;

    /**
     * Margins that center a Constants.CANVAS_WIDTH by CANVAS_HEIGHT layout on a larger screen;
     * they stay 0 on an equal or smaller screen.
     */
    private int offsetX, offsetY;
    private Command backCommand;

    /**
     * Frame counters for the opening fade on the menu, each grown by one pixel per paint until it
     * reaches half the screen height.
     */
    private int fadeTop = 0, fadeBottom = 0;

    public MenuCanvas(GameMidlet midlet) {
        MenuCanvas.midlet = midlet;
        setFullScreenMode(true);

        screenWidth = getWidth();
        screenHeight = getHeight();

        // Example: a 360 pixel wide screen with a 240 pixel layout width gives offsetX 60.
        if (screenWidth > Constants.CANVAS_WIDTH) {
            offsetX = (screenWidth - Constants.CANVAS_WIDTH) / 2;
        }

        if (screenHeight > Constants.CANVAS_HEIGHT) {
            offsetY = (screenHeight - Constants.CANVAS_HEIGHT) / 2;
        }

        // Shared Advertisements instance; this canvas is passed twice, and it implements
        // AdvertisementsListner so it can receive advertisementsCallBack.
        advertisements = Advertisements.getInstanse(MenuCanvas.midlet, screenWidth, screenHeight, this, this, GameMidlet.isRFWP);

        int bottomAddHeight = advertisements.getBottomAddHeight();

        MenuCanvas.topaddHight = bottomAddHeight;

        textField = new ScrollableTextFieldExt();

        // The text box takes 70% of the width and the height minus 130 pixels, starting 10% in
        // from the left and 30 pixels below the ad band.
        textField.setWidthHeight(CommanFunctions.getPercentage(screenWidth, 70), screenHeight - 130);
        textField.setXYCordinate(CommanFunctions.getPercentage(screenWidth, 10), topaddHight + 30);

        levelSelection = new LevelSelection(screenWidth, screenHeight, LoadLavel.Maxlavel, this);

        try {
            pPolicy = Image.createImage("/res/menu/privacyPolicy.png");
            pPolicy_sel = Image.createImage("/res/menu/privacyPolicy_sel.png");

            splash = Image.createImage("/res/game/bg.png");
            // The background is stretched to the full canvas so paint can center it at half width
            // and half height.
            splash = CommanFunctions.scale(splash, getWidth(), getHeight());

            /// menu
            selected = Image.createImage("/res/menu/select.png");
            unselected = Image.createImage("/res/menu/unselect.png");
            backButton = Image.createImage("/res/menu/back.png");
            menuImage[0] = Image.createImage("/res/menu/play.png");
            menuImage[1] = Image.createImage("/res/menu/high_score.png");
            menuImage[2] = Image.createImage("/res/menu/about.png");
            menuImage[3] = Image.createImage("/res/menu/help.png");
            menuImage[4] = Image.createImage("/res/menu/exit.png");
            menuImage[5] = Image.createImage("/res/menu/M3.png");
            menuImage[6] = Image.createImage("/res/menu/soundOn.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only where GameMidlet's device check is true does the canvas get a BACK command;
        // elsewhere a drawn back button in the bottom-right corner does the same job.
        if (GameMidlet.isNokiaAsha501()) {
            backCommand = new Command("BACK", Command.BACK, 1);
            addCommand(backCommand);
            setCommandListener(this);
        }
    }

    protected void paint(Graphics g) {
        System.out.println("value of screen:" + screen);
        // Re-registers this canvas as listener on every paint so callbacks from the shared
        // instance reach the menu.
        advertisements.setAdvertisementsListner(this);
        g.drawImage(splash, (screenWidth >> 1), (screenHeight >> 1), Graphics.VCENTER | Graphics.HCENTER);

        // Screen 3 is left to the full-screen ad; every other screen keeps the bottom ad band
        // drawn over the background.
        if (screen != 3) {
            g.setClip(0, 0, screenWidth, screenHeight);
            advertisements.setShowFullScreenAdd(false);
            advertisements.setShowBottomAdd(true);
            advertisements.drawAdds(g, 0, screenHeight);
        }

        if (lavelSectionScreen) {
            levelSelection.paint(g);
            advertisements.drawAdds(g, 0, screenHeight);
        } else {
            if (screen == 1) {
                // fade on main menu canvas
                if (fadeTop < screenHeight / 2) {
                    // The black band over the top half shrinks toward the middle by one row per
                    // paint; on a 320 pixel screen it first covers rows 0 to 160 and is gone after
                    // 160 paints.
                    g.setColor(Color.BLACK);
                    g.fillRect(0, 0, screenWidth, (screenHeight / 2) - fadeTop);
                    fadeTop++;
                }
                if (fadeBottom < screenHeight / 2) {
                    // The white band starts at the middle and recedes downward one row per paint
                    // until the lower half is clear.
                    g.setColor(Color.WHITE);
                    g.fillRect(0, screenHeight / 2 + fadeBottom, screenWidth, screenHeight - fadeBottom);
                    fadeBottom++;
                }

                // lavelSelection
                if (screen == 1 && WorldInfo.body[0].positionFX().yAsInt() >= 240) {
                    // Fires once body 0, made dynamic by OK, reaches y 240. Item 0 opens the level
                    // picker, items 1 to 3 go through the full-screen ad on screen 3 and then on
                    // to screen 2 or the about page, item 4 shares and item 5 stops the midlet.
                    if (selectedIndex == 0) {
                        lavelSectionScreen = true;
                    } else if (selectedIndex == 1) {
                        screen = 3;
                    } else if (selectedIndex == 2) {
                        screen = 3;
                    } else if (selectedIndex == 3) {
                        screen = 3;
                        // The help text is loaded here so screen 2 can show it once the ad is
                        // over.
                        textField.setText(Constants.help);
                    } else if (selectedIndex == 4) {
                        openShareUrl();
                    } else if (selectedIndex == 5) {
                        midlet.midpStop();
                    }
                }

                if (screen == aboutScreen && aboutSelected) {
                    GameMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);
                }
                // The world uses layout coordinates, so it is drawn shifted by the centering
                // margins and the translation is undone afterwards.
                g.translate(offsetX, offsetY);
                world.draw(g);
                g.translate(-offsetX, -offsetY);
            } else if (screen == 2) {
                g.setColor(Color.GREY);
                g.fillRect(15, topaddHight + 10, screenWidth - 30, screenHeight - ((topaddHight + 10) << 1));
                // selectedIndex 1 is the high-score item; any other item that reaches screen 2
                // shows the text field.
                if (selectedIndex != 1)
                    textField.paint(g);
                else {
                    String s;
                    // The high score is the stored "score" entry, drawn as text after the label
                    // and empty when nothing is stored.
                    if ((s = Configuration.Get("score")).length() > 0) {
                        Integer.parseInt(s);
                    }
                    g.setColor(Color.BLACK);
                    g.drawString("HighScore=" + s, getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
                }
            } else if (screen == aboutScreen) {
                g.setColor(Color.GREY);
                g.fillRect(15, topaddHight + 10, screenWidth - 30, screenHeight - ((topaddHight + 10) << 1));

                if (pPolicy != null) {
                    // Centers a block of name, version and policy image: y is half the height less
                    // two font heights and the image height. With height 320, font height 14 and
                    // image height 40, y is 92, the version sits at 111 and the image at 92 + 4 ×
                    // 19 = 168.
                    int y = screenHeight / 2 - ((aboutFont.getHeight() << 1) + pPolicy.getHeight());

                    if (!aboutSelected) {
                        g.drawImage(pPolicy, (screenWidth >> 1), y + 4 * (aboutFont.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.drawImage(pPolicy_sel, (screenWidth >> 1), y + 4 * (aboutFont.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
                    }

                    g.setColor(Color.BLACK);
                    g.drawString(ConfigValue.AppNAme, (screenWidth >> 1), y, Graphics.TOP | Graphics.HCENTER);
                    g.drawString(ConfigValue.AppVer, (screenWidth >> 1), y + aboutFont.getHeight() + 5, Graphics.TOP | Graphics.HCENTER);
                    // Saved so pointerPressed tests taps against the same image rectangle.
                    policyY = y + 4 * (aboutFont.getHeight() + 5);
                } else {
                    // Without the policy image, only the two text lines are centered around the
                    // middle.
                    int y = screenHeight / 2 - (aboutFont.getHeight() << 1);

                    g.drawString(ConfigValue.AppNAme, (screenWidth >> 1), y, Graphics.TOP | Graphics.HCENTER);
                    g.drawString(ConfigValue.AppVer, (screenWidth >> 1), y + aboutFont.getHeight() + 5, Graphics.TOP | Graphics.HCENTER);
                }

            } else if (screen == 3) {
                advertisements.setShowFullScreenAdd(true);
                // When no full-screen ad is drawn, the skip callback runs at once and the screen
                // moves on to 2 or the about page during this same paint.
                if (!advertisements.drawFullScreenAdd(g)) {
                    advertisementsCallBack(Advertisements.skipAddCode);
                }
            }
        }
        // This drawn back button is the tap target that pointerPressed turns into RIGHT_SOFT_KEY.
        if (!GameMidlet.isNokiaAsha501() && (screen == 2 || screen == aboutScreen || lavelSectionScreen)) {
            g.drawImage(backButton, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    public void setWorld(GraphicsWorld world) {
        this.world = world;
    }

    protected void showNotify() {
        // A fresh thread starts each time the canvas is shown; run compares menuThread with the
        // current thread, so an earlier thread stops at its next loop test once it has been
        // replaced.
        menuThread = new Thread(this);
        menuThread.start();
    }

    protected void hideNotify() {

    }

    public void run() {
        // The loop ends when the world is cleared, when runmenu turns false, or when another
        // thread has become menuThread.
        while (world != null && runmenu && menuThread == Thread.currentThread()) {
            final long currentTimeMillis = System.currentTimeMillis();
            if (tickWorld) {
                tick();
            }
            // Sleeps the rest of the frame and never a negative time: a 4 ms tick with millis 10
            // sleeps 6 ms, and a 12 ms tick sleeps 0.
            final long sleep = Math.max(millis - (System.currentTimeMillis() - currentTimeMillis), 0L);
            try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void tick() {
        if (world != null) {
            // Steps the shared WorldInfo.world; the world field only serves as the check that a
            // world has been set.
            WorldInfo.world.tick();
        }
        repaint();
    }

    private static void openShareUrl() {
        GameMidlet.midlet.iOpenUrl("http://publisher.example/j2me/share/fbshare.html");
    }

    public void keyPressed(final int keyCode) {
        // The level picker sees the key first, yet the switch below still runs, so RIGHT_SOFT_KEY
        // also closes the picker.
        if (lavelSectionScreen)
            LevelSelection.keyPressed(keyCode);

        switch (keyCode) {

        case Constants.UP_KEY:
            // selectedIndex runs from 0 to 5, matching the six actions paint dispatches; at the
            // top edge, or off screen 1, selectAdds(true, false) is called instead.
            if (selectedIndex > 0 && screen == 1) {
                selectedIndex--;
                MenuCanvas.advertisements.selectAdds(false, false);
            } else {
                MenuCanvas.advertisements.selectAdds(true, false);
            }
            if (screen == 2) {
                textField.scrollUp();
                MenuCanvas.advertisements.selectAdds(false, true);
                MenuCanvas.advertisements.selectAdds(true, false);
            } else if (screen == aboutScreen) {
                // On the about page, UP and DOWN both toggle the policy highlight, with a
                // different selectAdds call for each state.
                if (aboutSelected) {
                    aboutSelected = false;
                    MenuCanvas.advertisements.selectAdds(true, false);
                } else {
                    aboutSelected = true;
                    MenuCanvas.advertisements.selectAdds(false, false);
                }
            }
            break;

        case Constants.DOWN_KEY:
            if (selectedIndex < 5 && screen == 1) {
                selectedIndex++;
                MenuCanvas.advertisements.selectAdds(false, false);
            } else {
                MenuCanvas.advertisements.selectAdds(false, true);
            }
            if (screen == 2) {
                MenuCanvas.advertisements.selectAdds(true, false);
                MenuCanvas.advertisements.selectAdds(false, true);
                textField.scrollDown();
            } else if (screen == aboutScreen) {
                if (aboutSelected) {
                    aboutSelected = false;
                    MenuCanvas.advertisements.selectAdds(false, true);
                } else {
                    aboutSelected = true;
                    MenuCanvas.advertisements.selectAdds(false, false);
                }
            }

            break;

        case Constants.OK_KEY:

            // Index 4 shares at once and returns, so neither the bodies nor the ads see this key
            // and no repaint is requested.
            if (selectedIndex == 4) {
                openShareUrl();
                return;
            }
            // Bodies are made dynamic only while no level is loading and no game is running; their
            // motion is what later lets paint act on selectedIndex.
            if (!LoadLavel.IsRunning() && !GameCanvas.rungame) {
                for (int i = 0; i < WorldInfo.BodyCount; i++) {
                    WorldInfo.body[i].setDynamic(true);
                }
            }

            // OK on the highlighted policy button opens the privacy-policy address.
            if (screen == aboutScreen && aboutSelected) {
                GameMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);
            }

            break;

        case Constants.RIGHT_SOFT_KEY:
            // Going back reloads the menu world from /Lavel/menu.phy and shows the menu canvas
            // before returning to screen 1.
            if (screen == 2 || screen == aboutScreen) {
                WorldInfo.createWorld("/Lavel/menu.phy");
                LoadLavel.DisplayGameMenuCanva();
                screen = 1;
            } else if (lavelSectionScreen) {
                WorldInfo.createWorld("/Lavel/menu.phy");
                LoadLavel.DisplayGameMenuCanva();
                lavelSectionScreen = false;
                screen = 1;
            }
            break;

        default:
            break;
        }
        // Every key not returned from earlier also reaches the ads, followed by a repaint.
        advertisements.keyPressed(keyCode);
        doRepaint();
    }

    public void startGame(String fileName) {
        // Loads the level file, switches the display to the game and flags it as shown, in that
        // order.
        LoadLavel.loadLevel(fileName);
        LoadLavel.DisplayGame();
        LoadLavel.displayed = true;
    }

    protected void pointerPressed(int x, int y) {
        if (lavelSectionScreen)
            LevelSelection.pointerPressed(x, y);
        else if (screen == 1) {
            for (int i = 0; i < WorldInfo.BodyCount; i++) {
                // The hit box is a square with sides of twice GraphicsWorld.radius around each
                // body, shifted by the centering margins because the world is drawn translated.
                if (x > WorldInfo.body[i].positionFX().xAsInt() - GraphicsWorld.radius + offsetX && x < WorldInfo.body[i].positionFX().xAsInt() + GraphicsWorld.radius + offsetX
                        && y > WorldInfo.body[i].positionFX().yAsInt() - GraphicsWorld.radius + offsetY && y < WorldInfo.body[i].positionFX().yAsInt() + GraphicsWorld.radius + offsetY) {
                    // A body's shape id is the menu index; each hit is handled as if OK were
                    // pressed with that item selected.
                    if (WorldInfo.body[i].shape().getId() == 0) {
                        selectedIndex = 0;
                        keyPressed(Constants.OK_KEY);

                    } else if (WorldInfo.body[i].shape().getId() == 1) {
                        selectedIndex = 1;
                        keyPressed(Constants.OK_KEY);
                    } else if (WorldInfo.body[i].shape().getId() == 2) {
                        selectedIndex = 2;
                        keyPressed(Constants.OK_KEY);
                    } else if (WorldInfo.body[i].shape().getId() == 3) {
                        selectedIndex = 3;
                        keyPressed(Constants.OK_KEY);
                    } else if (WorldInfo.body[i].shape().getId() == 4) {
                        selectedIndex = 4;
                        keyPressed(Constants.OK_KEY);
                    } else if (WorldInfo.body[i].shape().getId() == 5) {
                        selectedIndex = 5;
                        // Item 5 stops the midlet; where the BACK command exists, a tap only
                        // selects it.
                        if (!GameMidlet.isNokiaAsha501())
                            keyPressed(Constants.OK_KEY);
                    }
                }
            }
        }

        else if (screen == aboutScreen) {
            if (pPolicy != null) {
                // The tap must lie inside the policy image: within its width around the horizontal
                // center, and between policyY and policyY plus its height.
                if (x > getWidth() / 2 - pPolicy.getWidth() / 2 && x < getWidth() / 2 + pPolicy.getWidth() / 2) {
                    if (y > policyY && y < policyY + pPolicy.getHeight()) {
                        try {
                            // Opens the policy page through the platform; a
                            // ConnectionNotFoundException is only printed.
                            midlet.platformRequest("http://publisher.example/pp/pp.html");
                        } catch (ConnectionNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // A tap on the bottom-right back button acts as RIGHT_SOFT_KEY and is not passed to the
        // ads.
        if ((screen == 2 || screen == aboutScreen || lavelSectionScreen) && x > screenWidth - backButton.getWidth() && y > screenHeight - backButton.getHeight() && y < screenHeight
                && !GameMidlet.isNokiaAsha501()) {
            keyPressed(Constants.RIGHT_SOFT_KEY);
            return;
        }
        advertisements.pointerPressed(x, y);
    }

    public void advertisementsCallBack(final int command) {
        // Runs when the full-screen ad ends or is skipped: the about item goes to the about page
        // and any other item to screen 2.
        if (selectedIndex != 2)
            screen = 2;
        else
            screen = aboutScreen;
        repaint();
    }

    public void doRepaint() {
        repaint();
    }

    public void commandAction(Command c, Displayable d) {
        // BACK leaves any sub-screen as RIGHT_SOFT_KEY would, and quits the midlet from the main
        // menu.
        if (c == backCommand) {
            if (screen != 1) {
                keyPressed(Constants.RIGHT_SOFT_KEY);
            } else {
                GameMidlet.midlet.midpStop();
            }
        }
    }
}
