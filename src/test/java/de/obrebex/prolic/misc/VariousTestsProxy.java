package de.obrebex.prolic.misc;

/**
 * This class is to provide a proxy 
 * for different types of test.
 */
 
public interface VariousTestsProxy {
	/**
	 * Implementations decide how the string is checked and what true signals.
	 */
	public boolean testJUnit(String s);
}
