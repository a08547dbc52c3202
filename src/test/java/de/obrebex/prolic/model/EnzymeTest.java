/*
 * Tests Enzyme.checkCleavageSite with one cleavage site: a residue equal to that site's char must
 * return true, any other residue false.
 */
package de.obrebex.prolic.model;

import org.hamcrest.CoreMatchers;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class EnzymeTest {

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testCheckCleavageSite() {
		char testChar = 'K';
		char testChar2 = 'W';
		Enzyme e = new Enzyme();
		CleavageSite cs = new CleavageSite();
		cs.setAa_site('R');
		// The second call replaces 'R', so the single site holds only 'K'; 'K' is then the
		// matching residue and 'W' the non-matching one.
		cs.setAa_site('K');
		e.addCleavageSite(cs);
		boolean res = e.checkCleavageSite(testChar);
		boolean res2 = e.checkCleavageSite(testChar2);
		Assert.assertThat(res, CoreMatchers.is(CoreMatchers.equalTo(true)));
		Assert.assertThat(res2, CoreMatchers.is(CoreMatchers.equalTo(false)));
	}

}
