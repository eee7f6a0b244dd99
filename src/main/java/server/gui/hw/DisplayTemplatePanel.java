/*
 * Shows which finger a stored fingerprint template belongs to by swapping a left-hand image and a
 * right-hand image, next to a read-only flag checkbox and a template selector. The caller stores
 * the presence flag and finger number for up to two templates through the setters. Choosing an
 * entry in the template combo runs DisplayTemplate, which reads those fields and rebuilds both
 * hand panels. Finger numbers 0 to 4 mark a left-hand finger, 5 to 9 a right-hand finger, and any
 * other value shows both whole hands.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import server.util.FontUtil;
import server.util.StringUtil;

public class DisplayTemplatePanel extends JPanel {
	
	private Color bgColor = Color.white;
	private JPanel	handLeftPanel = null;
	private JPanel	handRightPanel = null;
	private JCheckBox haveFinger = null;
	private JComboBox 	templateBox = null;
	private JComboBox 	securityBox = null;
	private String secureFg1 ="";
	private String secureFg2 ="";
	private boolean haveFinger1 =false;
	private boolean haveFinger2 =false;
	/**
	 * Finger number of each template: 0 to 4 fall on the left hand and 5 to 9 on the right; both
	 * stay -1 until set.
	 */
	private int fingerNo1 = -1;
	private int fingerNo2 = -1;
	/**
	 * Matches no case in CreateHandLeft or CreateHandRight, so passing it always yields the
	 * whole-hand image.
	 */
	private int noFinger = -1;
	
	public DisplayTemplatePanel(Color bgColor) {
		this.bgColor = bgColor;
		setLayout(new BorderLayout());
		add(CreateBody(),BorderLayout.CENTER);
	}
	
	public JComponent CreateBody() {
		Color colorBorder = new Color(56,130,180);
		Border borderline = BorderFactory.createLineBorder(colorBorder, 1);
		TitledBorder titlebl = BorderFactory.createTitledBorder(borderline, "Left", TitledBorder.DEFAULT_JUSTIFICATION, 
																TitledBorder.DEFAULT_POSITION, FontUtil.tahomaBOLD12);
		TitledBorder titlebr = BorderFactory.createTitledBorder(borderline, "Right", TitledBorder.RIGHT, 
																TitledBorder.DEFAULT_POSITION, FontUtil.tahomaBOLD12);
		
		// Null layout: every child is placed only by setBounds, so a component added here without
		// bounds keeps a zero size.
		JPanel innerPanelcenter = new JPanel(null);
		innerPanelcenter.setBackground(this.bgColor);
		innerPanelcenter.setPreferredSize(new Dimension(540, 140));
		Dimension size = null;
		
		Insets insets = innerPanelcenter.getInsets();
		
		handLeftPanel = new JPanel();
		handLeftPanel.setBackground(this.bgColor);
		handLeftPanel.add(CreateHandLeft(this.noFinger));
		size = handLeftPanel.getPreferredSize();
		// The two hand panels are 120 wide at x 20 and x 150, leaving a 10-pixel gap; the right
		// hand ends at 270, so the text controls start at x 295.
		handLeftPanel.setBounds(20 + insets.left, 7 + insets.top, 120, 130);
		handLeftPanel.setBorder(titlebl);
		
		handRightPanel = new JPanel();
		handRightPanel.setBackground(this.bgColor);
		handRightPanel.add(CreateHandRight(this.noFinger));
		size = handRightPanel.getPreferredSize();
		handRightPanel.setBounds(150 + insets.left, 7 + insets.top, 120, 130);
		handRightPanel.setBorder(titlebr);
		
		haveFinger = new JCheckBox();
		haveFinger.setBackground(this.bgColor);
		// Disabled so the user cannot toggle it; only setHaveFinger changes its state.
		haveFinger.setEnabled(false);
		size = haveFinger.getPreferredSize();
		haveFinger.setBounds(295 + insets.left, 12 + insets.top, size.width, size.height);
		
		JLabel labelHaveFinger = new JLabel(" Have finger in finger template folder.",SwingConstants.LEFT);
		size = labelHaveFinger.getPreferredSize();
		labelHaveFinger.setBounds(321 + insets.left, 14 + insets.top, size.width, size.height);

		JLabel labelTemplate = new JLabel(" Template : ");
		size = labelTemplate.getPreferredSize();
		labelTemplate.setBounds(295 + insets.left, 48 + insets.top, size.width, size.height);
		
		String[] templateMode = {"First template","Second template", "None"};
		templateBox = new JComboBox(templateMode);
		// The listener is attached before setSelectedIndex(2), so selecting "None" already fires
		// TemplateAction and draws both whole hands. This works because the hand panels above
		// already exist, and because TemplateAction, as a field initializer, was assigned before
		// the constructor body ran.
		templateBox.addActionListener(TemplateAction);
		templateBox.setSelectedIndex(2);
		templateBox.setBackground(this.bgColor);
		size = templateBox.getPreferredSize();
		templateBox.setBounds(380 + insets.left, 45 + insets.top, 125, 23);
		
		JLabel labelSecurity = new JLabel(" Security Level : ");
		size = labelSecurity.getPreferredSize();
		labelSecurity.setBounds(300 + insets.left, 84 + insets.top, size.width, size.height);
		
		// Entries "1" to "5" sit at indexes 0 to 4, so setSecurityBox(2) selects "3".
		String[] securityMode = {"1","2", "3","4","5"};
		securityBox = new JComboBox(securityMode);
		size = securityBox.getPreferredSize();
		securityBox.setBounds(385 + insets.left, 80 + insets.top, 40, 23);
		
		innerPanelcenter.add(handLeftPanel);
		innerPanelcenter.add(handRightPanel);
		innerPanelcenter.add(haveFinger);
		innerPanelcenter.add(labelHaveFinger);
		innerPanelcenter.add(labelTemplate);
		innerPanelcenter.add(templateBox);
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(bgColor);
		panel.add(innerPanelcenter,BorderLayout.CENTER);
		
		return panel;
	}
	
	/**
	 * Indexes 0 to 4 each pick one left-hand finger image. Any other value, including noFinger or
	 * a right-hand number, falls through the switch and keeps the whole-hand image.
	 */
	public JComponent CreateHandLeft(int index) {	
		String nameImage = "hand-left.png";
		switch (index) {
			case 0: {
				nameImage = "left-little.png";
				break;	
			}
			case 1: {
				nameImage = "left-ring.png";
				break;	
			}
			case 2: {
				nameImage = "left-middle.png";
				break;	
			}
			case 3: {
				nameImage = "left-index.png";
				break;	
			}
			case 4: {
				nameImage = "left-tump.png";
				break;	
			}	
		}
		JLabel handLabel = new JLabel(StringUtil.createImageIcon(this.getClass(),nameImage, true),SwingConstants.CENTER);
		
		return handLabel;
	}
	
	/**
	 * Only 5 to 9 pick a right-hand finger image; left-hand numbers 0 to 4 and noFinger keep the
	 * whole-hand image.
	 */
	public JComponent CreateHandRight(int index) {	
		String nameImage = "hand-right.png";
		switch (index) {
			case 5: {
				nameImage = "right-tump.png";
				break;	
			}
			case 6: {
				nameImage = "right-index.png";
				break;	
			}
			case 7: {
				nameImage = "right-middle.png";
				break;	
			}
			case 8: {
				nameImage = "right-ring.png";
				break;	
			}
			case 9: {
				nameImage = "right-little.png";
				break;	
			}	
		}	
		JLabel handLabel = new JLabel(StringUtil.createImageIcon(this.getClass(),nameImage, true),SwingConstants.CENTER);
		
		return handLabel;
	}
	
	
	/**
	 * Index 0 reads the first template's fields and 1 the second's. Index 2 ("None") and -1 (no
	 * selection) fall through to the whole-hand pair. Example: index 0 with haveFinger1 true and
	 * fingerNo1 7 puts the plain left hand beside the right-hand image for 7.
	 */
	public void DisplayTemplate(int index) {

		// Both panels are emptied first, so the new labels replace the old ones instead of being
		// added beside them.
		handLeftPanel.removeAll();
		handRightPanel.removeAll();
		// This local shadows the checkbox field. Once the flag is set it stays true even if the
		// finger number lies outside 0 to 9; then neither branch adds a label and both panels are
		// left empty.
		boolean haveFinger = false;
		if (index==0) {
			if (isHaveFinger1()) {
				haveFinger = true;
				if (getFingerNo1()>=0 && getFingerNo1()<=4) {
					handLeftPanel.add(CreateHandLeft(getFingerNo1()));
					handRightPanel.add(CreateHandRight(noFinger));
				}	
				else if (getFingerNo1()>=5 && getFingerNo1()<=9) {
					handLeftPanel.add(CreateHandLeft(noFinger));
					handRightPanel.add(CreateHandRight(getFingerNo1()));
				}
			} 
		} else if (index==1) {
			if (isHaveFinger2()) {
				haveFinger = true;
				if (getFingerNo2()>=0 && getFingerNo2()<=4) {
					handLeftPanel.add(CreateHandLeft(getFingerNo2()));
					handRightPanel.add(CreateHandRight(noFinger));
				}	
				else if (getFingerNo2()>=5 && getFingerNo2()<=9) {
					handLeftPanel.add(CreateHandLeft(noFinger));
					handRightPanel.add(CreateHandRight(getFingerNo2()));
				} 
			} 
		} 
		if (!haveFinger) {
			handLeftPanel.add(CreateHandLeft(noFinger));
			handRightPanel.add(CreateHandRight(noFinger));
		}
		
		// Revalidating lays out the labels added after removeAll.
		handLeftPanel.invalidate();
		handLeftPanel.validate();
		handRightPanel.invalidate();
		handRightPanel.validate();
	}
		
	ActionListener TemplateAction = new ActionListener() {		
		public void actionPerformed(ActionEvent e) {
			// The cast is to JComboBox because this listener is attached only to templateBox.
			JComboBox cb = (JComboBox)e.getSource();
			DisplayTemplate(cb.getSelectedIndex());
		}
	};

	public JCheckBox getHaveFinger() {
		return haveFinger;
	}

	/**
	 * Takes a Boolean, so passing null throws NullPointerException on unboxing.
	 */
	public void setHaveFinger(Boolean haveFinger) {
		this.haveFinger.setSelected(haveFinger);
	}

	public JComboBox getTemplateBox() {
		return templateBox;
	}

	/**
	 * Selecting an index fires the combo's action event, so this also redraws the hands through
	 * DisplayTemplate. Indexes below -1 or past the last entry throw IllegalArgumentException.
	 */
	public void setTemplateBox(int templateBox) {
		this.templateBox.setSelectedIndex(templateBox);
	}

	public JComboBox getSecurityBox() {
		return securityBox;
	}

	public void setSecurityBox(int securityBox) {
		this.securityBox.setSelectedIndex(securityBox);
	}

	public String getSecureFg1() {
		return secureFg1;
	}

	public void setSecureFg1(String secureFg1) {
		this.secureFg1 = secureFg1;
	}

	public String getSecureFg2() {
		return secureFg2;
	}

	public void setSecureFg2(String secureFg2) {
		this.secureFg2 = secureFg2;
	}

	public boolean isHaveFinger1() {
		return haveFinger1;
	}

	/**
	 * The setters only store values, and the hand images change only when DisplayTemplate runs.
	 * Set the flags and finger numbers before selecting the template.
	 */
	public void setHaveFinger1(boolean haveFinger1) {
		this.haveFinger1 = haveFinger1;
	}

	public boolean isHaveFinger2() {
		return haveFinger2;
	}

	public void setHaveFinger2(boolean haveFinger2) {
		this.haveFinger2 = haveFinger2;
	}

	public int getFingerNo1() {
		return fingerNo1;
	}

	public void setFingerNo1(int fingerNo1) {
		this.fingerNo1 = fingerNo1;
	}

	public int getFingerNo2() {
		return fingerNo2;
	}

	public void setFingerNo2(int fingerNo2) {
		this.fingerNo2 = fingerNo2;
	}

}
