package de.obrebex.prolic.prolic;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * package test suite for all prolic tests
 *
 */
@RunWith(Suite.class)
@Suite.SuiteClasses(ProlicTest.class)

public class PackageProlicTestSuite {

}
