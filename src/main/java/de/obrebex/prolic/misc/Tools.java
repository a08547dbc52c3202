/*
 * Static helpers for splitting file names, stripping modification marks from peptide sequences by
 * regular expression, counting end gaps in a two-line alignment, building an Enzyme from
 * underscore-separated settings, and joining a group's origins into one sorted label. The methods
 * share no changing state; the only field is the message bundle, loaded once when the class is
 * first used. removeModifications picks its pattern from four fixed notation names, while
 * removePTMs and removeModificationsFromPeptideSet take the pattern from the caller.
 */
package de.obrebex.prolic.misc;

import de.obrebex.prolic.exceptions.WrongProLiCSettingException;
import de.obrebex.prolic.model.Biomolecule;
import de.obrebex.prolic.model.BiomoleculeGroup;
import de.obrebex.prolic.model.BiomoleculeList;
import de.obrebex.prolic.model.CleavageSite;
import de.obrebex.prolic.model.Enzyme;
import de.obrebex.prolic.model.Peptide;
import de.obrebex.prolic.model.Protein;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
	
	/**
	 * Loaded when the class initialises; if the bundle cannot be found, ResourceBundle throws
	 * MissingResourceException and the class cannot be used.
	 */
	private static final ResourceBundle bundleMess = ResourceBundle
		.getBundle("de.obrebex.prolic.resources.MessageBundle");
	
	
	
	
	/*
	 * A generic method to return a specified file's name 
	 * without its trailing file extension.
	 * The method returns the given name unchanged if it contains no period.
	 */
	public static String trimFileExtension(String filename) {
	 
		// Cuts at the last period only: "data.v2.txt" gives "data.v2", and ".bashrc" gives the
		// empty string because its period is at index 0.
		int pos = filename.lastIndexOf(".");
		
		if (pos == -1)
			return filename;
		else 
			return filename.substring(0, pos);
			
	}

	
	/*
	 * A generic method to get a specified file's extension   
	 */
	public static String getFileExtension(String filename) {
		
		String extension = null;
		
		// Unlike trimFileExtension, a period at index 0 does not start an extension: ".bashrc" and
		// "README" both give null, "a.b.txt" gives "txt" and "file." gives the empty string.
		int i = filename.lastIndexOf('.');

		if (i > 0) {
		    extension = filename.substring(i+1);
		}
		
		return extension;
	}	
			
			/*
			 * removes modification signs from a peptide sequence
			 */
			public static String removeModifications(String sequence, String modificationNotation) 
						throws WrongProLiCSettingException {
				
				boolean wrongModificationNotation = false;
				String adjustedString = "";
				// Removes each lowercase letter on its own, so "PEPmTIDE" gives "PEPTIDE" and
				// uppercase residues stay.
				String lowerCaseRegEx = "[a-z]";
				// The lazy quantifier ends each match at the first closing bracket, so
				// "PEP(ox)TI(ph)DE" gives "PEPTIDE" instead of cutting from the first "(" to the
				// last ")".
				String roundBracketsRegEx = "\\(.*?\\)";
				String squareBracketsRegEx = "\\[.*?\\]";
				// Needs a literal period with optional digits on either side: "M15.99K" becomes
				// "MK", while "M16K" stays unchanged.
				String numbersRegEx = "\\d*\\.\\d*";
				Matcher matcher = null;
				
				// Only these four notation names are accepted, compared case-sensitively; any
				// other value throws WrongProLiCSettingException.
				if (modificationNotation.equals("lowercase_character")) {
					
					matcher = Pattern.compile(lowerCaseRegEx).matcher(sequence);
					
				} else if (modificationNotation.equals("round_brackets")) {
					
					matcher = Pattern.compile(roundBracketsRegEx).matcher(sequence);
					
				} else if (modificationNotation.equals("square_brackets")) {
					
					matcher = Pattern.compile(squareBracketsRegEx).matcher(sequence);
							
				} else if (modificationNotation.equals("numbers")) {
							
					matcher = Pattern.compile(numbersRegEx).matcher(sequence);
							
				} else { 
							
					wrongModificationNotation = true; 
					throw new WrongProLiCSettingException();
							
				}
					
					if (!wrongModificationNotation) {
					
					// Appending each match with an empty replacement and then the tail drops every
					// match and keeps the text between them.
					StringBuffer sb = new StringBuffer(sequence.length());
					while(matcher.find()) {
					matcher.appendReplacement(sb, "");
					}
					 matcher.appendTail(sb);
					 adjustedString = sb.toString();
					 return adjustedString;
		
								
					}
					
				
			
				 else {
					return sequence;
				}
		
			}

			
			/*
			 * removes modification signs from a peptide sequence
			 */
			public static String removePTMs(String sequence, String regExPTM) {
				
				String adjustedString = "";
				Matcher matcher = null;
					
			     // The pattern is compiled on each call, and an invalid one throws
			     // PatternSyntaxException; with \(.*?\), "AC(ox)MK" becomes "ACMK".
			     matcher = Pattern.compile(regExPTM).matcher(sequence);
							
					
					
					StringBuffer sb = new StringBuffer(sequence.length());
					while(matcher.find()) {
					matcher.appendReplacement(sb, "");
					}
					 matcher.appendTail(sb);
					 adjustedString = sb.toString();
					 
					 
					 
					 return adjustedString;
		
							
					}
				
			
				
			
					
	/**
	 * 
	 * 
	 * here regEx for modifications is handed over, e.g. [.]
	 * 
	 * 
	 * 
	 * @param aPeptSet  set of peptides with modifications on each peptide
	 * @param regExPTM  regular expression how to recognize PTMs e.g. \(.*?\)
	 * @return  an Arraylist of peptides without modifications
	 */		
	public static ArrayList<Peptide> removeModificationsFromPeptideSet(ArrayList<Peptide> aPeptSet, String regExPTM){
		
		// Fills new Peptide objects that carry only the stripped sequence, in input order; the
		// input peptides are not changed.
		ArrayList<Peptide> aPeptSetNoMod = new ArrayList<Peptide>();
		
		Peptide aPept;
		Peptide aPeptNoMod;
		String sequenceNoMod;
		
		
		for (int k=0;k<aPeptSet.size();k++) {
			aPept = aPeptSet.get(k);
			aPeptNoMod = new Peptide();
			sequenceNoMod = removePTMs(aPept.getSequence(), regExPTM);
			aPeptNoMod.setSequence(sequenceNoMod);
			aPeptSetNoMod.add(aPeptNoMod);
		}
	
		
	
		
		return aPeptSetNoMod;
	}

			
	
	
	
	
	






	/*
	 * calculates external gaps
	 */
	public static int calculateExternalGaps(String alignmentRes) {
		
	
		// ^-* always matches, if need be with zero length, so find never fails; -*$ is tried from
		// the left and first succeeds at the run of dashes that reaches the end.
		Pattern pn = Pattern.compile("^-*");
		Pattern pc = Pattern.compile("-*$");
		int numbNTermGaps;
		int numbCTermGaps;
		int numbTotalGaps;
		
		numbNTermGaps = 0;
		numbCTermGaps = 0;
		
		  
		// Needs at least two lines, query first and target second; input without a newline throws
		// ArrayIndexOutOfBoundsException here, and lines after the second are ignored.
		String[] split = alignmentRes.split("\n");
			String queryRes = split[0];
			String targetRes = split[1]; 
	    
			Matcher mn = pn.matcher(queryRes);
			if(mn.find()) {
		    	numbNTermGaps = mn.end() - mn.start();
		    	
		    }
		   
		    
			 Matcher mc = pc.matcher(queryRes);
			 if(mc.find()){
			    numbCTermGaps = mc.end() - mc.start();
			    
			 } 
		   
			
			
			
			
			 mn = pn.matcher(targetRes);
		    if(mn.find()) {
		    	numbNTermGaps = numbNTermGaps + (mn.end() - mn.start());
		    	
		    }
		   
		    
		     mc = pc.matcher(targetRes);
		    if(mc.find()){
		    	numbCTermGaps = numbCTermGaps + (mc.end() - mc.start());
		    	
		    } 
		   
		    
		    // Example: query "--ACGT-" and target "ACG-T--" give leading gaps 2+0 and trailing
		    // gaps 1+2, total 5; a line made only of dashes is counted by both patterns.
		    numbTotalGaps = numbNTermGaps + numbCTermGaps;
		    
		    
		return numbTotalGaps;
	}



		public int calculateNumberGaps(String seq) {
			
			int res = 0;
			
		
			return res;
		}

		
		
	


/**
 * Casts every element to Protein, so any other Biomolecule type throws ClassCastException; an
 * empty list returns 0.
 */
public static int calcMaxNumberPeptids(BiomoleculeList aBL) {
		
		int maxNumbPeptides = 0;
		int currMaxNumbPeptides = 0;
		Protein aBM;
		
		for (int i=0;i<aBL.getBiomolecules().size();i++) {
			aBM = (Protein) aBL.getBiomolecules().get(i);
			currMaxNumbPeptides = aBM.getPeptides().size();
			if (currMaxNumbPeptides > maxNumbPeptides) {
				maxNumbPeptides = currMaxNumbPeptides;
			}
		}
		
	return maxNumbPeptides;
	}
	              



 /**
  * Splits on underscores: "Trypsin_KR_C_x" gives name Trypsin, one CleavageSite each for K and R,
  * C-terminal cleavage and digestion regex "x", which is always the last part. Fewer than three
  * parts throws ArrayIndexOutOfBoundsException.
  */
 public static Enzyme createEnzyme(String enzymeFeatures) throws WrongProLiCSettingException {
	 
	 	
	 
	 
	 String messWrongDirection = Tools.bundleMess.getString("m_access_error_settings_enzymes");

	 	Enzyme e = new Enzyme();
	 	
	 	String[] enzymePropertiesArr = enzymeFeatures.split("_");
	 	String enzymeName = enzymePropertiesArr[0];
	 	char[] aa_sites = enzymePropertiesArr[1].toCharArray(); //e.g. KR
	 	
	 	String cleavageDirection = enzymePropertiesArr[2];
	 	
	 	
	 	
	 	
	 	
	 	e.setRegExDigestion(enzymePropertiesArr[enzymePropertiesArr.length-1]);
	 	e.setEnzymeName(enzymeName);
	 	
	 	
	 	
	 	
	 	for(int i=0;i<aa_sites.length;i++)
	 	{
	 		CleavageSite aCS = new CleavageSite();
	 		aCS.setAa_site(aa_sites[i]);
	 		e.addCleavageSite(aCS);
	 	}
	 	
	 	
	 	// The direction must be exactly "N" or "C"; anything else throws and the partly built
	 	// Enzyme is not returned.
	 	if (cleavageDirection.equals("N")) {
	 		e.setPerformsN_terminalCleavage(true);
	 	}
	 	else if (cleavageDirection.equals("C")) {
	 		e.setPerformsN_terminalCleavage(false);
	 	}
	 	else {
	 		throw new WrongProLiCSettingException(messWrongDirection);
	 	}
	 	
	 	  
		return e;
 }




 /**
  * toMatchResult keeps a snapshot of each match, because the Matcher's own state moves on with the
  * next find; each search resumes after the previous match, so overlapping matches are not
  * reported.
  */
 public static List<MatchResult> findMatches(String pattern, CharSequence s) {
	    List<MatchResult> results = new ArrayList<MatchResult>();
	
	    Matcher m = Pattern.compile(pattern).matcher(s);
	    while (m.find()) {
	        results.add(m.toMatchResult());
	        
	        
	    }
	
	    return results;
	}
 
 /*
  * if there is i.e. a PSM shared by 3 lists, it should result in a list identifier
  * like this Biomolecule_List1 ∩ Biomolecule_List2 ∩ Biomolecule_List3
  */
 public static String buildListIdentifier(BiomoleculeGroup aBG) {
	 
	 char intersection_sign = '\u2229';
	 
	 String assembledListIdentifier = "";
	 String aSingleListIdentifier;
	 
	 int counter = 1;
	 
	 
	 // The TreeSet sorts origins by ListIdentifier.compareTo and drops duplicates, so origins B,
	 // A, B give "A ∩ B"; a null origin throws NullPointerException in that comparison.
	 TreeSet<ListIdentifier> ts = new TreeSet<ListIdentifier>();
	 
	 Biomolecule aBm;
	 for (Iterator<Biomolecule> it = aBG.getBiomoleculeGroup().iterator(); it.hasNext();) {
		 aBm = it.next();
		 ts.add(new ListIdentifier(aBm.getOrigin()));
		 
	 }
	 
	 
	 for (Iterator<ListIdentifier> it = ts.iterator(); it.hasNext();) {
		 
		 aSingleListIdentifier = it.next().getListIdentifier();
		 
		
		 
		 assembledListIdentifier = assembledListIdentifier + aSingleListIdentifier;
		 
		 
		 // The separator follows every entry but the last: with three origins, counter is 1 and 2
		 // when it is added and 3 when it is skipped. An empty group returns the empty string.
		 if (counter < ts.size()) {
			 assembledListIdentifier = assembledListIdentifier + " " + intersection_sign + " ";
		 }
		 counter++;
	 }
	 
	 
	 
	 return assembledListIdentifier;
 }
 
 
 public static String getCurrentDate() {
	 
	 Calendar c = new GregorianCalendar();
	 
	 
	 
	 // Date.toString uses the pattern EEE MMM dd HH:mm:ss zzz yyyy in the default time zone.
	 final String dateAsString = c.getTime().toString();
	 
	 return dateAsString;
 }


	
}
