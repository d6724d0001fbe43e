/*
 * Paints an animated coin sprite at a physics body's position and advances one frame per draw
 * call.
 */
package app;

import at.emini.physics2D.Body;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Coince
{
	private int radius;
	public static int HomeId;
	public Sprite sprite;
	public Image conis;
	private int frame = 0;

	public Coince()
	{
		
		try
		{
			conis = Image.createImage("/res/game/coins.png");
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
		sprite = new Sprite(conis, 10, 10);
	}
	
	/**
	 * Draws the coin animation at the body's position.
	 */
	public void draw(Graphics g, Body playerBody)
	{
		radius=playerBody.shape().getBoundingRadiusSquare();
		 // The shape gives the squared bounding radius, so its root (e.g. 25 gives 5) moves the
		 // sprite's top-left corner away from the body centre.
		 radius = (int) Math.sqrt(radius);
		sprite.setRefPixelPosition(playerBody.positionFX().xAsInt() - radius ,
				playerBody.positionFX().yAsInt() - radius ); 


		// Frames cycle 0 to 7. The counter reaches 8 after frame 7 and is reset here before use.
		if(frame==8){
			frame=0;
		}
		sprite.setFrame(frame);

		sprite.paint(g);
		frame++;
	}
}
