package de.obrebex.prolic.model;

import java.util.ArrayList;

/**
 * class for a transcript object
 * holds a reference to the related gene object
 * holds a list of probe objects
 */
public class Transcript extends Biomolecule {
	private Gene relatedGene;
	/**
	 * Not created by any constructor, so getProbes returns null until setProbes is called.
	 */
	private ArrayList<Probe> probes;
	
	public Transcript(){
		super();
	}
	
	public Transcript(String sequence_){
		super(sequence_);
	}

	/**
	 * @param origin_ origin of the sequence
	 */
	public Transcript(String sequence_, String origin_){
		super(sequence_, origin_);
	}
	
	public Gene getRelatedGene() {
		return this.relatedGene;
	}

	public void setRelatedGene(Gene relatedGene_) {
		this.relatedGene = relatedGene_;
	}

	public ArrayList<Probe> getProbes() {
		return probes;
	}

	public void setProbes(ArrayList<Probe> probes_) {
		this.probes = probes_;
	}
}
