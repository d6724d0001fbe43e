/*
 * Checks the player against every world body by shape id. Touching a star (id 5) removes it and
 * adds one to the score, and touching home (id 4) sets reachedHome and starts the home animation.
 */
package app;

import at.emini.physics2D.Collision;

public class Collisi extends  Collision
{
	 public static int STARID=5;
	 public static int HOMEID=4;
	 
	 
	
	
	
	public void checkCollisions() {
		
		for (int i = 0; i < WorldInfo.BodyCount; i++) {
		
				if (WorldInfo.body[i].shape().getId() == STARID)
				{
					if (Collision.detectCollision(Player.playerBody, WorldInfo.body[i]) != null)
					{
						System.out.println("collision body iD = "+WorldInfo.body[i].shape().getId());
					
						WorldInfo.world.removeBody(WorldInfo.body[i]);
						WorldInfo.resetValue();
						GameCanvas.score++;
						
					}
				}
				else
				if (WorldInfo.body[i].shape().getId() == HOMEID )
				{
					// Once home is reached, further home contacts are ignored, so the animation is
					// started only once.
					if(GameCanvas.reachedHome)
						continue;
					if (Collision.detectCollision(Player.playerBody, WorldInfo.body[i]) != null)
					{
						System.out.println("COLLIDE WITH HOME");
						GameCanvas.reachedHome=true;
						GameMidlet.midlet.gameCanvas.reachHomeAnimationThread();
						
					}
				}
		}
		}
	}
