package de.obrebex.prolic.model;

import java.util.ArrayList;
import java.util.Collections;

/** Class to model a group of BiomoleculeGroup objects.
 * The idea is that each BiomoleculeGroup-List can contain 
 * a series of BiomoleculeGroup objects. 
 * Each list can in turn have an identifier 
 * (should therefore contain information about its content 
 * or about how it was created). 
 */
public class BiomoleculeGroupList implements Comparable<Object>{
	private ArrayList<BiomoleculeGroup> bgList;
	private String listIdentfier;
	
	public BiomoleculeGroupList(){
		bgList = new ArrayList<BiomoleculeGroup>();
	}
	
	public void addBiomoleculeGroup(BiomoleculeGroup aBG){
		bgList.add(aBG);
		// Each group needs a representative with a unique identifier, or sorting fails.
		sortBiomoleculeGroups();
	}
	
	public void addBiomoleculeGroups(ArrayList<BiomoleculeGroup> bgList_){
		// Replaces any earlier groups with the caller's list itself, not a copy, and sorts that
		// list in place, so the caller sees the new order too.
		bgList = bgList_;
		sortBiomoleculeGroups();
	}
	
	public void sortBiomoleculeGroups(){
		Collections.sort(bgList);
	}
	
	/**
	 * The compareTo method allows to sort a set of BiomoleculeGroupList objects.
	 * 
	 * This method is used when sorting a set of BiomoleculeGroupList objects
	 * using Java's Comparable Interface.
	 */
	public int compareTo(Object o){
		BiomoleculeGroupList bgl = (BiomoleculeGroupList) o;
		// Both lists must have an identifier set.
		return getListIdentifier().compareTo(bgl.getListIdentifier());
	}
	
	public ArrayList<BiomoleculeGroup> getBgList() {
		return bgList;
	}
	public void setBgList(ArrayList<BiomoleculeGroup> bgList_) {
		this.bgList = bgList_;
	}
	public String getListIdentifier() {
		return listIdentfier;
	}
	public void setListIdentifier(String listIdentifier_) {
		this.listIdentfier = listIdentifier_;
	}
}
