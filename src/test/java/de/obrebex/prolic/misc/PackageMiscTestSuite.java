/*
 * Runs IOTest, ToolsTest and ListIdentifierTest together as one JUnit suite.
 */
package de.obrebex.prolic.misc;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
	IOTest.class,
	ToolsTest.class,
	ListIdentifierTest.class
	})
public class PackageMiscTestSuite {

	

}
