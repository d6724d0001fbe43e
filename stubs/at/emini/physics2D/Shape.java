/*
 * Stand-in for the Emini physics engine's Shape (at.emini.physics2D), which no registry serves.
 * Written from this game's calls only: a box or a circle with the id the level file gives it.
 */
package at.emini.physics2D;

import at.emini.physics2D.util.FXUtil;

public class Shape {
    private final int id;
    final boolean circle;
    /** half the width and half the height, FX; a circle's are its radius */
    final int halfWidthFX;
    final int halfHeightFX;

    Shape(int id, boolean circle, int halfWidthFX, int halfHeightFX) {
        this.id = id;
        this.circle = circle;
        this.halfWidthFX = halfWidthFX;
        this.halfHeightFX = halfHeightFX;
    }

    public int getId() {
        return id;
    }

    /** the square of the distance from the centre to the farthest point, in pixels */
    public int getBoundingRadiusSquare() {
        int w = halfWidthFX >> FXUtil.FX;
        int h = halfHeightFX >> FXUtil.FX;
        return circle ? w * w : w * w + h * h;
    }
}
