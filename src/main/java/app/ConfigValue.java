/*
 * Static fields holding app-wide configuration strings and one int, shared by every reader. The
 * strings start null and SmIdint starts at 0.
 */
package app;

public class ConfigValue {
	public static String Zid;
	public static String isOFi;
	public static String AppNAme;
	public static String AppVer;
	public static String VenderName;
	public static String SmId;
	public static int SmIdint;
	public static String OnOffPath;
	public static String WwwPath;
	public static String innerID;
}
