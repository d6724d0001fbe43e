/*
 * Stand-in for the Emini physics engine's World (at.emini.physics2D), which no registry serves.
 * Written from this game's calls only. Each tick, dynamic bodies move by their velocity and
 * gravity-affected ones fall; a moving body stops at the edge of a static body it would enter.
 * A body landing on a static body whose edge its centre has passed slides off that edge; nothing slows
 * a body's sideways motion but the lateral damping.
 * Dynamic bodies pass through each other; static bodies never move.
 */
package at.emini.physics2D;

import at.emini.physics2D.util.FXUtil;
import at.emini.physics2D.util.PhysicsFileReader;

public class World {
    private static final int GRAVITY_FX = FXUtil.ONE_FX / 4;
    private static final int MAX_FALL_FX = 6 * FXUtil.ONE_FX;
    private static final int SLIDE_FX = 2 * FXUtil.ONE_FX;

    /** in load order; replaced, never changed, when a body is removed */
    private Body[] bodies = new Body[0];
    private int dampingLateralFX = 0;

    public World() {
    }

    /** a world holding the same bodies */
    public World(World world) {
        bodies = world.bodies;
        dampingLateralFX = world.dampingLateralFX;
    }

    public static World loadWorld(PhysicsFileReader reader) {
        World world = new World();
        String kind;
        while ((kind = reader.next()) != null) {
            int shapeId = reader.nextInt();
            int x = reader.nextInt() << FXUtil.FX;
            int y = reader.nextInt() << FXUtil.FX;
            Shape shape;
            if (kind.equals("circle")) {
                int radius = reader.nextInt() << FXUtil.FX;
                shape = new Shape(shapeId, true, radius, radius);
            } else if (kind.equals("box")) {
                int width = reader.nextInt() << FXUtil.FX;
                shape = new Shape(shapeId, false, width / 2, (reader.nextInt() << FXUtil.FX) / 2);
            } else {
                throw new IllegalArgumentException("unknown body kind " + kind);
            }
            Body[] more = new Body[world.bodies.length + 1];
            System.arraycopy(world.bodies, 0, more, 0, world.bodies.length);
            more[world.bodies.length] = new Body(world.bodies.length, shape, x, y, reader.nextInt() == 1);
            world.bodies = more;
        }
        return world;
    }

    public Body[] getBodies() {
        return bodies;
    }

    public int getBodyCount() {
        return bodies.length;
    }

    public Body findBodyById(int id) {
        Body[] list = bodies;
        for (int i = 0; i < list.length; i++) {
            if (list[i].getId() == id) {
                return list[i];
            }
        }
        return null;
    }

    public void removeBody(Body body) {
        Body[] list = bodies;
        for (int i = 0; i < list.length; i++) {
            if (list[i] == body) {
                Body[] fewer = new Body[list.length - 1];
                System.arraycopy(list, 0, fewer, 0, i);
                System.arraycopy(list, i + 1, fewer, i, list.length - i - 1);
                bodies = fewer;
                return;
            }
        }
    }

    /** one tick is the unit of time */
    public int getTimestepFX() {
        return FXUtil.ONE_FX;
    }

    /** the share of its sideways velocity a moving body loses each tick, FX */
    public void setDampingLateralFX(int dampingLateralFX) {
        this.dampingLateralFX = dampingLateralFX;
    }

    public void tick() {
        Body[] list = bodies;
        for (int i = 0; i < list.length; i++) {
            Body body = list[i];
            if (!body.dynamic) {
                continue;
            }
            if (body.gravityAffected) {
                body.velocityYFX = Math.min(body.velocityYFX + GRAVITY_FX, MAX_FALL_FX);
            }
            body.velocityXFX -= (body.velocityXFX * dampingLateralFX) >> FXUtil.FX;
            if (move(body, list, body.velocityXFX, 0) != null) {
                body.velocityXFX = 0;
            }
            Body support = move(body, list, 0, body.velocityYFX);
            if (support != null) {
                int edge = support.shape().halfWidthFX;
                if (body.velocityYFX > 0) {
                    body.velocityXFX = body.xFX < support.xFX - edge ? -SLIDE_FX : body.xFX > support.xFX + edge ? SLIDE_FX : body.velocityXFX;
                }
                body.velocityYFX = 0;
            }
        }
    }

    /** moves the body at most a pixel at a time; stops it against the static body it would enter, and gives that body */
    private static Body move(Body body, Body[] list, int dxFX, int dyFX) {
        int steps = (Math.abs(dxFX) + Math.abs(dyFX) + FXUtil.ONE_FX - 1) >> FXUtil.FX;
        int startX = body.xFX, startY = body.yFX;
        for (int step = 1; step <= steps; step++) {
            body.xFX = startX + dxFX * step / steps;
            body.yFX = startY + dyFX * step / steps;
            for (int i = 0; i < list.length; i++) {
                Body other = list[i];
                if (other != body && !other.dynamic && body.reaches(other, false)) {
                    Shape shape = body.shape();
                    if (dxFX != 0) {
                        body.xFX = other.xFX + (dxFX > 0 ? -1 : 1) * (other.shape().halfWidthFX + shape.halfWidthFX);
                    } else {
                        body.yFX = other.yFX + (dyFX > 0 ? -1 : 1) * (other.shape().halfHeightFX + shape.halfHeightFX);
                    }
                    return other;
                }
            }
        }
        return null;
    }
}
