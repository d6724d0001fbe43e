/*
 * Loads a star image cut into 10 by 10 frames and paints it over a physics body, cycling through
 * two frames. A static counter, shared by all instances and reset by each constructor, freezes the
 * player body and switches the canvas screen once end_Of_star has been called 25 times.
 */
package app;

import at.emini.physics2D.Body;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Star {

	public Image starImage;
	public Sprite sprite;
	private int frame = 0;
	private int radius;
	public static int HomeId;
	/**
	 * Static, so every Star shares this flag and the counter below.
	 */
	public static boolean is_End_Of_Star;
	public static int lavelCapelet_StayConter;
	
	public Star() {

		try {
			starImage = Image.createImage("/res/game/star.png");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		sprite = new Sprite(starImage, 10, 10);
		
		SetClass();

	}

	// Resets the end-of-star state and its counter
	public static void SetClass(){
		is_End_Of_Star                 = false;
		lavelCapelet_StayConter        = 0;
		

	}
	
	public void draw(Graphics g,Body body) {
		// The shape gives the squared bounding radius, so the square root recovers the radius used
		// to offset the sprite.
		radius = body.shape().getBoundingRadiusSquare();
		radius = (int) Math.sqrt(radius);
		sprite.setRefPixelPosition(body.positionFX().xAsInt() - radius,
				body.positionFX().yAsInt() - radius);

		// Alternate between the two animation frames
		if (frame == 2) {

			frame = 0;
		}

		sprite.setFrame(frame);

		sprite.paint(g);
		// Incremented after painting, so the frames run 0, 1, 0, 1.
		frame++;

	}

	public static void end_Of_star() {

		// Runs on every call, keeping the player static while the counter climbs.
		Player.playerBody.setDynamic(false);

		// Switch screen after the player has stayed for 25 calls
		if (++lavelCapelet_StayConter == 25) {
			GameCanvas.screen = GameCanvas.lavelCapletScreen;
		}

	}

}
