// Replacement of the outside utility.file library: a video file chosen for upload.
package utility.file;

import java.io.File;

public class Video {
	private File file = null;

	public Video(String fileName) {
		file = new File(fileName);
	}

	/** The file, or null when it does not exist. */
	public File getFileName() {
		return file.isFile() ? file : null;
	}
}
