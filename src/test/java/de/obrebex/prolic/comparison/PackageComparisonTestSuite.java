/*
 * Groups the peptide-based and sequence-based comparison tests into one JUnit 4 suite.
 */
package de.obrebex.prolic.comparison;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
	PeptideBasedComparisonTest.class,
	SequenceBasedComparisonTest.class
})
public class PackageComparisonTestSuite {
}
