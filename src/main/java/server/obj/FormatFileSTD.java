/*
 * Holds file-naming and format settings: two integer codes, two option flags and five numbered
 * flags. The five flags and the taffFormat string are two views of the same state. setTaffFormat
 * sets each flag from one character through StringUtil.checkValueActive, and getTaffFormat
 * rebuilds the string from the flags. The string returned therefore reflects later flag setters
 * rather than the last string passed in.
 */
package server.obj;

import server.util.StringUtil;

public class FormatFileSTD {
	private int fileNameSTD;
	private int formatSTD;
	
	private boolean isSecond;
	private boolean isSubDir;
	private boolean isTaffId1;
	private boolean isTaffId2;
	private boolean isTaffId3;
	private boolean isTaffId4;
	private boolean isTaffId5;
	
	private String taffFormat;
	
	public int getFileNameSTD() {
		return fileNameSTD;
	}
	public void setFileNameSTD(int fileNameSTD) {
		this.fileNameSTD = fileNameSTD;
	}
	public int getFormatSTD() {
		return formatSTD;
	}
	public void setFormatSTD(int formatSTD) {
		this.formatSTD = formatSTD;
	}
	public boolean isSecond() {
		return isSecond;
	}
	public void setSecond(boolean isSecond) {
		this.isSecond = isSecond;
	}
	public boolean isSubDir() {
		return isSubDir;
	}
	public void setSubDir(boolean isSubDir) {
		this.isSubDir = isSubDir;
	}
	public boolean isTaffId1() {
		return isTaffId1;
	}
	public void setTaffId1(boolean isTaffId1) {
		this.isTaffId1 = isTaffId1;
	}
	public boolean isTaffId2() {
		return isTaffId2;
	}
	public void setTaffId2(boolean isTaffId2) {
		this.isTaffId2 = isTaffId2;
	}
	public boolean isTaffId3() {
		return isTaffId3;
	}
	public void setTaffId3(boolean isTaffId3) {
		this.isTaffId3 = isTaffId3;
	}
	public boolean isTaffId4() {
		return isTaffId4;
	}
	public void setTaffId4(boolean isTaffId4) {
		this.isTaffId4 = isTaffId4;
	}
	public boolean isTaffId5() {
		return isTaffId5;
	}
	public void setTaffId5(boolean isTaffId5) {
		this.isTaffId5 = isTaffId5;
	}
	public String getTaffFormat() {
		// Recomputes and stores the string on every call by mapping each flag, in order 1 to 5,
		// through the boolean overload of checkValueActive.
		taffFormat = StringUtil.checkValueActive(isTaffId1) + StringUtil.checkValueActive(isTaffId2);
		taffFormat += StringUtil.checkValueActive(isTaffId3) + StringUtil.checkValueActive(isTaffId4);
		taffFormat += StringUtil.checkValueActive(isTaffId5);
		return taffFormat;
	}
	public void setTaffFormat(String taffFormat) {
		// Null is treated as empty, so all five positions come from the '0' fill; padding to 5
		// first is what lets charAt(0) to charAt(4) run on shorter input.
		if(taffFormat == null){
			taffFormat = "";
		}
		taffFormat = StringUtil.padStr(taffFormat, 5, '0', false);
		
		this.taffFormat = taffFormat;
		this.setTaffId1(StringUtil.checkValueActive(taffFormat.charAt(0)));
		this.setTaffId2(StringUtil.checkValueActive(taffFormat.charAt(1)));
		this.setTaffId3(StringUtil.checkValueActive(taffFormat.charAt(2)));
		this.setTaffId4(StringUtil.checkValueActive(taffFormat.charAt(3)));
		this.setTaffId5(StringUtil.checkValueActive(taffFormat.charAt(4)));
	}
}
