package de.obrebex.prolic.comparison;

import org.apache.logging.log4j.Logger;
import org.biojava.nbio.alignment.template.SubstitutionMatrix;
import org.biojava.nbio.core.sequence.ProteinSequence;
import org.biojava.nbio.core.sequence.compound.AminoAcidCompound;

/**
 * Exposes the private methods of SequenceBasedComparison to the tests through a reflection proxy.
 */
interface SequenceBasedComparisonProxy {

	/**
	 * Each signature mirrors a private method of SequenceBasedComparison; the tests call these
	 * through a java.lang.reflect.Proxy built over this interface.
	 */
	public void setLog4j(Logger log4j_);

	public SubstitutionMatrix<AminoAcidCompound> getSubstMatr(String substMatrixID_);

	public ProteinSequence getProtSeqQuery(String query_);

	public ProteinSequence getProtSeqTarget(String target_);
}
