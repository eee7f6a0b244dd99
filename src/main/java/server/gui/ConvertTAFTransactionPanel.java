/*
 * Builds a conversion screen in one of two forms chosen by the command, shown in a closable frame
 * with an intro header, a shadowed result area and a bottom row holding counters and a button.
 * "Convert_TAF" uses one image and set of texts and shows total, success and fail counts; any
 * other command uses another set and shows only the total. The result area's centre comes from
 * GuiCenter.CallResultCommandDataPanel. A click resets the counters to "-" and swaps in a freshly
 * built result panel. Unlike the dump screen, this happens without any selection check. SetTotal,
 * SetSuccess and SetFail let other code fill in the counters afterwards.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.layout.SpringUtilities;

public class ConvertTAFTransactionPanel extends JPanel {

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	private JLabel total_label = null;
	private JLabel success_label = null;
	private JLabel fail_label = null;
	/**
	 * Last value given to SetTotal; SendCommand resets only the label, so this keeps the old count
	 * until SetTotal is called again.
	 */
	private int total_file = 0;
	private String imgName = "";
	private String label = "";
	/**
	 * Image, title and description chosen once in the constructor and used to build the header,
	 * frame and button.
	 */
	private String desc = "";
	
	public ConvertTAFTransactionPanel(GuiCenter guiCenter, FileIOManager fileIO, String command)
	{
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;

		/** Parameter **/
		if(command.equals("Convert_TAF"))
		{
			imgName = "convert-data.png";
			label = LabelUtil.menuConvertTAFF;
			desc = LabelUtil.lb_desc_convert_taff;
		}
		else
		{
			imgName = "convert-data-usb.png";
			label = LabelUtil.menuConvertUSB;
			desc = LabelUtil.lb_desc_convert_taff_usb;
		}
		
		/** Create Panel **/
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}
	
	private JComponent CreateBody()
	{
		Border emptyBorder = new EmptyBorder(0,0,0,0);
		
	  	JPanel panelDetail = new PanelBasicClose(label,
	   									 		 Color.white,
	   									 		 FontUtil.angsaBOLD12,
	   									 		 emptyBorder,
	   									 		 null,
	   									 		 10,
		   									 	 "close-box-red.png",
	   									 		 null,
	   									 		 null,
	   									 		 null,
	   									 		 guiCenter);
	  	panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		
		return panelDetail;
	}
	
	private JComponent CreateDetails()
	{
	  	JPanel introPanel = new PanelTitleInner(imgName, 
											    label,
											    FontUtil.angsaBOLD14,
											    desc,
											    FontUtil.serifNomal11);
	  	detailPanel = new JPanel(new BorderLayout());
	  	detailPanel.setBackground(Color.WHITE);
	  	
	  	// The returned panel replaces the empty one just made and is the one SendCommand later
	  	// removes.
	  	detailPanel = guiCenter.CallResultCommandDataPanel(guiCenter, fileIO, command);

	  	resultPanel = new JPanel(new BorderLayout());
	  	resultPanel.setBorder(new ShadowBorder());
	  	resultPanel.setBackground(Color.WHITE);
	  	resultPanel.add(detailPanel, BorderLayout.CENTER);
	  	resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
	  	
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1,4,2,2));		
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
		
	  	
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		
	  	return panelBody;
	}
	
	private JComponent CreateButton()
	{
	  	/** Button **/
	  	ButtonCenter btConvertTAF = new ButtonCenter(label, FontUtil.angsaNormal11);
		btConvertTAF.setName(label);
		btConvertTAF.addActionListener(ConvertTAFTransaction);
		
		Component[] compArray = {btConvertTAF};
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		
		buttonPanel.add(btConvertTAF);

		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0 ,0, 10, 10, 25, 195);
		
		// The labels start with "-" as a placeholder until a count is set; SendCommand restores
		// these same texts.
		total_label = new JLabel("     Total: -  Files");
		total_label.setFont(FontUtil.serifNomal11);
		
		success_label = new JLabel("Success: -   Files");
		success_label.setFont(FontUtil.serifNomal11);
		success_label.setForeground(new Color(45,211,45));
		
		fail_label = new JLabel("Fail: -  Files");
		fail_label.setFont(FontUtil.serifNomal11);
		fail_label.setForeground(Color.RED);
		
	    JPanel gPanel = new JPanel(new GridLayout(1,3));
		gPanel.setBackground(Color.WHITE);
		gPanel.setPreferredSize(new Dimension(350,20));
		
		gPanel.add(total_label);
		// For other commands the success and fail labels are still created and updated by their
		// setters but never shown.
		if(command.equals("Convert_TAF"))
		{
			gPanel.add(success_label);
			gPanel.add(fail_label);
		}
		
		JPanel detailsPanel = new JPanel(new BorderLayout());
		detailsPanel.setBackground(Color.WHITE);
		detailsPanel.setPreferredSize(new Dimension(350,20));
		
		detailsPanel.add(gPanel, BorderLayout.EAST);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));		
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		bottomPanel.add(detailsPanel, BorderLayout.WEST);
		
		return bottomPanel;
	}
	
	/**
	 * The counters are reset before the new panel is built, so counts set after the reset replace
	 * the placeholders.
	 */
	private void SendCommand()
	{
		/** Set Data Default **/
		total_label.setText("     Total: -  Files");
		success_label.setText("Success: -   Files");
		fail_label.setText("Fail: -  Files");

		// Removal must come first: adding to the centre alone would leave the old panel inside the
		// container.
		resultPanel.remove(detailPanel);

		detailPanel = guiCenter.CallResultCommandDataPanel(guiCenter, fileIO, command);
		resultPanel.add(detailPanel, BorderLayout.CENTER);

		// A fresh layout pass is needed before the new child is sized and drawn.
		resultPanel.invalidate();
		resultPanel.validate();
	}

	/**
	 * SetTotal(12) shows "     Total: 12  Files" and makes getTotal_file return 12.
	 */
	public void SetTotal(int total)
	{
		total_file = total;
		total_label.setText("     Total: " + total + "  Files");
		total_label.repaint();
	}
	
	public void SetSuccess(int succ)
	{
		success_label.setText("Success: " + succ + "  Files");
		success_label.repaint();
	}
	
	public void SetFail(int fail)
	{
		fail_label.setText("Fail: " + fail + "  Files");
		fail_label.repaint();
	}
	
	public int getTotal_file()
	{
		return total_file;
	}
	
	ActionListener ConvertTAFTransaction = new ActionListener()
	{
		public void actionPerformed(ActionEvent ac)
		{
			SendCommand();
		}
	};
}
