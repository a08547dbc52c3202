/*
 * Tests that BiomoleculeGroup compares groups by their representative's unique identifier, and
 * that it keeps its members sorted by unique identifier after both bulk and single additions.
 */
package de.obrebex.prolic.model;

import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.greaterThan;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.lessThan;
import static org.junit.Assert.assertThat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BiomoleculeGroupTest extends TestCase {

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
	public void testCompareTo() {
		BiomoleculeGroup aBG = new BiomoleculeGroup();
		BiomoleculeGroup aBGToComp = new BiomoleculeGroup();
		BiomoleculeGroup aBGToComp2= new BiomoleculeGroup();
		Biomolecule BM1 = new Biomolecule();
		BM1.setUniqueIdentifier("1");
		Biomolecule BM2 = new Biomolecule();
		BM2.setUniqueIdentifier("2");
		
		aBG.setRepresentative(BM1);
		
		aBGToComp.setRepresentative(BM2);
		
		aBGToComp2.setRepresentative(BM1);
		
		// aBG and aBGToComp2 share the representative BM1, so they compare as 0. "1" against "2"
		// gives a negative result, and the reverse gives a positive one.
		int res1 = aBG.compareTo(aBGToComp);
		int res2 = aBGToComp.compareTo(aBG);
		int res3 = aBG.compareTo(aBGToComp2);
		
		assertThat(res1, is(lessThan(0)));
		assertThat(res2, is(greaterThan(0)));
		assertThat(res3, is(0));
	}

	@Test
	public void testAddBiomolecule() {
		String o1 = "origin1";
		String o2 = "origin2";
		String id1 = "id1";
		String id2 = "id2";
		
		BiomoleculeGroup bg = new BiomoleculeGroup();
		
		// Biomolecule does not override hashCode, so this HashSet hands out elements in an
		// arbitrary order. Only the sort inside addBiomolecules makes the resulting list
		// predictable.
		Set<Biomolecule> S_b_toSort = new HashSet<Biomolecule>();
		ArrayList<Biomolecule> AL_b_expect = new ArrayList<Biomolecule>();
		Biomolecule b1 = new Biomolecule();
		Biomolecule b2 = new Biomolecule();
		Biomolecule b3 = new Biomolecule();
		
		// These sort as origin1id1, origin1id2, origin2id1. The first pair differs only in the
		// last character, and origin1 sorts before origin2 at the seventh character.
		b1.setUniqueIdentifier(o1 + id1);
		b2.setUniqueIdentifier(o1 + id2);
		b3.setUniqueIdentifier(o2 + id1);
		S_b_toSort.add(b1);
		S_b_toSort.add(b3);
		
		AL_b_expect.add(b1);
		AL_b_expect.add(b2);
		AL_b_expect.add(b3);
		
		bg.addBiomolecules(S_b_toSort);
		// b2 comes after the bulk add, and addBiomolecule re-sorts the list, so b2 lands between
		// b1 and b3 instead of at the end.
		bg.addBiomolecule(b2);
		
		// getBiomoleculeGroup returns the group's own list, so the assertion sees the sorted state
		// directly.
		ArrayList<Biomolecule> AL_b_sorted = bg.getBiomoleculeGroup();
		
		assertThat(AL_b_sorted, is(equalTo(AL_b_expect)));
	}

	@Test
	public void testAddBiomolecules() {
		String o1 = "origin1";
		String o2 = "origin2";
		String id1 = "id1";
		String id2 = "id2";
		
		BiomoleculeGroup bg = new BiomoleculeGroup();
		
		Set<Biomolecule> S_b_toSort = new HashSet<Biomolecule>();
		ArrayList<Biomolecule> AL_b_expect = new ArrayList<Biomolecule>();
		Biomolecule b1 = new Biomolecule();
		Biomolecule b2 = new Biomolecule();
		Biomolecule b3 = new Biomolecule();
		
		b1.setUniqueIdentifier(o1 + id1);
		b2.setUniqueIdentifier(o1 + id2);
		b3.setUniqueIdentifier(o2 + id1);
		S_b_toSort.add(b1);
		S_b_toSort.add(b3);
		// All three go in through the set, so this case checks the bulk path alone.
		S_b_toSort.add(b2);
		
		AL_b_expect.add(b1);
		AL_b_expect.add(b2);
		AL_b_expect.add(b3);
		
		bg.addBiomolecules(S_b_toSort);
		
		ArrayList<Biomolecule> AL_b_sorted = bg.getBiomoleculeGroup();
		
		assertThat(AL_b_sorted, is(equalTo(AL_b_expect)));
	}

}
