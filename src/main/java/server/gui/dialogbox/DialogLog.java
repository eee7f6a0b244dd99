/*
 * Shows a modal log viewer: a white header holding a title label, a blank panel and a date
 * chooser, above a scrolling text pane. The constructor switches the application look and feel to
 * Windows Classic before building any component, builds the body, then shows the dialog. Because
 * the dialog is modal, the constructor does not return until the dialog is closed. A close request
 * from the window restores the look and feel that was current on entry and refreshes the owner
 * frame.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.SpringLayout;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import server.util.LabelUtil;
import server.util.StringUtil;

import utility.calendarLog.JDateChooserPanel;
import utility.layout.SpringUtilities;
import utility.textPaneUI.MyJTextPane;

public class DialogLog extends JDialog {

	/**
	 * Look and feel in force before this dialog changed it, so windowClosing can put it back.
	 */
	private LookAndFeel lookAndFeel = null;
	private String logPath = null;
	private String logFile = null;
	private boolean subYYYY;
	private boolean subMM;

	public DialogLog(JFrame frame, String logPath, String logFile,
			boolean subYYYY, boolean subMM) {

		super(frame, LabelUtil.menuViewLog, true);

		this.logPath = logPath;
		this.logFile = logFile;
		this.subYYYY = subYYYY;
		this.subMM = subMM;

		// Remember the current look and feel so it can be restored on close
		lookAndFeel = UIManager.getLookAndFeel();
		// Set before CreateBody so every component here is created under Windows Classic; if it
		// cannot be loaded or is unsupported, only a stack trace is printed and the previous look
		// and feel stays in use.
		try {
			UIManager
					.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				// The restore happens on the close request itself, not in windowClosed, which is
				// empty; the owner is repainted and revalidated so it redraws under the restored
				// look.
				try {
					UIManager.setLookAndFeel(lookAndFeel);
					frame.repaint();
					frame.invalidate();
					frame.validate();
				} catch (UnsupportedLookAndFeelException e) {
					e.printStackTrace();
				}
			}

			public void windowClosed(WindowEvent we) {
			}

			public void windowDeactivated(WindowEvent we) {
			}

			public void windowOpened(WindowEvent we) {
			}

		});
		this.setLayout(new BorderLayout());
		getContentPane().add(CreateBody(), BorderLayout.CENTER);
		// pack honours this minimum, so the dialog opens at no less than 805 by 600 even though
		// the log panel only prefers 790 by 500.
		setMinimumSize(new Dimension(805, 600));
		pack();
		setLocationRelativeTo(frame);
		// Modal, so this call blocks until the dialog is closed.
		setVisible(true);
	}

	public JComponent CreateBody() {

		JLabel labelTitle = new JLabel(LabelUtil.menuViewLog);
		labelTitle.setFont(new Font("Tahoma", Font.PLAIN, 20));
		labelTitle.setIcon(StringUtil.createImageIcon(this.getClass(),
				"log.png", true));

		// Empty white panel in the title row; the same instance is also handed to the date chooser
		// below.
		JPanel panelTi = new JPanel(new BorderLayout());
		panelTi.setPreferredSize(new Dimension(150, 60));
		panelTi.setBackground(Color.WHITE);

		// Place the logo on the pane
		JPanel panelTitle = new JPanel(new SpringLayout());
		panelTitle.setPreferredSize(new Dimension(350, 60));
		panelTitle.setBackground(Color.WHITE);
		panelTitle.add(labelTitle);
		panelTitle.add(panelTi);
		// One row and two columns: the title label, then panelTi.
		SpringUtilities.makeCompactGrid(panelTitle, 1, 2, 5, 5, 10, 5);

		// This class never writes to the text pane; anything it shows comes from the date chooser
		// it is passed to.
		MyJTextPane txtPane = new MyJTextPane(12, null, -1);

		// The chooser receives the log path, file name and both subfolder flags exactly as given
		// to the constructor.
		JComponent dateChooser = new JDateChooserPanel(logPath, logFile,
				subYYYY, subMM, txtPane, panelTi, StringUtil.createImageIcon(
						this.getClass(), "date-icon.png", true));

		JPanel panelDate = new JPanel(new SpringLayout());
		panelDate.setPreferredSize(new Dimension(200, 60));
		panelDate.setBackground(Color.WHITE);
		panelDate.add(dateChooser);
		SpringUtilities.makeCompactGrid(panelDate, 1, 1, 10, 15, 10, 15);

		JPanel panelMenu = new JPanel(new BorderLayout());
		panelMenu.setBackground(Color.WHITE);
		panelMenu.add(panelTitle, BorderLayout.CENTER);
		panelMenu.add(panelDate, BorderLayout.EAST);

		JScrollPane scrollTable = new JScrollPane(txtPane,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		JPanel panelLog = new JPanel(new BorderLayout());
		panelLog.setPreferredSize(new Dimension(790, 500));
		// Outer empty border leaves a 5 pixel margin around the lowered bevel.
		panelLog.setBorder(new CompoundBorder(
				new EmptyBorder(5, 5, 5, 5), BorderFactory
						.createLoweredBevelBorder()));
		panelLog.add(scrollTable);

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(panelMenu, BorderLayout.NORTH);
		panelBody.add(panelLog, BorderLayout.CENTER);
		return panelBody;
	}
}
