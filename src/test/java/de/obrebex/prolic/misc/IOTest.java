/*
 * Exercises the IO class against a configuration file, a small tab-delimited protein file and
 * proteins built in memory. The read tests open files by relative paths, so they depend on the
 * folder the tests run from. The three write tests build a three-column row prefix, let the writer
 * append a protein name, gene name or peptide sequences, and compare the whole string. The last
 * three tests check that a protein without the needed data makes the writer throw
 * MissingMemberException with an exact message.
 */
package de.obrebex.prolic.misc;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.is;
import static org.junit.Assert.assertThat;

import de.obrebex.prolic.exceptions.MissingMemberException;
import de.obrebex.prolic.model.Biomolecule;
import de.obrebex.prolic.model.BiomoleculeList;
import de.obrebex.prolic.model.Peptide;
import de.obrebex.prolic.model.Protein;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import junit.framework.TestCase;

import org.apache.logging.log4j.LogManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

/**
 * Extends JUnit 3's TestCase, so a JUnit 4 runner treats it as a JUnit 3 class: methods run
 * because their names start with "test", and setUp and tearDown run as the TestCase hooks.
 */
public class IOTest extends TestCase {

	/**
	 * Used only by the exception tests, which each assign it before use; the other tests declare a
	 * local aB that hides it.
	 */
	Biomolecule aB;
	
	@Override
	@Before
	protected void setUp() throws Exception {
		super.setUp();
		
		
	}

	@Override
	@After
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	@Test
	public void testReadSectionFromIni() {
		
		
			String nameConfFile = "ProLiC_conf.ini";
			Boolean success = true;
			boolean doShutdown = false;
			String mess = "test message for errows while reading from the ini file.";
			// The assertions rely on the genericSettings section of that ini file holding exactly
			// seven keys, with encoding_output set to UTF-8, so editing that section changes this
			// test's outcome.
			Map<String, String> settings = IO.readSectionFromIni(nameConfFile, "genericSettings", success, mess, doShutdown);
			
			int sizeSettings = settings.size();
			String encoding = settings.get("encoding_output");
			
			assertThat(sizeSettings, is(equalTo(7)));
			assertThat(encoding, is(equalTo("UTF-8")));
		
				
		
	}

	
	@Test
	public void testReadProLiCformatedProteinFile() {
		
		
			BiomoleculeList aBL = null;

			// Relative to the project folder, where the tests run; the file holds two proteins of
			// two peptides each.
			File file_ = new File("src/test/resources/smallProlicFormatedFile.TXT");
			String delimiter_ = "\t";
			// Stripping ".TXT" makes the origin on each protein "smallProlicFormatedFile", which
			// the origin assertions below expect.
			String trimedCurrFileName = Tools.trimFileExtension(file_.getName());
			
			// Positional arguments, labelled inline: the file has no protein and no gene names.
			aBL = IO.readProLiCformatedProteinFile(file_,
					delimiter_, 
					trimedCurrFileName, //origin_
					false, 	//considerProteinNames
					false,		//considerGeneNames
					null,	//log4j
					new AtomicBoolean(false)); 	//inconsistenciesExist
			
			// These get calls run before the size assertion, so a list with fewer than two entries
			// fails here first.
			Protein prot1 = (Protein) aBL.getBiomolecules().get(0);
			Protein prot2 = (Protein) aBL.getBiomolecules().get(1);
			
			assertThat(aBL.getBiomolecules().size(), is(equalTo(2)));
			
			assertThat(prot1.getOrigin(), is(equalTo("smallProlicFormatedFile")));
			assertThat(prot1.getIdentifier(), is(equalTo("IPI00003865.1")));
			assertThat(prot1.getSequence(), is(equalTo("SEQUENZPROTEIN")));
			assertThat(prot1.getPeptides().size(), is(equalTo(2)));
			assertThat(prot1.getPeptides().get(0).getSequence(), is(equalTo("VQVEYK")));
			assertThat(prot1.getOrigin(), is(equalTo("smallProlicFormatedFile")));

			
			assertThat(prot2.getIdentifier(), is(equalTo("IPI00009865.4")));
			assertThat(prot2.getSequence(), is(equalTo("PROTEINSEQUENZ")));
			assertThat(prot2.getPeptides().size(), is(equalTo(2)));
			assertThat(prot2.getPeptides().get(0).getSequence(), is(equalTo("LAADDFR")));

			// A file that cannot be read gives an empty list and tells the caller so.
			AtomicBoolean inconsistencies = new AtomicBoolean(false);
			aBL = IO.readProLiCformatedProteinFile(new File("src/test/resources/missing.TXT"), delimiter_, "missing", false, false,
					LogManager.getLogger(IOTest.class), inconsistencies);
			assertThat(aBL.getBiomolecules().size(), is(equalTo(0)));
			assertThat(inconsistencies.get(), is(true));

			
			
		
				
		
	}
	
	
	@Test
	public void testWriteProteinName() {
		
		
			// Each expectation is the three-column prefix plus the name and one trailing
			// delimiter; the third is the prefix plus one empty column.
			String expectOutString1 = "BG_Id,Repr_Id,BM_Id,ProtName,";
			String expectOutString2 = "BG_Id\tRepr_Id\tBM_Id\tProtName\t";
			String expectOutString3 = "BG_Id,Repr_Id,BM_Id,,";
			
			String delimComma = ",";
			String delimTab = "\t";
		
			Protein aP = new Protein();
			aP.setProteinName("ProtName");
			Biomolecule aB = aP;
			
			Protein aP2 = new Protein();
			Biomolecule aB2 = aP2;
			
			
			// Class.toString gives "class de.obrebex.prolic.model.Protein", and that is the type
			// string handed to the writer.
			String BiomoleculeType = aB.getClass().toString();
			String BiomoleculeType2 = aB2.getClass().toString();
			
			String outStringData1 = "";
			outStringData1 = "BG_Id" + delimComma + "Repr_Id" + delimComma + "BM_Id" + delimComma;
			
			
			String outStringData2 = "";
			outStringData2 = "BG_Id" + delimTab + "Repr_Id" + delimTab + "BM_Id" + delimTab;
			
			
			String outStringData3 = "";
			outStringData3 = "BG_Id" + delimComma + "Repr_Id" + delimComma + "BM_Id" + delimComma;
			
			
			outStringData1 = IO.writeProteinName(aB, outStringData1, delimComma, BiomoleculeType);
			outStringData2 = IO.writeProteinName(aB, outStringData2, delimTab, BiomoleculeType);
			
			assertThat(outStringData1, is(equalTo(expectOutString1)));
			assertThat(outStringData2, is(equalTo(expectOutString2)));
			
			// The nameless protein is checked the same way on both paths: if the writer throws,
			// the catch adds the empty column itself, and if it returns, its result must already
			// hold it. The return in catch still runs finally, so the assertion happens either
			// way.
			try {
				outStringData3 = IO.writeProteinName(aB2, outStringData3, delimComma, BiomoleculeType2);
			} catch (MissingMemberException mme) {
				outStringData3 = outStringData3 + delimComma;
				return;
			}
			finally {
				assertThat(outStringData3, is(equalTo(expectOutString3)));
			}
			
			
			
		
				
		
	}
	
	

	@Test
	public void testWriteGeneName() {
		
		
			String expectOutString1 = "BG_Id,Repr_Id,BM_Id,GeneName,";
			String expectOutString2 = "BG_Id\tRepr_Id\tBM_Id\tGeneName\t";
			String expectOutString3 = "BG_Id,Repr_Id,BM_Id,,";
			
			String delimComma = ",";
			String delimTab = "\t";
		
			Protein aP = new Protein();
			aP.setGeneName("GeneName");
			Biomolecule aB = aP;
			
			Protein aP2 = new Protein();
			Biomolecule aB2 = aP2;
			
			
			String BiomoleculeType = aB.getClass().toString();
			String BiomoleculeType2 = aB2.getClass().toString();
			
			String outStringData1 = "";
			outStringData1 = "BG_Id" + delimComma + "Repr_Id" + delimComma + "BM_Id" + delimComma;
			
			
			String outStringData2 = "";
			outStringData2 = "BG_Id" + delimTab + "Repr_Id" + delimTab + "BM_Id" + delimTab;
			
			
			String outStringData3 = "";
			outStringData3 = "BG_Id" + delimComma + "Repr_Id" + delimComma + "BM_Id" + delimComma;
			
			
			outStringData1 = IO.writeGeneName(aB, outStringData1, delimComma, BiomoleculeType);
			outStringData2 = IO.writeGeneName(aB, outStringData2, delimTab, BiomoleculeType);
			
			assertThat(outStringData1, is(equalTo(expectOutString1)));
			assertThat(outStringData2, is(equalTo(expectOutString2)));
			
			// As in testWriteProteinName, a throw and a normal return must both end at the prefix
			// plus one empty column.
			try {
				outStringData3 = IO.writeGeneName(aB2, outStringData3, delimComma, BiomoleculeType2);
			} catch (MissingMemberException mme) {
				outStringData3 = outStringData3 + delimComma;
				return;
			}
			finally {
				assertThat(outStringData3, is(equalTo(expectOutString3)));
			}
			
	
	}


	@Test
	public void testWritePeptideInformations() {
		
			// Sequences are joined by the delimiter with no trailing delimiter, unlike the name
			// writers, and must keep the order they were added, AAA then CCC.
			String expectOutString1 = "BG_Id,Repr_Id,BM_Id,AAA,CCC";
			String expectOutString2 = "BG_Id\tRepr_Id\tBM_Id\tAAA\tCCC";
			String expectOutString3 = "BG_Id,Repr_Id,BM_Id,";
			
			String delimComma = ",";
			String delimTab = "\t";
		
			Peptide Pept = new Peptide();
			Peptide Pept2 = new Peptide();
			Peptide Pept3 = new Peptide();
			Peptide Pept4 = new Peptide();
			
			Pept.setSequence("AAA");
			Pept2.setSequence("CCC");
			
			Protein aP = new Protein();
			aP.addPeptide(Pept);
			aP.addPeptide(Pept2);
			
			Biomolecule aB = aP;
			
			
			// Peptides with no sequence set must add nothing, so the third expectation is the bare
			// prefix.
			Protein aP2 = new Protein();
			aP2.addPeptide(Pept3);
			aP2.addPeptide(Pept4);
			
			Biomolecule aB2 = aP2;
			
			
			String BiomoleculeType = aB.getClass().toString();
			String BiomoleculeType2 = aB2.getClass().toString();
			
			String outStringData1 = "";
			outStringData1 = "BG_Id" + delimComma + "Repr_Id" + delimComma + "BM_Id" + delimComma;
			
			
			String outStringData2 = "";
			outStringData2 = "BG_Id" + delimTab + "Repr_Id" + delimTab + "BM_Id" + delimTab;
			
			
			String outStringData3 = "";
			outStringData3 = "BG_Id" + delimComma + "Repr_Id" + delimComma + "BM_Id" + delimComma;
			
			// An exception from the writers fails the test; a failed assertion is an Error and is
			// not caught here.
			try {
				outStringData1 = IO.writePeptideInformations(aB, outStringData1, delimComma, BiomoleculeType);
				outStringData2 = IO.writePeptideInformations(aB, outStringData2, delimTab, BiomoleculeType);
				
				outStringData3 = IO.writePeptideInformations(aB2, outStringData3, delimComma, BiomoleculeType2);
				
				assertThat(outStringData1, is(equalTo(expectOutString1)));
				assertThat(outStringData2, is(equalTo(expectOutString2)));
				assertThat(outStringData3, is(equalTo(expectOutString3)));
			} catch (Exception mme) {
				fail(mme.getMessage());
			}
			
			
	
	}
	
	@Rule
	public ExpectedException thrown = ExpectedException.none();
	/**
	 * If no exception is thrown the test fails.
	 */
	@Test
	public void testWritePeptideInformationsMissingMemberException() {
	
		// A named protein with no peptides must make the writer throw; fail sits inside try, but
		// its AssertionFailedError is not a MissingMemberException, so it escapes the catch and a
		// missing throw fails the test.
		Protein aP = new Protein();
		aP.setProteinName("testProt");
		
		this.aB = aP;
		
		String BiomoleculeType = aB.getClass().toString();
	
		try {
			IO.writePeptideInformations(aB, "outstring", ",", BiomoleculeType);
			fail("MissingMemberException expected");
		} catch (MissingMemberException e) {
			
			assertThat(e.getClass().getCanonicalName(), is(equalTo("de.obrebex.prolic.exceptions.MissingMemberException") ));
			// The message must match exactly, including the protein name set above.
			assertThat(e.getMessage(), is(equalTo("Keine Peptidinformation verfügbar für Protein testProt") ));
			
			return;
		}
		

        
	}



	@Test
	public void testWriteGeneNamesMissingMemberException() {
		
	
		String delimComma = ",";
	
		Protein aP = new Protein();
		aP.setProteinName("testProt");
		// Name and unique identifier are both "testProt", so the expected message fits either
		// field.
		aP.setUniqueIdentifier("testProt");
		
		
		this.aB = aP;
		
		
		
		String BiomoleculeType = aB.getClass().toString();
	
		try {
			IO.writeGeneName(aB, "outstring", delimComma, BiomoleculeType);
			fail("MissingMemberException expected");
		} catch (MissingMemberException e) {
	
			assertThat(e.getClass().getCanonicalName(), is(equalTo("de.obrebex.prolic.exceptions.MissingMemberException") ));
			assertThat(e.getMessage(), is(equalTo("Kein Gen-Name verfügbar für das Protein testProt") ));
			
			return;
		}

	}

	@Test
	public void testwriteProteinNameMissingMemberException() {
	
	
		String delimComma = ",";
	
		Protein aP = new Protein();
		// Only the unique identifier is set, and the expected message names the protein by it.
		aP.setUniqueIdentifier("testProtein");
		
	
		this.aB= aP;
				
		
		
		String BiomoleculeType = aB.getClass().toString();
		
		
		try {
			IO.writeProteinName(aB, "outstring", delimComma, BiomoleculeType);
			fail("MissingMemberException expected");
		} catch (MissingMemberException e) {
	
			assertThat(e.getClass().getCanonicalName(), is(equalTo("de.obrebex.prolic.exceptions.MissingMemberException") ));
			assertThat(e.getMessage(), is(equalTo("Kein Proteinname verfügbar für das Protein testProtein") ));
			
			return;
		}


	}


}
