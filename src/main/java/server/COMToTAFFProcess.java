/*
 * Fans one command out to several devices: for each client entry it inserts one placeholder report
 * row per requested ID, then starts a COMToTAFFProcessClient that sends the requests and fills
 * those rows. Items 0, 1 and 2 of an entry are the device ID, IP address and description. One row
 * counter runs across all clients, so rows are grouped by client in list order. The rows exist
 * before each worker starts, because the worker finds its rows by ID and client.
 */
package server;

import golfz.mj.server.socketmanager.ServerSocketManager;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import server.file.FileIOManager;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.obj.CommandResultInfo;
import server.util.LabelUtil;
import server.util.StringUtil;

public class COMToTAFFProcess extends Thread {

	// ***************************************************
	// Components
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private ServerSocketManager ssMU = null;
	private CellIndependentTable table = null;
	private DefaultTableModel modelReport = null;
	private ArrayList<ArrayList> clientArray = null;
	private String command = null;
	private String[] IDArray = null;

	// ***************************************************
	// COMToTAFFProcess
	public COMToTAFFProcess(GuiCenter guiCenter, FileIOManager fileIO, ServerSocketManager ssMU, CellIndependentTable table, DefaultTableModel modelReport, ArrayList<ArrayList> clientArray, String command, String[] IDArray) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.ssMU = ssMU;
		this.table = table;
		this.clientArray = clientArray;
		this.modelReport = modelReport;
		// Trimmed because InsertRecord and the worker parse it with Integer.parseInt, which
		// rejects surrounding spaces.
		this.command = command.trim();
		this.IDArray = IDArray;
	}

	// ***************************************************
	// Run
	@Override
	public void run() {

		int row = 0;

		for (int i = 0; i < clientArray.size(); i++) {

			ArrayList<String> array = clientArray.get(i);
			CommandResultInfo resultObj = new CommandResultInfo();
			resultObj.setCommand(command);
			resultObj.setTaffID(array.get(0));
			resultObj.setIpAddress(array.get(1));
			resultObj.setTaffDesc(array.get(2));

			String client = "";
			// In local mode the worker gets the IP, otherwise the device ID; its GetRow matches
			// that against column 1 or column 0 of the row.
			if (fileIO.getNetworkFeature() == LabelUtil.Network_Local) {
				client = resultObj.getIpAddress();
			} else {
				client = resultObj.getTaffID();
			}

			for (int j = 0; j < IDArray.length; j++) {
				resultObj.setDataRequest(IDArray[j]);
				resultObj.setRowCurrent(row);
				InsertRecord(resultObj);
				row++;
			}

			try {
				// Waits 200 ms after inserting this client's rows and before starting its worker,
				// so the workers start staggered.
				sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			COMToTAFFProcessClient comToTAFFIPByID = new COMToTAFFProcessClient(guiCenter, fileIO, ssMU, table, modelReport, client, IDArray, command);
			comToTAFFIPByID.start();
		}
	}

	// ***************************************************
	// Utility

	// -------------------------------------------------------
	// Insert Data into Report Table
	private void InsertRecord(CommandResultInfo resultObj) {
		Object[] obj = null;
		int cmd = 0;
		try {
			// The command is a decimal string compared below with hex constants: "21" is 0x15 and
			// gets 8 columns, "45" is 0x2D and gets 19. A non-numeric command leaves cmd 0, so no
			// row is inserted.
			cmd = Integer.parseInt(resultObj.getCommand());
		} catch (Exception e) {
			// Nothing
		}

		switch (cmd) {
			case 0x15:
			case 0x28:
				obj = new Object[8];
				break;
			case 0x2D:
			case 0x51:
				obj = new Object[19];
				break;
			case 0x4F:
			case 0x57:
				obj = new Object[5];
				break;
		}

		if (obj != null) {
			obj[0] = resultObj.getTaffID();
			obj[1] = StringUtil.formatIpAddress(resultObj.getIpAddress());
			obj[2] = resultObj.getTaffDesc();
			// Column 3 holds the result; -1 marks the row as still waiting for a reply.
			obj[3] = -1;
			obj[4] = resultObj.getDataRequest();
			if (cmd == 0x57) {
				// First character is the action prefix
				obj[4] = resultObj.getDataRequest().substring(1, resultObj.getDataRequest().length());
			}
			for (int i = 5; i < obj.length; i++) {
				obj[i] = "-";
			}
			try {
				modelReport.insertRow(resultObj.getRowCurrent(), obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
