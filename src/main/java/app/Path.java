/*
 * Draws two kinds of physics bodies using images. A round body is drawn as a black circle of its
 * bounding radius with an image centered on it, and a four-sided wall as its outline plus a corner
 * image. Both images are loaded once in the constructor, and a failed load is only printed.
 */
package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.util.FXVector;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Path {
    private int radius;

    private Image pathImage;
    private Image sideAngleImage;

    Path() {
        try {
            pathImage = Image.createImage("/res/game/path.png");
            sideAngleImage = Image.createImage("/res/game/side_angle.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void draw(Graphics g, Body body) {
        // The shape reports the squared bounding radius, so its square root is the radius: a value
        // of 25 gives 5 and a circle 10 pixels across.
        radius = body.shape().getBoundingRadiusSquare();
        radius = (int) Math.sqrt(radius);

        g.setColor(Color.BLACK);

        g.drawArc(body.positionFX().xAsInt() - radius, body.positionFX().yAsInt() - radius, radius * 2, radius * 2, 0, 360);
        g.drawImage(pathImage, body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawWall(Graphics graphics, Body body) {
        // Expects at least four vertices, joined in the order 0, 1, 2, 3 and back to 0.
        FXVector[] vertices = body.getVertices();

        graphics.drawLine(vertices[0].xAsInt(), vertices[0].yAsInt(), vertices[1].xAsInt(), vertices[1].yAsInt());
        graphics.drawLine(vertices[1].xAsInt(), vertices[1].yAsInt(), vertices[2].xAsInt(), vertices[2].yAsInt());
        graphics.drawLine(vertices[2].xAsInt(), vertices[2].yAsInt(), vertices[3].xAsInt(), vertices[3].yAsInt());
        graphics.drawLine(vertices[3].xAsInt(), vertices[3].yAsInt(), vertices[0].xAsInt(), vertices[0].yAsInt());

        // The corner image's top-left corner is pinned at vertex 2.
        graphics.drawImage(sideAngleImage, vertices[2].xAsInt(), vertices[2].yAsInt(), Graphics.TOP | Graphics.LEFT);
    }
}
