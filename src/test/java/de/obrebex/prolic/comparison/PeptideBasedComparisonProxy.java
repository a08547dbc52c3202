/*
 * Declares public instance-method counterparts of PeptideBasedComparison's static comparisons and
 * private helpers, with matching signatures, plus two no-argument test hooks, giving tests one
 * type through which that logic can be called.
 */
package de.obrebex.prolic.comparison;

import de.obrebex.prolic.model.CleavageSite;
import de.obrebex.prolic.model.Enzyme;
import de.obrebex.prolic.model.Peptide;
import de.obrebex.prolic.model.Protein;

import java.util.ArrayList;

interface PeptideBasedComparisonProxy {
	
    public void testBilateralCompPeptOnly();
    
    public void testBilateralCompPeptSeq();
    
    public String calcC_TerminalPeptide(String protSeq, String regExDigest);
	
	public String calcN_TerminalPeptide(String protSeq, String regExDigest);
	
	
	/**
	 * In PeptideBasedComparison this is true when peptSeq differs from protSeq's first split piece
	 * (N-terminal) or last piece otherwise.
	 */
	public boolean determineUniquenessOfTerminalPeptide(String peptSeq, String protSeq, boolean isNTermPept, String regExDigest);
	
	
	/**
	 * True there when the peptide, extended by the cleavage-site residue, is absent from
	 * anOtherProtSeq.
	 */
	public boolean determinePeptideUniqueness(Peptide currPept, String anOtherProtSeq, CleavageSite aCS, boolean performsN_terminalCleavage);
	
	
	public boolean determinePeptideUniquenessMod(Peptide currPept, String anOtherProtSeq, String regExDigest);
	
	
	public boolean bilateralCompPeptSeq(Protein aProt, Protein anOtherProt, ArrayList<Enzyme> enzymes);
	
	public boolean bilateralCompPeptSeqMod(Protein aProt, Protein anOtherProt, ArrayList<Enzyme> enzymes);
}
