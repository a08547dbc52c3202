/*
 * Checks that ListIdentifier orders by plain String comparison: a higher final digit sorts after,
 * a later first letter sorts after, and equal text compares as zero.
 */
package de.obrebex.prolic.misc;

import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.lessThan;
import static org.junit.Assert.assertThat;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ListIdentifierTest extends TestCase {

	
	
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
		
		
		
			ListIdentifier li1 = new ListIdentifier("testListIdentifier1");
			ListIdentifier li2 = new ListIdentifier("testListIdentifier2");
			// Differs at the first character, 't' before 'u', so li1 sorts first whatever follows.
			ListIdentifier li3 = new ListIdentifier("utestListIdentifier1");
			ListIdentifier li4 = new ListIdentifier("testListIdentifier1");
	
			int res1 = li1.compareTo(li2);
			int res2 = li1.compareTo(li3);
			int res3 = li1.compareTo(li4);
			
			assertThat(res1, is(lessThan(0)));
			assertThat(res2, is(lessThan(0)));
			assertThat(res3, is(equalTo(0)));
		
				
		
	}

	
}
