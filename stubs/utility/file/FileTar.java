// Replacement of the outside utility.file library: extracts the regular files of a plain
// (ustar) tar archive, such as the capture-picture archives a terminal sends.
package utility.file;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileTar {

	/** Extracts every regular file of tarFile into the directory destDir; false on a read/write error. */
	public static boolean ExtractFile(String tarFile, String destDir) {
		File dest = new File(destDir);
		dest.mkdirs();
		byte[] header = new byte[512];
		try (DataInputStream in = new DataInputStream(new FileInputStream(tarFile))) {
			while (true) {
				in.readFully(header);
				String name = field(header, 0, 100);
				if (name.isEmpty()) break; // end-of-archive block
				String prefix = field(header, 345, 155);
				if (!prefix.isEmpty()) name = prefix + "/" + name;
				long size = Long.parseLong("0" + field(header, 124, 12).trim(), 8);
				char type = (char) header[156];
				OutputStream out = null;
				if (type == '0' || type == 0) {
					File f = new File(dest, name);
					f.getParentFile().mkdirs();
					out = new FileOutputStream(f);
				}
				try {
					byte[] buf = new byte[512];
					for (long left = size; left > 0; left -= 512) {
						in.readFully(buf);
						if (out != null) out.write(buf, 0, (int) Math.min(512, left));
					}
				} finally {
					if (out != null) out.close();
				}
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static String field(byte[] header, int offset, int length) {
		int end = offset;
		while (end < offset + length && header[end] != 0) end++;
		return new String(header, offset, end - offset).trim();
	}
}
