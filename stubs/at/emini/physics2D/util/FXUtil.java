/*
 * Stand-in for the Emini physics engine's FXUtil (at.emini.physics2D.util), which no registry serves.
 * The fixed-point scale that the stand-in engine uses.
 */
package at.emini.physics2D.util;

public class FXUtil {
    /** fractional bits of an FX value: 1 pixel is 256 */
    public static final int FX = 8;
    public static final int ONE_FX = 1 << FX;
}
