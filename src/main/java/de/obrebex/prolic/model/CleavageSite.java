/*
 * Mutable holder of a single residue character and an N-terminal flag; both stay at the zero char
 * and false until the setters run.
 */
package de.obrebex.prolic.model;

/**
 * Class CleavageSite represents one cleavage site of an enzyme
 */
public class CleavageSite {
	private boolean isN_terminalCleavage;
	/**
	 * Enzyme.checkCleavageSite matches a residue against this char by exact, case-sensitive
	 * equality.
	 */
	private char aa_site;
	
	public CleavageSite(){
		
	}
	
	public void setIsN_terminalCleavage(boolean isN_TerminalCleavage_) {
		this.isN_terminalCleavage = isN_TerminalCleavage_;
	}
	
	public boolean getIsN_terminalCleavage() {
		return this.isN_terminalCleavage;
	}

	public void setAa_site(char aa) {
		this.aa_site = aa;
	}

	public char getAa_site() {
		return aa_site;
	}

	
	
}
