/*
 * Runs Prolic end to end in a child JVM and checks its exit code, result groups, console and log.
 * Each test writes input lists to in/ and a configuration built from the shipped ProLiC_conf.ini,
 * then calls run. Because writeConf always starts again from the shipped file, each call drops the
 * changes of the previous one. groups reduces ProLiC_result.txt to sets of accessions, so the
 * assertions do not depend on group numbering or row order.
 */
package de.obrebex.prolic.prolic;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertThat;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the program as its users do: main in a JVM of its own, in a folder that holds
 * ProLiC_conf.ini (the shipped file with some keys set anew) and the input lists in in/.
 */
public class ProlicRunTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Tab-separated header of the input lists; the sequence is the fifth cell and any further
	 * cells are peptides.
	 */
	private static final String HEADER = "Accession\tType\tProtein name\tGene name\tSequence\tPeptide";
	/**
	 * Two unrelated sequences, used where proteins must not group by sequence.
	 */
	private static final String HBA = "MVLSPADKTNVKAAWGKVGAHAGEYGAEALER";
	private static final String UBI = "MQIFVKTLTGKTITLEVEPSDTIENVK";

	/**
	 * Arguments alternate key and value. Each line of the shipped file that starts with key= is
	 * replaced, a key absent from the file is silently ignored, and a value holding a newline adds
	 * extra lines.
	 */
	private void writeConf(String... keyValues_) throws IOException {
		List<String> lines = Files.readAllLines(Paths.get("ProLiC_conf.ini"));
		for (int i = 0; i < lines.size(); i++) {
			for (int k = 0; k < keyValues_.length; k += 2) {
				if (lines.get(i).startsWith(keyValues_[k] + "=")) {
					lines.set(i, keyValues_[k] + "=" + keyValues_[k + 1]);
				}
			}
		}
		// Written into the temporary folder, the working directory of the child JVM; the shipped
		// file stays untouched.
		Files.write(file("ProLiC_conf.ini"), lines);
	}

	private void writeList(String name_, String... lines_) throws IOException {
		Files.createDirectories(file("in"));
		// Files.write replaces an existing list, so a test can rewrite listA between runs.
		Files.write(file("in/" + name_), Arrays.asList(lines_));
	}

	private Path file(String name_) {
		return tmp.getRoot().toPath().resolve(name_);
	}

	private String read(String name_, Charset charset_) throws IOException {
		return new String(Files.readAllBytes(file(name_)), charset_);
	}

	private int run() throws Exception {
		// Uses the same Java installation and classpath as the test JVM, so main runs with the
		// code under test and its libraries.
		ProcessBuilder pb = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), Prolic.class.getName());
		pb.directory(tmp.getRoot());
		// Standard error and output both go to console.txt, which later assertions read; waitFor
		// returns the exit code, which the tests expect as 0, 1 or 2.
		pb.redirectErrorStream(true);
		pb.redirectOutput(file("console.txt").toFile());
		return pb.start().waitFor();
	}

	/**
	 * The groups of the tab-separated result file, each as its sorted accessions.
	 */
	private TreeSet<String> groups() throws IOException {
		Map<String, List<String>> groups = new TreeMap<String, List<String>>();
		for (String line : Files.readAllLines(file("ProLiC_result.txt"))) {
			String[] cols = line.split("\t");
			// Rows need at least four cells, and the header row starting with Overlap_Komplement
			// is skipped; column 1 is the group id and column 3 the accession.
			if (cols.length > 3 && !cols[0].equals("Overlap_Komplement")) {
				groups.computeIfAbsent(cols[1], k -> new ArrayList<String>()).add(cols[3]);
			}
		}
		TreeSet<String> res = new TreeSet<String>();
		// Example: P1 found in both lists lands twice in one group and becomes "P1 P1"; the
		// TreeSet removes any dependence on group order.
		for (List<String> members : groups.values()) {
			Collections.sort(members);
			res.add(String.join(" ", members));
		}
		return res;
	}

	@Test
	public void testAccessionComparison() throws Exception {
		// P2 and P3 share names and sequence, yet with accession comparison they stay apart.
		writeConf("inputDir", "in/", "compType", "acc");
		writeList("listA.txt", HEADER, "P1\tprotein\tHemoglobin\tHBA1\t" + HBA + "\tTNVK", "P2\tprotein\tUbiquitin\tUBB\t" + UBI);
		writeList("listB.txt", HEADER, "P1\tprotein\tHemoglobin\tHBA1\t" + HBA, "P3\tprotein\tUbiquitin\tUBB\t" + UBI);
		assertThat(run(), is(0));
		assertThat(groups(), is(equalTo(new TreeSet<String>(Arrays.asList("P1 P1", "P2", "P3")))));
	}

	@Test
	public void testSequenceComparison() throws Exception {
		// Q1 equals P1 once its modification is removed; Q2 is unrelated.
		writeConf("inputDir", "in/", "compType", "sequence", "PID_threshold", "90");
		writeList("listA.txt", HEADER, "P1\tprotein\tHemoglobin\tHBA1\t" + HBA);
		writeList("listB.txt", HEADER, "Q1\tprotein\tHemoglobin\tHBA1\tMVLSPADK[+16]TNVKAAWGKVGAHAGEYGAEALER",
				"Q2\tprotein\tUbiquitin\tUBB\t" + UBI);
		assertThat(run(), is(0));
		assertThat(groups(), is(equalTo(new TreeSet<String>(Arrays.asList("P1 Q1", "Q2")))));

		// An empty sequence as the line's last cell is logged like any empty sequence.
		writeList("listA.txt", HEADER, "P1\tprotein\tHemoglobin\tHBA1\t" + HBA, "E1\tprotein\tE\tGE\t");
		// The empty sequence makes the run end with 2, yet E1 still forms a group of its own and
		// the other groups stay as before.
		assertThat(run(), is(2));
		assertThat(groups(), is(equalTo(new TreeSet<String>(Arrays.asList("E1", "P1 Q1", "Q2")))));
	}

	@Test
	public void testPeptideComparisonIncludeSequenceInfo() throws Exception {
		// X and Y differ only by the modification [ox] in X's sequence and peptide.
		writeList("listA.txt", HEADER, "X\tprotein\tA\tGA\tMPEPTIDEKAAAM[ox]KLLLR\tAAAM[ox]K");
		writeList("listB.txt", HEADER, "Y\tprotein\tB\tGB\tMPEPTIDEKAAAMKLLLR\tAAAMK");
		writeConf("inputDir", "in/", "compType", "peptide", "consideration_of_modifications", "false");
		assertThat(run(), is(0));
		assertThat(groups(), is(equalTo(new TreeSet<String>(Arrays.asList("X Y")))));

		// With modifications considered, AAAM[ox]K and AAAMK differ, so X and Y separate.
		writeConf("inputDir", "in/", "compType", "peptide", "consideration_of_modifications", "true");
		assertThat(run(), is(0));
		assertThat(groups(), is(equalTo(new TreeSet<String>(Arrays.asList("X", "Y")))));

		// An enzyme entry with a wrong direction is logged and left out; the next one is used.
		writeConf("inputDir", "in/", "compType", "peptide", "enzyme1", "Trypsin_KR_X_(?<=[KR])(?!P)\nenzyme2=Trypsin_KR_C_(?<=[KR])(?!P)");
		// The logged enzyme problem makes the run end with 2 while grouping still succeeds.
		assertThat(run(), is(2));
		assertThat(groups(), is(equalTo(new TreeSet<String>(Arrays.asList("X Y")))));

		// E1's empty sequence is its last cell; without peptides it relates to both one-sidedly.
		writeList("listA.txt", HEADER, "X\tprotein\tA\tGA\tMPEPTIDEKAAAM[ox]KLLLR\tAAAM[ox]K", "E1\tprotein\tE\tGE\t");
		writeConf("inputDir", "in/", "compType", "peptide", "consideration_of_modifications", "false");
		assertThat(run(), is(2));
		assertThat(groups(), is(equalTo(new TreeSet<String>(Arrays.asList("E1 X Y")))));
	}

	@Test
	public void testPeptideComparisonPeptidesOnly() throws Exception {
		// X and Y are expected to group although their sequences differ, so only peptides decide;
		// Z shares no peptide with X.
		writeConf("inputDir", "in/", "compType", "peptide", "peptideBasedMethod", "peptidesOnly");
		writeList("listA.txt", HEADER, "X\tprotein\tA\tGA\t" + HBA + "\tAAAM[ox]K\tTNVK");
		writeList("listB.txt", HEADER, "Y\tprotein\tB\tGB\t" + UBI + "\tAAAMK", "Z\tprotein\tC\tGC\t" + UBI + "\tLLLR");
		assertThat(run(), is(0));
		assertThat(groups(), is(equalTo(new TreeSet<String>(Arrays.asList("X Y", "Z")))));
	}

	@Test
	public void testOutputOptions() throws Exception {
		// Reads semicolons and writes commas, leaves out the protein and gene names and writes
		// Latin-1; the result is read back as ISO-8859-1 to match.
		writeConf("inputDir", "in/", "compType", "acc", "column_delimiter_input", ";", "column_delimiter_output", ",",
				"considerProteinNames", "false", "considerGeneNames", "false", "encoding_output", "Latin-1",
				"selection_representative", "random");
		writeList("listA.txt", "Accession;Type;Sequence;Peptide", "P1;protein;MKV;AAK;CCR", "P2;protein;MKW");
		writeList("listB.txt", "Accession;Type;Sequence;Peptide", "P1;protein;MKV;AAK");
		assertThat(run(), is(0));
		String res = read("ProLiC_result.txt", StandardCharsets.ISO_8859_1);
		// No protein or gene name columns appear, and there are two Peptide columns, one for each
		// of P1's peptides.
		assertThat(res, containsString("Overlap_Komplement,BG GroupId,BG Representative,Accession,Sequence,Original List,Peptide,Peptide"));
		// Latin-1 has no intersection sign and writes a '?' for it.
		assertThat(res, containsString("listA ? listB,"));
		assertThat(res, containsString(",P1,P1,MKV,listA,AAK,CCR"));
		// P2 has no peptides and gets no peptide cells.
		assertThat(res, containsString(",P2,P2,MKW,listA," + System.lineSeparator()));
	}

	@Test
	public void testChecksEndAsTheCodeSays() throws Exception {
		writeList("listA.txt", HEADER, "P1\tprotein\tA\tGA\t" + HBA, "P1\tprotein\tA\tGA\t" + HBA);
		// A value outside its permitted set ends the run with 1, and the console names it as
		// key=value.
		writeConf("inputDir", "in/", "selection_representative", "shortestSequence");
		assertThat(run(), is(1));
		assertThat(read("console.txt", Charset.defaultCharset()), containsString("selection_representative=shortestSequence"));

		// Resets the configuration; with only listA present the run ends with 1 and the console
		// asks for at least two input files.
		writeConf("inputDir", "in/");
		assertThat(run(), is(1));
		assertThat(read("console.txt", Charset.defaultCharset()), containsString("mindestens zwei Eingabedateien"));

		writeList("listB.txt", HEADER, "P1\tprotein\tA\tGA\t" + HBA);
		writeList("notes.csv", "a;b");
		writeList("README", "no extension");
		// The files with a wrong or missing extension and listA's duplicate P1 are only logged, so
		// the run ends with 2.
		assertThat(run(), is(2));
		String log = read("ProLiC.log", StandardCharsets.UTF_8);
		// The expected path is built with File.separator to match the separator the platform uses.
		assertThat(log, containsString("Falsche Dateiendung, die Datei wird nicht gelesen: in" + File.separator + "notes.csv."));
		assertThat(log, containsString("Falsche Dateiendung, die Datei wird nicht gelesen: in" + File.separator + "README."));
		assertThat(log, containsString("listA: Doppelte Identifikatoren wurden aus der Liste entfernt."));
	}

	@Test
	public void testMissingGroupingAndOutputDirEndWithInconsistencies() throws Exception {
		writeList("listA.txt", HEADER, "P1\tprotein\tA\tGA\t" + HBA, "P2\tprotein\tB\tGB\t" + UBI);
		writeList("listB.txt", HEADER, "P1\tprotein\tA\tGA\t" + HBA);
		writeConf("inputDir", "in/");
		List<String> lines = Files.readAllLines(file("ProLiC_conf.ini"));
		// Removes the section header and the key, so the grouping settings are missing; the run
		// still ends with 2 and groups as usual.
		lines.removeIf(line -> line.equals("[grouping]") || line.startsWith("selection_representative="));
		Files.write(file("ProLiC_conf.ini"), lines);
		assertThat(run(), is(2));
		assertThat(groups(), is(equalTo(new TreeSet<String>(Arrays.asList("P1 P1", "P2")))));

		// A [grouping] section without selection_representative falls back the same way.
		writeConf("inputDir", "in/");
		// writeConf has restored the section; renaming the key leaves [grouping] without
		// selection_representative.
		Files.write(file("ProLiC_conf.ini"), read("ProLiC_conf.ini", StandardCharsets.UTF_8)
				.replace("selection_representative=", "selection=").getBytes(StandardCharsets.UTF_8));
		assertThat(run(), is(2));
		assertThat(groups(), is(equalTo(new TreeSet<String>(Arrays.asList("P1 P1", "P2")))));

		// With a missing output folder the result file cannot be created; the run ends with 2 and
		// only the console is checked.
		writeConf("inputDir", "in/", "outputDir", "missing/");
		assertThat(run(), is(2));
		assertThat(read("console.txt", Charset.defaultCharset()), containsString("Die Ergebnisdatei konnte nicht angelegt werden"));
	}
}
