/*
 * Builds the dump conversion screen, a closable frame holding an intro header and a shadowed
 * result area above a single button. The centre of the result area is whatever
 * GuiCenter.CallResultCommandPanel returns for the stored command. A click calls SendCommand,
 * which checks with GuiCenter that items are selected. If they are, it swaps in a freshly built
 * result panel and lays the area out again. If not, it shows a warning dialog. detailPanel and
 * resultPanel are set while the screen is built and replaced on clicks, so building must finish
 * before the button can act.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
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

public class ConvertDUMTransactionPanel extends JPanel {

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	/**
	 * The panel currently shown in resultPanel's centre; SendCommand removes it by reference, so
	 * it must always be the one that was added.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	
	public ConvertDUMTransactionPanel(GuiCenter guiCenter, FileIOManager fileIO, String command)
	{
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
    	
		/** Create Panel **/
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}
	
	/**
	 * Wraps the details in the closable frame, titled with the dump menu label.
	 */
	private JComponent CreateBody()
	{
		Border emptyBorder = new EmptyBorder(0,0,0,0);
		
	  	JPanel panelDetail = new PanelBasicClose(LabelUtil.menuConvertDump,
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
	  	JPanel introPanel = new PanelTitleInner("convert-data.png", 
											    LabelUtil.menuConvertDump,
											    FontUtil.angsaBOLD14,
											    LabelUtil.lb_desc_convert_dump,
											    FontUtil.serifNomal11);
	  	detailPanel = new JPanel(new BorderLayout());
	  	detailPanel.setBackground(Color.WHITE);
	  	
	  	// The panel returned here replaces the empty one just made, so the returned panel is the
	  	// one placed in the result area.
	  	detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);

	  	// Holds the result panel in the centre and the button row at the bottom; SendCommand later
	  	// swaps only the centre.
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
	
	/**
	 * The button's name is set to its label and it is registered with GuiCenter's mouse listener
	 * before being laid out on the right of the bottom row.
	 */
	private JComponent CreateButton()
	{
	  	/** Button **/
	  	ButtonCenter btConvertDUM = new ButtonCenter(LabelUtil.menuConvertDump, FontUtil.angsaNormal11);
		btConvertDUM.setName(LabelUtil.menuConvertDump);
		btConvertDUM.addActionListener(ConvertDUMTransaction);
		
		Component[] compArray = {btConvertDUM};
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		
		buttonPanel.add(btConvertDUM);

		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0 ,0, 10, 10, 25, 195);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));		
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		
		return bottomPanel;
	}
	
	/**
	 * Nothing is rebuilt when no item is selected, so the last result stays on screen behind the
	 * warning.
	 */
	private void SendCommand()
	{
  		if(guiCenter.CheckSelectTAFF())
  		{
  			// The old panel must be removed first: adding to the centre alone would leave it
  			// inside the container.
  			resultPanel.remove(detailPanel);

		  	detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
		  	resultPanel.add(detailPanel, BorderLayout.CENTER);
	  			
  			// The new child needs this fresh layout pass before it is sized and drawn.
  			resultPanel.invalidate();
  			resultPanel.validate();
  		}
  		else
  		{
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	/**
	 * A field initialiser runs before the constructor body, so this listener already exists when
	 * CreateButton attaches it.
	 */
	ActionListener ConvertDUMTransaction = new ActionListener()
	{
		public void actionPerformed(ActionEvent ac)
		{
			SendCommand();
		}
	};
}
