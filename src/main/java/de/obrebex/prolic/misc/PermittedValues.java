/*
 * Holds one key and the growing list of string values allowed for it; getPermittedValues hands out
 * the stored list itself, so callers' changes show here.
 */
package de.obrebex.prolic.misc;

import java.util.ArrayList;

public class PermittedValues {
	
	private String key;

	private ArrayList<String> permittedValues;
	
	public PermittedValues() {
		permittedValues = new ArrayList<String>();
	}
	
	public PermittedValues(String key_) {
		
		key = key_;
		permittedValues = new ArrayList<String>();
	}

	public void addValue(String value) {
		permittedValues.add(value);
	}

	public ArrayList<String> getPermittedValues() {
		return permittedValues;
	}

	public String getKey() {
		return key;
	}
	
	

}
