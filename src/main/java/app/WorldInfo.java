/*
 * Keeps one static physics world loaded from a file, wrapped in GraphicsWorld with lateral damping
 * 5, and caches its body array and body count. createWorld and loadworld run the same steps, and
 * loadworld also prints a message.
 */
package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.World;
import at.emini.physics2D.util.PhysicsFileReader;

public class WorldInfo {
		//define world object
		public static World world;

		//define array of bodies
		public static Body[] body;
		public static int BodyCount;
		
		public static void createWorld(String fileName) {
			PhysicsFileReader reader = new PhysicsFileReader(fileName);
			world = new GraphicsWorld(World.loadWorld(reader));
			world.setDampingLateralFX(5);
			resetValue();
		}
		public static void resetworld ()
		{
			// Needs a loaded world, or this throws NullPointerException; identical to resetValue.
			body=world.getBodies();
			BodyCount = world.getBodyCount();
		}

		
		public static void loadworld(String fileName) {

			PhysicsFileReader reader = new PhysicsFileReader(fileName);
			world = new GraphicsWorld(World.loadWorld(reader));
			world.setDampingLateralFX(5);
			resetValue();
			System.out.print("loding down");
		}
		
		
		public static void resetValue() {
			
			// Called after each load so body and BodyCount describe the new world.
			body=world.getBodies();
			BodyCount = world.getBodyCount();
		}
		
	}
