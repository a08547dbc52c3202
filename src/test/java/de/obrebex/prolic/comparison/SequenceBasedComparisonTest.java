/*
 * Tests a protein pairwise comparison whose pairwiseSequenceComp takes a query and a target string
 * and returns a HashMap of string-valued results such as score, pid, similarity, the aligned query
 * row, a two-row text alignment and gap counts. setUp builds one directly usable comparison with
 * fixed gap and matrix settings, and a dynamic proxy whose handler wraps a second, separate
 * instance so that private helpers can be called by reflection. Most tests call the comparison,
 * switch the PID method on the same object with setPidMethod, and call it again. Each result is
 * matched as an exact string, so the expected digits depend on every setting made in setUp. Other
 * tests check the checked and unchecked exceptions that bad input raises.
 */
package de.obrebex.prolic.comparison;

import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.fail;

import de.obrebex.prolic.exceptions.EmptySequenceException;
import de.obrebex.prolic.exceptions.NoPercentIdentityValueComputedException;
import de.obrebex.prolic.junitpreparation.PrivateMethodInvocationHandler;
import de.obrebex.prolic.misc.Tools;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.biojava.nbio.alignment.SubstitutionMatrixHelper;
import org.biojava.nbio.alignment.template.SubstitutionMatrix;
import org.biojava.nbio.core.exceptions.CompoundNotFoundException;
import org.biojava.nbio.core.sequence.compound.AminoAcidCompound;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

/**
 * Test methods comprising of the class for sequence based comparison algorithms.
 *
 */
public class SequenceBasedComparisonTest {

	/*
	 * proxy to call private methods such as getSubstMatr(String substMatrixID)
	 */
	private SequenceBasedComparisonProxy sbcProxy;
	
	/*
	 * testdata for query and target sequence
	 */
	String seq1, seq2, seq3, seq4;
	
	/**
	 * Comparison used by most tests; setUp configures it before each test, and tests then change
	 * only its PID method between calls.
	 */
	SequenceBasedComparison sbc;
	
	/**
	 * Set up the comparison objects and the test data before each test case.
	 */
	@Before
	public void setUp() throws Exception {
		// The handler wraps its own new SequenceBasedComparison, not sbc, so settings applied to
		// sbc below never reach the proxy's target; testGetSubstMatr sets the logger through the
		// proxy for that reason.
		InvocationHandler handler = new PrivateMethodInvocationHandler(new SequenceBasedComparison());
		// Proxy.newProxyInstance builds an object that implements only
		// SequenceBasedComparisonProxy and routes every interface call to handler.invoke with the
		// Method and its arguments. The cast is valid because that interface is the single one
		// listed.
		this.sbcProxy = (SequenceBasedComparisonProxy) Proxy.newProxyInstance(
			SequenceBasedComparisonProxy.class.getClassLoader(), 
			new Class[] {SequenceBasedComparisonProxy.class}, 
			handler
		);
		
		// All expected scores, PIDs and alignments in the tests were produced with these settings
		// (gap open 11, gap extension 1, PID1, blosum62). Changing any of them changes the exact
		// strings the assertions compare.
		sbc = new SequenceBasedComparison();
		sbc.setGapOpen(11);
		sbc.setGapExt(1);
		sbc.setPidMethod("PID1");
		sbc.setSubstMatrixID("blosum62");
		
		// The logger is handed in through a setter rather than created by the comparison, so each
		// instance that logs needs one set before it is used.
		sbc.setLog4j(LogManager.getLogger(SequenceBasedComparison.class.getName()));
		
		// testdata
		seq1 = "METPSQRRATRSGAQASSTPLSPTRITRLQEKEDLQELNDRLAVYIDRVRSLETENAGLRLRITESEEVVSREVSGIKAAYEAELGDARKTLDSVAKERARLQLELSKVREEFKELKARNTKKEGDLIAAQARLKDLEALLNSKEAALSTALSEKRTLEGELHDLRGQVAKLEAALGEAKKQLQDEMLRRVDAENRLQTMKEELDFQKNIYSEELRETKRRHETRLVEIDNGKQREFESRLADALQELRAQHEDQVEQYKKELEKTYSAKLDNARQSAERNSNLVGAAHEELQQSRIRIDSLSAQLSQLQKQLAAKEAKLRDLEDSLARERDTSRRLLAEKEREMAEMRARMQQQLDEYQELLDIKLALDMEIHAYRKLLEGEEERLRLSPSPTSQRSRGRASSHSSQTQGGGSVTKKRKLESTESRSSFSQHARTSGRVAVEEVDEEGKFVRLRNKSNEDQSMGNWQIKRQNGDDPLLTYRFPPKFTLKAGQVVTIWAAGAGATHSPPTDLVWKAQNTWGCGNSLRTALINSTGEEVAMRKLVRSVTVVEDDEDEDGDDLLHHHHGSHCSSSGDPAEYNLRSRTVLCGTCGQPADKASASGSGAQVGGPISSGSSASSVTVTRSYRSVGGSGGGSFGDNLVTRSYLLGNSSPRTQSPQNCSIM";
		// seq2 starts like seq1 but its end differs: after ...DDLLHHHH it reads VSGSRR, where seq1
		// continues with GSHCSSS....
		seq2 = "METPSQRRATRSGAQASSTPLSPTRITRLQEKEDLQELNDRLAVYIDRVRSLETENAGLRLRITESEEVVSREVSGIKAAYEAELGDARKTLDSVAKERARLQLELSKVREEFKELKARNTKKEGDLIAAQARLKDLEALLNSKEAALSTALSEKRTLEGELHDLRGQVAKLEAALGEAKKQLQDEMLRRVDAENRLQTMKEELDFQKNIYSEELRETKRRHETRLVEIDNGKQREFESRLADALQELRAQHEDQVEQYKKELEKTYSAKLDNARQSAERNSNLVGAAHEELQQSRIRIDSLSAQLSQLQKQLAAKEAKLRDLEDSLARERDTSRRLLAEKEREMAEMRARMQQQLDEYQELLDIKLALDMEIHAYRKLLEGEEERLRLSPSPTSQRSRGRASSHSSQTQGGGSVTKKRKLESTESRSSFSQHARTSGRVAVEEVDEEGKFVRLRNKSNEDQSMGNWQIKRQNGDDPLLTYRFPPKFTLKAGQVVTIWAAGAGATHSPPTDLVWKAQNTWGCGNSLRTALINSTGEEVAMRKLVRSVTVVEDDEDEDGDDLLHHHHVSGSRR";
		seq3 = "MSRQFSSRSGYRSGGGFSSGSAGIINYQRRTTSSSTRRSGGGGGRFSSCGGGGGSFGAGGGFGSRSLVNLGGSKSISISVARGGGRGSGFGGGYGGGGFGGGGFGGGGFGGGGIGGGGFGGFGSGGGGFGGGGFGGGGYGGGYGPVCPPGGIQEVTINQSLLQPLNVEIDPEIQKVKSREREQIKSLNNQFASFIDKVRFLEQQNQVLQTKWELLQQVDTSTRTHNLEPYFESFINNLRRRVDQLKSDQSRLDSELKNMQDMVEDYRNKYEDEINKRTNAENEFVTIKKDVDGAYMTKVDLQAKLDNLQQEIDFLTALYQAELSQMQTQISETNVILSMDNNRSLDLDSIIAEVKAQYEDIAQKSKAEAESLYQSKYEELQITAGRHGDSVRNSKIEISELNRVIQRLRSEIDNVKKQISNLQQSISDAEQRGENALKDAKNKLNDLEDALQQAKEDLARLLRDYQELMNTKLALDLEIATYRTLLEGEESRMSGECAPNVSVSVSTSHTTISGGGSRGGGGGGYGSGGSSYGSGGGSYGSGGGGGGGRGSYGSGGSSYGSGGGSYGSGGGGGGHGSYGSGSSSGGYRGGSGGGGGGSSGGRGSGGGSSGGSIGGRGSSSGGVKSSGGSSSVKFVSTTYSGVTR";
		// seq4 ends in ...NCSI, while seq1 ends in ...NCSIM.
		seq4 = "METPSQRRATRSGAQASSTPLSPTRITRLQEKEDLQELNDRLAVYIDRVRSLETENAGLRLRITESEEVVSREVSGIKAAYEAELGDARKTLDSVAKERARLQLELSKVREEFKELKARNTKKEGDLIAAQARLKDLEALLNSKEAALSTALSEKRTLEGELHDLRGQVAKLEAALGEAKKQLQDEMLRRVDAENRLQTMKEELDFQKNIYSEELRETKRRHETRLVEIDNGKQREFESRLADALQELRAQHEDQVEQYKKELEKTYSAKLDNARQSAERNSNLVGAAHEELQQSRIRIDSLSAQLSQLQKQLAAKEAKLRDLEDSLARERDTSRRLLAEKEREMAEMRARMQQQLDEYQELLDIKLALDMEIHAYRKLLEGEEERLRLSPSPTSQRSRGRASSHSSQTQGGGSVTKKRKLESTESRSSFSQHARTSGRVAVEEVDEEGKFVRLRNKSNEDQSMGNWQIKRQNGDDPLLTYRFPPKFTLKAGQVVTIWAAGAGATHSPPTDLVWKAQNTWGCGNSLRTALINSTGEEVAMRKLVRSVTVVEDDEDEDGDDLLHHHHGSHCSSSGDPAEYNLRSRTVLCGTCGQPADKASASGSGAQVGGPISSGSSASSVTVTRSYRSVGGSGGGSFGDNLVTRSYLLGNSSPRTQSPQNCSI";
	}

	/**
	 * Releases the test objects after each test case.
	 */
	@After
	public void tearDown() throws Exception {
		// JUnit 4 creates a new test-class instance for each test method and runs setUp before
		// each test, so no comparison state carries over from one test to the next.
		this.sbc = null;
		this.sbcProxy = null;
	}

	/**
	 * Test case for pairwise sequence comparison and computation of PID. 
	 * Normal workflow expected.
	 */
	@Test
	public void testPairwiseSequenceComp() {
		// With the flag set to true, the block below prints the raw results before any assertion
		// runs, so the values are visible even when an assertion later fails.
		boolean debugMode = true;
		// The expected output is the two aligned rows, each with the same length of 817 columns,
		// joined by the platform line separator and ended by it, as BioJava prints the pair. Both
		// separators follow the platform, so this string matches on Windows and elsewhere alike.
		String resStringExpect_13 =
				"METP-SQRRATRSGAQASS-----------TPLSPTRIT-----------------------------------------------------------------------------------------------------------------------------------------RLQEKEDLQELNDRLAVYIDRVRSLETENAGLRLRITESEEV-VSREVSGIKAAYEAELGDARKTLDSVAKERARLQLELSKVREEFKELKARNTKKEGDLIAAQARLKDLEALLNSKEAALSTALSEKRTLEGELHDLRGQVAKLEAALGEAKKQLQDEMLRRVDAENRLQTMKEELDFQKNIYSEELRETKRR-HETRLV-EIDNGKQREFESRLADALQELRAQHEDQVEQYKKELEKTYSAKLDNARQSAERNSNLVGAAHEELQQSRIRIDSLSAQLSQLQKQLAAKEAKLRDLEDSLARERDTSRRLLAEKEREMAEMRARMQQQLDEYQELLDIKLALDMEIHAYRKLLEGEEERLRLSPSPTSQRSRGRASSHSSQTQGGGSVTKKRKLESTESRSSFSQHARTSGRVAVEEVDEEGKFVRLRNKSNEDQSMGNWQIKRQNGDDPLLTYRFPPKFTLKAGQVVTIWAAGAGATHSPPTDLVWKAQNTWGCGNSLRTALINSTGEEVAMRKLVRSVTVVEDDEDEDGDDLLHHHHGSHCSSSGDPAEYNLRSRTVLCGTCGQPADKASASGSGAQVGGPISSGSSASSVTVTRSYRSVGGSGGGSFGDNLVTRSYLLGNSSPRTQSPQNCSIM-"
				+ System.lineSeparator()
				+ "MSRQFSSRSGYRSGGGFSSGSAGIINYQRRTTSSSTRRSGGGGGRFSSCGGGGGSFGAGGGFGSRSLVNLGGSKSISISVARGGGRGSGFGGGYGGGGFGGGGFGGGGFGGGGIGGGGFGGFGSGGGGFGGGGFGGGGYGGGYGPVCPPGGIQEVTINQSLLQPLNVEIDPEIQKVKSREREQIKSLNNQFASFIDKVRFLEQQNQVLQTKWELLQQVDTSTRTHNLEPYFESFINNLRRRVDQLKSDQSRLDSELKNMQDMVEDYR---NKYEDEI--------------------------NKRT-------------NAENEFVTIKKDVDGAYMTKVDLQAKLDNLQQEIDFLTALYQAELSQMQTQISETNVILSMDNNRSLDLDSIIA----EVKAQYEDIAQKSKAEAESLYQSKYEELQITAGRHGDSVRNSKIEISELNRVIQRLRSEIDNVKKQISNLQQSISDAEQRGENALKDAKNKLNDLEDALQQAKEDLARLLRDYQELMNTKLALDLEIATYRTLLEGEESRMSGECAPNVSVS---VSTSHTTISGGGS----------------------------------------RGGGGGGYGSGGSSYGSGGGS----------------------YGSGGGGGGG---------RGSYGSGGSSYGSGGGSYGS--------------------GGGGGGHGSYGSGSSSGGYRG--------------------GSGGGGGGSSGGRGSGGGSSGG--------SIGGRGSSSGG---VKSSG--GSSSVKFVSTTYSGVTR"
				+ System.lineSeparator();
		
		// NoPercentIdentityValueComputedException is not caught here and the method declares no
		// throws, which compiles only because that exception is unchecked;
		// CompoundNotFoundException is a checked BioJava exception and must be caught.
		try {
			// seq1 is the query and seq3 the target; the expected resString shows the seq1 row
			// first and the seq3 row second.
			HashMap<String, String> compRes = sbc.pairwiseSequenceComp(seq1, seq3);
			if(debugMode == true) {
				System.out.println("Results for the query:");
				System.out.println(compRes.get("AlSeqLength"));
				System.out.println(compRes.get("AlSeq"));
				System.out.println(compRes.get("resString"));
				System.out.println(compRes.get("numbGaps"));
				System.out.println(compRes.get("numbIntGaps"));
				System.out.println(compRes.get("numbTermGaps"));
			}
			
			// change pid calculation methods
			this.sbc.setPidMethod("PID2");
			// Each call runs the whole alignment again with the PID method currently set on sbc,
			// so the setter must come before the call whose pid is checked.
			HashMap<String, String> compRes2 = this.sbc.pairwiseSequenceComp(seq1, seq3);
			// The pid is compared as an exact decimal string, so even a change in the order of
			// floating-point operations that alters the last digit fails this line.
			assertThat(compRes2.get("pid"), is(equalTo("17.625458996328028")));
			
			this.sbc.setPidMethod("PID3");
			compRes2 = this.sbc.pairwiseSequenceComp(seq1, seq3);
			assertThat(compRes2.get("pid"), is(equalTo("22.01834862385321")));
			
			this.sbc.setPidMethod("PID4");
			compRes2 = this.sbc.pairwiseSequenceComp(seq1, seq3);
			assertThat(compRes2.get("pid"), is(equalTo("12.609457092819614")));
	
			// These assertions on compRes come after the PID2 to PID4 calls, yet they expect the
			// PID1 pid, so they rely on each call returning its own map rather than changing an
			// earlier one.
			assertThat(compRes.get("score"), is(equalTo("74.0")));
			assertThat(compRes.get("pid"), is(equalTo("22.36024844720497")));
			assertThat(compRes.get("identMatch"), is(equalTo("144.0")));
			// The expected AlSeq is exactly the first row of resStringExpect_13, the gapped seq1
			// query row that ends in a single gap column.
			assertThat(compRes.get("AlSeq"), is(equalTo(
					"METP-SQRRATRSGAQASS-----------TPLSPTRIT-----------------------------------------------------------------------------------------------------------------------------------------RLQEKEDLQELNDRLAVYIDRVRSLETENAGLRLRITESEEV-VSREVSGIKAAYEAELGDARKTLDSVAKERARLQLELSKVREEFKELKARNTKKEGDLIAAQARLKDLEALLNSKEAALSTALSEKRTLEGELHDLRGQVAKLEAALGEAKKQLQDEMLRRVDAENRLQTMKEELDFQKNIYSEELRETKRR-HETRLV-EIDNGKQREFESRLADALQELRAQHEDQVEQYKKELEKTYSAKLDNARQSAERNSNLVGAAHEELQQSRIRIDSLSAQLSQLQKQLAAKEAKLRDLEDSLARERDTSRRLLAEKEREMAEMRARMQQQLDEYQELLDIKLALDMEIHAYRKLLEGEEERLRLSPSPTSQRSRGRASSHSSQTQGGGSVTKKRKLESTESRSSFSQHARTSGRVAVEEVDEEGKFVRLRNKSNEDQSMGNWQIKRQNGDDPLLTYRFPPKFTLKAGQVVTIWAAGAGATHSPPTDLVWKAQNTWGCGNSLRTALINSTGEEVAMRKLVRSVTVVEDDEDEDGDDLLHHHHGSHCSSSGDPAEYNLRSRTVLCGTCGQPADKASASGSGAQVGGPISSGSSASSVTVTRSYRSVGGSGGGSFGDNLVTRSYLLGNSSPRTQSPQNCSIM-"
						)));	
			assertThat(compRes.get("AlSeqLength"), is(equalTo("817")));			// length of the aligned sequence
			assertThat(compRes.get("similarMatch"), is(equalTo("250")));
			assertThat(compRes.get("resString"), is(equalTo(
					resStringExpect_13)));
				 assertThat(compRes.get("similarity"), is(equalTo("0.30180567497850386")));
				 // The gap counts add up: 325 internal plus 1 terminal gives the 326 total. In the
				 // swapped test the split becomes 326 internal and 0 terminal with the same total.
				 assertThat(compRes.get("numbGaps"), is(equalTo("326.0")));
				 assertThat(compRes.get("numbIntGaps"), is(equalTo("325.0")));
				 assertThat(compRes.get("numbTermGaps"), is(equalTo("1.0")));
		} catch (EmptySequenceException e) {
			e.printStackTrace();
		} catch (CompoundNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Test case for pairwise sequence comparison with query and target sequence swapped.
	 */
	@Test
	public void testPairwiseSequenceCompTargetQueryChanged() {
		boolean debugMode = true;
		String resStringExpect_13 =
				"METP-SQRRATRSGAQASS-----------TPLSPTRIT-----------------------------------------------------------------------------------------------------------------------------------------RLQEKEDLQELNDRLAVYIDRVRSLETENAGLRLRITESEEV-VSREVSGIKAAYEAELGDARKTLDSVAKERARLQLELSKVREEFKELKARNTKKEGDLIAAQARLKDLEALLNSKEAALSTALSEKRTLEGELHDLRGQVAKLEAALGEAKKQLQDEMLRRVDAENRLQTMKEELDFQKNIYSEELRETKRR-HETRLV-EIDNGKQREFESRLADALQELRAQHEDQVEQYKKELEKTYSAKLDNARQSAERNSNLVGAAHEELQQSRIRIDSLSAQLSQLQKQLAAKEAKLRDLEDSLARERDTSRRLLAEKEREMAEMRARMQQQLDEYQELLDIKLALDMEIHAYRKLLEGEEERLRLSPSPTSQRSRGRASSHSSQTQGGGSVTKKRKLESTESRSSFSQHARTSGRVAVEEVDEEGKFVRLRNKSNEDQSMGNWQIKRQNGDDPLLTYRFPPKFTLKAGQVVTIWAAGAGATHSPPTDLVWKAQNTWGCGNSLRTALINSTGEEVAMRKLVRSVTVVEDDEDEDGDDLLHHHHGSHCSSSGDPAEYNLRSRTVLCGTCGQPADKASASGSGAQVGGPISSGSSASSVTVTRSYRSVGGSGGGSFGDNLVTRSYLLGNSSPRTQSPQNCSIM-"
				+ System.lineSeparator()
				+ "MSRQFSSRSGYRSGGGFSSGSAGIINYQRRTTSSSTRRSGGGGGRFSSCGGGGGSFGAGGGFGSRSLVNLGGSKSISISVARGGGRGSGFGGGYGGGGFGGGGFGGGGFGGGGIGGGGFGGFGSGGGGFGGGGFGGGGYGGGYGPVCPPGGIQEVTINQSLLQPLNVEIDPEIQKVKSREREQIKSLNNQFASFIDKVRFLEQQNQVLQTKWELLQQVDTSTRTHNLEPYFESFINNLRRRVDQLKSDQSRLDSELKNMQDMVEDYR---NKYEDEI--------------------------NKRT-------------NAENEFVTIKKDVDGAYMTKVDLQAKLDNLQQEIDFLTALYQAELSQMQTQISETNVILSMDNNRSLDLDSIIA----EVKAQYEDIAQKSKAEAESLYQSKYEELQITAGRHGDSVRNSKIEISELNRVIQRLRSEIDNVKKQISNLQQSISDAEQRGENALKDAKNKLNDLEDALQQAKEDLARLLRDYQELMNTKLALDLEIATYRTLLEGEESRMSGECAPNVSVS---VSTSHTTISGGGS----------------------------------------RGGGGGGYGSGGSSYGSGGGS----------------------YGSGGGGGGG---------RGSYGSGGSSYGSGGGSYGS--------------------GGGGGGHGSYGSGSSSGGYRG--------------------GSGGGGGGSSGGRGSGGGSSGG--------SIGGRGSSSGG---VKSSG--GSSSVKFVSTTYSGVTR"
				+ "\r\n";
		
		try {
			// Same pair with the roles reversed: seq3 is now the query and seq1 the target.
			HashMap<String, String> compRes = sbc.pairwiseSequenceComp(seq3, seq1);
			if(debugMode == true) {
				System.out.println(compRes.get("resString"));
			}
				
			// change pid calculation methods
			this.sbc.setPidMethod("PID2");
			HashMap<String, String> compRes2 = this.sbc.pairwiseSequenceComp(seq3, seq1);
			assertThat(compRes2.get("pid"), is(equalTo("17.625458996328028")));
			
			this.sbc.setPidMethod("PID3");
			compRes2 = this.sbc.pairwiseSequenceComp(seq3, seq1);
			assertThat(compRes2.get("pid"), is(equalTo("22.01834862385321")));
			
			this.sbc.setPidMethod("PID4");
			compRes2 = this.sbc.pairwiseSequenceComp(seq3, seq1);
			// PID2 and PID3 give the same values as in the unswapped test, but PID4 does not
			// (12.598425196850394 here against 12.609457092819614), so PID4 depends on which
			// sequence is the query.
			assertThat(compRes2.get("pid"), is(equalTo("12.598425196850394")));
			
			// Score, PID1, identical matches, alignment length, similar matches and similarity all
			// match the unswapped test. Only the split of gaps into internal and terminal changes.
			assertThat(compRes.get("score"), is(equalTo("74.0")));
			assertThat(compRes.get("pid"), is(equalTo("22.36024844720497")));
			assertThat(compRes.get("identMatch"), is(equalTo("144.0")));
			assertThat(compRes.get("AlSeqLength"), is(equalTo("817")));			// length of the aligned sequence
			assertThat(compRes.get("similarMatch"), is(equalTo("250")));
				 assertThat(compRes.get("similarity"), is(equalTo("0.30180567497850386")));
				 assertThat(compRes.get("numbGaps"), is(equalTo("326.0")));
				 assertThat(compRes.get("numbIntGaps"), is(equalTo("326.0")));
				 assertThat(compRes.get("numbTermGaps"), is(equalTo("0.0")));
				 
		
		} catch (EmptySequenceException e) {
			e.printStackTrace();
		} catch (CompoundNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Test pairwise sequence comparison of two identical sequences and the
	 * calculated % identity.
	 */
	@Test
	public void testPairwiseSequenceCompIdentSequence() {
		 try {
			this.sbc.setPidMethod("PID1");
			// A sequence compared with itself is expected to give "100.0" under each of the four
			// PID methods, in the string form of the double 100.
			HashMap<String, String> compRes = sbc.pairwiseSequenceComp(seq1, seq1);
				assertThat(compRes.get("pid"), is(equalTo("100.0")));
				
			this.sbc.setPidMethod("PID2");
			compRes = sbc.pairwiseSequenceComp(seq1, seq1);
				assertThat(compRes.get("pid"), is(equalTo("100.0")));
	
			
			this.sbc.setPidMethod("PID3");
			compRes = sbc.pairwiseSequenceComp(seq1, seq1);
				assertThat(compRes.get("pid"), is(equalTo("100.0")));
				
			this.sbc.setPidMethod("PID4");
			compRes = sbc.pairwiseSequenceComp(seq1, seq1);
				assertThat(compRes.get("pid"), is(equalTo("100.0")));
		
		} catch (EmptySequenceException e) {
			e.printStackTrace();
		} catch (NoPercentIdentityValueComputedException e) {
			e.printStackTrace();
		} catch (CompoundNotFoundException e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Test case for PID calculation if the query sequence is a subsequence of a related
	 * target sequence.
	 */
	@Test
	public void testPairwiseSequenceCompSubsequence() {
		
		try {
			// subSeq is an exact prefix of longSeq: it stops at ...VLQKA, and longSeq continues
			// with IEENNN....
			String longSeq = "MASSDIQVKELEKRASGQAFELILSPRSKESVPEFPLSPPKKKDLSLEEIQKKLEAAEERRKSHEAEVLKQLAEKREHEKEVLQKAIEENNNFSKMAEEKLTHKMEANKENREAQMAAKLERLREKDKHIEEVRKNKESKDPADETEAD";
			String subSeq = "MASSDIQVKELEKRASGQAFELILSPRSKESVPEFPLSPPKKKDLSLEEIQKKLEAAEERRKSHEAEVLKQLAEKREHEKEVLQKA";	
						
			this.sbc.setPidMethod("PID1");
			HashMap<String, String> compRes = sbc.pairwiseSequenceComp(longSeq, subSeq);
			// For the prefix pair, PID1 gives 100.0, PID2 and PID4 give the same
			// 57.718120805369125, and PID3 gives a higher 73.19148936170212.
			assertThat(compRes.get("pid"), is(equalTo("100.0")));  
			
			this.sbc.setPidMethod("PID2");
			compRes = sbc.pairwiseSequenceComp(longSeq, subSeq);
			assertThat(compRes.get("pid"), is(equalTo("57.718120805369125")));
							
			this.sbc.setPidMethod("PID3");
			compRes = sbc.pairwiseSequenceComp(longSeq, subSeq);
			assertThat(compRes.get("pid"), is(equalTo("73.19148936170212")));
			
			this.sbc.setPidMethod("PID4");
			compRes = sbc.pairwiseSequenceComp(longSeq, subSeq);
			assertThat(compRes.get("pid"), is(equalTo("57.718120805369125")));
				
			System.out.println("Number identical matches: " +compRes.get("identMatch"));
			System.out.println("Length aligned sequence: " +compRes.get("AlSeqLength"));
			System.out.println("Number internal gaps: " +compRes.get("numbIntGaps"));
			
			// Testcase #2: query and target swapped
			this.sbc.setPidMethod("PID1");
			// With the arguments swapped, each method is expected to give the same value as in the
			// first orientation, unlike the PID4 case in the swapped full-length test.
			compRes = sbc.pairwiseSequenceComp(subSeq, longSeq);
			assertThat(compRes.get("pid"), is(equalTo("100.0")));  
			
			this.sbc.setPidMethod("PID2");
			compRes = sbc.pairwiseSequenceComp(subSeq, longSeq);
			assertThat(compRes.get("pid"), is(equalTo("57.718120805369125")));
							
			this.sbc.setPidMethod("PID3");
			compRes = sbc.pairwiseSequenceComp(subSeq, longSeq);
			assertThat(compRes.get("pid"), is(equalTo("73.19148936170212")));
			
			this.sbc.setPidMethod("PID4");
			compRes = sbc.pairwiseSequenceComp(subSeq, longSeq);
			assertThat(compRes.get("pid"), is(equalTo("57.718120805369125")));
			
		} catch (EmptySequenceException e) {
			e.printStackTrace();
		} catch (NoPercentIdentityValueComputedException e) {
			e.printStackTrace();
		} catch (CompoundNotFoundException e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	/**
	 * Test pairwise sequence comparison after the modifications in form of a string
	 * have been removed from the protein sequences.
	 */
	@Test
	public void testPairwiseSequenceCompModRemove() {
		// remove the modification from sequences which where submitted as argument to the tested method
		String regEx = "\\[.*?\\]";	// regular expression for mods in the sequence ('[...]' e.g. '[15.945]' or '[GlyGlyK]')
		
		// seq3_mod is seq3 with bracketed tags inserted after some residues, for example
		// YR[15.945]SGGG. Removing the tags must give back seq3 exactly, or the score and PID
		// below change.
		String seq3_mod = "MSRQFSSRSGYR[15.945]SGGGFSSGSAGIINYQRRTTSSSTRRSGGG[15.945]GGRFSSCGGGGGSFGAGGGFGSRSLVNLGGSK[15.945]SISISVARGGGRGSGFGGGYGGGGFGGGGFGGGGFGGGGIGGGGFGGFGSGGGGFGGGGFGGGGYGGGYGPVCPPGGIQEVTINQSLLQPLNVEIDPEIQKVKSREREQIKSLNNQFASFIDKVRFLEQQNQVLQTKWELLQQVDTSTRTHNLEPYFESFINNLRRRVDQLKSDQSRLDSELKNMQDMVEDYRNKYEDEINKRTNAENEFVTIKKDVDGAYMTKVDLQAKLDNLQQEIDFLTALYQAELSQMQTQISETNVILSMDNNRSLDLDSIIAEVKAQYEDIAQKSKAEAESLYQSKYEELQITAGRHGDSVRNSKIEISELNRVIQRLRSEIDNVKKQISNLQQSISDAEQRGENALKDAKNKLNDLEDALQQAKEDLARLLRDYQELMNTKLALDLEIATYRTLLEGEESRMSGECAPNVSVSVSTSHTTISGGGSRGGGGGGYGSGGSSYGSGGGSYGSGGGGGGGRGSYGSGGSSYGSGGGSYGSGGGGGGHGSYGSGSSSGGYRGGSGGGGGGSSGGRGSGGGSSGGSIGGRGSSSGGVKSSGGSSSVKFVSTTYSGVTR";
		
		// seq1_mod is seq1 with the same kind of bracketed tags inserted, for example
		// NDR[15.945]LAV.
		String seq1_mod = "METPSQRRATRSGAQASSTPLSPTRITRLQEKEDLQELNDR[15.945]LAVYIDRVRSLETENAGLRLRITESEEVVSRE[15.945]VSGIKAAYEAELGDARKTLDSVAKERARLQLEL[15.945]SKVREEFKELKARNTKKEGDLIAAQARLKDLEALLNSKEAALSTALSEKRTLEGELHDLRGQVAKLEAALGEAKKQLQDEMLRRVDAENRLQTMKEELDFQKNIYSEELRETKRRHETRLVEIDNGKQREFESRLADALQELRAQHEDQVEQYKKELEKTYSAKLDNARQSAERNSNLVGAAHEELQQSRIRIDSLSAQLSQLQKQLAAKEAKLRDLEDSLARERDTSRRLLAEKEREMAEMRARMQQQLDEYQELLDIKLALDMEIHAYRKLLEGEEERLRLSPSPTSQRSRGRASSHSSQTQGGGSVTKKRKLESTESRSSFSQHARTSGRVAVEEVDEEGKFVRLRNKSNEDQSMGNWQIKRQNGDDPLLTYRFPPKFTLKAGQVVTIWAAGAGATHSPPTDLVWKAQNTWGCGNSLRTALINSTGEEVAMRKLVRSVTVVEDDEDEDGDDLLHHHHGSHCSSSGDPAEYNLRSRTVLCGTCGQPADKASASGSGAQVGGPISSGSSASSVTVTRSYRSVGGSGGGSFGDNLVTRSYLLGNSSPRTQSPQNCSIM";
		
		// Remove ALL modifications with Regular Expression
		
		HashMap<String, String> compRes = null;
		try {
			// The lazy .*? in the pattern removes each bracket group on its own. A greedy .* would
			// delete everything from the first [ to the last ], including residues such as
			// SGGGFSS... between two tags. seq3 is the query here, which gives the same score, pid
			// and similarity as both full-length tests.
			compRes = sbc.pairwiseSequenceComp(Tools.removePTMs(seq3_mod, regEx), Tools.removePTMs(seq1_mod, regEx));
			
		} catch (EmptySequenceException e) {
			e.printStackTrace();
		} catch (NoPercentIdentityValueComputedException e) {
			e.printStackTrace();
		} catch (CompoundNotFoundException e) {
			e.printStackTrace();
		}
		
		// If any exception was caught above, compRes is still null and this line throws a
		// NullPointerException.
		assertThat(compRes.get("score"), is(equalTo("74.0")));
		assertThat(compRes.get("pid"), is(equalTo("22.36024844720497")));
		assertThat(compRes.get("similarity"), is(equalTo("0.30180567497850386")));
		
	}
	
	
	/**
	 * Test case for getSubstMatr(String substMatrixID) method using the blosum30
	 * substitution matrix and an unknown ID which falls back to blosum62.
	 * Method is private => getSubstMatr has to be accessed by reflection.
	 */
	@Test
	public void testGetSubstMatr() {
		// The proxy's target was built in setUp without a logger, so one is set through the proxy
		// before the private method runs; this means the proxy interface also declares setLog4j.
		this.sbcProxy.setLog4j(LogManager.getLogger(SequenceBasedComparison.class.getName()));
		String substMatrixID1 = "blosum30"; 
		// No matrix has this ID, so the comparison is expected to fall back to blosum62, as
		// expectSubstMatrix2 shows.
		String substMatrixID2 = "blosum1000";
		
		SubstitutionMatrix<AminoAcidCompound> expectSubstMatrix1 = SubstitutionMatrixHelper.getBlosum30();
		SubstitutionMatrix<AminoAcidCompound> expectSubstMatrix2 = SubstitutionMatrixHelper.getBlosum62();  // default

		SubstitutionMatrix<AminoAcidCompound> substMatrix1 = this.sbcProxy.getSubstMatr(substMatrixID1);
		SubstitutionMatrix<AminoAcidCompound> substMatrix2 = this.sbcProxy.getSubstMatr(substMatrixID2);
		
		// equalTo uses SubstitutionMatrix.equals, so the check passes when the returned matrix
		// equals the one the BioJava helper returns for the same name.
		assertThat(substMatrix1, is(equalTo(expectSubstMatrix1)));
		assertThat(substMatrix2, is(equalTo(expectSubstMatrix2)));
	}
	
	@Rule
    public ExpectedException thrown = ExpectedException.none();

	/**
	 * Test case to check if the CompoundNotFoundException is thrown in case
	 * of wrong input (e.g. modifications that are not appropriate loaded).
	 * Method is private => getProtSeqTarget has to be accessed by reflection.
	 */
	@Test
	public void testCompoundNotFoundExceptionGetProtSeqTarget() { 
		// The [ character is not an amino acid symbol, so building the protein sequence from this
		// string fails inside the private method.
		String seq = "AA[";	// throws CompoundNotFoundException by design of BioJava
		
		 
		 try {
	            this.sbcProxy.getProtSeqTarget(seq);

	        } catch (Exception e) {
	            // The cast expects two layers around the BioJava exception. e's cause is the
	            // InvocationTargetException from the reflective call, and its own cause is the
	            // exception thrown inside the private method. A dynamic proxy wraps a checked
	            // exception that its interface method does not declare in
	            // UndeclaredThrowableException, which gives that shape when the handler rethrows
	            // what Method.invoke threw.
	            InvocationTargetException ite = (InvocationTargetException) e.getCause();
	            assertThat(ite.getCause().getClass().getCanonicalName(), is(equalTo("org.biojava.nbio.core.exceptions.CompoundNotFoundException")));
	        }
	}
	
	/**
	 * Test case to check if the CompoundNotFoundException is thrown in case
	 * of wrong input (e.g. modifications that are not appropriate loaded).
	 * Method is private => getProtSeqQuery has to be accessed by reflection.
	 */
	@Test
	public void testCompoundNotFoundExceptionGetProtSeqQuery() { 
		
		String seq = "AA[";	// throws CompoundNotFoundException by design of BioJava
		
		
		 try {
	            this.sbcProxy.getProtSeqQuery(seq);

	        } catch (Exception e) {
	            // Same unwrapping as for getProtSeqTarget: the outer exception's cause must be the
	            // InvocationTargetException, whose cause is expected to be the
	            // CompoundNotFoundException.
	            InvocationTargetException ite = (InvocationTargetException) e.getCause();
	            assertThat(ite.getCause().getClass().getCanonicalName(), is(equalTo("org.biojava.nbio.core.exceptions.CompoundNotFoundException")));
	        }
	}
	
	/**
	 * Test case to check if the CompoundNotFoundException is thrown in case
	 * of wrong input (e.g. modifications that are not appropriate loaded).
	 */
	@Test
	public void testCompoundNotFoundExceptionPairwiseSequenceComp() { 
		
		String query1 = "TEST";
		// The semicolon in the target is not an amino acid symbol, which is expected to raise
		// CompoundNotFoundException, while the plain four-letter query converts without error.
		String target1 = "TES;TEST";
		String canonicalName = null;
		
		 try {
			 // EmptySequenceException is caught first. The general Exception clause then takes any
			 // other failure, including an unchecked NoPercentIdentityValueComputedException.
			 this.sbc.pairwiseSequenceComp(query1, target1);
		 } catch (EmptySequenceException e) {
			 
		 } catch (CompoundNotFoundException cbfe) {
	            canonicalName = cbfe.getClass().getCanonicalName();
	            assertThat(canonicalName, is(equalTo("org.biojava.nbio.core.exceptions.CompoundNotFoundException")));
	        } catch (Exception e) {
	        	System.out.println("catch Exception betreten.");
			
	        }
		
	}
	
	/**
	 * Test case to check if the NoPercentIdentityValueComputedException is thrown in 
	 * case of unsuccessful computation of a PID.
	 */
	@Test
	public void testNoPercentIdentityValueComputedExceptionPairwiseSequenceComp() { 
		
		String query1 = "TEST";
		String target1 = "TESTEST";
		// PID5 is not one of the four methods the other tests use, and setting it is expected to
		// make the PID step throw.
		sbc.setPidMethod("PID5");	// NoPercentIdentityValueComputedException is thrown
		String canonicalName = null;
		
		 try {
			 // The catch clauses name only NoPercentIdentityValueComputedException and
			 // CompoundNotFoundException, so an EmptySequenceException would leave the method
			 // uncaught; that compiles only because it is unchecked.
			 this.sbc.pairwiseSequenceComp(query1, target1);
	        } catch (NoPercentIdentityValueComputedException npive) {
	            canonicalName = npive.getClass().getCanonicalName();
	            assertThat(canonicalName, is(equalTo("de.obrebex.prolic.exceptions.NoPercentIdentityValueComputedException")));
	        } catch (CompoundNotFoundException e) {
			
	        }
		
	}
	
	/**
	 * Test case to check if an EmptySequenceException is thrown in 
	 * case of empty query or target sequence.
	 */
	@Test
	public void testEmptySequenceExceptionPairwiseSequenceComp() { 
		
		String query1 = "TEST";
		// The target is empty, so the EmptySequenceException branch must be reached.
		String target1 = "";
		String canonicalName = null;
		
		 try {
			 this.sbc.pairwiseSequenceComp(query1, target1);
			 // fail is reached only when no exception was thrown. It throws AssertionError, an
			 // Error and not an Exception, so neither catch clause below can absorb it.
			 fail("EmptySequenceException expected");
		 } catch (EmptySequenceException ese) {
			 canonicalName = ese.getClass().getCanonicalName();
	    	 assertThat(canonicalName, is(equalTo("de.obrebex.prolic.exceptions.EmptySequenceException")));
	        } catch (CompoundNotFoundException e) {
			
	        }
		
	}
	
	/**
	 * Prints every result key for the prefix pair under PID1: pid, score, similarity, similar and
	 * identical counts, the aligned row, its length, the two-row alignment and the three gap
	 * counts. It asserts nothing, so it serves as a reference for the available map keys.
	 */
	@Test
	public void getNWValues() { 
		
		// query and target are the same longSeq and subSeq prefix pair as in
		// testPairwiseSequenceCompSubsequence, so the printed pid should match its PID1 value of
		// 100.0.
		String query = "MASSDIQVKELEKRASGQAFELILSPRSKESVPEFPLSPPKKKDLSLEEIQKKLEAAEERRKSHEAEVLKQLAEKREHEKEVLQKAIEENNNFSKMAEEKLTHKMEANKENREAQMAAKLERLREKDKHIEEVRKNKESKDPADETEAD";
				String target = "MASSDIQVKELEKRASGQAFELILSPRSKESVPEFPLSPPKKKDLSLEEIQKKLEAAEERRKSHEAEVLKQLAEKREHEKEVLQKA";	
				
		try {
			this.sbc.setPidMethod("PID1");
			HashMap<String, String> compRes = sbc.pairwiseSequenceComp(query, target);
			System.out.println("PID: " +compRes.get("pid"));
			System.out.println("score: " +compRes.get("score"));
			System.out.println("similarity score: " +compRes.get("similarity"));
			System.out.println("number of similar positons: " +compRes.get("similarMatch"));
			System.out.println("number of identical positons: " +compRes.get("identMatch"));
			System.out.println("aligned sequence: " +compRes.get("AlSeq"));
			System.out.println("length of the aligned sequence: " +compRes.get("AlSeqLength"));
			System.out.println("graphical representation of the pairwise comparison: " +compRes.get("resString")); 	
			System.out.println("absolute value of gaps: " +compRes.get("numbGaps"));
			System.out.println("number of internal gaps: " +compRes.get("numbIntGaps"));
			System.out.println("number of terminal gaps: " +compRes.get("numbTermGaps"));
			
		 } catch (EmptySequenceException ese) {
			 ese.printStackTrace();
	        } catch (CompoundNotFoundException cbfe) {
	            cbfe.printStackTrace();
	        } 
		
	}
	
	@Test
	public void getPIDValues() { 
		
		// prot4 and prot5 repeat the prefix pair above. prot8 and prot9 both contain
		// ...CIPPSYADLGKAARD..., but they open differently, and prot9 ends at ...KSINAG where
		// prot8 goes on with GHKVGLALELEA.
		String prot1 = "METPSQRRATRSGAQASSTPLSPTRITRLQEKEDLQELNDRLAVYIDRVRSLETENAGLRLRITESEEVVSREVSGIKAAYEAELGDARKTLDSVAKERARLQLELSKVREEFKELKARNTKKEGDLIAAQARLKDLEALLNSKEAALSTALSEKRTLEGELHDLRGQVAKLEAALGEAKKQLQDEMLRRVDAENRLQTMKEELDFQKNIYSEELRETKRRHETRLVEIDNGKQREFESRLADALQELRAQHEDQVEQYKKELEKTYSAKLDNARQSAERNSNLVGAAHEELQQSRIRIDSLSAQLSQLQKQLAAKEAKLRDLEDSLARERDTSRRLLAEKEREMAEMRARMQQQLDEYQELLDIKLALDMEIHAYRKLLEGEEERLRLSPSPTSQRSRGRASSHSSQTQGGGSVTKKRKLESTESRSSFSQHARTSGRVAVEEVDEEGKFVRLRNKSNEDQSMGNWQIKRQNGDDPLLTYRFPPKFTLKAGQVVTIWAAGAGATHSPPTDLVWKAQNTWGCGNSLRTALINSTGEEVAMRKLVRSVTVVEDDEDEDGDDLLHHHHGSHCSSSGDPAEYNLRSRTVLCGTCGQPADKASASGSGAQVGGPISSGSSASSVTVTRSYRSVGGSGGGSFGDNLVTRSYLLGNSSPRTQSPQNCSIM";
		String prot2 = "METPSQRRATRSGAQASSTPLSPTRITRLQEKEDLQELNDRLAVYIDRVRSLETENAGLRLRITESEEVVSREVSGIKAAYEAELGDARKTLDSVAKERARLQLELSKVREEFKELKARNTKKEGDLIAAQARLKDLEALLNSKEAALSTALSEKRTLEGELHDLRGQVAKLEAALGEAKKQLQDEMLRRVDAENRLQTMKEELDFQKNIYSEELRETKRRHETRLVEIDNGKQREFESRLADALQELRAQHEDQVEQYKKELEKTYSAKLDNARQSAERNSNLVGAAHEELQQSRIRIDSLSAQLSQLQKQLAAKEAKLRDLEDSLARERDTSRRLLAEKEREMAEMRARMQQQLDEYQELLDIKLALDMEIHAYRKLLEGEEERLRLSPSPTSQRSRGRASSHSSQTQGGGSVTKKRKLESTESRSSFSQHARTSGRVAVEEVDEEGKFVRLRNKSNEDQSMGNWQIKRQNGDDPLLTYRFPPKFTLKAGQVVTIWAAGAGATHSPPTDLVWKAQNTWGCGNSLRTALINSTGEEVAMRKLVRSVTVVEDDEDEDGDDLLHHHHVSGSRR";
		String prot3 = "MSRQFSSRSGYRSGGGFSSGSAGIINYQRRTTSSSTRRSGGGGGRFSSCGGGGGSFGAGGGFGSRSLVNLGGSKSISISVARGGGRGSGFGGGYGGGGFGGGGFGGGGFGGGGIGGGGFGGFGSGGGGFGGGGFGGGGYGGGYGPVCPPGGIQEVTINQSLLQPLNVEIDPEIQKVKSREREQIKSLNNQFASFIDKVRFLEQQNQVLQTKWELLQQVDTSTRTHNLEPYFESFINNLRRRVDQLKSDQSRLDSELKNMQDMVEDYRNKYEDEINKRTNAENEFVTIKKDVDGAYMTKVDLQAKLDNLQQEIDFLTALYQAELSQMQTQISETNVILSMDNNRSLDLDSIIAEVKAQYEDIAQKSKAEAESLYQSKYEELQITAGRHGDSVRNSKIEISELNRVIQRLRSEIDNVKKQISNLQQSISDAEQRGENALKDAKNKLNDLEDALQQAKEDLARLLRDYQELMNTKLALDLEIATYRTLLEGEESRMSGECAPNVSVSVSTSHTTISGGGSRGGGGGGYGSGGSSYGSGGGSYGSGGGGGGGRGSYGSGGSSYGSGGGSYGSGGGGGGHGSYGSGSSSGGYRGGSGGGGGGSSGGRGSGGGSSGGSIGGRGSSSGGVKSSGGSSSVKFVSTTYSGVTR";
		String prot4 = "MASSDIQVKELEKRASGQAFELILSPRSKESVPEFPLSPPKKKDLSLEEIQKKLEAAEERRKSHEAEVLKQLAEKREHEKEVLQKAIEENNNFSKMAEEKLTHKMEANKENREAQMAAKLERLREKDKHIEEVRKNKESKDPADETEAD";
		String prot5 = "MASSDIQVKELEKRASGQAFELILSPRSKESVPEFPLSPPKKKDLSLEEIQKKLEAAEERRKSHEAEVLKQLAEKREHEKEVLQKA";
		String prot6 = "MPKPINVRVTTMDAELEFAIQPNTTGKQLFDQVVKTIGLREVWYFGLHYVDNKGFPTWLKLDKKVSAQEVRKENPLQFKFRAKFYPEDVAEELIQDITQKLFFLQVKEGILSDEIYCPPETAVLLGSYAVQAKFGDYNKEVHKSGYLSSERLIPQRVMDQHKLTRDQWEDRIQVWHAEHRGMLKDNAMLEYLKIAQDLEMYGINYFEIKNKKGTDLWLGVDALGLNIYEKDDKLTPKIGFPWSEIRNISFNDKKFVIKPIDKKAPDFVFYAPRLRINKRILQLCMGNHELYMRRRKPDTIEVQQMKAQAREEKHQKQLERQQLETEKKRRETVEREKEQMMREKEELMLRLQDYEEKTKKAERELSEQIQRALQLEEERKRAQEEAERLEADRMAALRAKEELERQAVDQIKSQEQLAAELAEYTAKIALLEEARRRKEDEVEEWQHRAKEAQDDLVKTKEELHLVMTAPPPPPPPVYEPVSYHVQESLQDEGAEPTGYSAELSSEGIRDDRNEEKRITEAEKNERVQRQLLTLSSELSQARDENKRTHNDIIHNENMRQGRDKYKTLRQIRQGNTKQRIDEFEAL";
		String prot7 = "MPKPINVRVTTMDAELEFAIQPNTTGKQLFDQVSAQEVRKENPLQFKFRAKFYPEDVAEELIQDITQKLFFLQVKEGILSDEIYCPPETAVLLGSYAVQAKFGDYNKEVHKSGYLSSERLIPQRVMDQHKLTRDQWEDRIQVWHAEHRGMLKDNAMLEYLKIAQDLEMYGINYFEIKNKKGTDLWLGVDALGLNIYEKDDKLTPKIGFPWSEIRNISFNDKKFVIKPIDKKAPDFVFYAPRLRINKRILQLCMGNHELYMRRRKSDTIEVQQMKAQAREEKHQKQLERQQLETEKKRRETVEREKEQMMREKEELMLRLQDYEEKTKKAERELSEQIQRALQLEEERKRAQEEAERLEADRMAALRAKEELERQAVDQIKSQEQLAAELAEYTAKIALLEEARRRKEDEVEEWQHRAKEAQDDLVKTKEELHLVMTAPPPPPPPVYEPVSYHVQESLQDEGAEPTGYSAELSSEGIRDDRNEEKRITEAEKNERVQRQLLTLSSELSQARDENKRTHNDIIHNENMRQGRDKYKTLRQIRQGNTKQRIDEFEAL";
		String prot8 = "MSWCNELRLPALKQHSIGRGLESHITMCIPPSYADLGKAARDIFNKGFGFGLVKLDVKTKSCSGVEFSTSGSSNTDTGKVTGTLETKYKWCEYGLTFTEKWNTDNTLGTEIAIEDQICQGLKLTFDTTFSPNTGKKSGKIKSSYKRECINLGCDVDFDFAGPAIHGSAVFGYEGWLAGYQMTFDSAKSKLTRNNFAVGYRTGDFQLHTNVNDGTEFGGSIYQKVCEDLDTSVNLAWTSGTNCTRFGIAAKYQLDPTASISAKVNNSSLIGVGYTQTLRPGVKLTLSALVDGKSINAGGHKVGLALELEA";
		String prot9 = "MATHGQTCARPMCIPPSYADLGKAARDIFNKGFGFGLVKLDVKTKSCSGVEFSTSGSSNTDTGKVTGTLETKYKWCEYGLTFTEKWNTDNTLGTEIAIEDQICQGLKLTFDTTFSPNTGKKSGKIKSSYKRECINLGCDVDFDFAGPAIHGSAVFGYEGWLAGYQMTFDSAKSKLTRNNFAVGYRTGDFQLHTNVNDGTEFGGSIYQKVCEDLDTSVNLAWTSGTNCTRFGIAAKYQLDPTASISAKVNNSSLIGVGYTQTLRPGVKLTLSALVDGKSINAG";
		
		// s1 and s2 hold the same nine proteins, so the nested loops make 9 × 9 = 81 comparisons.
		// These include each protein against itself and every other pair in both query/target
		// orders.
		String[] s1 = {prot1, prot2, prot3, prot4, prot5, prot6, prot7, prot8, prot9};
		String[] s2 = {prot1, prot2, prot3, prot4, prot5, prot6, prot7, prot8, prot9};
		 
		// Set once before the loops. Because the setting stays on sbc, every one of the 81 calls
		// uses PID1.
		sbc.setPidMethod("PID1");
		for (int i = 0; i < s1.length; i++) {
			for (int j = 0; j < s2.length; j++) {
				// The try sits inside the inner loop, so a failing pair prints its stack trace and
				// the loops go on to the next pair instead of stopping.
				try {
					HashMap<String, String> compRes = sbc.pairwiseSequenceComp(s1[i], s2[j]);
					// The labels are 1-based, so Prot. 1 is s1[0]; the line reports the pid string
					// returned for the pair.
					System.out.println("Prot. " +(i+1) +" vs. Prot. " +(j+1) +". PID: " +compRes.get("pid"));
					
				} catch (EmptySequenceException e) {
					e.printStackTrace();
				} catch (NoPercentIdentityValueComputedException e) {
					e.printStackTrace();
				} catch (CompoundNotFoundException e) {
					e.printStackTrace();
				} 
			}
		}
	}
	
}
