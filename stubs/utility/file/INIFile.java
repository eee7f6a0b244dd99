// Replacement of the outside utility.file library: a plain INI file ("[SECTION]" lines and
// "KEY=value" lines, ";" or "#" comments), read when created and written back by save().
package utility.file;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

public class INIFile {
	private String fileName = null;
	/** section -> (key -> value); a comment is kept as a key starting with ";". */
	private Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();

	public INIFile(String fileName) {
		this.fileName = fileName;
		try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {
			Map<String, String> current = null;
			String line;
			while ((line = br.readLine()) != null) {
				String t = line.trim();
				if (t.startsWith("[") && t.endsWith("]")) {
					current = section(t.substring(1, t.length() - 1).trim());
				} else if (current != null && t.contains("=") && !t.startsWith(";") && !t.startsWith("#")) {
					int eq = t.indexOf('=');
					current.put(t.substring(0, eq).trim(), t.substring(eq + 1).trim());
				}
			}
		} catch (IOException e) {
			// a missing file starts empty; save() creates it
		}
	}

	private Map<String, String> section(String name) {
		Map<String, String> s = sections.get(name);
		if (s == null) {
			s = new LinkedHashMap<String, String>();
			sections.put(name, s);
		}
		return s;
	}

	/** The value, or null when the section or key is absent. */
	public String getStringProperty(String section, String key) {
		Map<String, String> s = sections.get(section);
		return s == null ? null : s.get(key);
	}

	public void setStringProperty(String section, String key, String value, String comment) {
		Map<String, String> s = section(section);
		if (comment != null) s.put(";" + key, comment);
		s.put(key, value == null ? "" : value);
	}

	/** Writes all sections to the file; false when it cannot be written. */
	public boolean save() {
		try (PrintWriter pw = new PrintWriter(fileName)) {
			for (Map.Entry<String, Map<String, String>> s : sections.entrySet()) {
				pw.print("[" + s.getKey() + "]\r\n");
				for (Map.Entry<String, String> e : s.getValue().entrySet()) {
					if (e.getKey().startsWith(";")) pw.print("; " + e.getValue() + "\r\n");
					else pw.print(e.getKey() + "=" + e.getValue() + "\r\n");
				}
				pw.print("\r\n");
			}
			return !pw.checkError();
		} catch (IOException e) {
			return false;
		}
	}
}
