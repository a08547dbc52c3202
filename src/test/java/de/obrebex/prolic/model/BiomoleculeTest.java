/*
 * Checks that Biomolecule.compareTo orders by the unique identifier string: "origin1id1" must sort
 * before "origin2id1", the reverse call must be positive, and a second object holding the same
 * identifier must compare as 0.
 */
package de.obrebex.prolic.model;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Test;

/**
 * tests of Biomolecule
 */
public class BiomoleculeTest {

	@Test
	public void testCompareTo() {
		String o1 = "origin1";
		String o2 = "origin2";
		String id1 = "id1";
		Biomolecule aB = new Biomolecule();
		Biomolecule aBToComp = new Biomolecule();
		Biomolecule aBToComp2 = new Biomolecule();
		aB.setUniqueIdentifier(o1 + id1);
		aBToComp.setUniqueIdentifier(o2 + id1);
		aBToComp2.setUniqueIdentifier(o1 + id1);
		
		int res1 = aB.compareTo(aBToComp);
		int res2 = aBToComp.compareTo(aB);
		// aBToComp2 is a separate object, so the expected 0 comes from equal identifiers, not from
		// comparing the same instance.
		int res3 = aB.compareTo(aBToComp2);
		Assert.assertThat(res1, Matchers.is(Matchers.lessThan(0)));
		Assert.assertThat(res2, Matchers.is(Matchers.greaterThan(0)));
		Assert.assertThat(res3, Matchers.is(0));
		
	}

}
