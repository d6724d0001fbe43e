/*
 * Packed 0xRRGGBB integers for Graphics.setColor. Fields in an interface are implicitly public
 * static final, so implementing classes can use them unqualified.
 */
package app;

/**
 *Color constants as 0xRRGGBB values
 */

public interface Color
{
	public static final int BLACK = 0x000000;
	public static final int WHITE = 0xFFFFFF;
	/**
	 * PINK and FUSCHIA hold the same value, so a comparison cannot tell them apart.
	 */
	public static final int PINK = 0xFF00FF;
	public static final int CYAN = 0x00FFFF;
	
	public static final int BLUE = 0x0000FF;
	public static final int DARKBLUE = 0x0000A0;
	
	public static final int LIGHTGREEN = 0xADD8E6;
	public static final int PURPLE = 0x800080;
	
	/**
	 * Shades of yellow
	 */
	public static final int YELLOW = 0xFFFF00;
	
	/**
	 * Shades of green
	 */
	public static final int LIME = 0x00FF00;
	public static final int FUSCHIA = 0xFF00FF;
	
    public static final int SILVER = 0xC0C0C0;
	
	/**
	 * Shades of grey
	 */
	public static final int GREY = 0x808080;
	
    /**
     * Each byte is one channel: 0xFFA500 is red 255, green 165, blue 0.
     */
    public static final int ORANGE = 0xFFA500;
	
    public static final int BROWN = 0xA52A2A;
	
	/**
	 * Shades of red
	 */
	public static final int MAROON = 0x800000;
	public static final int GREEN = 0x008000;
	public static final int OLIVE = 0x808000;
	public static final int RED = 0xFF0000;
	
}
