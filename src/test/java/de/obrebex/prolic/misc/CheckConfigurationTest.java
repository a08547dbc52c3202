/*
 * Checks CheckConfiguration against a small INI file written into a temporary folder. The file has
 * one value outside its permitted set and leaves two keys to their defaults.
 */
package de.obrebex.prolic.misc;

import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertThat;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The settings file is checked before the program reads it.
 */
public class CheckConfigurationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testWrongValueAndAppliedDefault() throws Exception {
		File ini = tmp.newFile("ProLiC_conf.ini");
		// compType=sequence makes the check read the "Seq. based comparison" section, so PID5 is
		// checked and reported.
		Files.write(ini.toPath(), Arrays.asList("[commandLineSettings]", "compType=sequence",
				"[genericSettings]", "column_delimiter_input=;", "file_type=protein_information",
				"[Seq. based comparison]", "PID_method=PID5"));
		CheckConfiguration cc = new CheckConfiguration(ini.getPath());

		assertThat(cc.checkCompleteConfigurationFile(), is(false));
		assertThat(cc.getWrongValues().toString(), is(equalTo("{PID_method=PID5}")));
		// column_delimiter_input and file_type are given, so only the other two defaults apply, in
		// the order defaultValues was filled.
		assertThat(cc.getAppliedDefaultValues().toString(), is(equalTo("{column_delimiter_output=\t, encoding_output=UTF-8}")));
	}
}
