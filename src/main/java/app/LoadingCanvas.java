/*
 * Shows the start-up screens by counting paint calls. The first five paints show the main image on
 * black, later ones show the full-screen splash, and from the tenth paint a prompt bar appears.
 * Once the prompt is shown, a key press, or a tap handled as OK, builds the menu world and
 * switches to the menu canvas, but only if the flag given to the constructor was true.
 */
package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;

public class LoadingCanvas extends Canvas {

	private Image mainImage;
	private Image splachImage;
	public GameMidlet midlet;
	private Timer timer;
	private TimerClass timerTask;
	/**
	 * paintCount rises by one on each paint and decides which stage is shown.
	 */
	private int paintCount=0,height,width;

	public boolean menuReady=false;

	private Font font=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * Static and set by the first tap; GraphicsWorld reads it to hide the keypad selection image.
	 */
	public static boolean isTouchSupport=false;
	
	public LoadingCanvas(GameMidlet midlet,boolean AdSuccess) {

		setFullScreenMode(true);
		this.midlet=midlet;
		menuReady=AdSuccess;
		 height=getHeight();
		 width=getWidth();
                 timerTask=new TimerClass(this);
		 if (timer==null) {
			 timer=new Timer();
			 // The task runs at once and then every 1000 ms until cancelled.
			 timer.schedule(timerTask,0,1000);
		 }
		try {

                            mainImage=Image.createImage("/res/splash/main.png");
                        
			splachImage=Image.createImage("/res/splash/splash.png");
			splachImage=CommanFunctions.scale(splachImage, width, height);
		} catch (IOException e) {

			e.printStackTrace();
		}
	}
	protected void paint(Graphics g) {

                g.setFont(font);
		if(paintCount < 5 )
		{
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, width, height);
			g.drawImage(mainImage, width/2, height/2, Graphics.HCENTER |Graphics.VCENTER);                       
		}

		if(paintCount >= 5 )
		{
                        g.drawImage(splachImage, width/2, height/2, Graphics.HCENTER |Graphics.VCENTER);
		}

		// Screens wider than 128 pixels get a taller bar and a prompt that mentions touch;
		// narrower screens get a shorter bar.
		if(paintCount >= 10)
		{
                        if(width>128){
                            

                        g.setColor(Color.BLACK);  // text holder solid black color
                        g.fillRect(0, height-(font.getHeight()+20), width, font.getHeight()+20);
                        g.setColor(Color.WHITE); // text color is white
                        g.drawString("Press any key/Touch screen", width/2, height-(font.getHeight()+10),Graphics.TOP|Graphics.HCENTER);
		}else{
                        g.setColor(Color.BLACK);  // text holder solid black color
                        g.fillRect(0, getHeight()-(font.getHeight()+5), getWidth(), font.getHeight()+5);
                        g.setColor(Color.WHITE); // text color is white
                        g.drawString("Press any key", getWidth()/2, getHeight()-(font.getHeight()+8),Graphics.TOP|Graphics.HCENTER);
              
                }

			// Cancelling the task stops its periodic runs once the prompt is up; the Timer itself
			// is cancelled in keyPressed.
			timerTask.cancel();
		}

		paintCount++;
	}

	protected void keyPressed(int keyCode) {

                 // Keys pressed before the tenth paint, or while menuReady is false, only repaint,
                 // which still advances paintCount.
                 if( paintCount >= 10 && menuReady)
		{
                    timer.cancel();
                    WorldInfo.createWorld("/Lavel/menu.phy");

                        LoadLavel.DisplayGameMenuCanva();
		}

		repaint();


	}

	protected void pointerPressed(int x, int y) {
		isTouchSupport=true;
                Advertisements.setIsTouchSupport(isTouchSupport);
                
                // A tap inside the screen after the tenth paint is handled as an OK key press.
                if( x >= 0 && x<=width && y >= 0 && y<=getHeight() && paintCount >= 10)
                    {
                        keyPressed(Constants.OK_KEY);
                }
	}
	

}
