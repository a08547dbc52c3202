package de.obrebex.prolic.model;

import java.util.Vector;

/** This class models a BiomoleculePair.
 * Hence, it is possible to "load" two objects of the class 
 * Biomolecule into a Vector<Biomolecule> object.
 * Furthermore, there are also several methods to save and get 
 * information about the BiomoleculePair's comparison.  
 */

public class BiomoleculePair {
	private Vector<Biomolecule> biomoleculePair;
	private String comparisonMethod;
	private String comparisonResult;
	/**
	 * Defaults to 0.0; the method and result strings stay null until set.
	 */
	private double sequenceComparisonScore;
	
	/**
	 * Default constructor.
	 * An object biomoleculePair of the type Vector 
	 * is instantiated.
	 */
	public BiomoleculePair(){
		biomoleculePair = new Vector<Biomolecule>();
	}
	
	public void addBiomolecule(Biomolecule aBM){
		// Nothing limits the vector to two elements or rejects duplicates.
		this.biomoleculePair.add(aBM);
	}
	
	public Vector<Biomolecule> getBiomoleculePair() {
		return biomoleculePair;
	}
	
	public void setBiomoleculePair(Vector<Biomolecule> biomoleculePair_){
		// Stores the caller's vector itself, so later changes are shared.
		biomoleculePair = biomoleculePair_;
	}
	
	public String getComparisonMethod() {
		return comparisonMethod;
	}
	
	public void setComparisonMethod(String comparisonMethod) {
		this.comparisonMethod = comparisonMethod;
	}
	
	public String getComparisonResult() {
		return comparisonResult;
	}
	
	public void setComparisonResult(String comparisonResult) {
		this.comparisonResult = comparisonResult;
	}
	
	public double getSequenceComparisonScore() {
		return sequenceComparisonScore;
	}
	
	public void setSequenceComparisonScore(double seqScore) {
		sequenceComparisonScore = seqScore;
	}
}
