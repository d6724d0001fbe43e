/*
 * A full-screen game canvas that runs the game loop, draws the physics world and the state
 * screens, and turns key and touch input into player forces, body picking and screen changes. The
 * static screen field picks what paint draws and what each key does, and keyPressed and
 * advertisementsCallBack change it. showNotify starts a thread running run(), which ticks the
 * shared WorldInfo.world about every millis ms and repaints. The loop runs only once setWorld has
 * supplied a world and rungame is true. Leaving the game over or level complete screen goes
 * through the full-screen ad screen with a pendingAction recorded, and advertisementsCallBack
 * carries that action out once the ad ends or is skipped.
 */
package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.World;
import at.emini.physics2D.util.FXVector;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

public class GameCanvas extends Canvas implements Runnable,CommandListener,AdvertisementsListner
	{	
	   	/**
	   	 * Source image for the default explosion effect, rebuilt from it on reset and on each new
	   	 * level.
	   	 */
	   	private Image snowImage = null;
		/**
		 * Target frame period in ms for run(); a tick that takes longer than this gets no sleep at
		 * all.
		 */
		public static int millis = 35; 
		public Collisi collisi;
		private Thread gameThread;
		public static int screenH, screenW;
		public static int score = 0;
		public static Advertisements advertisements;
		public static MIDlet Midlet;
		/**
		 * Current screen id, matched against gameScreen (1), Full_Add_Screen (2), Game_OverScreen
		 * (3), lavelCapletScreen (4) and CongerulationScreen (5); 0 is the scrolling help text
		 * shown with the ok image.
		 */
		public static int screen = 1;
		public static int lavelConter = 1;
	 	public static int maxLevel = 20;
		public static Image  bg,Game_Over,level_comp,Congrats,coin_1,pause,pause1;
		public static Image tryAgain,nextLevel,ok,TuchImage1,left,Right,pauseBigImg;
		public static int life = 3;
		public static Sprite sprite;
		public static byte gameScreen = 1; 

		public static boolean rungame = false;				
	
	private ScrollableTextFieldExt scrollText;
	public static int lavelCapletScreen = 4;
	public static int Game_OverScreen=3;
	public static int CongerulationScreen=5;
	public static int Full_Add_Screen=2;
	/**
	 * While true, tick stops stepping the world, and once homeCounter passes 20 paint stops
	 * drawing it.
	 */
	public static boolean reachedHome=false;
	/**
	 * Counts 100 ms steps of the home animation thread; it is back at 0 only when that animation
	 * finishes.
	 */
	private int homeCounter=0;
	public static GraphicsWorld world;
	/**
	 * Centring offsets for a screen larger than the Constants canvas size, e.g. width 360 against
	 * 240 gives offsetX 60; they stay 0 otherwise and also convert touches to world coordinates in
	 * pickBodyAt.
	 */
	private int offsetX;
	private int offsetY;
	
	private Command backCommand;
	
	private ExplodingImage explodingImage;
	private int explodeX;
	private int explodeY;
	/**
	 * -1 means none; 1 starts the game, 2 retries the level, 3 calls StartGame, 4 advances a
	 * level, all run by advertisementsCallBack.
	 */
	private int pendingAction =-1;

	 public  GameCanvas()
		{
		   setFullScreenMode(true);
		   
		   screenH = getHeight();
		   screenW = getWidth();
		   
		   advertisements = Advertisements.getInstanse( MenuCanvas.midlet,screenW,screenH,this,this,GameMidlet.isRFWP);
		   
		   if (screenW > Constants.CANVAS_WIDTH) {
			   offsetX = (screenW - Constants.CANVAS_WIDTH) / 2;
		   }
		   if (screenH > Constants.CANVAS_HEIGHT) {
			   offsetY = (screenH - Constants.CANVAS_HEIGHT) / 2;
		   }

		   	 Player.screenH = screenH;
			  collisi = new Collisi();	  
		   // An IOException from any image aborts the rest of this block, so the images after it,
		   // explodingImage and scrollText stay null.
		   try {
		    	bg = Image.createImage("/res/game/bg.png");
				bg= CommanFunctions.scale(bg,screenW,screenH); 
		    	Game_Over = Image.createImage("/res/game/Game-Over.png");
		    	Congrats = Image.createImage("/res/game/Congrats.png");
		    	level_comp = Image.createImage("/res/game/level-comp.png");
		    	nextLevel = Image.createImage("/res/game/nextLevel.png");
		    	tryAgain = Image.createImage("/res/game/tryAgain.png");
		    	pause = Image.createImage("/res/game/pause1.png");
		    	ok	 = Image.createImage("/res/game/ok.png");
		    	pauseBigImg	 = Image.createImage("/res/game/pause.png");

		    	snowImage    		= Image.createImage("/res/game/snow.png");
				explodingImage = new ExplodingImage(snowImage, 5, 8, 8);
				
				 scrollText = new ScrollableTextFieldExt();
				 // Help text box: 70% of the screen wide, screen height minus 130 tall, 10% in
				 // from the left and just under the top ad.
				 scrollText.setWidthHeight(CommanFunctions.getPercentage(screenW, 70), screenH-130);
				 scrollText.setXYCordinate(CommanFunctions.getPercentage(screenW, 10), MenuCanvas.topaddHight);
				 scrollText.setText(Constants.help);
		    
		    } catch (IOException e) {
			e.printStackTrace();
		    }
		   
		   // Only these devices get a BACK command; all others get the on-screen back button drawn
		   // bottom right and hit-tested in pointerPressed.
		   if(GameMidlet.isNokiaAsha501())
		   {
			   backCommand=new Command("BACK",Command.BACK,1);
			   this.addCommand(backCommand);
			   this.setCommandListener(this);
		   }
      }

  
		  /**
		   * Shifts drawing so the player body lands at the clip centre, e.g. player at (300,100)
		   * with a 240x320 clip gives translate(-180, 60).
		   */
		  public void traslet(Graphics g)
		{
			int x = -WorldInfo.world.findBodyById(Player.playerID).positionFX().xAsInt() + (g.getClipWidth()/2);
			int y = -WorldInfo.world.findBodyById(Player.playerID).positionFX().yAsInt() + (g.getClipHeight()/2);
			
			g.translate(x,y);
		}
			  
		/**
		 * Applies the opposite shift to traslet for the same player position and clip size,
		 * undoing it.
		 */
		public void traslet1(Graphics g)
		{
			int translationX = -WorldInfo.world.findBodyById(Player.playerID).positionFX().xAsInt() + (g.getClipWidth()/2) ;
			int translationY = -WorldInfo.world.findBodyById(Player.playerID).positionFX().yAsInt()+ (g.getClipHeight()/2);
			g.translate(-translationX, -translationY); 
		}

	/**
	 * Layers are drawn in order: background, world, HUD, ad strip, state overlays, then the
	 * explosion on top; synchronized because getScreenShot calls it from the animation thread.
	 */
	protected synchronized void paint(Graphics g) 
	{

		System.out.println("value of screen:"+screen);
		advertisements.setAdvertisementsListner(this);
		g.drawImage(bg, (screenW)/2, (screenH)/2, Graphics.HCENTER | Graphics.VCENTER);
		if(screen == gameScreen)
		{
			// Collisions are checked once per paint, so their rate follows the repaint rate that
			// tick drives.
			collisi.checkCollisions();

			// Once the home animation has taken its screenshot (counter past 20), the world is
			// hidden so only the exploding screenshot remains.
			if(!(reachedHome && (homeCounter>20)))
			{
				g.translate(offsetX, offsetY);
				world.draw(g);
				g.translate(-offsetX, -offsetY);
			}
			if(Star.is_End_Of_Star)
			{
				Star.end_Of_star();
			}
		}
		
		if(screen == gameScreen)
		{
			g.setColor(Color.BLACK);
			g.drawString("Level : "+lavelConter,0, 15+advertisements.getTopAddHeight(), 0);
			
			
			// Best score is kept as a string under "score"; an empty string means none yet, and it
			// is overwritten whenever the current score is higher.
			int prevScore=0;
			String prev_s = Configuration.Get("score");
			if(prev_s.length() > 0)
			{
				prevScore =  Integer.parseInt(prev_s);
			}
			if(prevScore < score)
			{
				
				Configuration.Set("score", ""+score);
			}
			
		}
		
		
		// The ad strip is drawn on every screen except the full-screen ad, and both ad flags are
		// cleared right after.
		if(screen != Full_Add_Screen)
		{
			advertisements.drawAdds(g,0,screenH);
			
			advertisements.setShowFullScreenAdd(false);
			advertisements.setShowBottomAdd(false);
		}
		
		if(screen == 0)
		{
			g.setColor(Color.BLACK);
			scrollText.paint(g);
			g.setColor(Color.WHITE);
			g.drawString("Click Resume to play".toUpperCase(), screenW/2, (screenH-70), Graphics.HCENTER | Graphics.TOP);
			g.drawImage(ok, 0, screenH, Graphics.BOTTOM | Graphics.LEFT);
			
		}
		if(screen == Game_OverScreen)
		{
			// These resets run on every repaint while game over is shown, not just once.
			score =0;
			LoadLavel.running=false;
			g.drawImage(Game_Over, screenW/2,screenH/2,Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(tryAgain, 0, screenH, Graphics.BOTTOM | Graphics.LEFT);
			if( !GameMidlet.isNokiaAsha501())
			{
				g.drawImage(MenuCanvas.backButton, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
			}
		}
		
		if(screen == gameScreen)
		{
		if(LoadLavel.running)
		{
		g.drawImage(pause, 0 , screenH, Graphics.BOTTOM | Graphics.LEFT);
		if( !GameMidlet.isNokiaAsha501())
		{
			g.drawImage(MenuCanvas.backButton, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
		}
		}
		else
		
		{
			g.drawImage(pauseBigImg, screenW/2,screenH/2,Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(pause, 0 , screenH, Graphics.BOTTOM | Graphics.LEFT);
			if( !GameMidlet.isNokiaAsha501())
			{
				g.drawImage(MenuCanvas.backButton, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
			}
		}
		}
		if(screen == lavelCapletScreen)
		{
			 LoadLavel.running=false;
			g.drawImage(level_comp, screenW/2,screenH/2,Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(nextLevel, 0, screenH, Graphics.BOTTOM | Graphics.LEFT);
			if( !GameMidlet.isNokiaAsha501())
			{
				g.drawImage(MenuCanvas.backButton, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
			}
			
		}
		if(screen == CongerulationScreen)
		{
			g.drawImage(Congrats, screenW/2,screenH/2,Graphics.VCENTER | Graphics.HCENTER);
			if( !GameMidlet.isNokiaAsha501())
			{
				g.drawImage(MenuCanvas.backButton, screenW, screenH, Graphics.BOTTOM | Graphics.RIGHT);
				LoadLavel.running=false;
			}
			
		}
		if(screen == Full_Add_Screen)
		{
			advertisements.setShowFullScreenAdd(true);
			// When drawFullScreenAdd returns false, the skip callback fires at once, so the
			// pending action runs within this same paint.
			if(!advertisements.drawFullScreenAdd(g))
			{
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}
		
			// The explosion uses the same offset shift as the world, because explodeX and explodeY
			// are world coordinates taken in pickBodyAt.
			g.translate(offsetX, offsetY);
		explodingImage.paint(g, explodeX, explodeY, 0);
		g.translate(-offsetX, -offsetY);
	}
  /**
   * Polls every 100 ms: at count 20 (about 2 s) it screenshots the canvas and explodes it over
   * 2000 ms; after that, once the explosion has ended, it clears reachedHome, switches to the
   * level complete screen and leaves the loop through the break.
   */
  public void reachHomeAnimationThread()
  {
	  new Thread(new Runnable() {
		
		public void run() {
			
			while(true)
			{
				try {
					Thread.sleep(100);
					homeCounter++;
					if(homeCounter == 20 )
					{
						explodingImage= new ExplodingImage(GameCanvas.this.getScreenShot(), 5, 8, 8);
						explodingImage.explode(2000);
					}
					else if((homeCounter >20) && explodingImage.ended)
					{
						homeCounter =0;
						GameCanvas.reachedHome =false;
						screen =lavelCapletScreen ;
						System.out.println("lavelCapletScreen here");
						break;
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}).start();
  }
  
public void setWorld(GraphicsWorld worldinfo) {
		world = worldinfo;
		
	}
  
	 /**
	  * A new thread starts on each show; run exits any older loop because it requires gameThread
	  * to be the current thread, so only the newest one ticks.
	  */
	 protected void showNotify() 
	 {
		gameThread = new Thread(this);

		gameThread.start();

		
	}
	 
	 protected void hideNotify() 
	 {
			
	 }
	 /**
	  * Renders through paint into an off-screen image the size of the canvas.
	  */
	 public Image getScreenShot() {
			
			Image image = Image.createImage(getWidth(), getHeight());
			Graphics igrp = image.getGraphics();
			paint(igrp);
			return image;
		}
	 /**
	  * Example: with millis 35, a 10 ms tick sleeps 25 ms and a 50 ms tick sleeps 0; while the
	  * level is not running it only sleeps, so no repaint comes from here.
	  */
	 public void run() {
			while (( world != null) & rungame & gameThread == Thread.currentThread()) {      
				// Get the current time
				long start = System.currentTimeMillis();

				// Execute a single tick of our game engine
				if (LoadLavel.IsRunning())
				tick();

				// Work out how long it took to execute the tick and put the
				// thread to sleep for whatever remains of the frame time.
				long delta = System.currentTimeMillis() - start;
				long sleep = Math.max(millis - delta, 0L);
				try {
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			
			}
		}
	 /**
	  * World steps are skipped while reachedHome holds, freezing the scene during the home
	  * animation, but repaint still runs.
	  */
	 public void tick()
		{
		 
			//Ticking the world
			if (!( world == null) && !reachedHome) 
			{
				WorldInfo.world.tick();

			}
			repaint();
		}
	/**
	 * Direction keys push the player only while the level runs; otherwise up and down scroll the
	 * help text on screen 0.
	 */
	protected void keyPressed(int keyCode) 
	{
		
		System.out.println("keyPressed======="+screen);
		
		switch (keyCode) {
		case Constants.UP_KEY: if(LoadLavel.running) { Player.applyForceUp(); }
		else
		{
			if(screen == 0)
			{
				scrollText.scrollUp();
			}
		}
		 break;
		case Constants.OK_KEY: if(screen == gameScreen) {
			pickBodyAt(world.selectX,world.selectY);  
		}
		  break;
		case Constants.DOWN_KEY: if(LoadLavel.running)  
		{ Player.applyForceDown(); }
		else
		{
			if(screen == 0)
			{
				scrollText.scrollDown();
			}
		} break;

		
		case Constants.LEFT_KEY: if(LoadLavel.running)  { Player.applyForceLfet(); }
		 break;

		case Constants.RIGHT_KEY: if(LoadLavel.running)   { Player.applyForceRight(); }
		break;
		
		 case Constants.RIGHT_SOFT_KEY:
	 		{
			 // Full reset back to the menu level and the game menu canvas; ignored on the ad
			 // screen and while running on screen 0.
			 if ((screen != Full_Add_Screen) )
			 {
				 if( ((LoadLavel.running)&& (screen == 0)))
				 {
					 return;
				 }
				 explodingImage = new ExplodingImage(snowImage, 5, 8, 8);
			 
				 MenuCanvas.tickWorld = true;
				 LoadLavel.displayed = false;
				 LoadLavel.running = false;
				 MenuCanvas.lavelSectionScreen = false;
				 Star.SetClass();
				 score = 0;
				 life = 3;
				 lavelConter = 0;
				 screen = gameScreen; 
				 GraphicsWorld.SetClass();

				 MenuCanvas.screen = 1;

				LoadLavel.loadLevel("/Lavel/menu.phy");

				LoadLavel.DisplayGameMenuCanva();
			 }
		break;
		 }
		
		// Starts the game from help, toggles pause on the game screen, or from game over or level
		// complete records the action and routes through the ad screen.
		case Constants.LEFT_SOFT_KEY: if(screen == 0)
		{
			screen=gameScreen;
			reachedHome=false;
			LoadLavel.StartGame();
			
		}
		else if((screen == gameScreen) && LoadLavel.running)
		{
			System.out.println("#############################");
			LoadLavel.running=false;
		}
		else if((screen == gameScreen) && !LoadLavel.running)
		{
			System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
			LoadLavel.running=true;
		}
		
		else if(screen==Game_OverScreen)
		{
			 pendingAction=2;
			screen=Full_Add_Screen;
		}
		else if(screen==lavelCapletScreen)
		{
			pendingAction =4;
			screen=Full_Add_Screen; 
		}
		break;
		
		}
			
		// Every key that gets past the switch is also forwarded to the ads and to the world, then
		// the canvas is repainted.
		advertisements.keyPressed(keyCode);
		world.keyPressed(keyCode);
		
		// Re-paint the screen
		
		repaint();			
	}

	/**
	 * callId is not read; the action depends only on pendingAction.
	 */
	public void advertisementsCallBack(int callId)
	{
			if(pendingAction==1)
			{
				screen=gameScreen;
				reachedHome=false;
				LoadLavel.StartGame();
			}
			else if(pendingAction==2)
			{
				life = 3;
				screen = gameScreen;
				GraphicsWorld.SetClass();
				Star.SetClass();
				GraphicsWorld.starCount = 0;
				GraphicsWorld.starsCounted = 0;
				LoadLavel.loadLevel("/Lavel/"+lavelConter+".phy");

				 
				Player.setPlayer();
				LoadLavel.running = true;
			}
			else if(pendingAction==3)
			{
				LoadLavel.StartGame();
			}
			else if(pendingAction==4)
			{
				// Example: lavelConter 7 loads "/Lavel/8.phy" and unlocks level 8 if it was
				// locked; at 20 (maxLevel) the congratulations screen shows instead.
				if(lavelConter < maxLevel)
				{
					lavelConter++;
					if(LevelSelection.getUnlockedLevel() < lavelConter)
					{
						LevelSelection.setUnlockedLevel(lavelConter);
					}
					life = 3;
					screen = gameScreen;
					GraphicsWorld.SetClass();
					Star.SetClass();
					GraphicsWorld.starCount = 0;  
					GraphicsWorld.starsCounted = 0;
					LoadLavel.loadLevel("/Lavel/"+lavelConter+".phy");

					 
					Player.setPlayer();
					
					world.selectedBody = 0;
					LoadLavel.running = true;
					explodingImage = new ExplodingImage(snowImage, 5, 8, 8);
				}
				else
				{
					screen = CongerulationScreen;
					
				}
			}
			
			repaint();
	}
	

	public void doRepaint() {
		repaint();

	}
	
	/**
	 * Bottom-right back button area maps to the right soft key and bottom-left pause area to the
	 * left soft key; any other touch picks a body on the game screen and then goes to the ads.
	 */
	protected void pointerPressed(int x, int y)
	{
		
		if( !GameMidlet.isNokiaAsha501())
		{
			if((screen != Full_Add_Screen)  &&  (x > (screenW -  MenuCanvas.backButton.getWidth())) &&  (x < (screenW )) && (y > (screenH -MenuCanvas.backButton.getHeight() ) ) && (y < (screenH  )))
			{
				if(screen != Full_Add_Screen)
				{
					keyPressed(Constants.RIGHT_SOFT_KEY);
				}
				return;
			}
		}
		// This corner is the size of the pause image on every screen, where the try again, next
		// level and ok images are drawn in the same place.
		if((x < pause.getWidth()) && (y > screenH-pause.getHeight()))
		{
			keyPressed(Constants.LEFT_SOFT_KEY);
			return;
		}
		
		if(screen == gameScreen)
		{
					
			pickBodyAt(x, y);
		}
				
		advertisements.pointerPressed(x, y);
		
	}
	
	private void pickBodyAt(int x, int y) {
		//Starting Selection
		World world = 	WorldInfo.world;
		Body picked=null;
		int hit=-1;
		
		// The world is drawn shifted by the offsets, so subtracting them gives world coordinates.
		int touchX =  x-offsetX;
		int touchY = y-offsetY;
		
		
		int numBodies = world.getBodyCount();
		Body[] bodyList = 	world.getBodies();
		
		for (int i=0;i<numBodies;i++)
		{
			// Bodies with one vertex or none are skipped; the first body in list order that
			// contains the point wins.
			if (bodyList[i].getVertices().length>1)
			{
				// ray casting test: toggles on every polygon edge crossed by a ray from the touch point
				boolean inside=false;
				FXVector[] vertices=bodyList[i].getVertices();
				for (int i1=0,j=vertices.length-1;i1<vertices.length;j=i1++)
				{
					// Example: square (0,0),(10,0),(10,10),(0,10), touch (5,5): only the x=10 edge
					// lies right of the point, one toggle, so it is inside. The short-circuit &&
					// means the division only runs when the two ys differ, so it never divides by
					// zero.
					if ((vertices[i1].yAsInt()>touchY)!=(vertices[j].yAsInt()>touchY) 
							&& (touchX<(((vertices[j].xAsInt()-vertices[i1].xAsInt())*(touchY-vertices[i1].yAsInt()))/(vertices[j].yAsInt()-vertices[i1].yAsInt())+vertices[i1].xAsInt())))
					{
						inside=!inside;
					}
				}
				if (inside)
				{
					hit=bodyList[i].getId();
					break;
				}
			}
		}
		
		if(hit!=-1)
		{
			picked = world.findBodyById(hit);
			// Only bodies whose shape id is 1 are removed; other hits do nothing.
			if(picked.shape().getId() == 1)
			{
				picked.setDynamic(true);
				picked.setGravityAffected(true);
				System.out.println("Remove Body");
				this.explodeX = picked.getVertices()[0].xAsInt();
				this.explodeY = picked.getVertices()[0].yAsInt();
				explodingImage.explode(2000);
				world.removeBody(picked);
				
				// After removal the world is reset and GameCanvas.world is re-read from
				// WorldInfo.world, so both refer to the same world again.
				WorldInfo.resetworld();
				GameCanvas.world = (GraphicsWorld) WorldInfo.world;
				
				return;
				
			}
		}
	}
	/**
	 * The BACK command acts exactly like the right soft key.
	 */
	public void commandAction(Command c, Displayable d) 
	{
		if(c==backCommand)
		{
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
	}
	
}
