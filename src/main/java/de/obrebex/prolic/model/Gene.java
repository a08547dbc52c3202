package de.obrebex.prolic.model;

import java.util.ArrayList;

/**
 * class for a gene object
 * can contain one or more transcript objects
 */
public class Gene extends Biomolecule {
	/**
	 * Not created by either constructor, so getTranscripts returns null until setTranscripts is
	 * called.
	 */
	private ArrayList<Transcript> transcripts;
	
	public Gene(){
		super();
	}
	
	/**
	 * @param origin_ origin of the sequence
	 */
	public Gene(String sequence_, String origin_){
		super(sequence_, origin_);
	}

	/**
	 * @return list of the transcripts
	 */
	public ArrayList<Transcript> getTranscripts() {
		return transcripts;
	}

	public void setTranscripts(ArrayList<Transcript> transcripts_) {
		this.transcripts = transcripts_;
	}
	
	
}
