package de.obrebex.prolic.model;

import java.util.ArrayList;

/**
 * class Protein represents a protein object
 *
 */
public class Protein extends Biomolecule {
	private String proteinName;
	private String geneName;
	/**
	 * Always created by init, so addPeptide works after either constructor; setPeptides can still
	 * replace it with null.
	 */
	private ArrayList<Peptide> peptides;
	
	public Protein(){
		super();
		init();
	}
	
	/**
	 * @param origin_ origin of the sequence
	 */
	public Protein(String sequence_, String origin_){
		super(sequence_, origin_);
		init();
	}
	
	/**
	 * Shared by both constructors so that the peptide list exists whichever one is used.
	 */
	private void init(){
		this.peptides = new ArrayList<Peptide>();
	}
	
	/**
	 * add a Peptide Object
	 */
	public void addPeptide(Peptide peptide_){
		this.peptides.add(peptide_);
	}

	public String getProteinName() {
		return proteinName;
	}

	public void setProteinName(String proteinName_) {
		this.proteinName = proteinName_;
	}

	public String getGeneName() {
		return geneName;
	}

	public void setGeneName(String geneName_) {
		this.geneName = geneName_;
	}

	/**
	 * @return list of all peptides
	 */
	public ArrayList<Peptide> getPeptides() {
		return peptides;
	}

	public void setPeptides(ArrayList<Peptide> peptides_) {
		this.peptides = peptides_;
	}
}
