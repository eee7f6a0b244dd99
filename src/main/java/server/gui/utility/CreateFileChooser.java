package server.gui.utility;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Builds the file choosers; the caller shows them with showOpenDialog / showSaveDialog.
 */
public class CreateFileChooser {

	/** Open chooser starting in path, limited to filter when it is not null. */
	public JFileChooser createFileChooserOpen(String path, FileFilter filter) {
		// A null path opens the chooser in its default directory.
		JFileChooser chooser = new JFileChooser(path);
		if (filter != null) {
			chooser.setFileFilter(filter);
		}
		return chooser;
	}

	/**
	 * Save chooser that picks the folder (starting in path) to write into; the caller names the
	 * file. filter, when not null, is the chooser's filter.
	 */
	public JFileChooser createFileChooserSave(String path, FileFilter filter) {
		JFileChooser chooser = new JFileChooser(path);
		// With DIRECTORIES_ONLY, getSelectedFile returns the folder, and the caller appends the
		// file name.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (filter != null) {
			chooser.setFileFilter(filter);
		}
		return chooser;
	}

	/** Save chooser with fileName proposed as the file to write. */
	public JFileChooser createFileChooserSave(String fileName) {
		JFileChooser chooser = new JFileChooser();
		// An absolute fileName also moves the chooser to that file's folder.
		chooser.setSelectedFile(new File(fileName));
		return chooser;
	}
}
