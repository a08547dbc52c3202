package de.obrebex.prolic.model;

/** 
 * Class to model a biomolecule (could be protein, peptide, nucleic acid, etc.)
 * 
 * In this namespace, it is possible to add and retrieve some "global" information 
 * about the biomolecule. 
 */

public class Biomolecule implements Comparable<Object>{
	private String identifier;
	private String uniqueIdentifier;
	private String biomoleculeType;
	private String sequence;
	private String origin;
	/**
	 * Stays 0.0 until setRegulation is called.
	 */
	private double regulation;

	/**
	 * Empty constructor
	 */
	public Biomolecule(){
	}
	
	/**
	 * Biomolecule constructor taking sequence as 
	 * constructor parameter.
	 */
	public Biomolecule(String sequence_){
		this.sequence = sequence_;
	}
	
	/**
	 * Biomolecule constructor taking sequence and origin as 
	 * constructor parameters.
	 */
	public Biomolecule(String sequence_, String origin_){
		this.sequence = sequence_;
		this.origin = origin_;
	}
	
	/**
	 * The compareTo method allows to sort a set of Biomolecule objects.
	 * 
	 * This method is used when sorting a set of Biomolecule objects
	 * using Java's Comparable Interface.
	 */
	public int compareTo(Object o){
		// Ordering uses only uniqueIdentifier. Both objects need it set, or a NullPointerException
		// follows; a non-Biomolecule argument throws ClassCastException. A result of 0 does not
		// imply equals, which is not overridden.
		Biomolecule b = (Biomolecule) o;
		return getUniqueIdentifier().compareTo(b.getUniqueIdentifier());
	}
	
	public String getSequence() {
		return sequence;
	}
	public void setSequence(String sequence_) {
		sequence = sequence_;
	}
	public String getIdentifier() {
		return identifier;
	}
	public void setIdentifier(String identifier_) {
		this.identifier = identifier_;
	}
	public String getOrigin() {
		return origin;
	}
	public void setOrigin(String origin_) {
		this.origin = origin_;
	}

	public String getUniqueIdentifier() {
		return uniqueIdentifier;
	}

	public void setUniqueIdentifier(String uniqueIdentifier_) {
		this.uniqueIdentifier = uniqueIdentifier_;
	}

	public String getBiomoleculeType() {
		return biomoleculeType;
	}

	public void setBiomoleculeType(String biomoleculeType_) {
		this.biomoleculeType = biomoleculeType_;
	}
	
	public double getRegulation() {
		return regulation;
	}
	
	public void setRegulation(double regulation_) {
		regulation = regulation_;
	}
}
