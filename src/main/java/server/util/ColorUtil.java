/*
 * Shared Color values for menus, panels and text borders; they are public static and not final, so
 * reassigning one changes it for every later reader.
 */
package server.util;

import java.awt.Color;

public class ColorUtil {
	public static Color colorBgMenu = new Color(238, 238, 238);
	public static Color colorBgMenuBar = new Color(230, 230, 230);
	public static Color colorBgMenuTop = new Color(220, 226, 234);
	public static Color colorBgPanel = new Color(240, 240, 240);
	public static Color colorBorderTxt = new Color(160, 160, 160);
}
