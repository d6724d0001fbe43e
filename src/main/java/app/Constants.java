/*
 * Shared constants: a mutable 240x320 default canvas size and touch flag, key codes, a character
 * table, and help and title strings. getStringWidth measures text in the default font.
 */
package app;

import javax.microedition.lcdui.Font;

public class Constants
{
	/**
	 * These are not final, so assigning them changes the size for every reader. The _orn fields
	 * are separate and keep 240x320 unless assigned themselves.
	 */
	public static int		CANVAS_WIDTH	= 240;
	public static int		CANVAS_HEIGHT	= 320;
	public static boolean	isTouch			= false;
	
	public static int CANVAS_WIDTH_orn=240;
	public static int CANVAS_HEIGHT_orn=320;
	
	public static int getStringWidth(String string)
	{
		// Widths come from the default font only, so text drawn in another font can measure
		// differently.
		return Font.getDefaultFont().stringWidth(string);
	}
	
	public static final int	UP_KEY              = -1;
	public static final int	DOWN_KEY            = -2;
	public static final int	RIGHT_KEY           = -4;
	public static final int	LEFT_KEY            = -3;
	public static final int	OK_KEY              = -5;
	
	public static final int	RIGHT_SOFT_KEY      = -7;
	public static final int	LEFT_SOFT_KEY       = -6;
	
	// Keyboard keys
	public static final int	ZERO_KEY            = 48;
	/**
	 * ZERO_KEY to NINE_KEY are the character codes '0' to '9' (48 to 57), equal to Canvas.KEY_NUM0
	 * to KEY_NUM9, so keyCode - ZERO_KEY gives the digit.
	 */
	public static final int	ONE_KEY             = 49;
	public static final int	TWO_KEY             = 50;
	public static final int	THREE_KEY           = 51;
	public static final int	FOUR_KEY            = 52;
	public static final int	FIVE_KEY            = 53;
	
	public static final int	SIX_KEY             = 54;
	public static final int	SEVEN_KEY           = 55;
	public static final int	EIGHT_KEY           = 56;
	public static final int	NINE_KEY            = 57;
	
	// Keyboard keys
	public static final int	Q_ZERO_KEY          = 109;
	/**
	 * The Q_ codes are not consecutive, so unlike the digit codes they cannot become a digit by
	 * subtraction.
	 */
	public static final int	Q_ONE_KEY           = 114;
	public static final int	Q_TWO_KEY           = 116;
	public static final int	Q_THREE_KEY         = 121;
	public static final int	Q_FOUR_KEY          = 102;
	public static final int	Q_FIVE_KEY          = 103;
	
	public static final int	Q_SIX_KEY           = 104;
	public static final int	Q_SEVEN_KEY         = 118;
	public static final int	Q_EIGHT_KEY         = 98;
	public static final int	Q_NINE_KEY          = 110;
	
	/**
	 * 42 and 35 are the character codes of '*' and '#'.
	 */
	public static final int	ASTERIC_KEY         = 42;
	public static final int	HASH_KEY            = 35;
	public static final int CLEAR_KEY = -8;
	
	public static final int[] CHARACTER_POSITION_ARRAY = {0,2,32,36,40,44,48,52,57,61,66,69,74,76};
	public static final String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
	
	public static final String help="Hey this funny creature( Eni ) has lost his eyes.Be a surgeon "
		+"and help him to find his eyes.You have to pick floating eyes and guide it to Eni.";
	
	public static final String disclamer="Disclaime";
	
	public static String privacy_Policy_URL="http://studio.example/pp/pp.html";
	
	public static final String ApplicationName="Country Flags";
	



}
