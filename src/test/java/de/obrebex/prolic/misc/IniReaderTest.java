/*
 * Feeds IniReader one string with comments, a blank line, padded keys and values, section names
 * with spaces and dots, and values holding '=' or backslashes. It then checks the section order
 * and the parsed values.
 */
package de.obrebex.prolic.misc;

import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertThat;

import java.io.StringReader;
import java.util.Map;

import org.junit.Test;

public class IniReaderTest {

	@Test
	public void testSectionsKeysAndValues() throws Exception {
		IniReader iniR = new IniReader(new StringReader("; comment\n[Seq. based comparison]\n"
				+ " PID_method = PID1 \n# comment\n\n[Enzymes]\nenzyme1=Trypsin_KR_C_(?<=[KR])(?!P)\n"
				+ "[genericSettings]\ncolumn_delimiter_input=\\t\nregExModification=\\[.*?\\]\n"));
		Map<String, Map<String, String>> map = iniR.getMap();

		// The comment lines before the first section and between sections leave no trace in the
		// map.
		assertThat(map.keySet().toString(), is(equalTo("[Seq. based comparison, Enzymes, genericSettings]")));
		assertThat(map.get("Seq. based comparison").toString(), is(equalTo("{PID_method=PID1}")));
		// The value itself holds '=', which survives because a line is split at its first '='
		// only.
		assertThat(map.get("Enzymes").get("enzyme1"), is(equalTo("Trypsin_KR_C_(?<=[KR])(?!P)")));
		// The Java literal "\\t" is the two characters backslash and t, which IniReader turns into
		// a real tab.
		assertThat(map.get("genericSettings").get("column_delimiter_input"), is(equalTo("\t")));
		// This value holds no backslash-t pair, so its backslashes are kept as written.
		assertThat(map.get("genericSettings").get("regExModification"), is(equalTo("\\[.*?\\]")));
	}
}
