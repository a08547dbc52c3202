/*
 * Declares the Prolic operations the tests call; ProlicTest builds a java.lang.reflect.Proxy
 * implementing it with a PrivateMethodInvocationHandler around a Prolic instance, so every call
 * here reaches that handler as a Method plus its arguments. A test can only call what is declared
 * here, so a new Prolic member under test needs its signature added first.
 */
package de.obrebex.prolic.prolic;

import de.obrebex.prolic.model.Biomolecule;
import de.obrebex.prolic.model.BiomoleculeGroup;
import de.obrebex.prolic.model.BiomoleculeGroupList;
import de.obrebex.prolic.model.BiomoleculeList;
import de.obrebex.prolic.model.BiomoleculePair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

/**
 * interface exposing the Prolic methods to be tested
 */
public interface ProlicProxy {
	public void deleteDuplicates();
	public void setInputLists(ArrayList<BiomoleculeList> bl);
	public ArrayList<BiomoleculeList> getInputLists();
	public TreeSet<BiomoleculeGroupList> prepareOutput(Collection<Set<Biomolecule>> cs);
	/**
	 * Tests pass a group, a rule name such as "longestSequence", and 1 as the int.
	 */
	public Biomolecule selectRepresentative(BiomoleculeGroup BG, String s, int i);
	public void setTotalBiomoleculeList(ArrayList<Biomolecule> biomoleculeCollect);
	public boolean checkExistenceOfSequence(BiomoleculeGroup BG);
	public void setRelatedBiomolecules(
			ArrayList<BiomoleculePair> relatedBiomolecules);
	public BiomoleculeList calcNonRedundantList(
			BiomoleculeList biomoleculeList_);
	public void setRepresentativeMethod(String representativeMethod_);

}
