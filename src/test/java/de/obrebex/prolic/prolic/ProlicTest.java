/*
 * Unit tests for Prolic that reach its members through the ProlicProxy interface instead of
 * calling Prolic directly. Each test builds small Biomolecule or Protein fixtures by hand, passes
 * them in through proxy setters or arguments, and asserts on the returned or stored result. The
 * expectations cover duplicate removal, grouping of biomolecule sets into lists named by their
 * shared origins, representative choice by sequence length, the sequence-presence check and
 * non-redundant list building.
 */
package de.obrebex.prolic.prolic;

import de.obrebex.prolic.exceptions.MalformedFilenameException;
import de.obrebex.prolic.junitpreparation.PrivateMethodInvocationHandler;
import de.obrebex.prolic.model.Biomolecule;
import de.obrebex.prolic.model.BiomoleculeGroup;
import de.obrebex.prolic.model.BiomoleculeGroupList;
import de.obrebex.prolic.model.BiomoleculeList;
import de.obrebex.prolic.model.Protein;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import junit.framework.TestCase;

import org.hamcrest.Matchers;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

/**
 * test class for Prolic
 */
public class ProlicTest extends TestCase {
	/**
	 * The tests rely on state set through one proxy call, such as setInputLists, being read back
	 * by a later call in the same test.
	 */
	private ProlicProxy pProxy;
	
	/**
	 * Because the class extends TestCase, this runs before every test method, so each test gets
	 * its own Prolic and no input lists or representative rule carry over.
	 */
	@Before
	protected void setUp() throws Exception {
		super.setUp();
		Prolic p = new Prolic();
		InvocationHandler handler = new PrivateMethodInvocationHandler(p);
		pProxy = (ProlicProxy) Proxy.newProxyInstance(
				ProlicProxy.class.getClassLoader(), new Class[] { ProlicProxy.class }, handler);
	}
	
	@After
	protected void tearDown() throws Exception {
		super.tearDown();
		pProxy = null;
	}
	
	@Test
	public void testDeleteDuplicates(){
		ArrayList<BiomoleculeList> al = new ArrayList<BiomoleculeList>();
		BiomoleculeList aBL = new BiomoleculeList();
		Protein Prot1 = new Protein();
		Prot1.setIdentifier("Duplikat");
		Protein Prot2 = new Protein();
		Prot2.setIdentifier("Duplikat");
		aBL.addBiomolecules(Prot1);
		aBL.addBiomolecules(Prot2);
		al.add(aBL);
		// Both proteins carry the identifier "Duplikat" in one list, so deleteDuplicates is
		// expected to leave exactly one entry there.
		pProxy.setInputLists(al);
		pProxy.deleteDuplicates();
		BiomoleculeList res = pProxy.getInputLists().get(0);
		Assert.assertThat(res.getBiomolecules().size(), Matchers.is(Matchers.equalTo(1)));
	}
	
	@Test
	private void BuildCliquesSG(){
		
	}
	
	@Rule
	public ExpectedException thrown = ExpectedException.none();
	
	@Test
	public void testReadInputFromDirMalformedfe() throws MalformedFilenameException{
		thrown.expect(MalformedFilenameException.class);
	}
	
	@Test
	public void testPrepareOutput(){
		// U+2229 is the intersection sign; the expected list identifiers join origin names with
		// it, spaces around, as in "A_list ∩ B_list".
		char intersection_sign = '\u2229';
		
		Biomolecule BM1 = new Biomolecule();
		Biomolecule BM2 = new Biomolecule();
		Biomolecule BM3 = new Biomolecule();
		Biomolecule BM4 = new Biomolecule();
		
		BM1.setOrigin("A_list");
		BM1.setUniqueIdentifier("A_list_A_prot");
		BM1.setSequence("AAA");
		
		BM2.setOrigin("B_list");
		BM2.setUniqueIdentifier("B_list_B_prot");
		BM2.setSequence("AAAA");
		
		BM3.setOrigin("C_list");
		BM3.setUniqueIdentifier("C_list_C_prot");
		BM3.setSequence("AA");
		
		BM4.setOrigin("B_list");
		BM4.setUniqueIdentifier("1_B_list_D_prot");
		BM4.setSequence("AAAAA");
		
		// group1 and group3 each mix A_list and B_list, group2 mixes B_list and C_list, and BM1
		// and BM2 each sit in two sets. group2 is added first, yet the A_list ∩ B_list list is
		// expected first, so the result order comes from the TreeSet, not insertion.
		Collection<Set<Biomolecule>> biomoleculeGroups = new Vector<Set<Biomolecule>>();
		HashSet<Biomolecule> group1 = new HashSet<Biomolecule>();
		HashSet<Biomolecule> group2 = new HashSet<Biomolecule>();
		HashSet<Biomolecule> group3 = new HashSet<Biomolecule>();
		group1.add(BM2);
		group1.add(BM1);
		group2.add(BM3);
		group2.add(BM2);
		group3.add(BM1);
		group3.add(BM4);
		biomoleculeGroups.add(group2);
		biomoleculeGroups.add(group1);
		biomoleculeGroups.add(group3);
		
		String exp1 = "A_list " + intersection_sign + " B_list";
		String exp2 = "B_list " + intersection_sign + " C_list";
		// With "longestSequence", the five-residue BM4 and the four-residue BM2 are the expected
		// representatives of group3 and group1.
		pProxy.setRepresentativeMethod("longestSequence");
		TreeSet<BiomoleculeGroupList> compRes = pProxy.prepareOutput(biomoleculeGroups);
		Object[] sortedArr = compRes.toArray();
		BiomoleculeGroupList gl1 = (BiomoleculeGroupList) sortedArr[0];
		BiomoleculeGroupList gl2 = (BiomoleculeGroupList) sortedArr[1];
		// Within the A_list ∩ B_list list, index 0 is expected to be group3 and index 1 group1;
		// their representatives "1_B_list_D_prot" and "B_list_B_prot" also sort in that order as
		// strings, since '1' precedes 'B'.
		BiomoleculeGroup aBG = gl1.getBgList().get(1);
		Biomolecule aRepr = aBG.getRepresentative();
		Biomolecule firstBM = aBG.getBiomoleculeGroup().get(0);
		Biomolecule secondBM = aBG.getBiomoleculeGroup().get(1);
		BiomoleculeGroup BG1 = gl1.getBgList().get(0);
		BiomoleculeGroup BG2 = gl1.getBgList().get(1);
		Assert.assertThat(gl1.getListIdentifier(), Matchers.is(Matchers.equalTo(exp1)));
		Assert.assertThat(gl2.getListIdentifier(), Matchers.is(Matchers.equalTo(exp2)));
		Assert.assertThat(aRepr.getUniqueIdentifier(), Matchers.is(Matchers.equalTo("B_list_B_prot")));
		Assert.assertThat(firstBM.getUniqueIdentifier(), Matchers.is(Matchers.equalTo("A_list_A_prot")));
		Assert.assertThat(secondBM.getUniqueIdentifier(), Matchers.is(Matchers.equalTo("B_list_B_prot")));
		Assert.assertThat(BG1.getRepresentative().getUniqueIdentifier(), Matchers.is(Matchers.equalTo("1_B_list_D_prot")));
		Assert.assertThat(BG2.getRepresentative().getUniqueIdentifier(), Matchers.is(Matchers.equalTo("B_list_B_prot")));
	}
	
	@Test
	public void testSelectRepresentative(){
		BiomoleculeGroup BG = new BiomoleculeGroup();
		BiomoleculeGroup BG2 = new BiomoleculeGroup();
		Biomolecule b1 = new Biomolecule();
		Biomolecule b2 = new Biomolecule();
		Biomolecule b3 = new Biomolecule();
		Biomolecule b4 = new Biomolecule();
		b1.setUniqueIdentifier("eins");
		b2.setUniqueIdentifier("zwei");
		b3.setUniqueIdentifier("drei");
		b4.setUniqueIdentifier("vier");
		b1.setSequence("A");
		b2.setSequence("AA");
		b3.setSequence("AAA");
		b4.setSequence("");
		BG.addBiomolecule(b3);
		BG.addBiomolecule(b2);
		BG.addBiomolecule(b1);
		BG2.addBiomolecule(b1);
		BG2.addBiomolecule(b4);
		
		// group with an empty sequence
		pProxy.selectRepresentative(BG2, "longestSequence", 1);
		
		// BG holds "AAA", "AA" and "A" in that order; "longestSequence" must pick drei (length 3),
		// while the unrecognized name "test" is expected to yield eins. The BG2 call above only
		// has to finish without throwing despite the empty sequence.
		Biomolecule res1 = pProxy.selectRepresentative(BG, "longestSequence", 1);
		Biomolecule res2 = pProxy.selectRepresentative(BG, "test", 1);
		Assert.assertThat(res1.getUniqueIdentifier(), Matchers.is(Matchers.equalTo("drei")));
		Assert.assertThat(res2.getUniqueIdentifier(), Matchers.is(Matchers.equalTo("eins")));
	}
	
	@Test
	public void testCheckExistenceOfSequence(){
		BiomoleculeGroup BG1 = new BiomoleculeGroup();
		BiomoleculeGroup BG2 = new BiomoleculeGroup();
		Biomolecule prot1 = new Biomolecule();
		Biomolecule prot2 = new Biomolecule();
		Biomolecule prot3 = new Biomolecule();
		Biomolecule prot4 = new Biomolecule();
		prot1.setUniqueIdentifier("prot1");
		prot2.setUniqueIdentifier("prot2");
		prot3.setUniqueIdentifier("prot3");
		prot4.setUniqueIdentifier("prot4");
		prot1.setSequence("A");
		prot2.setSequence("A");
		prot3.setSequence("A");
		BG1.addBiomolecule(prot1);
		BG1.addBiomolecule(prot2);
		BG2.addBiomolecule(prot3);
		BG2.addBiomolecule(prot4);
		// prot4 never gets a sequence, so BG2 is expected to give false, while BG1, where every
		// member has "A", gives true.
		boolean res1 = pProxy.checkExistenceOfSequence(BG1);
		boolean res2 = pProxy.checkExistenceOfSequence(BG2);
		Assert.assertThat(res1, Matchers.is(Matchers.equalTo(true)));
		Assert.assertThat(res2, Matchers.is(Matchers.equalTo(false)));
	}
	
	@Test
	public void testCalcNonRedundantList(){
		BiomoleculeList aBL = new BiomoleculeList();
		Biomolecule b1 = new Biomolecule();
		Biomolecule b2 = new Biomolecule();
		Biomolecule b3 = new Biomolecule();
		b1.setIdentifier("eins");
		b2.setIdentifier("eins");
		b3.setIdentifier("drei");
		b1.setUniqueIdentifier("ListA_eins");
		b2.setUniqueIdentifier("ListA_zwei");
		b3.setUniqueIdentifier("ListA_drei");
		aBL.addBiomolecules(b1);
		aBL.addBiomolecules(b2);
		aBL.addBiomolecules(b3);
		// b1 and b2 share the identifier "eins" but differ in unique identifier; the result should
		// keep two entries, ListA_zwei and then ListA_drei, so the later of the two duplicates
		// survives.
		BiomoleculeList res = pProxy.calcNonRedundantList(aBL);
		Assert.assertThat(res.getBiomolecules().size(), Matchers.is(Matchers.equalTo(2)));
		Assert.assertThat(res.getBiomolecules().get(0).getUniqueIdentifier(), Matchers.is(Matchers.equalTo("ListA_zwei")));
		Assert.assertThat(res.getBiomolecules().get(1).getUniqueIdentifier(), Matchers.is(Matchers.equalTo("ListA_drei")));
	}
	
}
