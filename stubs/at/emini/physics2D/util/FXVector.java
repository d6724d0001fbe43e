/*
 * Stand-in for the Emini physics engine's FXVector (at.emini.physics2D.util), which no registry serves.
 * Written from this game's calls only: a 2D vector of FX values (see FXUtil).
 */
package at.emini.physics2D.util;

public class FXVector {
    public final int xFX;
    public final int yFX;

    public FXVector(int xFX, int yFX) {
        this.xFX = xFX;
        this.yFX = yFX;
    }

    public static FXVector newVector(int xFX, int yFX) {
        return new FXVector(xFX, yFX);
    }

    public int xAsInt() {
        return xFX >> FXUtil.FX;
    }

    public int yAsInt() {
        return yFX >> FXUtil.FX;
    }
}
