/*
 * Stand-in for the Emini physics engine's Collision (at.emini.physics2D), which no registry serves.
 * Written from this game's calls only. Bodies collide as their bounding boxes.
 */
package at.emini.physics2D;

public class Collision {
    public Collision() {
    }

    /** a Contact when the two bodies overlap or touch, else null */
    public static Contact detectCollision(Body first, Body second) {
        return first.reaches(second, true) ? new Contact() : null;
    }
}
