/*
 * Wraps a list name so that names order by plain String comparison, the order
 * Tools.buildListIdentifier gets through a TreeSet.
 */
package de.obrebex.prolic.misc;

public class ListIdentifier implements Comparable<Object> {
	
	private String listIdentifier;
	
	public ListIdentifier(String listIdentifier_) {
		listIdentifier = listIdentifier_;
	}

	public int compareTo(Object o) {
		ListIdentifier li = (ListIdentifier) o;
		return getListIdentifier().compareTo(li.getListIdentifier());
	}

	public String getListIdentifier() {
		return listIdentifier;
	}
	
}
