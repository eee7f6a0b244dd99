// Replacement of the outside utility.calendarLog library: picks a day and shows that day's log
// file in the given text pane. The file read is
//   logPath [yyyy\] [MM\] logFile_yyyy-MM-dd.log   (year/month folders when subYYYY/subMM are set),
// and the title panel shows the file name, or that no log exists for the day.
package utility.calendarLog;

import java.awt.BorderLayout;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import utility.textPaneUI.MyJTextPane;

public class JDateChooserPanel extends JPanel {

	private final String logPath;
	private final String logFile;
	private final boolean subYYYY;
	private final boolean subMM;
	private final MyJTextPane txtPane;
	private final JPanel panelTitle;
	private final JSpinner dateSpinner;

	public JDateChooserPanel(String logPath, String logFile, boolean subYYYY, boolean subMM, MyJTextPane txtPane,
			JPanel panelTitle, ImageIcon icon) {
		super(new BorderLayout(4, 0));
		this.logPath = logPath;
		this.logFile = logFile;
		this.subYYYY = subYYYY;
		this.subMM = subMM;
		this.txtPane = txtPane;
		this.panelTitle = panelTitle;
		dateSpinner = new JSpinner(new SpinnerDateModel());
		dateSpinner.setEditor(new JSpinner.DateEditor(dateSpinner, "dd/MM/yyyy"));
		JButton show = new JButton(icon);
		show.addActionListener(e -> ShowLog());
		dateSpinner.addChangeListener(e -> ShowLog());
		add(dateSpinner, BorderLayout.CENTER);
		add(show, BorderLayout.EAST);
		ShowLog();
	}

	private void ShowLog() {
		Date day = (Date) dateSpinner.getValue();
		StringBuilder path = new StringBuilder(logPath);
		if (subYYYY) {
			path.append(new SimpleDateFormat("yyyy").format(day)).append('\\');
		}
		if (subMM) {
			path.append(new SimpleDateFormat("MM").format(day)).append('\\');
		}
		String name = logFile + "_" + new SimpleDateFormat("yyyy-MM-dd").format(day) + ".log";
		path.append(name);
		String title;
		txtPane.setText("");
		try {
			txtPane.Display(new String(Files.readAllBytes(Paths.get(path.toString())), StandardCharsets.UTF_8));
			txtPane.setCaretPosition(0);
			title = name;
		} catch (IOException | RuntimeException e) {
			title = "No log for " + new SimpleDateFormat("dd/MM/yyyy").format(day);
		}
		panelTitle.removeAll();
		panelTitle.add(new JLabel(title), BorderLayout.CENTER);
		panelTitle.revalidate();
		panelTitle.repaint();
	}
}
