package de.obrebex.prolic.model;

/**
 * class for a probe object
 * holds a reference to a transcript object
 */
public class Probe extends Biomolecule {

	/**
	 * Null until set; no constructor fills it.
	 */
	private Transcript relatedTranscript;
	
	public Probe(){
		super();
	}
	
	public Probe(String sequence_){
		super(sequence_);
	}

	/**
	 * @param origin_ origin of the sequence
	 */
	public Probe(String sequence_, String origin_){
		super(sequence_, origin_);
	}
	
	public Transcript getRelatedTranscript() {
		return this.relatedTranscript;
	}

	public void setRelatedTranscript(Transcript relatedTranscript_) {
		this.relatedTranscript = relatedTranscript_;
	}

}
