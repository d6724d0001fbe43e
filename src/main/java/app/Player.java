/*
 * Finds the body that stands for the player and draws it as a two-frame animated sprite, switching
 * GameCanvas to its game-over screen once the body falls past screenH. setPlayer scans WorldInfo
 * for the body whose shape id is 0 and keeps it in static fields shared across the game, and the
 * constructor runs it before loading the image.
 */
package app;

import at.emini.physics2D.Body;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Player {

    public static int playerID;
    public static Body playerBody;

    public static boolean isPlayer_Need_jump = false;

    private int radius;
    public static Image plyer_image;
    public Sprite sprite;

    private int frame = 0;

    public static int screenH, screenW;

    public Player() {
        setPlayer();

        try {
            plyer_image = Image.createImage("/res/game/eye.png");
            // Sprite frames are cut from the image as 30 by 30 tiles.
            sprite = new Sprite(plyer_image, 30, 30);

        } catch (IOException e) {

            e.printStackTrace();
        }

    }

    public static void setPlayer() {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            // If several bodies have shape id 0, the last one in the array wins; if none does, the
            // previous values stay.
            if (WorldInfo.body[i].shape().getId() == 0) {
                Player.playerID = WorldInfo.body[i].getId();
                Player.playerBody = WorldInfo.body[i];
            }
        }
    }

    public static void applyForceUp() {

    }

    public static void applyForceDown() {

    }

    public static void applyForceLfet() {

    }

    public static void applyForceRight() {

    }

    public void draw(Graphics g, Body body) {

        radius = body.shape().getBoundingRadiusSquare();
        radius = (int) Math.sqrt(radius);
        // With the reference pixel at its default top-left, this puts the sprite at the corner of
        // the body's bounding box.
        sprite.setRefPixelPosition(body.positionFX().xAsInt() - radius, body.positionFX().yAsInt() - radius);
        // Frames alternate 0, 1, 0, 1, advancing one step per draw.
        if (frame == 2) {
            frame = 0;
        }
        sprite.setFrame(frame);
        sprite.paint(g);
        frame++;
        // The top edge of the bounding box is used, so game over comes only once the whole body is
        // below screenH; while screenH is still 0, any body lower than y 0 counts.
        int fall = body.positionFX().yAsInt() - radius;
        System.out.println("value of y " + fall);
        if (screenH < fall) {
            System.out.println("game over========================================================== ");
            GameCanvas.screen = GameCanvas.Game_OverScreen;
        }
    }

}
