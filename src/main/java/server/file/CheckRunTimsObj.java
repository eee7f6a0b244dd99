/*
 * Bumps a run counter kept in the config data file: CheckRuntime reads the file through the given
 * FileIOManager, finds the first "@NAME=" line whose value is "4,serial", stores the serial and
 * then rewrites the whole file with that line's serial incremented. The serial is shared between
 * the check and the rewrite through a field, and every method synchronizes on the instance.
 * addRunTimes performs the same increment for a "@RUNTIMES=" line.
 */
package server.file;

import server.util.LabelUtil;
import server.util.StringUtil;

import utility.file.FileUtility;

public class CheckRunTimsObj {
	
	private FileIOManager fileIO = null;
	
	private String serialRuntimes = null;
	
	public synchronized void CheckRuntime(FileIOManager fileIO) {
		this.fileIO = fileIO;
		String tempDataConfigFile = FileUtility.readLineFileToString(fileIO.getPathConfig()+LabelUtil.fileConfigData);
		
		if( !tempDataConfigFile.equals("") ){
			
			// Lines split on carriage return only and are written back with LabelUtil.endline.
			String temp[] = tempDataConfigFile.split("\r");
			
			String tempType = "";
			String tempF = "";
			String tempL = "";		
			
			for( int i = 0; i < temp.length; i++ ) {
				
				if( !temp[i].equals("") ) {
				
					boolean bTAG = false;
					
					// Empty lines were skipped above, so taking the first character cannot fail
					// here.
					if( temp[i].substring(0, 1).equals("@")) {
						bTAG = true;
					}
					
					if(bTAG) {
	
						// get type
						tempType = StringUtil.subString(temp[i], '@', false);			
	
						// get tag name
						tempF 	= StringUtil.subString(tempType, '=', true);
						tempL 	= StringUtil.subString(tempType, '=', false);
						
						// tag name NAME
						if ( tempF.equals("NAME") ){
							
							String tempSerial[] = tempL.split(",");
							
							// "04" and "4" both parse to 4; a non-numeric first field throws
							// NumberFormatException out of CheckRuntime.
							int type = Integer.parseInt(tempSerial[0]);
							if ( tempSerial.length == 2 && type == 4 ) {
								setSerialRuntimes(tempSerial[1]);
								addRunTimesName(temp,i);
								// Only the first matching NAME line is rewritten.
								break;
							}
						}
					}
				}
			}
		}
	}
	
	public synchronized String getSerialRuntimes() {
		return serialRuntimes;
	}

	public synchronized void setSerialRuntimes(String serialRuntimes) {
		this.serialRuntimes = serialRuntimes;
	}
	
	public synchronized void addRunTimesName(String temp[], int i) {
		
		String serial = getSerialRuntimes();
		int runtimes = Integer.parseInt(serial);
		runtimes += 1;
		String new_serial = Integer.toString(runtimes);
		
		// Wraps instead of growing: "999" becomes 1000, longer than 3, so "1", padded to "001";
		// "0042" becomes "0043".
		if( new_serial.length() > serial.length() ) {
			new_serial = "1";
		}
		
		new_serial = StringUtil.padStr(new_serial,serial.length(),'0',true);
		
		String data = "";
		
		for( int j=0; j < temp.length; j++ ) {			
			if( j == i ){
				// The type field is always written back as "04", whatever form it had in the file.
				data += "@NAME=04,"+new_serial+LabelUtil.endline;
			} else {
				data += temp[j] + LabelUtil.endline;
			}
		}		
		
		// The full file is replaced; all other lines are kept in their original order.
		fileIO.writeDataToConfig(data);
		
	}
	
	/**
	 * Depends on serialRuntimes being set first; a null serial makes parseInt throw.
	 */
	public synchronized void addRunTimes(String temp[], int i) {
		
		String serial = getSerialRuntimes();
		int runtimes = Integer.parseInt(serial);
		runtimes += 1;
		String new_serial = Integer.toString(runtimes);
		
		if( new_serial.length() > serial.length() ) {
			new_serial = "1";
		}
		
		new_serial = StringUtil.padStr(new_serial,serial.length(),'0',true);
				
		String data = "";
		
		for( int j=0; j < temp.length; j++ ) {			
			if( j == i ){
				data += "@RUNTIMES="+new_serial+LabelUtil.endline;
			} else {
				data += temp[j] + LabelUtil.endline;
			}
		}		
		
		fileIO.writeDataToConfig(data);
		
	}
	
}
