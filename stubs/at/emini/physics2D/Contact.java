/*
 * Stand-in for the Emini physics engine's Contact (at.emini.physics2D), which no registry serves.
 * The game only tests whether Collision.detectCollision gives one.
 */
package at.emini.physics2D;

public class Contact {
    Contact() {
    }
}
