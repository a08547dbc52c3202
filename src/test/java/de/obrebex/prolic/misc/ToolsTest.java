/*
 * Unit tests fix the expected results of the static Tools helpers: splitting file names, stripping
 * modification notations from sequences and peptide lists, counting external gaps in a two-row
 * alignment, finding the largest peptide count among a list's proteins, and joining origins into a
 * list identifier. Each test builds its own input and compares it with literal expectations, so
 * the tests share no state. The exception test relies on the ExpectedException rule declared as a
 * field.
 */
package de.obrebex.prolic.misc;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.is;
import static org.junit.Assert.assertThat;

import de.obrebex.prolic.exceptions.WrongProLiCSettingException;
import de.obrebex.prolic.model.BiomoleculeGroup;
import de.obrebex.prolic.model.BiomoleculeList;
import de.obrebex.prolic.model.Peptide;
import de.obrebex.prolic.model.Protein;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

public class ToolsTest {

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testTrimFileExtension() {
		// The three names cover one extension, no extension (expected back unchanged) and several
		// dots, where only the part after the last dot is expected to be cut.
		String filename = "testName.txt";
		String filename2 = "testName";
		String filename3 = "test.Name.txt";

		assertThat(Tools.trimFileExtension(filename), is(equalTo("testName")));
		assertThat(Tools.trimFileExtension(filename2), is(equalTo("testName")));
		assertThat(Tools.trimFileExtension(filename3), is(equalTo("test.Name")));
	}

	@Test
	public void testGetFileExtension() {
		String filename = "testName.txt";
		assertThat(Tools.getFileExtension(filename), is(equalTo("txt")));
	}
	
	/** 
	 * This test is to make sure our basic assumption about the representation of 
	 * post-translational modifications is OK. 
	 * For parsing different file formats, it of course is necessary to adapt this code.
	 * Just make sure that:
	 * Wrong notations (e.g. lowercase characters, numbers, ...) are replaced by the 
	 * empty character (an empty string)
	 */
	@Test
	public void testRemoveModifications() {
		// Error cases are tested in another unit test!!
		
		String inputLowerCase = "METPSQRRATRSGmAQASSTPLSPTRIcTRLQ";
		String inputRoundBrackets = "METPSQRRATRSG(15.9994)AQASSTP(15.9994)LSPTRITRLQ";
		String inputSquareBrackets = "METPSQRRATRSG[15.9994]AQASSTP[15.9994]LSPTRITRLQ";
		String inputNumbers = "METPSQRRATRSG15.9994AQASSTP15.9994LSPTRITRLQ";	
		// All four notations are expected to collapse to this one sequence, so each setting must
		// drop its whole marker, including brackets, digits and the decimal point, and nothing
		// else.
		String expString = "METPSQRRATRSGAQASSTPLSPTRITRLQ";
		
		// The second argument names the notation, and an unknown name is expected to throw, as
		// testRemoveModificationsExcep shows.
		String resStringLowerCase = Tools.removeModifications(inputLowerCase, "lowercase_character");
		String resStringRoundBrackets = Tools.removeModifications(inputRoundBrackets, "round_brackets");
		String resStringSquareBrackets = Tools.removeModifications(inputSquareBrackets, "square_brackets");
		String resStringNumbers = Tools.removeModifications(inputNumbers, "numbers");
		
		assertThat(resStringLowerCase, is(equalTo(expString)));
		assertThat(resStringRoundBrackets, is(equalTo(expString)));
		assertThat(resStringSquareBrackets, is(equalTo(expString)));
		assertThat(resStringNumbers, is(equalTo(expString)));
	}

	@Test
	public void testRemovePTMs() {
		String inputRoundBrackets = "METPSQRRATRSG(+15.9994)AQASSTP(+15.9994)LSPTRITRLQ";
		String inputSquareBrackets = "METPSQRRATRSG[15.9994]AQASSTP[15.9994]LSPTRITRLQ";
		// The reluctant .*? matches each bracket pair on its own. A greedy .* would match from the
		// first opening bracket to the last closing one and also delete AQASSTP between them.
		String res1 = Tools.removePTMs(inputRoundBrackets, "\\(.*?\\)");
		String res2 = Tools.removePTMs(inputSquareBrackets, "\\[.*?\\]");
		String expect = "METPSQRRATRSGAQASSTPLSPTRITRLQ";
		assertThat(res1, is(equalTo(expect)));
		assertThat(res2, is(equalTo(expect)));
	}
	
	@Test
	public void testRemoveModificationsFromPeptideSet() {
		Peptide aP1 = new Peptide("METPSQRRATRSG(+15.9994)R");
		Peptide aP2 = new Peptide("AQASSTP(+15.9994)LSPTRITRLQR");
		Peptide aP3 = new Peptide("METPSQRRATRSG[+15.9994]R");
		Peptide aP4 = new Peptide("AQASSTP[+15.9994]LSPTRITRLQR");
		
		ArrayList<Peptide> inp1 = new ArrayList<Peptide>();
		inp1.add(aP1);
		inp1.add(aP2);
		ArrayList<Peptide> inp2 = new ArrayList<Peptide>();
		inp2.add(aP3);
		inp2.add(aP4);
		
		ArrayList<Peptide> out1 = Tools.removeModificationsFromPeptideSet(inp1, "\\(.*?\\)");
		ArrayList<Peptide> out2 = Tools.removeModificationsFromPeptideSet(inp2, "\\[.*?\\]");
		
		String expect1 = "METPSQRRATRSGR";
		String expect2 = "AQASSTPLSPTRITRLQR";
		String expect3 = "METPSQRRATRSGR";
		String expect4 = "AQASSTPLSPTRITRLQR";
		
		assertThat(out1.get(0).getSequence(), is(equalTo(expect1)));
		assertThat(out1.get(1).getSequence(), is(equalTo(expect2)));
		assertThat(out2.get(0).getSequence(), is(equalTo(expect3)));
		assertThat(out2.get(1).getSequence(), is(equalTo(expect4)));
	}
	
	/** 
	 * This tests the correct function of 
	 * calculateExternalGaps(String pairSequence) from Tools class.
	 */
	@Test
	public void testCalculateExternalGaps() {
		// The expected 7 matches the dashes at the ends of each row, 2 + 1 in the first and 1 + 3
		// in the second. Counting the first row's two inner dashes as well would give 9.
		String input = "--A-B-C-" + System.lineSeparator() + "-AAAA---";
		
		String extGaps = String.valueOf(Tools.calculateExternalGaps(input));
		assertThat(extGaps, is(equalTo("7")));
	}
	
	@Test
	public void testCalcMaxNumberPeptids() {
		// The first protein gets three peptides and the second two, so the expected 3 is the
		// larger per-protein count, not the total of 5.
		Protein aProt = new Protein();
		BiomoleculeList aBL = new BiomoleculeList();
		
		Peptide aPept = new Peptide("AAACCC");
		aProt.addPeptide(aPept);
		aPept = new Peptide("AAADDD");
		aProt.addPeptide(aPept);
		aPept = new Peptide("AAAEEE");
		aProt.addPeptide(aPept);
		aBL.addBiomolecules(aProt);
		
		aProt = new Protein();
		aPept = new Peptide("AAAFFF");
		aProt.addPeptide(aPept);
		aPept = new Peptide("AAAGGG");
		aProt.addPeptide(aPept);
		aBL.addBiomolecules(aProt);
		
		assertThat(String.valueOf(Tools.calcMaxNumberPeptids(aBL)), 
				is(equalTo("3")));
	}
	
	@Test
	public void testBuildListIdentifier() {
		String expect = "list1 \u2229 list2";
		String expect2 = "list1 \u2229 list2 \u2229 list3";
		
		BiomoleculeGroup aBG = new BiomoleculeGroup();
		BiomoleculeGroup aBG2 = new BiomoleculeGroup();
		
		Protein prot1 = new Protein();
		prot1.setOrigin("list1");
		prot1.setUniqueIdentifier("prot1ACClist1");
		
		Protein prot2 = new Protein();
		prot2.setOrigin("list2");
		prot2.setUniqueIdentifier("prot2ACClist2");
		
		Protein prot3 = new Protein();
		prot3.setOrigin("list3");
		prot3.setUniqueIdentifier("prot3ACClist3");
		
		// addBiomolecule re-sorts the group by unique identifier after each add, so the group
		// holds prot1, prot2, prot3 in the same order the origins appear in the expected strings.
		aBG.addBiomolecule(prot1);
		aBG.addBiomolecule(prot2);
		
		aBG2.addBiomolecule(prot1);
		aBG2.addBiomolecule(prot2);
		aBG2.addBiomolecule(prot3);
		
		String res = Tools.buildListIdentifier(aBG);
		String res2 = Tools.buildListIdentifier(aBG2);
		
		assertThat(res, is(equalTo(expect)));
		assertThat(res2, is(equalTo(expect2)));
		
	}
	
	/**
	 * ExpectedException.none() expects nothing by default, so tests that never call thrown.expect
	 * are unaffected. JUnit requires a Rule field to be public.
	 */
	@Rule
	public ExpectedException thrown= ExpectedException.none();
	/**
	 * Here we test what happens with a wrong setting for the method
	 * removeModifications(String input, String setting) in class Tools.
	 * 
	 * @throws WrongProLiCSettingException
	 */
	@Test
	public void testRemoveModificationsExcep() throws WrongProLiCSettingException {
		String seq = "AA[";
		// expect has to come before the throwing call, because nothing after the exception runs.
		thrown.expect(WrongProLiCSettingException.class);
		Tools.removeModifications(seq, "wrongModificationNotation");
	}
}
