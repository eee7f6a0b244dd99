/*
 * Runs on its own thread to create the client's ID folder under the data path and write the TPL
 * table from the downloaded ID table into it.
 */
package server;

import server.file.FileIOManager;

import utility.file.FileUtility;

public class WriteTPLDownloadIDTable extends Thread {
	
	private FileIOManager fileIO = null;
	private String clientRef = null;
	
	public WriteTPLDownloadIDTable(FileIOManager fileIO, String clientRef) throws Exception{
		
		this.fileIO = fileIO;
		this.clientRef = clientRef;
		
	}
	
	public void run() {
		
		try {
			
			String tmpPath = FileUtility.makeDirectory(fileIO.getPathDATA() + this.clientRef + "\\ID\\");
			// An empty path from makeDirectory skips the write; any failure is only printed.
			if(!tmpPath.equals("")) {
				
				fileIO.writeTPLFromDownloadIDTable(tmpPath);
				
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
		
	}
	
}
