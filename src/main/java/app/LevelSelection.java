/*
 * Lays out and drives the level picker as a grid of five tiles per row, with all state static and
 * shared by paint, keyPressed and pointerPressed. The constructor sizes the tiles from the screen
 * width and reads the unlocked count from Configuration. Tiles below that count show their number
 * and can be started with OK or a tap, which loads the matching level file.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelection {



    public  static int screenWidth,screenHeight;
    public static Image background;    //Level Selection background
    public static Image UnlockLevel, LockedLevel;
    /**
     * Number of playable levels; tile index i is unlocked when i is below this value.
     */
    public static int unlocked=1;
    public static Font font;
    public static int Xcord,Ycord;
    /**
     * Zero-based index of the highlighted tile.
     */
    public static int selectIndex=0,MaxLevel;
    public static String levelun="levelun";
    public static int topAdHeight;
    /**
     * Top of the highlighted tile's row, as recorded by paint.
     */
    public static int Sycord;

    public static String[] Level ={
        "/res/level/level_1.txt",
        "/res/level/level_2.txt",
        "/res/level/level_3.txt",
        "/res/level/level_4.txt",
        "/res/level/level_5.txt",
        "/res/level/level_6.txt",
        "/res/level/level_7.txt",
        "/res/level/level_8.txt",
        "/res/level/level_9.txt",
        "/res/level/level_10.txt"};

    public static int levelNo=1;

    public static int levelGap;

    public static MenuCanvas menuCanvas;


    public LevelSelection(int width,int height,int maxLevel,MenuCanvas menu)
    {
        menuCanvas=menu;
        screenWidth=width;
        screenHeight=height;
        MaxLevel=maxLevel;
        // 20% of the height is kept for an ad; height 320 gives 64, so tiles start at Ycord 54.
        topAdHeight=screenHeight*20/100;
        unlocked=getUnlockedLevel();
        font=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);


        try {
            UnlockLevel=Image.createImage("/res/splash/UnlockLevel.png");
            // Both sides scale with the width, at 14% by 16%; width 240 gives 33 by 38 pixels.
            UnlockLevel=CommanFunctions.scale(UnlockLevel, 14*screenWidth/100,16*screenWidth/100);
            LockedLevel=Image.createImage("/res/splash/LockedLevel.png");
            LockedLevel=CommanFunctions.scale(LockedLevel, 14*screenWidth/100,16*screenWidth/100);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // The left margin and the gap between tiles are both 5% of the width, which is 12 at width
        // 240.
        levelGap=Xcord=(screenWidth*5)/100;
        Ycord=topAdHeight-10;
        
    }


    public static void setUnlockedLevel(int level)
    {

        Configuration.Set(levelun,level+"");
        unlocked=getUnlockedLevel();

    }
    public static int getUnlockedLevel()
    {

        // An empty stored value reads as 1. Any other value goes to parseInt, which throws on
        // non-digits.
        String u=Configuration.Get(levelun);
        int unlocked=1;
        if(u.length()>0)
        unlocked=Integer.parseInt(u);

        return unlocked;
    }



    public void paint(Graphics g)
    {
        int x=Xcord;
        int y=Ycord;
        for(int i=0;i<MaxLevel;i++)
        {
            int levn=i+1;

            //FILLED
            if(selectIndex==i)
            {
                g.setColor(0xff33);
                // The highlight is 2 pixels larger than the tile on every side, so the tile drawn
                // over it leaves a border.
                g.fillRect(x-2, y-2, ((14*screenWidth/100)+4), ((16*screenWidth/100)+4));
                Sycord=y;
            }

            if(i<unlocked)
            {
                g.drawImage(UnlockLevel, x, y, 0);
                g.setColor(Color.BLACK);
                // Anchor 20 is TOP|LEFT, so the number sits at the tile's top-left corner.
                g.drawString(levn+"", x, y, 20);
            }else
            {
                g.drawImage(LockedLevel, x, y, 0);
            }

            x+=UnlockLevel.getWidth()+levelGap;
            // After every fifth tile (i of 4, 9, and so on), x returns to the margin and y moves
            // down a tile height plus the gap, or plus 2 on screens 240 or fewer pixels high.
            if( (i+1)%5==0)
            {
                x=Xcord;
                if(screenHeight>240)
                    y+=UnlockLevel.getHeight()+levelGap;
                else
                    y+=UnlockLevel.getHeight()+2;
            }
        }
    }

    public static void keyPressed(int keyCode)
    {
        if(keyCode==Constants.LEFT_KEY)
        {
            if(selectIndex>0)
                selectIndex--;
        }
        else if(keyCode==Constants.RIGHT_KEY)
        {
            if(selectIndex<MaxLevel-1)
                selectIndex++;
        }
        else if(keyCode==Constants.UP_KEY)
        {
            // Up and down move by a row of 5 only if the target stays in range. With MaxLevel 10,
            // index 4 goes down to 9, but index 5 cannot go down.
            if(selectIndex>4)
                selectIndex-=5;
        }
        else if(keyCode==Constants.DOWN_KEY)
        {
            if(selectIndex<MaxLevel-5)
                selectIndex+=5;
        }else if(keyCode==Constants.OK_KEY)
        {
            // Only an index below unlocked starts a level. Index 2 sets lavelConter to 3 and loads
            // /Lavel/3.phy, while levelNo keeps the zero-based 2.
            for(int i=0;i<unlocked;i++)
            {
                {
                    if(selectIndex==i)
                    {
                        levelNo=selectIndex;
                        GameCanvas.lavelConter=selectIndex+1;
                        MenuCanvas.tickWorld=false;

                        GameMidlet.menuCanvas.startGame("/Lavel/"+GameCanvas.lavelConter+".phy");
                        LoadLavel.StartGame();
                    }
                }
            }
        }

    }

    public void SetMaxLevel(int max)
    {
        MaxLevel=max;
    }
    public int getSelectIndex()
    {
        return selectIndex;
    }

    public static void pointerPressed(int x1,int y1) {
        System.out.println("pointerPressed selection");
        int x=Xcord;
         int y=Ycord;
        // Hit-tests only unlocked tiles, stepping through the same layout as paint. The strict
        // comparisons exclude tile edges, and a hit selects the tile and acts as OK.
        for(int i=0;i<unlocked;i++)
        {
            if(y1>y && y1< y+UnlockLevel.getHeight()
                    && x1>x && x1<x+UnlockLevel.getWidth() )
            {
                selectIndex=i;
                System.out.println("click on "+i);
                keyPressed(Constants.OK_KEY);
            }

            x+=UnlockLevel.getWidth()+levelGap;
            if( (i+1)%5==0)
            {
                x=Xcord;
                if(screenHeight>240)
                    y+=UnlockLevel.getHeight()+levelGap;
                else
                    y+=UnlockLevel.getHeight()+2;
            }
        }
    }
}
