// Replacement of the outside utility.fileChooser library: the plain (Metal) file chooser look with
// its folder, up, home, new-folder, list and details icons taken from the given class-path images.
package utility.fileChooser;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class FileChooserUI extends MetalFileChooserUI {

	private final String[] iconPaths;

	/** The chooser may still be null when a chooser sets this UI from its own constructor. */
	public FileChooserUI(JFileChooser chooser, String folder, String upFolder, String home, String newFolder,
			String listView, String detailsView) {
		super(chooser);
		iconPaths = new String[] { folder, upFolder, home, newFolder, listView, detailsView };
	}

	@Override
	protected void installIcons(JFileChooser fc) {
		super.installIcons(fc);
		directoryIcon = load(iconPaths[0], directoryIcon);
		upFolderIcon = load(iconPaths[1], upFolderIcon);
		homeFolderIcon = load(iconPaths[2], homeFolderIcon);
		newFolderIcon = load(iconPaths[3], newFolderIcon);
		listViewIcon = load(iconPaths[4], listViewIcon);
		detailsViewIcon = load(iconPaths[5], detailsViewIcon);
	}

	private static Icon load(String path, Icon fallback) {
		URL url = path == null ? null : FileChooserUI.class.getResource(path);
		return url == null ? fallback : new ImageIcon(url);
	}
}
