/*
 * Draws the player body with a sprite and moves it through static methods. draw stores the body it
 * paints in the static playerBody, which the force methods and the thorn check then act on, so
 * draw must run before them. isPalyerBobyNull turns off drawing and the four force methods
 * together.
 */
package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.Collision;
import at.emini.physics2D.util.FXVector;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class EyeHome
{
	private int radius;
	public static int playerID;
	public static Body playerBody;
	private int frame = 0;
	public static Image image, image1;
	public static Sprite sprite;

	public static int PalyerUpForceCanter = 0;
	public static boolean isNeed_PalyerUpForce = false;
	
	public EyeHome()
	{
		setPlayer();
		
		try
		{
			// The sprite uses bird_2 as a single whole-image frame. If loading fails, the static
			// sprite keeps its previous value, which is null the first time.
			image = Image.createImage("/res/game/bird_2.png");

			image1 = Image.createImage("/res/game/bird.png");
			sprite = new Sprite(image);

			
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
	}

	/**walks the world bodies' shape ids; stores nothing*/
	public static void setPlayer()
	{

		for (int i = 0; i < WorldInfo.BodyCount; i++)
		{
			
			WorldInfo.body[i].shape().getId();
			
		}
	}
    public static boolean isPalyerBobyNull = false;
	/**draw player anims*/
	public void draw(Graphics g, Body body)
	{
		playerBody = body;
		playerID = body.getId();

		radius = body.shape().getBoundingRadiusSquare();
		radius = (int) Math.sqrt(radius);
		g.setColor(Color.BLACK);
		if (!isPalyerBobyNull)
		{
			sprite.setRefPixelPosition(
					body.positionFX().xAsInt() - radius,
					body.positionFX().yAsInt() - radius);
			
			// frame alternates between 0 and 1. Once home is reached, even calls paint the sprite
			// and odd calls paint image1, so the bird blinks between the two images.
			if (frame == 2)
			{
				frame = 0;
			}
			sprite.setFrame(0);
			if(!GameCanvas.reachedHome){
			sprite.paint(g);
			}
			else
			{	
				if (frame == 0)
				{
					sprite.paint(g);
				}
				else
				{
					// In MIDP, anchor 0 is treated as TOP|LEFT, which matches the sprite's
					// top-left placement.
					g.drawImage(image1,
							body.positionFX().xAsInt() -  radius,
							body.positionFX().yAsInt() -  radius,
							0);
				}
			}
			frame++;
		}
	}

	/** handle player collied with thorn death*/
	
	public void PlayercolliedWithThron()
	{
		for (int i = 0; i < WorldInfo.BodyCount; i++)
		{
			if (WorldInfo.body[i].shape().getId() == 1)
			{
				if (Collision.detectCollision(playerBody,
						WorldInfo.body[i]) != null)
				{
					System.out.println("player collide with base");
					// Returning after the first touching id-1 body limits each call to one push of
					// 100 along negative y.
					playerBody.applyMomentum(FXVector.newVector(0, -100));
					return;
				}
			}
		}
	}
	/** applyForce Upaward on Palyer*/
	
	public static void applyForceUp()
	{
		if (!isPalyerBobyNull)
		{
			playerBody.applyMomentum(FXVector.newVector(0, -100));
		}
	}
	
	/** applyForce Down on Palyer*/
	
	public static void applyForceDown()
	{
		if (!isPalyerBobyNull)
		{
			playerBody.applyMomentum(FXVector.newVector(0, 100));
		}
	}

	/** applyAcceleration left  on palyer */
	public static void applyForceLfet()
	{
		if (!isPalyerBobyNull)
		{
			System.out.println("go left");
			setPlayer();
			// The acceleration is scaled by the world's timestep, unlike the up and down methods,
			// which apply momentum directly.
			playerBody.applyAcceleration(FXVector.newVector(-256, 0),
					WorldInfo.world.getTimestepFX());
		}
	}
	
	/** applyAcceleration right  on palyer */
	
	public static void applyForceRight()
	{
		if (!isPalyerBobyNull)
		{
			System.out.println("go right");
			setPlayer();
			playerBody.applyAcceleration(FXVector.newVector(256, 0),
					WorldInfo.world.getTimestepFX());
		}
	}
}
