/*
 * Builds default records for an XML file chosen by its bare file name: getDataDefault matches the
 * name against LabelUtil constants and passes the tag list and a TAFFCommand description list to
 * one of four builders. Each builder makes one record per description, and a record is an array of
 * [tag name, value] pairs with one pair per tag. An unrecognised file name yields null.
 */
package server.file;

import java.io.File;
import java.util.Vector;

import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

public class DataDefault {

	public static Vector getDataDefault(String xmlFileName,String[] tagElement){

		Vector result = null;
	    File file = new File(xmlFileName); 
		String fileName = file.getName();
		
		if(fileName.equals(LabelUtil.xml_event)){
			result = setEventDefault(tagElement,TAFFCommand.getEventAction());
		} 
		else if(fileName.equals(LabelUtil.xml_timeLock)){
			result = setTimeLockDefault(tagElement,TAFFCommand.getDayDesc());
		}
		else if(fileName.equals(LabelUtil.xml_timeUnLock)){
			result = setTimeUnLockDefault(tagElement,TAFFCommand.getDayDesc());
		}
		else if(fileName.equals(LabelUtil.xml_timeonout4)){
			result = setTimeOnDefault(tagElement,TAFFCommand.getDayDesc());
		}
		return result;
	}
	
	/**
	 * Records are numbered from "01" in element 0, with the description in element 1. For rows 0
	 * to 8, elements 6, 11 and 12 are "1" except in row 5, where they are "0"; every other value
	 * is "0".
	 */
	public static Vector<Object[][]> setEventDefault(String[] tagElement,String[] desc){	
	
		Vector<Object[][]> result = new Vector<Object[][]>();
		Object[][] data = null;
		int index = 0;
		for(int r=0; r<desc.length; r++){
			
			index++;
			// One pair per tag, so elements 11 and 12 exist only when there are at least 13 tags.
			data = new Object[tagElement.length][2];	
			
			for(int i=0; i<data.length; i++){					
				data[i][0] = tagElement[i];
				if(i==0){							
					data[i][1] = StringUtil.padStr(Integer.toString(index),2,'0',true);
				} else if(i==1){
					data[i][1] = desc[r];
				} else {
					if(r >= 0 && r <= 8){
						if(i == 6 || i == 11 || i == 12){
							if(r==5){
								data[i][1] = "0";
							} else {
								data[i][1] = "1";
							}
						} else {
							data[i][1] = "0";
						}
						
					} else {
						data[i][1] = "0";
					}
				}
			}	
			
			result.add(data);			
		}
			
		return result;
	}
	
	public static Vector<Object[][]> setTimeLockDefault(String[] tagElement,String[] desc){
		
		Vector<Object[][]> result = new Vector<Object[][]>();
		Object[][] data = null;
		
		for(int r=0; r<desc.length; r++){
			
			data = new Object[tagElement.length][2];	
			
			for(int i=0; i<data.length; i++){					
				data[i][0] = tagElement[i];
				if(i==0){							
					// Numbering is r+1 padded to two digits: row 0 gives "01", row 9 gives "10".
					data[i][1] = StringUtil.padStr(Integer.toString(r+1),2,'0',true);
				} else if(i==1){
					data[i][1] = desc[r];
				} else {
					data[i][1] = " ";
				}
			}	
			
			result.add(data);			
		}
			
		return result;
	}
	
	public static Vector<Object[][]> setTimeUnLockDefault(String[] tagElement,String[] desc){
		
		Vector<Object[][]> result = new Vector<Object[][]>();
		Object[][] data = null;
		
		for(int r=0; r<desc.length; r++){
			
			data = new Object[tagElement.length][2];	
			
			for(int i=0; i<data.length; i++){					
				data[i][0] = tagElement[i];
				if(i==0){							
					data[i][1] = StringUtil.padStr(Integer.toString(r+1),2,'0',true);
				} else if(i==1){
					data[i][1] = desc[r];
				} else {
					// The unlock defaults differ from the lock defaults only in elements 7 and 8,
					// which hold "0" instead of a single space.
					if(i == 7 || i == 8){
						data[i][1] = "0";
					} else {
						data[i][1] = " ";
					}
					
				}
			}	
			
			result.add(data);			
		}
			
		return result;
	}
	
	public static Vector<Object[][]> setTimeOnDefault(String[] tagElement,String[] desc){
		
		Vector<Object[][]> result = new Vector<Object[][]>();
		Object[][] data = null;
		
		for(int r=0; r<desc.length; r++){
			
			data = new Object[tagElement.length][2];	
			
			for(int i=0; i<data.length; i++){					
				data[i][0] = tagElement[i];
				if(i==0){							
					// The first element holds the description itself, with no record number.
					data[i][1] = desc[r];
				} else {
					data[i][1] = " ";
				}
			}	
			
			result.add(data);			
		}
			
		return result;
	}
	
}
