package de.obrebex.prolic.model;

import java.util.ArrayList;

/**
 * class digest
 * contains a list of Enzyme Objects
 *
 */
public class Digest {
	/**
	 * Created empty in the constructor, so it is never null; getEnzymes returns this same list,
	 * not a copy.
	 */
	private ArrayList<Enzyme> enzymes;
	
	public Digest(){
		enzymes = new ArrayList<Enzyme>();
	}
	
	public void addEnzyme(Enzyme e){
		enzymes.add(e);
	}
	
	/**
	 * @return List of Enzyme Objects
	 */
	public ArrayList<Enzyme> getEnzymes(){
		return enzymes;
	}
}
