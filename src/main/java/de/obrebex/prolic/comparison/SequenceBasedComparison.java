/*
 * Turns two protein strings into a BioJava global alignment and a map of results stored as
 * strings. The caller first sets the substitution matrix name, the PID method and the gap
 * penalties through the setters. pairwiseSequenceComp then rejects empty input, builds both
 * ProteinSequences and aligns them. It counts gaps in the rendered pair and divides the identical
 * positions by the denominator its PID method picks. getSubstMatr maps the matrix name to a
 * BioJava matrix and falls back to blosum62 with a warning.
 */
package de.obrebex.prolic.comparison;

import de.obrebex.prolic.exceptions.EmptySequenceException;
import de.obrebex.prolic.exceptions.NoPercentIdentityValueComputedException;
import de.obrebex.prolic.misc.Tools;

import java.util.HashMap;
import java.util.ResourceBundle;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.biojava.nbio.alignment.Alignments;
import org.biojava.nbio.alignment.Alignments.PairwiseSequenceAlignerType;
import org.biojava.nbio.alignment.SimpleGapPenalty;
import org.biojava.nbio.alignment.SubstitutionMatrixHelper;
import org.biojava.nbio.alignment.template.PairwiseSequenceAligner;
import org.biojava.nbio.alignment.template.SequencePair;
import org.biojava.nbio.alignment.template.SubstitutionMatrix;
import org.biojava.nbio.core.exceptions.CompoundNotFoundException;
import org.biojava.nbio.core.sequence.ProteinSequence;
import org.biojava.nbio.core.sequence.compound.AminoAcidCompound;

/**
 * Compares a protein pair by a global alignment (BioJava) and computes its percent identity (PID)
 * with one of four methods. The PID relates the identical positions to
 * PID1: the length of the shorter sequence,
 * PID2: the length of the alignment,
 * PID3: the mean length of both sequences,
 * PID4: the length of the alignment plus its internal gaps.
 */
public class SequenceBasedComparison {

	/**
	 * Holds the message text; the empty-sequence error is looked up here by key.
	 */
	private static final ResourceBundle bundleMess = ResourceBundle.getBundle("de.obrebex.prolic.resources.MessageBundle");
	/**
	 * Not final, so setLog4j can replace it; getSubstMatr writes its fallback warning here.
	 */
	private Logger log4j = LogManager.getLogger(SequenceBasedComparison.class.getName());

	/**
	 * These four fields are set only through the setters and read on each call of
	 * pairwiseSequenceComp. Unset, the ints stay 0 and the strings null, which gives blosum62 with
	 * a warning and an unknown-method exception.
	 */
	private String substMatrixID;
	private String pidMethod;
	private int gapOpen;
	private int gapExt;

	/**
	 * Aligns query and target and returns the results under the keys score, pid, identMatch,
	 * similarMatch, similarity, AlSeq, AlSeqLength, resString, numbGaps, numbIntGaps and
	 * numbTermGaps.
	 */
	public HashMap<String, String> pairwiseSequenceComp(String query_, String target_) throws CompoundNotFoundException {
		// Checked before any BioJava work. A letter ProteinSequence does not know surfaces instead
		// as the declared CompoundNotFoundException.
		if (query_ == null || query_.equals("") || target_ == null || target_.equals("")) {
			throw new EmptySequenceException(bundleMess.getString("m_comparison_seq_empty_Sequence_error"));
		}
		HashMap<String, String> res = new HashMap<String, String>();
		ProteinSequence query = getProtSeqQuery(query_);
		ProteinSequence target = getProtSeqTarget(target_);
		// Gap penalties and the matrix come from the fields, so the setters must run before this
		// call; the score and similarity below are read from this aligner.
		PairwiseSequenceAligner<ProteinSequence, AminoAcidCompound> aligner = Alignments.getPairwiseAligner(query, target,
				PairwiseSequenceAlignerType.GLOBAL, new SimpleGapPenalty(gapOpen, gapExt), getSubstMatr(substMatrixID));
		SequencePair<ProteinSequence, AminoAcidCompound> pair = aligner.getPair();

		String alSeq = pair.getQuery().toString();
		String resString = pair.toString();
		double identMatch = pair.getNumIdenticals();
		int alSeqLength = pair.getLength();
		// Counts every '-' in the rendered pair, so gaps in the query and target rows add up;
		// Tools.calculateExternalGaps counts the terminal ones and the rest are internal.
		double numbGaps = resString.chars().filter(c -> c == '-').count();
		double numbTermGaps = Tools.calculateExternalGaps(resString);
		double numbIntGaps = numbGaps - numbTermGaps;

		// Example with query length 10, target 8, alignment length 11, 7 identical positions and 1
		// internal gap: PID1 gives 100*7/8 = 87.5, PID2 100*7/11 = 63.6, PID3 100*7/9 = 77.8, PID4
		// 100*7/12 = 58.3. The method is checked only after the alignment has run.
		double denominator;
		// PID1 and PID3 use the lengths of the input strings, not of the alignment; names match
		// case-sensitively and null falls through to the exception.
		if ("PID1".equals(pidMethod)) {
			denominator = Math.min(query_.length(), target_.length());
		} else if ("PID2".equals(pidMethod)) {
			denominator = alSeqLength;
		} else if ("PID3".equals(pidMethod)) {
			// Dividing by 2.0 keeps the half: lengths 10 and 9 give 9.5, not 9.
			denominator = (query_.length() + target_.length()) / 2.0;
		} else if ("PID4".equals(pidMethod)) {
			denominator = alSeqLength + numbIntGaps;
		} else {
			throw new NoPercentIdentityValueComputedException("Unknown PID method " + pidMethod + ".");
		}

		res.put("score", String.valueOf(aligner.getScore()));
		// String.valueOf renders the doubles as, for example, "87.5" or "7.0", so callers must
		// parse them back.
		res.put("pid", String.valueOf(100.0 * identMatch / denominator));
		res.put("identMatch", String.valueOf(identMatch));
		res.put("similarMatch", String.valueOf(pair.getNumSimilars()));
		res.put("similarity", String.valueOf(aligner.getSimilarity()));
		res.put("AlSeq", alSeq);
		res.put("AlSeqLength", String.valueOf(alSeqLength));
		res.put("resString", resString);
		res.put("numbGaps", String.valueOf(numbGaps));
		res.put("numbIntGaps", String.valueOf(numbIntGaps));
		res.put("numbTermGaps", String.valueOf(numbTermGaps));
		return res;
	}

	/**
	 * Returns the named BioJava substitution matrix; an unknown name falls back to blosum62.
	 */
	private SubstitutionMatrix<AminoAcidCompound> getSubstMatr(String substMatrixID_) {
		// String.valueOf turns a null name into "null", which reaches the default instead of
		// throwing, and lower-casing lets "BLOSUM62" match.
		switch (String.valueOf(substMatrixID_).toLowerCase()) {
			case "blosum30": return SubstitutionMatrixHelper.getBlosum30();
			case "blosum35": return SubstitutionMatrixHelper.getBlosum35();
			case "blosum40": return SubstitutionMatrixHelper.getBlosum40();
			case "blosum45": return SubstitutionMatrixHelper.getBlosum45();
			case "blosum50": return SubstitutionMatrixHelper.getBlosum50();
			case "blosum55": return SubstitutionMatrixHelper.getBlosum55();
			case "blosum60": return SubstitutionMatrixHelper.getBlosum60();
			case "blosum62": return SubstitutionMatrixHelper.getBlosum62();
			case "blosum65": return SubstitutionMatrixHelper.getBlosum65();
			case "blosum70": return SubstitutionMatrixHelper.getBlosum70();
			case "blosum75": return SubstitutionMatrixHelper.getBlosum75();
			case "blosum80": return SubstitutionMatrixHelper.getBlosum80();
			case "blosum85": return SubstitutionMatrixHelper.getBlosum85();
			case "blosum90": return SubstitutionMatrixHelper.getBlosum90();
			case "blosum100": return SubstitutionMatrixHelper.getBlosum100();
			case "gonnet250": return SubstitutionMatrixHelper.getGonnet250();
			case "pam250": return SubstitutionMatrixHelper.getPAM250();
			case "identity": return SubstitutionMatrixHelper.getIdentity();
			// Any other name still yields a matrix, so a mistyped name shows up only as this
			// warning.
			default:
				log4j.warn("Unknown substitution matrix " + substMatrixID_ + ", blosum62 is used.");
				return SubstitutionMatrixHelper.getBlosum62();
		}
	}

	/**
	 * Private; the tests reach this and getProtSeqTarget by reflection through
	 * SequenceBasedComparisonProxy.
	 */
	private ProteinSequence getProtSeqQuery(String query_) throws CompoundNotFoundException {
		return new ProteinSequence(query_);
	}

	private ProteinSequence getProtSeqTarget(String target_) throws CompoundNotFoundException {
		return new ProteinSequence(target_);
	}

	/**
	 * No setter validates its value; an unknown PID method shows up only when pairwiseSequenceComp
	 * runs.
	 */
	public void setSubstMatrixID(String substMatrixID_) {
		substMatrixID = substMatrixID_;
	}

	public void setPidMethod(String pidMethod_) {
		pidMethod = pidMethod_;
	}

	public void setGapOpen(int gapOpen_) {
		gapOpen = gapOpen_;
	}

	public void setGapExt(int gapExt_) {
		gapExt = gapExt_;
	}

	public void setLog4j(Logger log4j_) {
		log4j = log4j_;
	}
}
