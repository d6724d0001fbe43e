/*
 * MIDlet entry that copies application properties into ConfigValue, settles the stored ad flag and
 * creates the menu and game canvases. If the flag under "CheckADD" already equals "Yes", or IOF is
 * "No", the canvases are built at once and a start ad is shown. Otherwise a loading canvas shows
 * while a background thread posts to a server. A "Yes" reply stores the flag and shows the ad; any
 * other reply sets menuReady on the loading canvas instead. On exit, midpStop shows an end ad only
 * when the flag is set.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import obsatra.FullScreenAdsObserver;
import obsatra.GetFullScreenAdd;

public class GameMidlet extends MIDlet implements FullScreenAdsObserver {
	public GameCanvas gameCanvas;
	public static Display display;
	private GetFullScreenAdd fullScreenAd;
	public static MenuCanvas  menuCanvas;
	public static String isRFWP="";
	/**
	 * Record key for the ad flag, whose value is compared case-insensitively with pasString.
	 */
	private String checkAddKey="CheckADD";
	private boolean approved=false;
public static	String pasString="Yes";
private String defaultUrl="http://publisher.example/moreApp/smfa.html";
public static GameMidlet midlet;
public GameMidlet()
	{
	display=Display.getDisplay(this);
		
		new  WorldInfo();
		new LoadLavel(this);
		GameCanvas.Midlet=this;	
		LoadLavel.midlet=this;
		
		// If SMID is absent or not a number, parseInt throws, SmIdint keeps its previous value and
		// the catch swallows the error.
		try
		{
		ConfigValue.AppVer    	   = "Version "+ this.getAppProperty("MIDlet-Version");
		ConfigValue.VenderName     = this.getAppProperty("MIDlet-Vendor");
		ConfigValue.AppNAme        = this.getAppProperty("MIDlet-Name");
		
		ConfigValue.SmId           = this.getAppProperty("SMID");
		ConfigValue.OnOffPath      = this.getAppProperty("STATS");
		ConfigValue.isOFi      	   = this.getAppProperty("IOF");
		ConfigValue.Zid			   = this.getAppProperty("ZID");
		ConfigValue.innerID		   = this.getAppProperty("IA-X-appID");
		
		ConfigValue.WwwPath        = this.getAppProperty("WWWD");
		
		ConfigValue.SmIdint=Integer.parseInt(ConfigValue.SmId);
		}
		catch (Exception e) 
		{
		}
		
		System.out.println("loding Canvas0");
		GameMidlet.midlet=this;
		isNokiaAsha501();
		try
		{
			// IOF of "No" sets and saves the flag first, so the check below always takes the
			// direct path.
			if(ConfigValue.isOFi.equalsIgnoreCase("No"))
			{
				isRFWP=pasString;
				Configuration.Set(checkAddKey,pasString);
			}
			 isRFWP = Configuration.Get(checkAddKey);
			if(isRFWP.equalsIgnoreCase(pasString))
			{
				createCanvases();
				showFullScreenAd();
				return;
			}
			
			final LoadingCanvas LoadingScreen = new LoadingCanvas(this,false);
			display.setCurrent(LoadingScreen);
			System.out.println("loding Canvas1");
			// the ad server is asked off the host's thread, so that the loading screen shows and the host goes on meanwhile
			new Thread(new Runnable() {
			public void run() {
			String dataReceived="";
			try
			{
			dataReceived =  HTTPPost.instanse().HttpByPost();
			}
			catch (Exception e) 
			{
			}
			// A null reply is treated as empty so the comparison below cannot throw.
			if(dataReceived == null)
			{
				dataReceived = "";
			}
			if(dataReceived.equalsIgnoreCase(pasString))
			{
				approved = true;
				isRFWP = pasString;
				Configuration.Set(checkAddKey,pasString);
				createCanvases();
				
				showFullScreenAd();
				return;
				
			}
			
			createCanvases();	
			LoadingScreen.menuReady = true;
			}
			}).start();
			
		}
		catch (Exception e) 
		{
			
		}
		
	}
/**
 * True only when the platform property contains both substrings checked here; a null property
 * gives false.
 */
public static boolean isNokiaAsha501()
	{
		boolean isAsha=false;
		String model=System.getProperty("microedition.platform");
		System.out.println("model:"+model);
		if(model != null && model.indexOf("50") != -1 && model.indexOf("Asha") != -1)
		{
			isAsha=true;
		}
		System.out.println("isAsha:"+isAsha);
		return isAsha;
	}
public void callMainCanvas()
	{
	GameMidlet.display.setCurrent(menuCanvas);
	}
		public void startApp() 
	{
		// Sets the current displayable again on the event thread.
		display.callSerially(new Runnable() { public void run() { display.setCurrent(display.getCurrent()); } });
		
	}
	public void iOpenUrl(String url) 
	{
		
		System.out.println("iOpenUrl "+url);
		// An empty or non-http URL is replaced with defaultUrl before platformRequest.
		if(url.length() == 0 || !url.startsWith("http"))
		{
			url = defaultUrl;
		}
		try 
		{
			System.out.println("iOpenUrl "+url);
			platformRequest(url);
		} catch (Exception e) 
		{	
		}
	}
	private void showFullScreenAd()
	{
		fullScreenAd = new GetFullScreenAdd(this,ConfigValue.SmIdint, ConfigValue.OnOffPath,this);
		fullScreenAd.showAtStart();
	}
	private void createCanvases() 
	{
		menuCanvas  = new MenuCanvas(this);
	    gameCanvas  = new GameCanvas();
	}

public void pauseApp() 
		{
			
		}
	public void destroyApp(boolean arg0)
		{
			notifyDestroyed();
		}
	public void startMainApp()
	{
	
		// Both branches show the same loading canvas created with true.
		if(isRFWP.equalsIgnoreCase(pasString) && !approved)
		{
			LoadingCanvas loadingCanvas=new LoadingCanvas(this,true);
			display.setCurrent(loadingCanvas);
			return;
			
		}
		
		LoadingCanvas loadingCanvas=new LoadingCanvas(this,true);
		display.setCurrent(loadingCanvas);
	}
	
	public void ExisMainApp() 
	{
		destroyApp(approved);
	}

	/**
	 * Without the flag the app exits at once; with it, an end ad is shown with this MIDlet as its
	 * observer.
	 */
	public void midpStop()
	{
		if(!isRFWP.equalsIgnoreCase(pasString))
		{
		destroyApp(true);
		return;
		}
		
		
		fullScreenAd = new GetFullScreenAdd(this,ConfigValue.SmIdint, ConfigValue.OnOffPath,this);
		fullScreenAd.showAtEnd();
		
	}
}
