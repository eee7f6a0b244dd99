/*
 * Holds shared AWT font constants and loads iText BaseFonts from TrueType files for PDF output.
 * getPathFont picks the folder: the Windows fonts directory taken from the WINDIR environment
 * variable, or a relative folder when WINDIR is unset or blank. getFontTitle and getFontColumn
 * each try that folder first and then the relative folder, returning null if both attempts fail.
 */
package server.util;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.BaseFont;

import java.io.IOException;

public class FontUtil {
	/**
	 * Each font below is built once when the class loads and is shared by every caller.
	 */
	public static java.awt.Font angsaBOLD12 = new java.awt.Font("ANGSAB",java.awt.Font.BOLD,12);
	public static java.awt.Font angsaBOLD14 = new java.awt.Font("ANGSAB",java.awt.Font.BOLD,14);
	public static java.awt.Font angsaBOLD16 = new java.awt.Font("ANGSAB",java.awt.Font.BOLD,16);
	public static java.awt.Font angsaNormal10 = new java.awt.Font("ANGSAB",java.awt.Font.PLAIN,10);
	public static java.awt.Font angsaNormal11 = new java.awt.Font("ANGSAB",java.awt.Font.PLAIN,11);
	public static java.awt.Font angsaNormal12 = new java.awt.Font("ANGSAB",java.awt.Font.PLAIN,12);
	
	public static java.awt.Font tahomaBOLD11 = new java.awt.Font("Tahoma",java.awt.Font.BOLD,11);
	public static java.awt.Font tahomaBOLD12 = new java.awt.Font("Tahoma",java.awt.Font.BOLD,12);
	public static java.awt.Font tahomaBOLD16 = new java.awt.Font("Tahoma",java.awt.Font.BOLD,16);
	public static java.awt.Font tahomaBOLD20 = new java.awt.Font("Tahoma",java.awt.Font.BOLD,20);
	public static java.awt.Font tahomaNormal11 = new java.awt.Font("Tahoma",java.awt.Font.PLAIN,11);
	public static java.awt.Font tahomaNormal16 = new java.awt.Font("Tahoma",java.awt.Font.PLAIN,16);
	
	public static java.awt.Font serifNomal11 = new java.awt.Font("Microsoft Sans Serif",java.awt.Font.PLAIN,11);
	public static java.awt.Font serifNomal12 = new java.awt.Font("Microsoft Sans Serif",java.awt.Font.PLAIN,12);
	
	public static java.awt.Font dialogBold12 = new java.awt.Font("Dialog",java.awt.Font.BOLD,12);
	public static java.awt.Font dialogNormal12 = new java.awt.Font("Dialog",java.awt.Font.PLAIN,12);
	
	public static java.awt.Font monoNormal12 = new java.awt.Font("monospaced",java.awt.Font.PLAIN,12);
	
	public static String getPathFont() {
		String result = System.getenv("WINDIR");
		// A null, empty or whitespace-only WINDIR selects the relative folder; otherwise the
		// trimmed value gets the Fonts subfolder appended, so " C:\Windows " becomes
		// C:\Windows\Fonts\ with a trailing separator.
		if ((result!=null)&&(!result.trim().equals("")))
			result = result.trim()+"\\Fonts\\";
		else
			result = "server\\fonts\\";//relative fallback path
		return result;
	}
	
	public static BaseFont getFontTitle() {
		BaseFont result = null;
		try {
			// IDENTITY_H encodes text by Unicode glyph and EMBEDDED puts the font data into the
			// generated PDF.
			result = BaseFont.createFont(getPathFont()+"tahoma.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Only an IOException, such as a missing file, triggers the retry from the relative
			// folder; a DocumentException is printed and the method returns null.
			try {
				result = BaseFont.createFont("server\\fonts\\tahoma.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
			} catch (DocumentException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		// Null when both attempts fail, so callers must check before using the font.
		return result;
	}
	
	public static BaseFont getFontColumn() {
		BaseFont result = null;
		try {
			// Uses the same two-step lookup as getFontTitle, for cordia.ttf.
			result = BaseFont.createFont(getPathFont()+"cordia.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			try {
				result = BaseFont.createFont("server\\fonts\\cordia.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
			} catch (DocumentException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return result;
	}
}
