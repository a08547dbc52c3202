package de.obrebex.prolic.comparison;

import de.obrebex.prolic.model.CleavageSite;
import de.obrebex.prolic.model.Enzyme;
import de.obrebex.prolic.model.Peptide;
import de.obrebex.prolic.model.Protein;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/************************************************************************************
 *   Compares a given protein pair on peptide-level.
 *   Iterates through each peptide of e.g. protein A and compares it to each
 *   peptide of another protein B. A is similar to B unless both A and B
 *   have at least one peptide the other protein lacks.
 * 
 *   Example:
 *   A: peptides -> a, b, c
 *   B: peptides -> a, b, d, e, c
 *       => A is similar to B
 * 
 *   A: peptides -> a, b, c, d, e
 *   B: peptides -> a, b, c
 *       => A is similar to B
 *       
 *   A: peptides -> a, b, c
 *   B: peptides -> d, e,  f
 *       => A is not similar to B
 ************************************************************************************/
public class PeptideBasedComparison {
	
	private static final ResourceBundle bundleMess = ResourceBundle.getBundle("de.obrebex.prolic.resources.MessageBundle");
	private static final Logger log4j = LogManager.getLogger(PeptideBasedComparison.class.getName());
	
	/**
	 * Peptides are compared only on equal strings
	 * (uniqueness test regarding cleavage sites is not performed)
	 * 
	 * @param	aProt		- Protein to compare
	 * @param	anOtherProt	- other Protein to compare
	 * @return	true, if aProt and anOtherProt are (in that context) similar,
	 * 			false, if they are (in that context) not similar
	 */
	public static boolean bilateralCompPeptOnly(Protein aProt, Protein anOtherProt) {
		// Similarity is the default; only the case where each protein has a peptide the other
		// lacks flips it to false, so one-sided extra peptides still count as similar.
		boolean isSimilar = true;
		boolean aProtHasUniquePepts         = false;
		boolean anOtherProtHasUniquePepts   = false;
		boolean peptideMatchesOccurred      = false;
		//
		ArrayList<Peptide> aProtPept       = aProt.getPeptides();
		// Two empty peptide lists leave both flags false, so the result is true.
		ArrayList<Peptide> anOtherProtPept = anOtherProt.getPeptides();
		Peptide aPept           = null;
		Peptide aPeptToCompare	= null;
		//
		// Check protein a (current protein) for peptides it has and the other protein has not
		for (int i = 0; i < aProtPept.size(); i++) {
			aPept = aProtPept.get(i);
			//
			peptideMatchesOccurred = false;
			// The inner loop keeps scanning after a match; the flag only needs one hit, and
			// duplicates in either list make no difference.
			for (int j = 0; j < anOtherProtPept.size(); j++) {
				aPeptToCompare = anOtherProtPept.get(j);
				// Exact, case-sensitive string equality on sequences; a null sequence on the outer
				// peptide throws a NullPointerException.
				if (aPept.getSequence().equals(aPeptToCompare.getSequence())) {
					peptideMatchesOccurred = true;
				}
			}
			if (!peptideMatchesOccurred) {
				aProtHasUniquePepts = true;
			}
		}	// for (int i...
		//
		// Check protein b (other protein) for peptides it has and this protein has not
		for (int i = 0; i < anOtherProtPept.size(); i++) {
			aPept = anOtherProtPept.get(i);
			//
			peptideMatchesOccurred = false;
			for (int j = 0; j < aProtPept.size(); j++) {
				aPeptToCompare = aProtPept.get(j);
				if (aPept.getSequence().equals(aPeptToCompare.getSequence())) {
					peptideMatchesOccurred = true;
				}
			}
			if (!peptideMatchesOccurred) {
				anOtherProtHasUniquePepts = true;
			}
		}
		//
		if (aProtHasUniquePepts && anOtherProtHasUniquePepts) {
			isSimilar = false;
		}
		//
		return isSimilar;
	}
	
	
	/**
	 * This method regards the enzyme and its cleavage sites for calculating peptide uniqueness.
	 * E.g. pept1 = NYPPSYYPSSPYR cannot be saved in aProt, because almost pept2 = NYPPSYYPSSPSR
	 * 		appears in anOtherProt, due to SR/RS which interrupt the tryptic cleavage
	 * 
	 * @param	aProt		- Protein to compare
	 * @param	anOtherProt	- other Protein to compare
	 * @param 	enzymes 	- list of enzymes, only the first one is used
	 * @return	true, if aProt and anOtherProt are (in that context) similar,
	 * 			false, if they are (in that context) not similar
	 */
	public static boolean bilateralCompPeptSeq(Protein aProt, Protein anOtherProt, ArrayList<Enzyme> enzymes) {
		boolean isSimilar = true;
		boolean aProtHasUniquePepts = false; 
		boolean anOtherProtHasUniquePepts = false;
		//
		Enzyme e = enzymes.get(0);
		ArrayList<CleavageSite> cs = e.getCleavageSites();
		//
		ArrayList<Peptide> aProtPept = aProt.getPeptides();
		ArrayList<Peptide> anOtherProtPept = anOtherProt.getPeptides();
		Peptide aPept = null;
		//
		String aProtSeq           = aProt.getSequence();
		String anOtherProtSeq     = anOtherProt.getSequence();
		// The terminal peptides are taken from splitting the full protein sequence with the
		// enzyme's regex, not from the peptide list, so they only match list entries produced by
		// the same digestion.
		String aProtCTerminalPeptSeq = calcC_TerminalPeptide(aProtSeq, e.getRegExDigestion());
		String anOtherProtCTerminalPeptSeq = calcC_TerminalPeptide(anOtherProtSeq, e.getRegExDigestion());
		String aProtNTerminalPeptSeq = calcN_TerminalPeptide(aProtSeq, e.getRegExDigestion());
		String anOtherProtNTerminalPeptSeq = calcN_TerminalPeptide(anOtherProtSeq, e.getRegExDigestion());
		//
		// Check protein a (current protein) for peptides it has and the other protein has not
		for (int i = 0; i < aProtPept.size(); i++) {
			aPept = aProtPept.get(i);
			//
			boolean currentPeptUniqueness = false;
			boolean regularPeptUniqueness = true;
			boolean terminalPeptUniqueness = false;
			//
			if (aPept.getSequence().equals(aProtCTerminalPeptSeq) || aPept.getSequence().equals(aProtNTerminalPeptSeq)) {	// this peptide can have unspecific cleavage at the terminal peptide end
				if (aPept.getSequence().equals(aProtCTerminalPeptSeq)) {
					terminalPeptUniqueness = determineUniquenessOfTerminalPeptide(aPept.getSequence(), anOtherProtSeq, false, e.getRegExDigestion());
				}
				// If a peptide is both the N- and the C-terminal piece (for example an uncleaved
				// protein), the N-terminal result overwrites the C-terminal one.
				if (aPept.getSequence().equals(aProtNTerminalPeptSeq)) {
					terminalPeptUniqueness = determineUniquenessOfTerminalPeptide(aPept.getSequence(), anOtherProtSeq, true, e.getRegExDigestion());
				}
				if (terminalPeptUniqueness) {
					currentPeptUniqueness = true;
				}
			} else {																	// perform tests regarding the regular peptide
				// A regular peptide counts as unique only if it is absent from the other sequence
				// for every cleavage site; a single hit marks it shared. With no cleavage sites
				// the flag stays true.
				for (int j = 0; j < cs.size(); j++) {
					CleavageSite aCs = cs.get(j);
					boolean cleavageSiteDepUniqueness = determinePeptideUniqueness(aPept, anOtherProtSeq, aCs, e.getPerformsN_terminalCleavage());
					if (!cleavageSiteDepUniqueness) {
						regularPeptUniqueness = false;
					}
				}
				if (regularPeptUniqueness) {
					currentPeptUniqueness = true;
				}
			}
			//
			if (currentPeptUniqueness) {
				aProtHasUniquePepts = true;
			}
		}
		//
		// Check protein b (other protein) for peptides it has and this protein has not
		for (int i = 0; i < anOtherProtPept.size(); i++) {
			aPept = anOtherProtPept.get(i);
			//
			boolean currentPeptUniqueness = false;
			boolean regularPeptUniqueness = true;
			boolean terminalPeptUniqueness = false;
			//
			if (aPept.getSequence().equals(anOtherProtCTerminalPeptSeq) || aPept.getSequence().equals(anOtherProtNTerminalPeptSeq)) {	// this peptide can have unspecific cleavage at terminal peptide end
				if (aPept.getSequence().equals(anOtherProtCTerminalPeptSeq)) {
					terminalPeptUniqueness = determineUniquenessOfTerminalPeptide(aPept.getSequence(), aProtSeq, false, e.getRegExDigestion());
				}
				if (aPept.getSequence().equals(anOtherProtNTerminalPeptSeq)) {
					terminalPeptUniqueness = determineUniquenessOfTerminalPeptide(aPept.getSequence(), aProtSeq, true, e.getRegExDigestion());
				}
				if (terminalPeptUniqueness) {
					currentPeptUniqueness = true;
				}
			} else {																		// perform tests regarding the regular peptide
				for (int j = 0; j < cs.size(); j++) {
					CleavageSite aCs = cs.get(j);
					boolean cleavageSiteDepUniqueness = determinePeptideUniqueness(aPept, aProtSeq, aCs, e.getPerformsN_terminalCleavage());
					if (!cleavageSiteDepUniqueness) {
						regularPeptUniqueness = false;
					} 
				}
				if (regularPeptUniqueness) {
					currentPeptUniqueness = true;
				} 
			}
			//
			if (currentPeptUniqueness) {
				anOtherProtHasUniquePepts = true;
			}
		}	// for (int i...
		//
		if (aProtHasUniquePepts && anOtherProtHasUniquePepts) {
			isSimilar = false;
		}
		return isSimilar;
	}
	
	
	
	/**
	 * This method regards the enzyme and its cleavage sites for calculating peptide uniqueness.
	 * E.g. pept1 = NYPPSYYPSSPYR cannot be saved in aProt, because almost pept2 = NYPPSYYPSSPSR
	 * 		appears in anOtherProt. In this case, a missed cleavage is allowed. The strings 
	 * 		for both peptdes have to be equal and therefore the peptides are among the similar ones.
	 * 
	 * @param	aProt		- Protein to compare
	 * @param	anOtherProt	- other Protein to compare
	 * @param 	enzymes 	- list of enzymes, only the first one is used
	 * @return	true, if aProt and anOtherProt are (in that context) similar,
	 * 			false, if they are (in that context) not similar
	 */
	public static boolean bilateralCompPeptSeqMod(Protein aProt, Protein anOtherProt, ArrayList<Enzyme> enzymes) {
		boolean isSimilar = true;
		boolean aProtHasUniquePepts = false; 
		boolean anOtherProtHasUniquePepts = false;
		//
		Enzyme e = enzymes.get(0);
		//
		ArrayList<Peptide> aProtPept       = aProt.getPeptides();
		ArrayList<Peptide> anOtherProtPept = anOtherProt.getPeptides();
		Peptide aPept = null;
		//
		String aProtSeq           = aProt.getSequence();
		String anOtherProtSeq     = anOtherProt.getSequence();
		String aProtCTerminalPeptSeq = calcC_TerminalPeptide(aProtSeq, e.getRegExDigestion());
		String anOtherProtCTerminalPeptSeq = calcC_TerminalPeptide(anOtherProtSeq, e.getRegExDigestion());
		String aProtNTerminalPeptSeq = calcN_TerminalPeptide(aProtSeq, e.getRegExDigestion());
		String anOtherProtNTerminalPeptSeq = calcN_TerminalPeptide(anOtherProtSeq, e.getRegExDigestion());
		//
		// Check protein a (current protein) for peptides it has and the other protein has not
		for (int i = 0; i < aProtPept.size(); i++) {
			aPept = aProtPept.get(i);
			//
			boolean currentPeptUniqueness = false;
			boolean regularPeptUniqueness = true;
			boolean terminalPeptUniqueness = false;
			//
			if (aPept.getSequence().equals(aProtCTerminalPeptSeq) || aPept.getSequence().equals(aProtNTerminalPeptSeq)) {	// this peptide can have unspecific cleavage at the terminal peptide end
				if (aPept.getSequence().equals(aProtCTerminalPeptSeq)) {
					terminalPeptUniqueness = determineUniquenessOfTerminalPeptide(aPept.getSequence(), anOtherProtSeq, false, e.getRegExDigestion());
				}
				if (aPept.getSequence().equals(aProtNTerminalPeptSeq)) {
					terminalPeptUniqueness = determineUniquenessOfTerminalPeptide(aPept.getSequence(), anOtherProtSeq, true, e.getRegExDigestion());
				}
				if (terminalPeptUniqueness) {
					currentPeptUniqueness = true;
				}
			} else {																	// perform tests regarding the regular peptide
				// Unlike the site-based variant, a regular peptide is matched only against the
				// internal pieces of the other protein's digest, so a match with its terminal
				// pieces does not count.
				boolean cleavageSiteDepUniqueness = determinePeptideUniquenessMod(aPept, anOtherProtSeq, e.getRegExDigestion());
				if (!cleavageSiteDepUniqueness) {
					regularPeptUniqueness = false;
				}
				if (regularPeptUniqueness) {
					currentPeptUniqueness = true;
				}
			}
			//
			if (currentPeptUniqueness) {
				aProtHasUniquePepts = true;
			}
		}
		//
		// Check protein b (other protein) for peptides it has and this protein has not
		for (int i = 0; i < anOtherProtPept.size(); i++) {
			aPept = anOtherProtPept.get(i);
			//
			boolean currentPeptUniqueness = false;
			boolean regularPeptUniqueness = true;
			boolean terminalPeptUniqueness = false;
			//
			if (aPept.getSequence().equals(anOtherProtCTerminalPeptSeq) || aPept.getSequence().equals(anOtherProtNTerminalPeptSeq)) {	// this peptide can have unspecific cleavage at terminal peptide end
				if (aPept.getSequence().equals(anOtherProtCTerminalPeptSeq)) {
					terminalPeptUniqueness = determineUniquenessOfTerminalPeptide(aPept.getSequence(), aProtSeq, false, e.getRegExDigestion());
				}
				if (aPept.getSequence().equals(anOtherProtNTerminalPeptSeq)) {
					terminalPeptUniqueness = determineUniquenessOfTerminalPeptide(aPept.getSequence(), aProtSeq, true, e.getRegExDigestion());
				}
				if (terminalPeptUniqueness) {
					currentPeptUniqueness = true;
				}
			} else {																		// perform tests regarding the regular peptide
				boolean cleavageSiteDepUniqueness = determinePeptideUniquenessMod(aPept, aProtSeq, e.getRegExDigestion());
				if (!cleavageSiteDepUniqueness) {
					regularPeptUniqueness = false;
				} 
				if (regularPeptUniqueness) {
					currentPeptUniqueness = true;
				} 
			}
			//
			if (currentPeptUniqueness) {
				anOtherProtHasUniquePepts = true;
			}
		}
		//
		if (aProtHasUniquePepts && anOtherProtHasUniquePepts) {
			isSimilar = false;
		}
		return isSimilar;
	}
	
	
	private static String calcC_TerminalPeptide(String protSeq, String regExDigest) {
		// String.split drops trailing empty strings, so a sequence ending in a cleavage match
		// still gives a non-empty last piece. If everything is dropped and the array is empty, the
		// index throws.
		String res[] = protSeq.split(regExDigest);
		String cTermPept = res[res.length-1];
		return cTermPept;
	}
	
	private static String calcN_TerminalPeptide(String protSeq, String regExDigest) {
		String res[] = protSeq.split(regExDigest);
		// For an empty sequence split returns a single empty string, so this returns "".
		String nTermPept = res[0];
		return nTermPept;
	}
	
	
	/**
	 * True when the peptide differs from the other protein's piece at the same end; matches
	 * anywhere else in the other protein are not considered.
	 */
	private static boolean determineUniquenessOfTerminalPeptide(String peptSeq, String protSeq, boolean isNTermPept, String regExDigest) {
		boolean isUnique = false;
		//
		String pepts[] = protSeq.split(regExDigest);
		if (isNTermPept) {
			if (!peptSeq.equals(pepts[0])) {
				isUnique = true;
			}
		} else {
			if (!peptSeq.equals(pepts[pepts.length-1])) {
				isUnique = true;
			}
		}
		return isUnique;
	}
	
	
	private static boolean determinePeptideUniquenessMod(Peptide currPept, String anOtherProtSeq, String regExDigest) {
		boolean currPeptUniqueness = true;
		String aPeptSeqMod = currPept.getSequence();
		String pepts[] = anOtherProtSeq.split(regExDigest);
		// the terminal peptides (first and last piece) are skipped
		for (int i = 1; i < (pepts.length-1); i++) {
			if (aPeptSeqMod.equals(pepts[i])) {
				currPeptUniqueness = false;
			}
		}
		return currPeptUniqueness;
	}
	
	
	/**
	 * Extends the peptide by the amino acid of the cleavage site (appended for
	 * N-terminal cleavage, prepended otherwise) and looks for it in the other protein.
	 * 
	 * @param currPept						- peptide to check
	 * @param anOtherProtSeq				- sequence of the other protein
	 * @param aCS							- cleavage site of the enzyme
	 * @param performsN_terminalCleavage	- whether the enzyme cleaves N-terminally
	 * @return true, if the extended peptide does not occur in the other protein sequence
	 */
	private static boolean determinePeptideUniqueness(Peptide currPept, String anOtherProtSeq, CleavageSite aCS, boolean performsN_terminalCleavage) {
		boolean currentPeptUniqueness = false;
		String aPeptSeqMod = currPept.getSequence();	
		//
		if (performsN_terminalCleavage) {
			// With N-terminal cleavage the site residue follows the peptide, for example peptide
			// "PEK" with site "R" gives "PEKR". Otherwise it precedes the peptide, giving "RPEK".
			aPeptSeqMod = aPeptSeqMod + aCS.getAa_site();
		} else {
			aPeptSeqMod = aCS.getAa_site() + aPeptSeqMod;
		}
		//
		if (!anOtherProtSeq.contains(aPeptSeqMod)) {
			currentPeptUniqueness = true;
		}
		return currentPeptUniqueness;
	}
}
