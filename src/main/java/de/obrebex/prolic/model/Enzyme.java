package de.obrebex.prolic.model;

import java.util.ArrayList;

/**
 * Enzyme Object contains all attributes that the program needs to know about an enzyme
 * most important information are the regEx presentation of the digestion
 *
 */
public class Enzyme {
	private String enzymeName;
	private ArrayList<CleavageSite> cleavageSites;
	/**
	 * Separate from the per-site flags in CleavageSite; the two are never synced here.
	 */
	private boolean performsN_terminalCleavage;
	/**
	 * Stays null until set; nothing in this class derives it from the cleavage sites.
	 */
	private String regExDigestion;
	
	public Enzyme(){
		this.cleavageSites = new ArrayList<CleavageSite>();
	}
	
	public void addCleavageSite(CleavageSite cs){
		this.cleavageSites.add(cs);
	}
	
	/**
	 * @param c_ cleavage site of the peptide
	 * @return true if enzyme performs cleavage at this location
	 */
	public boolean checkCleavageSite(char c_){
		// Scans every site without stopping early; an empty site list always gives false.
		// Duplicate sites do not change the result.
		boolean hasThisCleavageSite = false;
		for (int i = 0; i< this.cleavageSites.size(); i++){
			// Only the residue is compared; the N-terminal flag of the site is ignored here.
			char enzymeCS = this.cleavageSites.get(i).getAa_site();
			if (c_ == enzymeCS){
				hasThisCleavageSite = true;
			}
		}
		return hasThisCleavageSite;
	}

	/**
	 * @return List of CleavageSites
	 */
	public ArrayList<CleavageSite> getCleavageSites() {
		// Returns the live list, so callers can modify the enzyme's sites through it.
		return cleavageSites;
	}

	public void setRegExDigestion(String regExDigestion_) {
		this.regExDigestion = regExDigestion_;
	}

	public String getRegExDigestion() {
		return regExDigestion;
	}

	public void setEnzymeName(String enzymeName_) {
		this.enzymeName = enzymeName_;
	}

	public String getEnzymeName() {
		return enzymeName;
	}
	
	public void setPerformsN_terminalCleavage(boolean performsN_terminalCleavage_) {
		this.performsN_terminalCleavage = performsN_terminalCleavage_;
	}
	
	public boolean getPerformsN_terminalCleavage() {
		return this.performsN_terminalCleavage;
	}
}
