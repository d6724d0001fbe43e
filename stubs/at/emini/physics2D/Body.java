/*
 * Stand-in for the Emini physics engine's Body (at.emini.physics2D), which no registry serves.
 * Written from this game's calls only: a shape at a position, static or dynamic, with a velocity.
 * Positions and velocities are FX values (see FXUtil); bodies never turn.
 */
package at.emini.physics2D;

import at.emini.physics2D.util.FXUtil;
import at.emini.physics2D.util.FXVector;

public class Body {
    private final int id;
    private final Shape shape;
    int xFX, yFX;
    int velocityXFX, velocityYFX;
    boolean dynamic;
    boolean gravityAffected = true;

    Body(int id, Shape shape, int xFX, int yFX, boolean dynamic) {
        this.id = id;
        this.shape = shape;
        this.xFX = xFX;
        this.yFX = yFX;
        this.dynamic = dynamic;
    }

    public int getId() {
        return id;
    }

    public Shape shape() {
        return shape;
    }

    /** the centre */
    public FXVector positionFX() {
        return new FXVector(xFX, yFX);
    }

    /** a box's corners clockwise from its top left; a circle has none */
    public FXVector[] getVertices() {
        if (shape.circle) {
            return new FXVector[0];
        }
        int w = shape.halfWidthFX, h = shape.halfHeightFX;
        return new FXVector[] { new FXVector(xFX - w, yFX - h), new FXVector(xFX + w, yFX - h),
                new FXVector(xFX + w, yFX + h), new FXVector(xFX - w, yFX + h) };
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
        if (!dynamic) {
            velocityXFX = 0;
            velocityYFX = 0;
        }
    }

    public void setGravityAffected(boolean gravityAffected) {
        this.gravityAffected = gravityAffected;
    }

    /** every body has a mass of one */
    public void applyMomentum(FXVector momentum) {
        velocityXFX += momentum.xFX;
        velocityYFX += momentum.yFX;
    }

    public void applyAcceleration(FXVector acceleration, int timestepFX) {
        velocityXFX += (acceleration.xFX * timestepFX) >> FXUtil.FX;
        velocityYFX += (acceleration.yFX * timestepFX) >> FXUtil.FX;
    }

    /** whether the bounding boxes overlap, or, with touching, also meet at an edge */
    boolean reaches(Body other, boolean touching) {
        int dx = Math.abs(xFX - other.xFX) - shape.halfWidthFX - other.shape.halfWidthFX;
        int dy = Math.abs(yFX - other.yFX) - shape.halfHeightFX - other.shape.halfHeightFX;
        return touching ? dx <= 0 && dy <= 0 : dx < 0 && dy < 0;
    }
}
