package de.obrebex.prolic.model;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * package test suite for all model tests
 *
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({BiomoleculeTest.class, BiomoleculeGroupTest.class, BiomoleculeGroupListTest.class})

public class PackageModelTestSuite {

}
