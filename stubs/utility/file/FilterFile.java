// Replacement of the outside utility.file library: the file-chooser filters, by extension.
package utility.file;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FilterFile {

	public static FileFilter getFilterBMP() {
		return new FileNameExtensionFilter("Bitmap (*.bmp)", "bmp");
	}

	public static FileFilter getFilterCSV() {
		return new FileNameExtensionFilter("CSV (*.csv)", "csv");
	}

	public static FileFilter getFilterFirmware() {
		return new FileNameExtensionFilter("Firmware (*.bin, *.tar)", "bin", "tar");
	}

	public static FileFilter getFilterIDS() {
		return new FileNameExtensionFilter("ID table (*.ids)", "ids");
	}

	public static FileFilter getFilterJPG() {
		return new FileNameExtensionFilter("JPEG (*.jpg, *.jpeg)", "jpg", "jpeg");
	}

	public static FileFilter getFilterMP3() {
		return new FileNameExtensionFilter("MP3 (*.mp3)", "mp3");
	}

	public static FileFilter getFilterMP4() {
		return new FileNameExtensionFilter("MP4 (*.mp4)", "mp4");
	}

	public static FileFilter getFilterTXTandCSV() {
		return new FileNameExtensionFilter("Text, CSV (*.txt, *.csv)", "txt", "csv");
	}
}
