/*
 * Shows a modal, borderless dialog where the user picks a start digit and a length, each from 1 to
 * max_values. Changing the start rebuilds the length list so that start plus length stays within
 * max_values. OK hands the action command "17" to the caller's listener, which is expected to read
 * getNum and getLength. Cancel and the title bar's close both hide and dispose the dialog. An
 * optional "start,length" string preselects both combos.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.Vector;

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

public class DialogSetWorkCode extends JDialog{
	private JFrame frame = null;
	private int width = 0;
	private int hight = 0;
	private ActionListener act = null;
	private String tmp_values = null;

	private MyComboBox startCombo = null;
	private MyComboBox lengthCombo = null;
	/**
	 * Holds the length choices; GenerateVector clears and refills it in place, and ItemChange
	 * sorts it and repaints lengthCombo afterwards.
	 */
	private Vector<String> tmpArray = null;
	/**
	 * Upper bound for both the start list and the longest length list.
	 */
	private int max_values = 3;	
	
	public DialogSetWorkCode(JFrame frame, int x, int y, int w, int h, ActionListener act){
		this(frame, x, y, w, h, act, null);
	}	
	
	/**
	 * When frame is null the dialog sits at a quarter of the screen's width and height; otherwise
	 * x and y are offsets from the frame's top-left corner, so a frame at (100,50) with x=20 and
	 * y=30 places it at (120,80).
	 */
	public DialogSetWorkCode(JFrame frame, int x, int y, int w, int h, ActionListener act, String tmp) {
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
		// Must run before pack, because pack makes the dialog displayable and decoration can no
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

		int x = 15,y = 15;		
		// Left offset that roughly centres the two buttons; for width 300 it is 150-70-50+3+15 =
		// 48.
		btStart = (width / 2) - btWidth - 50  + padWidth + x;

		startCombo = new MyComboBox(StringUtil.getList(1, max_values),StringUtil.createImageIcon(getClass(), "arrow-black.gif",true),FontUtil.angsaNormal11);		
		// The listener is attached before SetDefault runs, so the preselected start already
		// rebuilds the length list.
		startCombo.addItemListener(ItemChange);
	
		tmpArray = StringUtil.getListToVector(1, max_values) ;
	
		lengthCombo = new MyComboBox(tmpArray,StringUtil.createImageIcon(getClass(), "arrow-black.gif",true),FontUtil.angsaNormal11);

		// Start Panel
		JPanel bodyPanel = new JPanel(new SpringLayout());		
		bodyPanel.add(new MyLabelUI(LabelUtil.lb_start_digit));
		bodyPanel.add(startCombo);		
		bodyPanel.add(new MyLabelUI(LabelUtil.lb_length));
		bodyPanel.add(lengthCombo);
		
		SpringUtilities.makeGridColRow(bodyPanel, row, col, x, y,15,10,0,0, 20,100);
		// Button Panel
		ButtonCenter btOK = new ButtonCenter("OK",FontUtil.serifNomal11);			
		// The caller's shared listener tells this dialog's OK apart from other sources by this
		// command.
		btOK.setActionCommand("17");
		btOK.addActionListener(act);

		ButtonCenter btCancel = new ButtonCenter("Cancel", FontUtil.serifNomal11);
		btCancel.addActionListener(CloseAction);
		JPanel btPanel = new JPanel(new SpringLayout());
		btPanel.add(btOK);
		btPanel.add(btCancel);
		SpringUtilities.makeGridButton(btPanel, 1 , 2, btStart, 0, padWidth, 0,0,0,20, btWidth);
		
		JPanel panel = new PanelRounder(frame);
		panel.setBorder(new ShadowRoundBorder());
		panel.setPreferredSize(new Dimension(width, hight));
		panel.add(new PanelTitleDialog("Set Work Code", FontUtil.dialogBold12, width, CloseAction), BorderLayout.PAGE_START);
		panel.add(bodyPanel, BorderLayout.CENTER);
		panel.add(btPanel, BorderLayout.PAGE_END);
		SetDefault();
		return panel;
	}
	
	private void SetDefault() {
		if(tmp_values == null) {
			// With no saved value, start is the first entry and length the second.
			startCombo.setSelectedIndex(0);
			lengthCombo.setSelectedIndex(1);
		}else {
			String[] tmp_Array = null;
			try {
				tmp_Array = tmp_values.split(",");
			}catch(Exception exc) {
				
			}			
			// A saved value is applied only when it splits into exactly two parts, such as "1,2".
			if((tmp_Array != null) & (tmp_Array.length == 2)) {
				// The start is set first so ItemChange rebuilds the length list; the next line
				// then overrides the length that ItemChange picks.
				startCombo.setSelectedItem(tmp_Array[0]);
				lengthCombo.setSelectedItem(tmp_Array[1]);
			}
				
		}
	}

	// Rebuilds the length choices so that start digit + length stays within max_values
	ItemListener ItemChange = new ItemListener() {
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			String str = (String) startCombo.getSelectedItem();
			int start_digit = 0;
			try {
				// Leaves start_digit at 0 if the selection is not a number, which yields
				// max_values+1 length entries.
				start_digit = Integer.parseInt(str);
			} catch (Exception e1) {
				;
			}
			
			// Number of lengths that fit: start 1 gives 3 entries, start 3 gives 1.
			GenerateVector(max_values - start_digit + 1);		
						
			Collections.sort(tmpArray);
			lengthCombo.repaint();
			// Selects the last, longest length, which reaches exactly to max_values; start 2 gives
			// index 1, "02", and 2+2-1 = 3.
			lengthCombo.setSelectedIndex(max_values - start_digit);
		}
	};
	
	/**
	 * Rebuilds the list as 1..length, each padded to two characters with '0' through
	 * StringUtil.padStr, so a lexical sort keeps numeric order.
	 */
	private void GenerateVector(int length){
		tmpArray.clear();

		for(int i = 1 ; i <= length ; i++){
			int result = tmpArray.indexOf("0" + i);
			if(result < 0) tmpArray.add(StringUtil.padStr(Integer.toString(i),2,'0',true));			
		}
	}

	public String getNum() {
		return startCombo.getSelectedItem().toString();
	}
	
	public String getLength() {		
		return lengthCombo.getSelectedItem().toString();
	}	
	
	/**
	 * Shared by Cancel and the title-bar close button; the selection is dropped without notifying
	 * the caller.
	 */
	ActionListener CloseAction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			dispose();			
		}
	};
}
