package de.obrebex.prolic.model;

/**
 * class Peptide represents a Peptide object
 * holds an reference to the related protein
 */
public class Peptide extends Biomolecule{
	/**
	 * Null until set; no constructor fills it.
	 */
	private Protein relatedProt;
	
	public Peptide(){
		super();
	}
	
	public Peptide(String sequence_){
		super(sequence_);
	}

	public Protein getRelatedProt() {
		return this.relatedProt;
	}

	public void setRelatedProt(Protein relatedProt_) {
		this.relatedProt = relatedProt_;
	}

}
