/*
 * Mutable pair of a sample identifier and a double regulation value; the identifier is null and
 * the regulation 0.0 until the setters are called.
 */
package de.obrebex.prolic.model;

/**
 * class for a sample
 *
 */
public class Sample {
	private String identifier;
	private double regulation;
	
	public Sample(){
		
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier_) {
		this.identifier = identifier_;
	}

	public double getRegulation() {
		return regulation;
	}

	public void setRegulation(double regulation_) {
		this.regulation = regulation_;
	}
	
}
