package de.obrebex.prolic.model;

import java.util.ArrayList;

/** This class models a BiomoleculeList.
 * BiomoleculeList is an ArrayList of biomolecules from a given source.
 * For example - the peptides coming from the intestinal tissue.
 * Therefore, it also consists of a String listName, which can be used 
 * to specify its name.
 */

public class BiomoleculeList{
	private ArrayList<Biomolecule> biomolecules;
	private String listName;
	
	/**
	 * Empty BiomoleculeList constructor.
	 * Initializes a new ArrayList biomolecules. 
	 */
	public BiomoleculeList(){
		// listName stays null until it is set.
		this.biomolecules = new ArrayList<Biomolecule>();
	}
	
	/**
	 * BiomoleculeList constructor, taking an ArrayList of Biomolecules
	 * as constructor parameter. 
	 */
	public BiomoleculeList(ArrayList<Biomolecule> biomolecules_){
		// Keeps the caller's list without copying, so changes on either side are shared. A null
		// list makes later adds fail.
		biomolecules = biomolecules_;
	}
	
	/**
	 * Constructor for BiomoleculeList, taking also the 
	 * name of the BiomoleculeList as constructor parameter. 
	 */
	public BiomoleculeList(ArrayList<Biomolecule> biomolecules_, String listName_){
		biomolecules = biomolecules_;
		listName = listName_;
	}
	
	/**
	 * Method to add a Biomolecule to an existing
	 * ArrayList biomolecules.
	 */
	public void addBiomolecules(Biomolecule aBiomolecule){
		// Adds a single element; order is kept as inserted, and no duplicate check is made.
		biomolecules.add(aBiomolecule);
	}
	
	public String getListName() {
		return listName;
	}
	public void setListName(String newName) {
		listName = newName;
	}
	public ArrayList<Biomolecule> getBiomolecules() {
		return biomolecules;
	}
	public void setBiomolecules(ArrayList<Biomolecule> biomolecules_) {
		biomolecules = biomolecules_;
	}
}
