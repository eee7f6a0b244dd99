/*
 * Builds a panel for one of four command strings (IDs_ToCSV, CSV_ToIDs, Emp_ToCSV, Emp_ToXML) that
 * picks the icon, title and description for that command and shows the result panel supplied by
 * GuiCenter. The layout is a closable outer panel, an intro header, and a shadowed result area
 * with an action button and a record-count label beneath it. Pressing the button calls
 * SendCommand, which swaps in a fresh result panel from guiCenter. SetTotal updates the count
 * label, stores the total and shows an end-of-process dialog.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.layout.SpringUtilities;

/**
 * Panel that runs an ID import, export or conversion command and shows the result.
 */
public class GenDataIDsPanel extends JPanel {
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private JFrame frame = null;
	private String command = null;
	/**
	 * The result component currently shown inside resultPanel; SendCommand removes exactly this
	 * instance before replacing it, so the field must always point at the child that was added.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	private String imgName = "";
	private String label = "";
	private String desc = "";
	private JLabel total_label = null;
	private int total_file = 0;

	public GenDataIDsPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.frame = guiCenter.getFrame();
		this.command = command;
		// A command matching none of these branches leaves imgName, label and desc as empty
		// strings, and the panel is still built with them.
		if (command.equals("IDs_ToCSV")) {
			imgName = "export-data.png";
			label = LabelUtil.menuManageExportIDs;
			desc = LabelUtil.lb_desc_export_ids;
		} else if (command.equals("CSV_ToIDs")) {
			imgName = "import-data.png";
			label = LabelUtil.menuManageImportIDs;
			desc = LabelUtil.lb_desc_import_ids;
		} else if (command.equals("Emp_ToCSV")) {
			imgName = "export-data.png";
			label = LabelUtil.menuConvertToCSV;
			desc = LabelUtil.lb_desc_convert_csv;
		} else if (command.equals("Emp_ToXML")) {
			imgName = "import-data.png";
			label = LabelUtil.menuConvertToXML;
			desc = LabelUtil.lb_desc_convert_xml;
		}

		this.setLayout(new BorderLayout());
		this.add(CreateBody(), BorderLayout.CENTER);
	}

	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(label, Color.white, FontUtil.angsaBOLD12,
			  emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);

		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		return panelDetail;
	}

	private JComponent CreateDetails() {
		JPanel introPanel = new PanelTitleInner(imgName, label,
			  FontUtil.angsaBOLD14, desc, FontUtil.serifNomal11);

		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.white);
		// This reassignment replaces the panel made two lines above, so the component placed in
		// the UI is whatever guiCenter returns for this command; SendCommand later makes the same
		// call.
		detailPanel = guiCenter.CallResultCommandDataPanel(guiCenter, fileIO, command);

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.white);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.SOUTH);

		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.NORTH);
		panelBody.add(outlinePanel, BorderLayout.CENTER);

		return panelBody;
	}

	private JComponent CreateButton() {
		// The button's text and component name are both the command's label.
		ButtonCenter GenDataPanel = new ButtonCenter(label, FontUtil.angsaNormal11);
		GenDataPanel.addActionListener(GenIDS);
		GenDataPanel.setName(label);

		Component[] compArray = { GenDataPanel };
		guiCenter.RegisterMouseListener(compArray);

		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.white);
		buttonPanel.add(GenDataPanel);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 220);

		// The dash is a placeholder that stays until SetTotal supplies a number.
		total_label = new JLabel("     Total: -  Records");
		total_label.setFont(FontUtil.serifNomal11);

		JPanel gPanel = new JPanel(new GridLayout(1, 1));
		gPanel.setBackground(Color.white);
		gPanel.setPreferredSize(new Dimension(350, 20));
		gPanel.add(total_label);

		JPanel detailsPanel = new JPanel(new BorderLayout());
		detailsPanel.setBackground(Color.white);
		detailsPanel.setPreferredSize(new Dimension(350, 20));
		detailsPanel.add(gPanel, BorderLayout.EAST);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.white);

		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		bottomPanel.add(detailsPanel, BorderLayout.WEST);

		return bottomPanel;
	}

	/**
	 * Resets the count to the placeholder, then replaces the old result child with a new one from
	 * guiCenter. The invalidate/validate pair re-runs resultPanel's layout so the newly added
	 * component gets a size and position.
	 */
	private void SendCommand() {
		total_label.setText("     Total: -  Records");

		resultPanel.remove(detailPanel);
		detailPanel = guiCenter.CallResultCommandDataPanel(guiCenter, fileIO, command);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.invalidate();
		resultPanel.validate();
	}

	/**
	 * For example, total 12 shows "Total: 12  Records" and a dialog reading "Data 12 records"; a
	 * total of 0 or less shows "Try again!!! " instead.
	 */
	public void SetTotal(int total) {
		total_file = total;
		this.total_label.setText("     Total: " + total + "  Records");
		total_label.repaint();
		String result = "Try again!!! ";
		if (total > 0) {
			result = "Data " + total + " records";
		}
		Dialogbox.createDialogWarning(frame, "End Of Process", result, 300, 50);
	}

	public int getTotal_file() {
		return total_file;
	}

	/**
	 * As an instance field initializer this runs before the constructor body, so GenIDS is already
	 * set when CreateButton attaches it to the button.
	 */
	ActionListener GenIDS = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent ac) {
			SendCommand();
		}
	};
}
