/*
 * Holds static flags and screen switches: loadLevel builds the level world, and DisplayGame and
 * DisplayGameMenuCanva show the game or menu canvas with a new GraphicsWorld. The displayed flag
 * that DisplayGame sets switches GraphicsWorld to level drawing.
 */
package app;

public class LoadLavel {

    static GameMidlet midlet;
    static boolean running=false;
    static boolean displayed=false;
    public static String Lavel="/Lavel/level1.phy";
    public static String Lave2="/Lavel/2.phy";
    public static int Maxlavel=20;


    /**
     * Stores the midlet whose gameCanvas DisplayGame reads, so this constructor has to run before
     * DisplayGame.
     */
    LoadLavel(GameMidlet m)
    {
        midlet=m;

    }

    public static void loadLevel(String level) {

        WorldInfo.loadworld(level);
        WorldInfo.resetworld();
        // The cast requires WorldInfo.world to be a GraphicsWorld after loading.
        GameCanvas.world = (GraphicsWorld) WorldInfo.world;
        Player.setPlayer();

    }

    public static void DisplayGame()
    {
        GameCanvas.rungame=true;
        MenuCanvas.runmenu=false;
        GraphicsWorld world = new GraphicsWorld(WorldInfo.world);
        midlet.gameCanvas.setWorld(world);
        GameMidlet.display.setCurrent(midlet.gameCanvas);
        displayed=true;
        
    }

    public static void DisplayGameMenuCanva()
    {
        MenuCanvas.runmenu=true;
        GameCanvas.rungame=false;

        GraphicsWorld world = new GraphicsWorld(WorldInfo.world);
        GameMidlet.menuCanvas.setWorld(world);
        GameMidlet.display.setCurrent(GameMidlet.menuCanvas);
    }

    public static void StartGame()
    {
        running=true;
        
    }
    public static void pauseGame()
    {
        running=false;
    }
    public static boolean IsRunning()
    {
        return running;
    }

    public static boolean IsDisplayed()
    {
        return displayed;
    }

    /**
     * Clearing displayed returns GraphicsWorld.draw and its keyPressed to menu behaviour;
     * DisplayGameMenuCanva does not clear it.
     */
    public void returntoMainMenu(){

        displayed=false;
    }
}
