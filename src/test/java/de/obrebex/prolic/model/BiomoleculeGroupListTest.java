/*
 * Tests that BiomoleculeGroupList compares lists by list identifier and keeps its groups sorted by
 * each group's representative unique identifier, whether groups arrive as a whole list or one by
 * one. The class extends the JUnit 3 TestCase, so setUp and tearDown override its hooks and call
 * the superclass versions.
 */
package de.obrebex.prolic.model;

import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.greaterThan;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.lessThan;
import static org.junit.Assert.assertThat;

import java.util.ArrayList;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BiomoleculeGroupListTest extends TestCase {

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
		// Only the identifiers are compared: "A_List" sorts before "B_List", and two distinct
		// lists with the same identifier compare as 0.
		BiomoleculeGroupList BGpos1 = new BiomoleculeGroupList();
		BGpos1.setListIdentifier("A_List");
		BiomoleculeGroupList BGpos2 = new BiomoleculeGroupList();
		BGpos2.setListIdentifier("B_List");
		BiomoleculeGroupList BGpos3 = new BiomoleculeGroupList();
		BGpos3.setListIdentifier("A_List");


		int res1 = BGpos1.compareTo(BGpos2);
		int res2 = BGpos2.compareTo(BGpos1);
		int res3 = BGpos1.compareTo(BGpos3);
		
		assertThat(res1, is(lessThan(0)));
		assertThat(res2, is(greaterThan(0)));
		assertThat(res3, is(0));
	}
	
	@Test
	public void testAddBiomoleculeGroup() {
		BiomoleculeGroupList bgl = new BiomoleculeGroupList();
		
		ArrayList<BiomoleculeGroup> AL_bg_toSort = new ArrayList<BiomoleculeGroup>();
		ArrayList<BiomoleculeGroup> AL_bg_expect = new ArrayList<BiomoleculeGroup>();
		BiomoleculeGroup bg1 = new BiomoleculeGroup();
		BiomoleculeGroup bg2 = new BiomoleculeGroup();
		BiomoleculeGroup bg3 = new BiomoleculeGroup();
		Biomolecule b1 = new Biomolecule();
		Biomolecule b2 = new Biomolecule();
		Biomolecule b3 = new Biomolecule();
		
		b1.setUniqueIdentifier("A");
		b2.setUniqueIdentifier("B");
		b3.setUniqueIdentifier("C");
		// The ids play no part in ordering. Each group needs a representative with a unique
		// identifier, because BiomoleculeGroup.compareTo reads it through getRepresentative.
		bg1.setId(1);
		bg2.setId(2);
		bg3.setId(3);
		bg1.setRepresentative(b1);
		bg2.setRepresentative(b2);
		bg3.setRepresentative(b3);
		AL_bg_toSort.add(bg3);
		AL_bg_toSort.add(bg2);
		
		AL_bg_expect.add(bg1);
		AL_bg_expect.add(bg2);
		AL_bg_expect.add(bg3);
		
		// addBiomoleculeGroups stores the passed list itself instead of appending to it.
		// AL_bg_toSort therefore becomes the internal list and is sorted in place, and
		// addBiomoleculeGroup then adds bg1 to it and re-sorts.
		bgl.addBiomoleculeGroups(AL_bg_toSort);
		bgl.addBiomoleculeGroup(bg1);
		
		ArrayList<BiomoleculeGroup> AL_bg_sorted = bgl.getBgList();
		
		// The lists are compared element by element with equals, which BiomoleculeGroup does not
		// override. The test therefore checks that the same instances sit in the order A, B, C.
		assertThat(AL_bg_sorted, is(equalTo(AL_bg_expect)));
	}

	@Test
	public void testAddBiomoleculeGroups() {
		BiomoleculeGroupList bgl = new BiomoleculeGroupList();
		
		ArrayList<BiomoleculeGroup> AL_bg_toSort = new ArrayList<BiomoleculeGroup>();
		ArrayList<BiomoleculeGroup> AL_bg_expect = new ArrayList<BiomoleculeGroup>();
		BiomoleculeGroup bg1 = new BiomoleculeGroup();
		BiomoleculeGroup bg2 = new BiomoleculeGroup();
		BiomoleculeGroup bg3 = new BiomoleculeGroup();
		Biomolecule b1 = new Biomolecule();
		Biomolecule b2 = new Biomolecule();
		Biomolecule b3 = new Biomolecule();
		
		b1.setUniqueIdentifier("A");
		b2.setUniqueIdentifier("B");
		b3.setUniqueIdentifier("C");
		bg1.setId(1);
		bg2.setId(2);
		bg3.setId(3);
		bg1.setRepresentative(b1);
		bg2.setRepresentative(b2);
		bg3.setRepresentative(b3);
		AL_bg_toSort.add(bg3);
		AL_bg_toSort.add(bg2);
		// The input arrives as C, B, A, so a pass shows that the sort set the order, not the
		// insertion order.
		AL_bg_toSort.add(bg1);
		
		AL_bg_expect.add(bg1);
		AL_bg_expect.add(bg2);
		AL_bg_expect.add(bg3);
		
		bgl.addBiomoleculeGroups(AL_bg_toSort);
		
		ArrayList<BiomoleculeGroup> AL_bg_sorted = bgl.getBgList();
		
		assertThat(AL_bg_sorted, is(equalTo(AL_bg_expect)));
	}

}
