package de.obrebex.prolic.misc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads an INI file into section name -> (key -> value), keeping the order of the file. Section
 * names may hold spaces and dots, a key line is split at its first '=', and keys and values are
 * trimmed. Blank lines and lines starting with ';' or '#' are skipped. A trimmed value cannot be a
 * tab, so the two characters \t in a value stand for a tab.
 */
public class IniReader {

	private Map<String, Map<String, String>> map = new LinkedHashMap<String, Map<String, String>>();

	public IniReader(Reader reader_) throws IOException {
		BufferedReader bufReader = new BufferedReader(reader_);
		Map<String, String> section = null;
		for (String line = bufReader.readLine(); line != null; line = bufReader.readLine()) {
			line = line.trim();
			if (line.equals("") || line.startsWith(";") || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("[") && line.endsWith("]")) {
				section = new LinkedHashMap<String, String>();
				// A repeated section name replaces the earlier section's map. Key lines before the
				// first header are dropped because section is still null.
				map.put(line.substring(1, line.length() - 1).trim(), section);
			}
			else if (section != null && line.indexOf('=') > 0) {
				int pos = line.indexOf('=');
				// A repeated key keeps its last value. "a\tb" is stored with a real tab between a
				// and b.
				section.put(line.substring(0, pos).trim(), line.substring(pos + 1).trim().replace("\\t", "\t"));
			}
		}
		// Closing the BufferedReader also closes the Reader passed in.
		bufReader.close();
	}

	public Map<String, Map<String, String>> getMap() {
		return map;
	}
}
