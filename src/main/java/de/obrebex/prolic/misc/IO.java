/*
 * Reads one ini section and delimited protein lists into model objects, and writes grouped result
 * lists back out as delimited text. readProLiCformatedProteinFile builds one Protein per input
 * line, with its peptides, into a BiomoleculeList. writeResults walks each BiomoleculeGroupList,
 * then each group, then each member, and builds a row by passing a growing string through the
 * write* helpers, each of which appends one cell and its delimiter. A helper signals an absent or
 * non-protein field with MissingMemberException, and writeResults decides what empty cell, if any,
 * takes its place. Failures are printed and logged with texts looked up by key in the message
 * bundle.
 */
package de.obrebex.prolic.misc;

import de.obrebex.prolic.exceptions.MissingMemberException;
import de.obrebex.prolic.exceptions.ReadIniSectionException;
import de.obrebex.prolic.model.Biomolecule;
import de.obrebex.prolic.model.BiomoleculeGroup;
import de.obrebex.prolic.model.BiomoleculeGroupList;
import de.obrebex.prolic.model.BiomoleculeList;
import de.obrebex.prolic.model.Peptide;
import de.obrebex.prolic.model.Protein;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IO
{
	/**
	 * Message texts are looked up here by key, so every key used below must exist in this bundle.
	 */
	private final static ResourceBundle bundleMess = ResourceBundle.getBundle("de.obrebex.prolic.resources.MessageBundle");
	/**
	 * readProLiCformatedProteinFile and writeResults take their own Logger parameter, which hides
	 * this field inside those two methods.
	 */
	private final static Logger log4j = LogManager.getLogger(IO.class.getName());
	private final static boolean debugMode = false;
	private final static String spacer = " ";

	/**
	 * Returns the key-value map of one ini section, or an empty map on any failure when doShutdown
	 * is false; with doShutdown true, a failure ends the process and nothing is returned.
	 */
	public static Map<String, String> readSectionFromIni(String iniFile, String sectionName,
			Boolean success, String mess, boolean doShutdown)
	{
		Map<String, String> aSection = new HashMap<String, String>();
		try
		{
			FileInputStream fi = new FileInputStream(iniFile);
			InputStreamReader isr = new InputStreamReader(fi);
			IniReader iniR = new IniReader(isr);
			// An absent section falls back to the empty map created above, so a missing section
			// and a section with no entries are both treated as errors.
			aSection = iniR.getMap().getOrDefault(sectionName, aSection);
			if (aSection.isEmpty())
			{
				// Thrown and caught in the same method, so the empty check uses the same reporting
				// path as a file error and reports the caller's text.
				throw new ReadIniSectionException(mess);
			}
		}
		catch (FileNotFoundException e)
		{
			// The caller's mess text is reported here, not the exception's own message.
			if (doShutdown)
				fatalErrorMessAndShutdown(mess);
			else
			{
				System.out.println(mess);
				log4j.error(mess);
			}
		}
		catch (IOException ioE)
		{
			if (doShutdown)
				fatalErrorMessAndShutdown(mess);
			else
			{
				System.out.println(mess);
				log4j.error(mess);
			}
		}
		catch (ReadIniSectionException e)
		{
			if (doShutdown)
				fatalErrorMessAndShutdown(e.getMessage());
			else
			{
				System.out.println(e.getMessage());
				log4j.error(e.getMessage());
			}
		}

		// After a reported failure this is the empty map, so callers must check isEmpty
		// themselves.
		return aSection;
	}

	/**
	 * Parses one delimited protein list after skipping a header line. Columns are identifier,
	 * type, protein name (only if considerProteinNames), gene name (only if considerGeneNames),
	 * sequence, then any number of peptide columns. With both flags set, peptides start at column
	 * 5; with neither, at column 3. A file that cannot be read gives the list read so far and sets
	 * inconsistenciesExist, which the caller reads.
	 */
	public static BiomoleculeList readProLiCformatedProteinFile(File file_, String delimiter_, String origin_, boolean considerProteinNames,
			boolean considerGeneNames, Logger log4j, AtomicBoolean inconsistenciesExist)
	{
		BiomoleculeList aBML = new BiomoleculeList();
		aBML.setListName(origin_);
		try
		{
			FileInputStream fiStream = new FileInputStream(file_);
			InputStreamReader isReader = new InputStreamReader(fiStream);
			BufferedReader bufReader = new BufferedReader(isReader);
			// On an empty file this first read gives null and the loop below never runs, so an
			// empty list is returned with no warning.
			bufReader.readLine(); // skip first, header line
			for (String line = bufReader.readLine(); line != null; line = bufReader.readLine())
			{
				// The index advances past every optional column whether or not that column is
				// present, so later fields stay aligned to the configured layout.
				int currColIndex = 0;
				Protein aProt = new Protein();
				aProt.setOrigin(origin_);
				// The delimiter is a regular expression, as String.split requires. Trailing empty
				// cells are dropped by split, so a short line leaves later fields unset, except the
				// sequence, which is then empty, as an empty cell before a peptide gives it.
				String[] lineSplit = line.split(delimiter_);
				// the actual information
				String biomolIdentifier = lineSplit[currColIndex];
				aProt.setIdentifier(biomolIdentifier);
				// Adding the list origin keeps identifiers apart across lists: identifier P1 read
				// with origin listA becomes P1_listA.
				aProt.setUniqueIdentifier(biomolIdentifier + "_" + origin_);
				currColIndex++;
				// A blank line splits into one empty cell, so it still yields a protein with an
				// empty identifier and an empty sequence.
				if (currColIndex < lineSplit.length)
					aProt.setBiomoleculeType(lineSplit[currColIndex]);
				currColIndex++;
				if (considerProteinNames)
				{
					if (currColIndex < lineSplit.length)
						aProt.setProteinName(lineSplit[currColIndex]);
					currColIndex++;
				}
				if (considerGeneNames)
				{
					if (currColIndex < lineSplit.length)
						aProt.setGeneName(lineSplit[currColIndex]);
					currColIndex++;
				}
				// Example with protein names on, gene names off and delimiter ";": the line
				// P1;protein;Name;MKV;PEP1;;PEP2 gives sequence MKV at index 3 and peptides from
				// index 4.
				if (currColIndex < lineSplit.length)
					aProt.setSequence(lineSplit[currColIndex]);
				else
					aProt.setSequence("");
				currColIndex++;
				// the other (arbitrary number) columns represent the
				// peptides
				for (int i = currColIndex; i < lineSplit.length; i++)
				{
					String aPeptSeq = lineSplit[i];
					// Cells holding only whitespace are skipped, so in the example above the empty
					// cell between PEP1 and PEP2 adds no peptide; kept cells are stored untrimmed.
					if (!aPeptSeq.trim().equals(""))
					{
						Peptide aPept = new Peptide(lineSplit[i]);
						aProt.addPeptide(aPept);
					}
				}
				aBML.addBiomolecules(aProt);

			}
			bufReader.close();
			// The list is returned complete only on this path; the catch blocks fall through to
			// return whatever was added before the failure.
			return aBML;
		}
		catch (FileNotFoundException e)
		{
			log4j.warn(bundleMess.getString("m_fnf_exception_read_input") + ". " + bundleMess.getString("m_warning_corrupted_results"));
			System.out.println(bundleMess.getString("m_fnf_exception_read_input") + ". " + bundleMess.getString("m_warning_corrupted_results"));
			inconsistenciesExist.set(true);
		}
		catch (IOException e)
		{
			log4j.warn(bundleMess.getString("m_ioe_exception_read_input") + ". " + bundleMess.getString("m_warning_corrupted_results"));
			System.out.println(bundleMess.getString("m_ioe_exception_read_input") + ". " + bundleMess.getString("m_warning_corrupted_results"));
			inconsistenciesExist.set(true);
		}
		return aBML;
	}



	/**
	 * Writes every result list into one file, each list preceded by its identifier line and the
	 * shared header. Each row is one biomolecule of a group. output_dir is joined to the file name
	 * without a separator, so it must end with one. Returns inconsistenciesExist, set to true
	 * when the file could not be written or closed.
	 */
	public static Boolean writeResults(TreeSet<BiomoleculeGroupList> resultLists, String filename, String extension, String output_dir, String columnDelim,
			boolean writeProteinNames, boolean writeGeneNames, boolean writePeptideSeq, int maxNumbPeptides, Logger log4j,
			Boolean inconsistenciesExist, String encoding)
	{
		// Declared outside the try so the finally block can close the writer whether or not
		// writing succeeded.
		OutputStreamWriter osw = null;
		BufferedWriter bw = null;
		String lineSep = System.getProperty("line.separator");
		Iterator<BiomoleculeGroupList> itBGL = resultLists.iterator();
		File resFile = new File(output_dir + filename + "." + extension);
		System.out.println(resFile.toString());

		// The header mirrors the row layout built below: list identifier, group id,
		// representative, accession, the optional name columns, sequence, origin list, then
		// peptide columns.
		String header = "Overlap_Komplement" + columnDelim;
		header += "BG GroupId" + columnDelim;
		header += "BG Representative" + columnDelim;
		header += "Accession" + columnDelim;
		if (writeProteinNames)
			header += "Protein name" + columnDelim;
		if (writeGeneNames)
			header += "Gene name" + columnDelim;
		header += "Sequence" + columnDelim;
		header += "Original List";
		if (writePeptideSeq)
		{
			// The header gets exactly maxNumbPeptides peptide columns, while each row writes as
			// many peptide cells as its protein holds, so rows can be shorter or longer than the
			// header.
			for (int i = 0; i < maxNumbPeptides; i++)
			{
				header += columnDelim + "Peptide";
			}
		}
		try
		{
			FileOutputStream oS = new FileOutputStream(resFile);

			// Only the exact strings UTF-8 and Latin-1 choose a charset; any other value uses the
			// platform default encoding.
			if (encoding.equals("UTF-8"))
				osw = new OutputStreamWriter(oS, "UTF-8");
			else if (encoding.equals("Latin-1"))
				osw = new OutputStreamWriter(oS, "ISO-8859-1");
			else
				osw = new OutputStreamWriter(oS);

			bw = new BufferedWriter(osw);

			while (itBGL.hasNext()) // Durchlaufe alle BGLs
			{
				BiomoleculeGroupList aBGL = itBGL.next();
				String currListIdentifier = aBGL.getListIdentifier();
				bw.write(currListIdentifier);
				bw.write(lineSep);
				bw.write(header);
				bw.write(lineSep);
				ArrayList<BiomoleculeGroup> bgs = aBGL.getBgList();
				for (int i = 0; i < bgs.size(); i++) // fuer alle aktuellen
				// BiomoleculeGroups
				{
					BiomoleculeGroup aBG = bgs.get(i);
					Iterator<Biomolecule> itB = aBG.getBiomoleculeGroup().iterator();
					while (itB.hasNext()) // fuer alle Biomolecules dieses
					// BiomoleculeGroups
					{
						// Each row begins with its list identifier, so rows stay attributable to
						// their list.
						String outStringData = currListIdentifier + columnDelim;
						outStringData = writeBGIdentifier(aBG, outStringData, columnDelim);
						// The representative cell is filled from the group before the member is
						// taken from the iterator; it is the same on every row of a group.
						outStringData = writeRepresentative(aBG.getRepresentative(), outStringData, columnDelim);
						Biomolecule aB = itB.next();
						outStringData = writeBMIdentifier(aB, outStringData, columnDelim);
						// Class.toString gives "class " followed by the full class name, which the
						// helpers compare against the exact Protein class, so a subclass of
						// Protein is not recognised as one.
						String BiomoleculeType = aB.getClass().toString();
						try
						{
							if (writeProteinNames)
								outStringData = writeProteinName(aB, outStringData, columnDelim, BiomoleculeType);
						}
						catch (MissingMemberException mme)
						{
							// A helper that throws drops anything it appended, so this delimiter
							// writes the empty cell and keeps later columns aligned.
							outStringData += columnDelim;
						}
						try
						{
							if (writeGeneNames)
								outStringData = writeGeneName(aB, outStringData, columnDelim, BiomoleculeType);
						}
						catch (MissingMemberException mme)
						{
							outStringData += columnDelim;
						}
						outStringData = writeBMSequence(aB, outStringData,
								columnDelim);
						outStringData = writeBMOrigin(aB, outStringData,
								columnDelim);
						try
						{
							if (writePeptideSeq)
								outStringData = writePeptideInformations(aB, outStringData, columnDelim, BiomoleculeType);
						}
						catch (MissingMemberException mme)
						{
						}
						bw.write(outStringData);
						bw.write(lineSep);
					}
				}
			}

		}
		catch (FileNotFoundException exfnf)
		{
			log4j.warn(bundleMess.getString("m_fnf_exception_write_results") + " " + filename + extension + ".");
			System.out.println(bundleMess.getString("m_fnf_exception_write_results") + " " + filename + extension + ".");
			// The parameter is a local copy of the Boolean reference, so setting it here reaches
			// the caller only through the return value.
			inconsistenciesExist = true;
		}
		catch (IOException exIO)
		{
			log4j.warn(bundleMess.getString("m_ioe_exception_write_results") + " " + filename + extension + ". "
					+ bundleMess.getString("m_fileCorrupted_write_results"));
			System.out.println(bundleMess.getString("m_ioe_exception_write_results") + " " + filename + extension + ". "
					+ bundleMess.getString("m_fileCorrupted_write_results"));
			inconsistenciesExist = true;
		}
		finally
		{
			try
			{
				// bw is null when opening the file failed; otherwise closing it flushes the
				// buffered rows, and a failure here also marks the output as inconsistent.
				if (bw != null)
					bw.close();
			}
			catch (IOException exIO)
			{
				log4j.warn(bundleMess.getString("m_fileClosing_write_results") + " " + filename + extension + ". "
						+ bundleMess.getString("m_fileCorrupted_write_results"));
				System.out.println(bundleMess.getString("m_fileClosing_write_results") + " " + filename + extension + ". "
						+ bundleMess.getString("m_fileCorrupted_write_results"));
				inconsistenciesExist = true;
			}

		}
		return inconsistenciesExist;
	}

	public static String writeProteinName(Biomolecule aB_, String outStringData_, String columnDelim_, String BiomoleculeType_)
	{
		// When the name is missing the delimiter is appended and then the method throws, so that
		// appended text is lost and writeResults appends the empty cell itself.
		if (BiomoleculeType_.equals("class de.obrebex.prolic.model.Protein"))
		{
			Protein aP = (Protein) aB_;
			if (aP.getProteinName() != null && !aP.getProteinName().trim().equals(""))
			{
				outStringData_ += aP.getProteinName() + columnDelim_;
			}
			else
			{
				outStringData_ += columnDelim_;
				throw new MissingMemberException(bundleMess.getString("l_mme_protein_name_info") + " " + aP.getUniqueIdentifier());
			}
		}
		else
		{
			// A non-protein gets no name cell here; the catch in writeResults supplies the empty
			// one.
			throw new MissingMemberException(bundleMess.getString("l_mme_biomolecule_not_protein"));
		}
		return outStringData_;
	}

	public static String writeGeneName(Biomolecule aB_, String outStringData_, String columnDelim_, String BiomoleculeType_) throws MissingMemberException
	{
		String resString = outStringData_;
		// Builds the result in resString instead of changing the parameter, but on a missing gene
		// name the throw discards it, exactly as in writeProteinName.
		if (BiomoleculeType_.equals("class de.obrebex.prolic.model.Protein"))
		{
			Protein aP = (Protein) aB_;
			if (aP.getGeneName() != null && !aP.getGeneName().trim().equals(""))
			{
				resString = outStringData_ + aP.getGeneName() + columnDelim_;
			}
			else
			{
				resString = outStringData_ + columnDelim_;
				throw new MissingMemberException(bundleMess.getString("l_mme_gene_name_info") + " " + aP.getUniqueIdentifier());
			}
		}
		else
		{
			throw new MissingMemberException(bundleMess.getString("l_mme_biomolecule_not_protein"));
		}
		return resString;
	}

	/**
	 * These five helpers share one rule: append the value followed by the delimiter, or only the
	 * delimiter when the value is null, so every cell keeps its position.
	 */
	public static String writeBGIdentifier(BiomoleculeGroup aBG_, String outStringData_, String columnDelim_)
	{
		String resString = outStringData_;
		String bgId = String.valueOf(aBG_.getId());
		if (bgId == null)
			resString += columnDelim_;
		else
			resString += bgId + columnDelim_;
		return resString;
	}

	public static String writeRepresentative(Biomolecule bgRepr, String outStringData_, String columnDelim_)
	{
		String resString = outStringData_;
		// A null representative identifier gives an empty cell.
		String reprId = bgRepr.getIdentifier();
		if (reprId == null)
			resString += columnDelim_;
		else
			resString += reprId + columnDelim_;
		return resString;
	}

	public static String writeBMIdentifier(Biomolecule aBM, String outStringData_, String columnDelim_)
	{
		String resString = outStringData_;
		String bmId = aBM.getIdentifier();
		if (bmId == null)
			resString += columnDelim_;
		else
			resString += bmId + columnDelim_;
		return resString;
	}

	public static String writeBMSequence(Biomolecule aBM, String outStringData_, String columnDelim_)
	{
		String resString = outStringData_;
		String bmSeq = aBM.getSequence();
		if (bmSeq == null)
			resString += columnDelim_;
		else
			resString += bmSeq + columnDelim_;
		return resString;
	}

	public static String writeBMOrigin(Biomolecule aBM, String outStringData_, String columnDelim_)
	{
		String resString = outStringData_;
		String bmOrig = aBM.getOrigin();
		if (bmOrig == null)
			resString += columnDelim_;
		else
			resString += bmOrig + columnDelim_;
		return resString;
	}

	/**
	 * Appends the peptide sequences separated by the delimiter, with no delimiter after the last
	 * list entry; if that last entry is blank, the row instead ends with a trailing delimiter.
	 */
	public static String writePeptideInformations(Biomolecule aB_, String outStringData_, String columnDelim_, String BiomoleculeType_)
			throws MissingMemberException
	{
		// each peptide sequence goes into a column of its own
		if (BiomoleculeType_.equals("class de.obrebex.prolic.model.Protein"))
		{
			Protein aP = (Protein) aB_;
			if (aP.getPeptides() != null && aP.getPeptides().size() > 0)
			{
				ArrayList<Peptide> pepts = aP.getPeptides();
				for (int i = 0; i < pepts.size(); i++)
				{
					Peptide aPept = pepts.get(i);
					if (aPept.getSequence() != null && !aPept.getSequence().trim().equals("") )
					{
						if (i == pepts.size() - 1)
							outStringData_ += aPept.getSequence();
						else
							outStringData_ += aPept.getSequence() + columnDelim_;
					}
				}
			}
			else
			{
				// The message names the protein by its protein name, which may be null when names
				// were not read in.
				throw new MissingMemberException(bundleMess.getString("l_mme_peptide_info") + " " + aP.getProteinName());
			}
		}
		else
		{
			throw new MissingMemberException(bundleMess.getString("l_mme_biomolecule_not_protein"));
		}
		return outStringData_;
	}


	/**
	 * Reports the message on the console and in the log at fatal level before exiting with status
	 * 1; the method never returns to its caller.
	 */
	public static void fatalErrorMessAndShutdown(String message)
	{
		System.out.println(message);
		System.out.println("exit(1)");
		log4j.fatal(message);
		log4j.fatal("exit(1)");

		System.exit(1);
	}

}
