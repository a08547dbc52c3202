package de.obrebex.prolic.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/** This class models a group of biomolecules. 
 * A group could e.g. be homologous proteins.
 */

public class BiomoleculeGroup implements Comparable<Object>{
	private String comparisonType;
	private ArrayList<Biomolecule> biomoleculeGroup;
	private Integer id;
	private Biomolecule representative;
	
	public BiomoleculeGroup(){
		init();
	}
	
	public BiomoleculeGroup(String comparisionType_){
		this.comparisonType = comparisionType_;
		init();
	}
	
	private void init(){
		biomoleculeGroup = new ArrayList<Biomolecule>();
	}
	
	public void addBiomolecule(Biomolecule aBiomolecule_){
		biomoleculeGroup.add(aBiomolecule_);
		// Re-sorting after every add keeps the list ordered by uniqueIdentifier, at the cost of a
		// full sort per call. Every member needs a non-null uniqueIdentifier.
		Collections.sort(biomoleculeGroup);
	}
	
	public void addBiomolecules(Set<Biomolecule> bmSet){
		Iterator<Biomolecule> it = bmSet.iterator();
		while(it.hasNext()){
			biomoleculeGroup.add(it.next());
			
		}
		// One sort after all elements are added, so the set's iteration order has no effect on the
		// result.
		Collections.sort(biomoleculeGroup);
	}
	
	/**
	 * The compareTo method allows to sort a set of BiomoleculeGroup objects.
	 * 
	 * This method is used when sorting a set of BiomoleculeGroup objects
	 * using Java's Comparable Interface.
	 */
	public int compareTo(Object o){
		BiomoleculeGroup bg = (BiomoleculeGroup) o;
		// Groups order by their representative, which adding members never sets. It must be set on
		// both groups.
		return getRepresentative().getUniqueIdentifier().compareTo(
				bg.getRepresentative().getUniqueIdentifier());
	}
	
	public String getComparisonType() {
		return comparisonType;
	}
	public void setComparisonType(String comparisonType_) {
		this.comparisonType = comparisonType_;
	}
	/**
	 * Returns the live list; changes made through it bypass the sorting.
	 */
	public ArrayList<Biomolecule> getBiomoleculeGroup() {
		return biomoleculeGroup;
	}
	/**
	 * Stores the given list as is, without sorting it.
	 */
	public void setBiomoleculeGroup(ArrayList<Biomolecule> biomoleculeGroup_) {
		this.biomoleculeGroup = biomoleculeGroup_;
	}

	public Biomolecule getRepresentative() {
		return representative;
	}

	public void setRepresentative(Biomolecule representative_) {
		this.representative = representative_;
	}

	public void setId(Integer id_){
		id = id_;
	}
	
	public Integer getId(){
		return id;
	}
}
