/*
 * Stand-in for the Emini physics engine's FXUtil (at.emini.physics2D.util), which no registry serves.
 * Written from this game's calls only: the fixed-point scale the stand-in engine uses, and angles.
 */
package at.emini.physics2D.util;

public class FXUtil {
    /** fractional bits of an FX value: 1 pixel is 256 */
    public static final int FX = 8;
    public static final int ONE_FX = 1 << FX;
    /** fractional bits of a 2FX angle in radians */
    public static final int FX2 = 16;

    /** the angle of a 2FX radian value in whole degrees */
    public static int angleInDegrees2FX(int angle2FX) {
        return (int) (angle2FX * 180L / (long) (Math.PI * (1 << FX2)));
    }
}
