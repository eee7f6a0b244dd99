// Replacement of the outside utility.file library: a sound file chosen for upload.
package utility.file;

import java.io.File;

public class Sound {
	private File file = null;

	public Sound(String fileName) {
		file = new File(fileName);
	}

	/** The file, or null when it does not exist. */
	public File getFileName() {
		return file.isFile() ? file : null;
	}
}
