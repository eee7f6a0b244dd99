// Replacement of the outside utility.file library: static file helpers. Paths are used as given
// (the program builds Windows-style "dir\\name" paths); a directory and a file name are joined
// with checkBackSlash.
package utility.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtility {

	/** Returns the path ending in a backslash ("" for null); a path ending in "/" is kept. */
	public static String checkBackSlash(String path) {
		if (path == null) return "";
		if (path.endsWith("\\") || path.endsWith("/")) return path;
		return path + "\\";
	}

	/**
	 * Creates a missing directory given with its closing separator (as the program builds them);
	 * true when the path exists afterwards. Callers also pass a file to read: that is only looked up.
	 */
	public static boolean checkDirectory(String path) {
		File dir = new File(path);
		if (!dir.exists() && (path.endsWith("\\") || path.endsWith("/"))) dir.mkdirs();
		return dir.exists();
	}

	/** Creates the directory when missing and returns the path ending in a backslash. */
	public static String makeDirectory(String path) {
		new File(path).mkdirs();
		return checkBackSlash(path);
	}

	public static boolean checkFileExists(String path, String fileName) {
		return checkFileOnly(checkBackSlash(path) + fileName);
	}

	public static boolean checkFileOnly(String fileName) {
		return fileName != null && new File(fileName).isFile();
	}

	/** Deletes every file in the directory (not sub-directories); false when one could not be deleted. */
	public static boolean deleteAllFile(File dir) {
		return deleteFileExtension(dir, null);
	}

	/** Deletes the files in the directory whose name ends with the extension, ignoring case. */
	public static boolean deleteFileExtension(File dir, String extension) {
		boolean result = true;
		File[] files = dir.listFiles();
		if (files == null) return false;
		for (File f : files) {
			if (f.isFile() && (extension == null || f.getName().toLowerCase().endsWith(extension.toLowerCase()))) {
				result &= f.delete();
			}
		}
		return result;
	}

	/** Moves a file to the target file name when the source exists; true when moved. */
	public static boolean moveFileToDirectory(String source, String target) {
		File src = new File(source);
		if (!src.isFile()) return false;
		try {
			Files.move(src.toPath(), new File(target).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** The whole file, or null when it cannot be read. */
	public static byte[] readFileToByte(String fileName) {
		try (InputStream in = new FileInputStream(fileName)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}

	/** The whole file as text, or null when it cannot be read. */
	public static String readFileToString(String fileName) {
		byte[] data = readFileToByte(fileName);
		return data == null ? null : new String(data);
	}

	/** The file's lines, each ended by "\r"; "" when it cannot be read. */
	public static String readLineFileToString(String fileName) {
		String text = readFileToString(fileName);
		if (text == null) return "";
		StringBuilder sb = new StringBuilder();
		for (String line : text.split("\r\n|\r|\n")) {
			sb.append(line).append("\r");
		}
		return text.isEmpty() ? "" : sb.toString();
	}

	public static boolean writeDataToFile(String path, String fileName, String data) {
		return write(path, fileName, data.getBytes(), true);
	}

	public static boolean writeDataToFile(String path, String fileName, byte[] data) {
		return write(path, fileName, data, true);
	}

	public static boolean writeDataToFileOnReplace(String path, String fileName, String data) {
		return write(path, fileName, data.getBytes(), false);
	}

	public static boolean writeDataToFileOnReplace(String path, String fileName, byte[] data) {
		return write(path, fileName, data, false);
	}

	/** Appends the line and a CR LF. */
	public static boolean writeLineDataToFile(String path, String fileName, String line) {
		return write(path, fileName, (line + "\r\n").getBytes(), true);
	}

	private static boolean write(String path, String fileName, byte[] data, boolean append) {
		new File(path).mkdirs();
		try (FileOutputStream out = new FileOutputStream(checkBackSlash(path) + fileName, append)) {
			out.write(data);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
