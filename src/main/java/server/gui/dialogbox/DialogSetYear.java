/*
 * Shows a modal, borderless dialog for choosing a year format (YY or YYYY) and a year style (THAI
 * or ENGLISH). OK hands the action command "5" to the caller's listener, which then reads getYear
 * and getStyle. An optional "format,style" string preselects both combos, where a style of "TH"
 * picks THAI and any other value picks ENGLISH. Cancel and the title-bar close both hide and
 * dispose the dialog.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowRoundBorder;
import utility.buttonUI.ButtonCenter;
import utility.comboboxUI.MyComboBox;
import utility.gui.PanelTitleDialog;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.panelUI.Draggable;
import utility.panelUI.PanelRounder;

public class DialogSetYear extends JDialog{
	private JFrame frame = null;
	private int width = 0;
	private int hight = 0;
	private ActionListener act = null;
	private String tmp_values = null;
	private MyComboBox yearFormatCombo = null;
	private MyComboBox yearStyleCombo = null;	
	
	public DialogSetYear(JFrame frame, int x, int y, int w, int h, ActionListener act){
		this(frame, x, y, w, h, act, null);
	}	
	
	/**
	 * Placement matches the other dialogs: a quarter of the screen when frame is null, otherwise x
	 * and y offsets from the frame's top-left corner.
	 */
	public DialogSetYear(JFrame frame, int x, int y, int w, int h, ActionListener act, String tmp) {
		super(frame,true );
		this.frame = frame;
		this.width =  w;
		this.hight = h;
		this.act = act;
		this.tmp_values = tmp;
		
		Dimension screenSize = null;
		int screenWidth = 0,screenHeight = 0;
		if(frame == null){
		    Toolkit tk = Toolkit.getDefaultToolkit();
		    screenSize = tk.getScreenSize();
		    screenWidth = screenSize.width / 4;
		    screenHeight = screenSize.height / 4;	    
		}else{
			screenSize = frame.getSize();
			Point p = frame.getLocation();
			screenWidth = (int) p.x+ x;
			screenHeight = (int) p.y + y;
		}
		setLocation(screenWidth, screenHeight);
		getContentPane().add(CreateBody(), BorderLayout.PAGE_END);
		Draggable.makeDraggable(this);
		Draggable.makeDraggable(getContentPane(),this);
		// Called before pack, since pack makes the dialog displayable and the decoration can no
		// longer be changed after that.
		setUndecorated(true);
		setResizable(false);
		pack();		
	}
	
	private JComponent CreateBody(){
		int col = 2,row=2;
		int btWidth = 70;		
		int padWidth = 3;
		int btStart = 0;
		String[] yearList = {"YY","YYYY"};
		// The order matters: SetDefault relies on index 0 being THAI and index 1 being ENGLISH.
		String[] yearStyle = {"THAI","ENGLISH"};	
		
		int x = 15,y = 15;
		yearFormatCombo = new MyComboBox(yearList,StringUtil.createImageIcon(getClass(), "arrow-black.gif",true),FontUtil.angsaNormal11);		
		yearStyleCombo = new MyComboBox(yearStyle,StringUtil.createImageIcon(getClass(), "arrow-black.gif",true),FontUtil.angsaNormal11);
		
		// Start Panel				
		JPanel bodyPanel = new JPanel(new SpringLayout());		
		bodyPanel.add(new MyLabelUI(LabelUtil.lb_format));
		bodyPanel.add(yearFormatCombo);		
		bodyPanel.add(new MyLabelUI(LabelUtil.lb_style));
		bodyPanel.add(yearStyleCombo);
		SpringUtilities.makeGridColRow(bodyPanel, row, col, x, y,15,10,0,0, 20,100);
		
		// Button Panel
		ButtonCenter btOK = new ButtonCenter("OK",FontUtil.serifNomal11);			
		// The caller's shared listener recognises this dialog's OK by this command.
		btOK.setActionCommand("5");
		btOK.addActionListener(act);

		ButtonCenter btCancel = new ButtonCenter("Cancel", FontUtil.serifNomal11);
		btCancel.addActionListener(CloseAction);
		JPanel btPanel = new JPanel(new SpringLayout());
		btPanel.add(btOK);
		btPanel.add(btCancel);
		// For width 300 the buttons start at 150-70-50+3+15 = 48.
		btStart = (width / 2) - btWidth - 50  + padWidth + x;
		SpringUtilities.makeGridButton(btPanel, 1 , 2, btStart, 0, padWidth, 0,0,0,20, btWidth);
		
		JPanel panel = new PanelRounder(frame);
		panel.setBorder(new ShadowRoundBorder());
		panel.setPreferredSize(new Dimension(width, hight));
		panel.add(new PanelTitleDialog("Set Year Format", FontUtil.dialogBold12, width, CloseAction), BorderLayout.PAGE_START);
		panel.add(bodyPanel, BorderLayout.CENTER);
		panel.add(btPanel, BorderLayout.PAGE_END);
		SetDefault();
		return panel;
	}
	
	private void SetDefault() {
		if(tmp_values == null) {
			// With no saved value the defaults are YY and THAI.
			yearFormatCombo.setSelectedIndex(0);
			yearStyleCombo.setSelectedIndex(0);
		}else {
			String[] tmp_Array = null;
			try {
				tmp_Array = tmp_values.split(",");
			}catch(Exception exc) {
				
			}			
			// Only a value with exactly two comma-separated parts is applied.
			if((tmp_Array != null) & (tmp_Array.length == 2)) {
				yearFormatCombo.setSelectedItem(tmp_Array[0]);
				// The style part is trimmed, so both "YYYY,TH" and "YYYY, TH" give THAI; "YY,EN"
				// gives ENGLISH.
				if(tmp_Array[1].trim().equals("TH"))
					yearStyleCombo.setSelectedIndex(0);
				else
					yearStyleCombo.setSelectedIndex(1);
			}				
		}
	}
	
	
	public String getYear() {
		return yearFormatCombo.getSelectedItem().toString();
	}
	
	public String getStyle() {		
		// Returns the full word "THAI" or "ENGLISH", not the "TH" form that the constructor's
		// string accepts.
		return yearStyleCombo.getSelectedItem().toString();
	}	
	
	ActionListener CloseAction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			dispose();			
		}
	};
}
