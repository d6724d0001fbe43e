/*
 * Draws the physics world in one of two modes chosen by LoadLavel.IsDisplayed(). While it is
 * false, the bodies are menu buttons keyed by shape id, with a highlighted backdrop for
 * MenuCanvas.selectedIndex and a sound on/off icon. While it is true, the bodies are level pieces:
 * the player, snow blocks, red and blue quads, the home, stars and circles. Level-mode draw also
 * keeps selectedBody on an existing snow body and records bodyCount, which keyPressed then uses to
 * step the selection between snow bodies. Star counting is static and shared: SetClass clears it,
 * and the first level-mode draw after that counts the stars.
 */
package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.World;
import at.emini.physics2D.util.FXVector;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GraphicsWorld extends World
{
    public Player player;
    public Star star;
    private EyeHome eyeHome;
    /**
     * Overwritten for each menu body in draw with the square root of its bounding radius square,
     * so after a frame it holds the last body's value.
     */
    public static int radius;
    private Image snowImage;
    private Image selectImage;
    /**
     * Subtracted from the vertical offset of the translate that ends a menu-mode draw.
     */
    public static int transy =0;
    public static int transx;
    /**
     * starCount goes up once per star body only while starsCounted is 0. Draw sets starsCounted to
     * 1 after its first level-mode pass, so the count covers a single frame until SetClass resets
     * both.
     */
    public static int starCount =0;
    public static int starsCounted=0;

    /**
     * Holds a body id (from getId, not the shape id) of the snow body marked by the selection
     * image. Level-mode draw moves it to the last snow body when no snow body has this id.
     */
    public int selectedBody=0;
    /**
     * Set only by level-mode draw. keyPressed and findFirstBodyId loop over this many bodies, so
     * before the first level-mode draw they see no bodies and the selection stays where it is.
     */
    private int bodyCount;

    /**
     * Centre of the selected snow body as of the last draw that showed the selection image.
     */
    int selectX=0;
    int selectY=0;
    
    public GraphicsWorld(World world)
    {
        // The superclass constructor receives the given World; the helpers and the two images are
        // built after it. An IOException at any step prints the trace and leaves the fields after
        // that step null.
        super(world);

        try {

        player=new Player();
        star =new Star();
        eyeHome=new EyeHome();
        snowImage=Image.createImage("/res/game/snow.png");
        selectImage=Image.createImage("/res/game/sele.png");

        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Clears the star tally so the next level-mode draw counts the stars again.
     */
    public static void SetClass(){
        starCount=0;
        starsCounted=0;
    }

    public void draw(Graphics g) {

        Body testBody=null;
        if (!LoadLavel.IsDisplayed()) {
            // This local shadows the field, so menu-mode draws leave the count used by keyPressed
            // unchanged.
            int bodyCount = WorldInfo.BodyCount;

            if (!LoadLavel.IsDisplayed()) {
                for (int i = 0; i < bodyCount; i++) {

                    // The shape reports the squared bounding radius, and the root gives a pixel
                    // radius; for example, 400 becomes 20.
                    radius = WorldInfo.body[i].shape().getBoundingRadiusSquare();
                    radius = (int) Math.sqrt(radius);

                    // The shape equal to MenuCanvas.selectedIndex gets the selected backdrop and
                    // other ids below 6 get the unselected one. Shape 5 gets no backdrop when the
                    // GameMidlet device check is true.
                    if (WorldInfo.body[i].shape().getId() == MenuCanvas.selectedIndex) {
                        g.setColor(Color.BLACK);
                        if(GameMidlet.isNokiaAsha501()&& WorldInfo.body[i].shape().getId()==5)
                        {

                        }else
                        {
                            g.drawImage(MenuCanvas.selected,
                                    WorldInfo.body[i].positionFX().xAsInt(),
                                    WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                        }

                    } else if (WorldInfo.body[i].shape().getId() < 6) {
                        g.setColor(Color.BLACK);
                        if(GameMidlet.isNokiaAsha501()&& WorldInfo.body[i].shape().getId()==5)
                        {

                        }else
                        {
                            g.drawImage(MenuCanvas.unselected,
                                WorldInfo.body[i].positionFX().xAsInt(),
                                WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                        }

                    }

                    // The icon follows the backdrop: shapes 0 to 3 use menuImage 0 to 3, shape 5
                    // uses menuImage 4, and shape 4 uses the sound icon.
                    if (WorldInfo.body[i].shape().getId() == 0) {

                        g.drawImage(MenuCanvas.menuImage[0],
                                WorldInfo.body[i].positionFX().xAsInt(),
                                WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                    } else if (WorldInfo.body[i].shape().getId() == 1) {

                        g.drawImage(MenuCanvas.menuImage[1],
                                WorldInfo.body[i].positionFX().xAsInt(),
                                WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                    } else if (WorldInfo.body[i].shape().getId() == 2) {

                        g.drawImage(MenuCanvas.menuImage[2],
                                WorldInfo.body[i].positionFX().xAsInt(),
                                WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                    } else if (WorldInfo.body[i].shape().getId() == 3) {

                        g.drawImage(MenuCanvas.menuImage[3],
                                WorldInfo.body[i].positionFX().xAsInt(),
                                WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                    } else if (WorldInfo.body[i].shape().getId() == 5) {

                        // Matches the backdrop skip above, so under that device check shape 5
                        // draws nothing at all.
                        if(!GameMidlet.isNokiaAsha501())
                        {
                            g.drawImage(MenuCanvas.menuImage[4],
                                    WorldInfo.body[i].positionFX().xAsInt(),
                                    WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                        }
                        
                    } else if (WorldInfo.body[i].shape().getId() == 4) {
                        // Index 6 is shown while sound is on and index 5 while it is off; the two
                        // tests are exclusive, so exactly one icon is drawn.
                        if (MenuCanvas.isSaundActivate) {

                            g.drawImage(MenuCanvas.menuImage[6],
                                    WorldInfo.body[i].positionFX().xAsInt(),
                                    WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                        }
                        if (!MenuCanvas.isSaundActivate) {

                            g.drawImage(MenuCanvas.menuImage[5],
                                    WorldInfo.body[i].positionFX().xAsInt(),
                                    WorldInfo.body[i].positionFX().yAsInt(), Graphics.HCENTER | Graphics.VCENTER);
                        }
                    }




                }
            }
            // After the menu is drawn, the origin moves to the position of the body with id 5 plus
            // half the clip size, minus transy vertically, so anything drawn later with this
            // Graphics is shifted.
            g.translate(
                    WorldInfo.world.findBodyById(5).positionFX().xAsInt() + (g.getClipWidth() / 2),
                    WorldInfo.world.findBodyById(5).positionFX().yAsInt()
                    + (g.getClipHeight() / 2) - transy);
            g.setColor(Color.WHITE);
        }
        else
        {

            if(LoadLavel.IsDisplayed())
            {
                // Assigns the field, which keyPressed and findFirstBodyId rely on.
                bodyCount = WorldInfo.BodyCount;
                for (int i = 0; i < bodyCount; i++)
                {

                    // The player is drawn only until GameCanvas.reachedHome becomes true.
                    if(WorldInfo.body[i].shape().getId()==0 && !GameCanvas.reachedHome)
                    {
                        player.draw(g,WorldInfo.body[i]);
                    }
                    else if(WorldInfo.body[i].shape().getId()==1)
                    {

                        FXVector vexBody[]=WorldInfo.body[i].getVertices();

                        // The snow image is centred on the midpoint of vertices 0 and 2; for
                        // example, (10,20) and (50,40) give (30,30).
                        int midX=(vexBody[0].xAsInt()+vexBody[2].xAsInt())/2;
                        int midY=(vexBody[0].yAsInt()+vexBody[2].yAsInt())/2;
                        g.drawImage(snowImage,midX, midY, Graphics.VCENTER | Graphics.HCENTER);
                        testBody=WorldInfo.body[i];

                    // The selection image is drawn only while the touch flag set by LoadingCanvas
                    // is false.
                    if(testBody.getId()==selectedBody && !LoadingCanvas.isTouchSupport)
                    {
                        selectX=midX;
                        selectY=midY;
                        g.drawImage(selectImage,midX, midY, Graphics.VCENTER | Graphics.HCENTER);
                    }
                        
                    
                     // fall back to the last snow body when the selected one is gone
                     boolean selectedFound=false;
                       // Runs once for each snow body drawn, scanning all bodies for a snow body
                       // whose body id equals selectedBody.
                       for(int count=0;count<bodyCount;count++)
                        {
                            if(WorldInfo.body[count].shape().getId()==1)
                            {
                                if(WorldInfo.body[count].getId()==selectedBody)
                                {
                                 selectedFound=true;
                                 break;
                                }
                                
                            }

                        }
                       if(selectedFound==false)
                       {
                           // There is no break here, so each snow body overwrites selectedBody and
                           // the last one in array order wins. Snow ids 4, 8 and 6 with
                           // selectedBody 2 leave it at 6.
                           for(int count=0;count<bodyCount;count++)
                        {
                            if(WorldInfo.body[count].shape().getId()==1)
                            {
                                selectedBody=WorldInfo.body[count].getId();
                            }
                        }
                       }
                    }
                    else if(WorldInfo.body[i].shape().getId()==2 || WorldInfo.body[i].shape().getId()==3
                            || WorldInfo.body[i].shape().getId()==6 || WorldInfo.body[i].shape().getId()==7){
                        // The four vertices are filled as two triangles, 0-1-2 and 0-2-3, which
                        // share the 0-2 diagonal and together cover the quad.
                        FXVector vexBody[]=WorldInfo.body[i].getVertices();
                        g.setColor(Color.RED);
                        Trangle.fillTriangle(g, vexBody[0].xAsInt(),vexBody[0].yAsInt(),vexBody[1].xAsInt(),vexBody[1].yAsInt(),vexBody[2].xAsInt(),vexBody[2].yAsInt(), Color.BLUE,Color.RED);
                        Trangle.fillTriangle(g, vexBody[0].xAsInt(),vexBody[0].yAsInt(),vexBody[2].xAsInt(),vexBody[2].yAsInt(),vexBody[3].xAsInt(),vexBody[3].yAsInt(), Color.BLUE,Color.RED);


                    }
                    else if(WorldInfo.body[i].shape().getId()==Collisi.HOMEID)
                    {
                       
                        eyeHome.draw(g, WorldInfo.body[i]);
                    }
                    else if(WorldInfo.body[i].shape().getId()==Collisi.STARID)
                    {

                        star.draw(g, WorldInfo.body[i]);
                        // Counts only during the first level-mode frame after SetClass; later
                        // frames see starsCounted as 1.
                        if(starsCounted==0)
                        starCount++;
                    
                    }
                    else if(WorldInfo.body[i].shape().getId()==8)
                    {
                        // Shape 8 is outlined as a full circle: its box starts one radius left of
                        // and above the position and is two radii wide.
                        int circleRadius = (int) Math.sqrt(WorldInfo.body[i].shape().getBoundingRadiusSquare());
                        g.drawArc(WorldInfo.body[i].positionFX().xAsInt()-circleRadius, WorldInfo.body[i].positionFX().yAsInt()-circleRadius, circleRadius*2, circleRadius*2, 0, 360);

                    }
                }
                // Set after the whole loop, so every star in the first frame is counted before
                // counting stops.
                starsCounted=1;
            }
        }

        
    }
    /**
     * Returns the body id of the first snow body in array order within bodyCount, or 0 when there
     * is none.
     */
    private int findFirstBodyId(){
        
                int p=0;

                           for(int count=0;count<bodyCount;count++)
                        {
                            if(WorldInfo.body[count].shape().getId()==1)
                            {
                                p=WorldInfo.body[count].getId();
                                break;
                            }
                        }
                           return p;
    }
    /**
     * Moves the selection among snow bodies and returns selectedBody. Other keys return it
     * unchanged, and nothing moves unless level mode is displayed.
     */
    public int keyPressed(int keyCode){

        switch(keyCode)
        {
            case Constants.RIGHT_KEY:
            case Constants.DOWN_KEY:
                if(LoadLavel.IsDisplayed())
                {
                    int  p=0,sid=0;
                    // the next snow body is the first one with an id above the selected one
                           for(int count=0;count<bodyCount;count++)
                        {
                            // sid ends as the id of the first snow body in array order whose id is
                            // above selectedBody, otherwise the last snow body's id, otherwise 0.
                            // With ids 3, 7 and 9 and selectedBody 7, it stops at 9.
                            if(WorldInfo.body[count].shape().getId()==1 )
                            {
                                sid=WorldInfo.body[count].getId();
                                if(sid>selectedBody){
                                    System.out.println("loop break Next sid "+sid+" selectedBody "+selectedBody);
                                    break;
                                }
                            }
                        }

                           // When no greater id was found, p keeps the current selection; for
                           // example, selectedBody 9 with ids 3, 7 and 9 gives p 9.
                           if(sid<selectedBody)
                           {
                               p=selectedBody;

                           }else{
                               p=sid;
                           }
                    
                    System.out.println("n sid "+p+" selectedBody "+selectedBody);
                    // selectAdds gets (false,false) when the selection moved and (true,false) when
                    // right or down could not move it.
                    if(p!=selectedBody)
                    {
                        selectedBody=p;
                        GameCanvas.advertisements.selectAdds(false,false);
                    }else{
                        GameCanvas.advertisements.selectAdds(true,false);
                    }

                    
                    
                }
                break;
            case Constants.LEFT_KEY:
            case Constants.UP_KEY:
            {
                if(LoadLavel.IsDisplayed())
                {
                    // Left and up jump straight to the first snow body in array order rather than
                    // to the previous one.
                    int p=findFirstBodyId();

                        System.out.println("p sid "+p+" selectedBody "+selectedBody);
                       // (false,true) is passed when the selection is already on the first snow
                       // body.
                       if(p!=selectedBody)
                    {
                        selectedBody=p;
                        GameCanvas.advertisements.selectAdds(false,false);
                    }else{
                        GameCanvas.advertisements.selectAdds(false,true);
                    }

                   
        }

                break;

           }

        }

        return selectedBody;
    }
}
