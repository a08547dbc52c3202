/*
 * Compares several protein lists read from files in one directory and writes groups of related
 * entries. Settings come from an INI file: the constructor checks and loads them, then main drives
 * a fixed pipeline in which each step reads fields the previous one filled. The pipeline reads the
 * lists, drops duplicate identifiers within each list, merges all entries and compares every pair
 * by identifier, aligned sequence or peptides. Related pairs become graph edges, maximal cliques
 * become groups, and the groups are bundled for output. A shared inconsistency flag collects
 * non-fatal problems and makes the run end with exit code 2 instead of 0.
 */
package de.obrebex.prolic.prolic;

import de.obrebex.prolic.comparison.PeptideBasedComparison;
import de.obrebex.prolic.comparison.SequenceBasedComparison;
import de.obrebex.prolic.exceptions.EmptySequenceException;
import de.obrebex.prolic.exceptions.InsufficientFileNumberException;
import de.obrebex.prolic.exceptions.MissingFilenameExtensionException;
import de.obrebex.prolic.exceptions.UnavailableProLiCFeatureException;
import de.obrebex.prolic.exceptions.WrongProLiCSettingException;
import de.obrebex.prolic.misc.CheckConfiguration;
import de.obrebex.prolic.misc.IO;
import de.obrebex.prolic.misc.Tools;
import de.obrebex.prolic.model.Biomolecule;
import de.obrebex.prolic.model.BiomoleculeGroup;
import de.obrebex.prolic.model.BiomoleculeGroupList;
import de.obrebex.prolic.model.BiomoleculeList;
import de.obrebex.prolic.model.BiomoleculePair;
import de.obrebex.prolic.model.Enzyme;
import de.obrebex.prolic.model.Peptide;
import de.obrebex.prolic.model.Protein;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.biojava.nbio.core.exceptions.CompoundNotFoundException;
import org.jgrapht.alg.BronKerboschCliqueFinder;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.SimpleGraph;

/**
 * Holds both the settings and the intermediate results of one run as instance fields, so its
 * private steps only work when called in the order main uses.
 */
public class Prolic {
	/**
	 * The three accepted values of compType: comparison by identifier, by aligned sequence or by
	 * peptides.
	 */
	private final String paramAcc = "acc";
	private final String paramSeq = "sequence";
	private final String paramPept = "peptide";
	private final String spacer = " ";
	
	/**
	 * Name of the INI file passed to the configuration check and to every section read below.
	 */
	private final String nameConfFile = "ProLiC_conf.ini"; 
	private static final Logger log4j = LogManager.getLogger(Prolic.class.getName());
	
	// section generic settings
	private final String sectionNameGenericSettings = "genericSettings";
	/**
	 * Keys of the generic section; the def_ values below replace entries that are missing or
	 * empty.
	 */
	private final String k_colDelimIn = "column_delimiter_input";
	private final String k_colDelimOut = "column_delimiter_output";
	private final String k_fileType = "file_type";
	private final String k_considerProteinNames = "considerProteinNames";
	private final String k_considerGeneNames = "considerGeneNames";
	private final String k_writePeptInfo = "writePeptInfo";
	private final String k_encoding_output = "encoding_output";
	/**
	 * Tab is the default column delimiter for both reading and writing.
	 */
	private final String def_colDelimIn = "\t"; 
	private final String def_colDelimOut = "\t";
	private final String def_fileType = "protein_information";
	private final String def_encoding_output = "UTF-8";
	// section enzymes
	private final String sectionNameEnzymeSettings = "Enzymes";
	// section command line settings
	private final String sectionNameCLSettings = "commandLineSettings";
	/**
	 * Keys of the command line section; initCL ends the program if any of the first six is missing
	 * or empty.
	 */
	private final String k_inputDir = "inputDir";
	private final String k_outputDir = "outputDir";
	private final String k_fileExtIn = "file_extension_input";
	private final String k_file_name_out = "file_name_out";
	private final String k_fileExtOut = "file_extension_output";
	private final String k_compType = "compType";
	private final String k_consid_mod = "consideration_of_modifications";
	private final String k_regExModification = "regExModification";
	// section grouping settings
	private final String sectionNameGrouping = "grouping";
	private final String k_selection_representative = "selection_representative";
	// section sequence based comparison
	private final String sectionNameSeqBasedComp = "Seq. based comparison";
	private final String k_PID_method = "PID_method";
	private final String k_PID_threshold = "PID_threshold";
	private final String k_subMatrix = "substitution_matrix";
	private final String k_subMatrixId = "substitution_matrix_id";
	private final String k_alignMethod  = "alignment_method";
	private final String k_gapOpen = "penalty_gap_open";
	private final String k_gapExt = "penalty_gap_extension";
	// section peptide based comparison
	private final String sectionNamePeptBasedComp = "Peptide based comparison";
	private final String k_peptideBasedMethod = "peptideBasedMethod";
	private final String k_pid = "pid";
	
// begin ------------------------generic settings-------------------------------------------------------------------------------------//
	// the proLiC_modus indicates if ProLiC is used via command line or via graphical user interface (GUI)
	private String proLiC_modus;
	private String colDelimIn;
	private String colDelimOut;
	private String fileType;
	private boolean considerProteinNames;
	private boolean considerGeneNames;
	private boolean writePeptInfo = false;	// by default peptide information is not written
	private String encoding_output; 
// end ---------------------generic settings-------------------------------------------------------------------------------------//
	
	
	ResourceBundle bundleMess = ResourceBundle.getBundle("de.obrebex.prolic.resources.MessageBundle");
	
	private ArrayList<Enzyme> enzymes;
	
// begin -----------------------command line settings---------------------------------------------------------------------------------//
	private String inputDir;
	private String outputDir;
	private String fileExtIn;
	private String file_name_out;
	private String fileExtOut; 
	private String compType; 
	private boolean consideration_of_modifications;
	private String regExModification;
// end -----------------------command line settings---------------------------------------------------------------------------------//
	
// begin -----------------------grouping settings---------------------------------------------------------------------------------//
	private String selRepMethod = "longestSequence"; 
// end -----------------------grouping settings---------------------------------------------------------------------------------//
	
// begin -----------------------sequence based comparison settings--------------------------------------------------------------------//
	private String PID_method;
	/**
	 * Inclusive lower bound on the identity value returned by the sequence comparison for two
	 * entries to count as related.
	 */
	private double PID_threshold;
	private String subMatrixId;
	private String alignMethod;
	/**
	 * Gap penalties stay 0 unless the sequence section is read.
	 */
	private int gapOpen = 0;
	private int gapExt = 0;
// end -----------------------sequence based comparison settings--------------------------------------------------------------------//
	
// begin -----------------------peptide based comparison settings--------------------------------------------------------------------//
	private String peptideBasedMethod = "includeSequenceInfo";
// end -----------------------peptide based comparison settings--------------------------------------------------------------------//
	
	
	// ArrayList to store all input lists in one object
	private ArrayList<BiomoleculeList> inputLists;
	// ArrayList to store all biomolecules from the input lists in one object, regardless of their list of origin
	private ArrayList<Biomolecule> totalBiomoleculeList;
	// list of all related biomolecules; some related biomolecules can have occurred doubly, when they have been assigned several times 
	private ArrayList<BiomoleculePair> relatedBiomolecules;
	// list of all groups (maximal cliques of related biomolecules)
	private Collection<Set<Biomolecule>> biomoleculeGroups;
	// output data structure; content is similar to biomoleculeGroups
	private TreeSet<BiomoleculeGroupList> compRes;
	
	// used to determine the number of columns needed when the result file is written
	private int maxNumberPeptides;
	
	/**
	 * debugMode gates extra console output and the group dump after clique building; debugMode2
	 * gates progress counters in the comparison loops.
	 */
	private boolean debugMode = false;
	private boolean debugMode2 = false;
	/**
	 * Collects non-fatal problems from configuration, reading, comparison and output; main ends
	 * with exit code 2 when it is true at the end.
	 */
	private Boolean inconsistenciesExist = false;
	
	/**
	 * GUI entry: only the generic section is read, so compType and the command line fields stay
	 * null and no enzymes are loaded.
	 */
	public Prolic (String modus){
		this.proLiC_modus = modus;
		initGUI();
	}
	
	/**
	 * The configuration check runs first, and the mode must be cl before initCL because
	 * initGeneric reads it to decide whether a failed read shuts down.
	 */
	public Prolic (){
		//Check files and content of ProLiC configuration from command line
		checkProlicConfiguration();
		this.proLiC_modus = "cl";
		initCL();
	}

	/**
	 * Runs the pipeline only when no arguments are given. A missing file extension only flags the
	 * run and processing continues with the lists read before it; the other two read errors go to
	 * IO.fatalErrorMessAndShutdown. Duplicates are removed per list before merging, compare fills
	 * biomoleculeGroups, and prepareOutput turns it into compRes for writeOutput.
	 */
	public static void main(String[] args) {
		  
		if (args.length == 0){
		
			Prolic p = new Prolic ();
			
			log4j.info(p.bundleMess.getString("m_program_start"));
			try{
				p.readInputFromDir();
			}catch (MissingFilenameExtensionException mfee) {
				log4j.warn(mfee.getMessage());
				p.setInconsistenciesExist(true);
			}catch (InsufficientFileNumberException ife) {
				IO.fatalErrorMessAndShutdown(ife.getMessage());
				if (p.getDebugMode()){
					System.out.println(ife.getStackTrace());
				}
			}catch (UnavailableProLiCFeatureException upf) {
				IO.fatalErrorMessAndShutdown(upf.getMessage());
			}
			p.deleteDuplicates();
			p.buildTotalList();
			p.compare();
			p.compRes = p.prepareOutput(p.biomoleculeGroups);
			p.writeOutput();
			// Exit code 2 marks results produced while problems were flagged; 0 means nothing was
			// flagged.
			if (p.getInconsistenciesExist()){
				log4j.warn(p.bundleMess.getString("m_warning_corrupted_results"));
				System.out.println(p.bundleMess.getString("m_warning_corrupted_results")+ " " + p.bundleMess.getString("m_consider_log"));
				System.exit(2);
			}
			else{
				System.exit(0);
			}
		}
	
		// With any argument no processing happens; the message is printed and main returns.
		if (args.length > 0) {
			System.out.println("There are too many program arguments. Please refer to the manual. Redundant parameters will be ignored.");
		}
	}
	
	/**
	 * Validates the whole INI file through CheckConfiguration. Invalid values are printed as
	 * key=value before shutdown; if validation passed but defaults had to be applied, the run
	 * continues flagged and each replaced key is printed and logged as key-value.
	 */
	private void checkProlicConfiguration () {
		CheckConfiguration cc = new CheckConfiguration(nameConfFile);
		boolean success = cc.checkCompleteConfigurationFile();
		
		
		if (!success) {
			String mess = bundleMess.getString("m_wrong_parameter_values");
			System.out.println(mess);
			Map <String, String> wv = cc.getWrongValues();
			Iterator<String> it = wv.keySet().iterator();
			while (it.hasNext()){
				String currKey = it.next();
				System.out.println(currKey + '=' + wv.get(currKey));
			}
			IO.fatalErrorMessAndShutdown(bundleMess.getString("m_program_shutdown"));
		}
		else {
			Map <String, String> adv = cc.getAppliedDefaultValues();
			
			if (adv.size() > 0){
				inconsistenciesExist = true;
				String mess = bundleMess.getString("m_default_parameters_applied");			
				System.out.println(mess);
				log4j.warn(mess);
				Iterator<String> it = adv.keySet().iterator();	
				while (it.hasNext()){
				String currKey = it.next();
				System.out.println(currKey + '-' + adv.get(currKey));
				log4j.warn(currKey + '-' + adv.get(currKey));
				}
			}
		}
	}
	
	/**
	 * Loads the command line settings. Missing required keys or an unsupported compType shut the
	 * program down. The grouping section and its key are optional and fall back to the field
	 * default with a warning. The sequence and peptide sections are read only for their own compType.
	 */
	private void initCL(){
		
		Boolean success = true;
		boolean doShutdown = true;
		String mess = bundleMess.getString("m_access_error_settings") + " " + sectionNameCLSettings + "." 
		+ " " + bundleMess.getString("m_program_shutdown");
		
		// doShutdown is true here, so IO is asked to end the program if the command line section
		// cannot be read.
		Map<String, String> settings =IO.readSectionFromIni(nameConfFile, sectionNameCLSettings, success, mess, doShutdown);
		
		if (success){
			this.inputDir = settings.get(k_inputDir);
			this.outputDir = settings.get(k_outputDir);
			this.fileExtIn = settings.get(k_fileExtIn);
			this.file_name_out = settings.get(k_file_name_out);
			this.fileExtOut = settings.get(k_fileExtOut);
			this.compType = settings.get(k_compType);
			// Boolean.valueOf yields true only for the text true in any letter case, so a missing
			// or other value means modifications are not considered.
			this.consideration_of_modifications = Boolean.valueOf(settings.get(k_consid_mod));
			this.regExModification = settings.get(k_regExModification);
		}
		
		// Generic settings load only after compType is set, because initGeneric reads the enzyme
		// section only for peptide comparison.
		initGeneric();
		
		// here: check if any of the necessary parameter values is missing; if yes program will shutdown
		if(this.inputDir == null || this.inputDir.equals("") 
				|| this.outputDir == null || this.outputDir.equals("") 
				|| this.fileExtIn == null || this.fileExtIn.equals("")
				|| this.file_name_out == null || this.file_name_out.equals("")
				|| this.fileExtOut == null || this.fileExtOut.equals("") 
				|| this.compType == null || this.compType.equals("")){
			mess = bundleMess.getString("m_access_error_settings2")+ " "
					+ bundleMess.getString("m_program_shutdown");
			IO.fatalErrorMessAndShutdown(mess);
		}
		
		// here: check if the comparison type has been supported
		if(!this.compType.equals(paramAcc) && !this.compType.equals(paramSeq) && !this.compType.equals(paramPept)){
			IO.fatalErrorMessAndShutdown(bundleMess.getString("m_compType_error") + " " 
					+ this.compType + "." + " " + bundleMess.getString("m_program_shutdown"));
		}
		
		// read grouping settings
		mess = bundleMess.getString("m_access_error_settings") + " " + sectionNameGrouping + "." 
					+ " " + bundleMess.getString("l_wrong_prolic_setting");
						
		// Read with doShutdown false: a missing grouping setting is not fatal, selRepMethod keeps
		// longestSequence and the run is only flagged.
		settings =IO.readSectionFromIni(nameConfFile, sectionNameGrouping, success, mess, false);
					
		if (settings.containsKey(k_selection_representative)){
			this.selRepMethod = settings.get(k_selection_representative);
		}
		else{
			this.inconsistenciesExist = true;
			log4j.warn(mess);
		}
		
		if (this.compType.equals(paramSeq)) {
			
			mess = bundleMess.getString("m_access_error_settings") + " " + sectionNameSeqBasedComp +  "." + " " 
					+ bundleMess.getString("m_program_shutdown");
		
			settings =IO.readSectionFromIni(nameConfFile, sectionNameSeqBasedComp, success, mess, doShutdown);
			
			if (success){
				this.PID_method = settings.get(k_PID_method);
				// Double.valueOf and Integer.valueOf throw on a missing or non-numeric entry, so
				// the threshold and both penalties must be present and numeric in this section.
				this.PID_threshold = Double.valueOf(settings.get(k_PID_threshold));
				this.subMatrixId = settings.get(k_subMatrixId);
				this.alignMethod = settings.get(k_alignMethod);
				this.gapOpen = Integer.valueOf(settings.get(k_gapOpen));
				this.gapExt = Integer.valueOf(settings.get(k_gapExt));
			}
			
			if(this.PID_method == null || this.PID_method.equals("")
					|| this.subMatrixId == null || this.subMatrixId.equals("")
					|| this.subMatrixId == null || this.subMatrixId.equals("")
					|| this.alignMethod == null || this.alignMethod.equals("")){
				mess = bundleMess.getString("m_access_error_settings3") + "." + " "
						+ bundleMess.getString("m_program_shutdown");
				IO.fatalErrorMessAndShutdown(mess);
			}
		
		}
		
		if (this.compType.equals(paramPept)) {
			
			mess = bundleMess.getString("m_access_error_settings") + sectionNamePeptBasedComp +  "." + " " 
					+ bundleMess.getString("m_program_shutdown");
		
			settings =IO.readSectionFromIni(nameConfFile, sectionNamePeptBasedComp, success, mess, doShutdown);
			
			if (success){
				this.peptideBasedMethod = settings.get(k_peptideBasedMethod);
			}
			
			// settings.get returns null for an absent key, so a section without peptideBasedMethod
			// ends the program here even though the field had a default.
			if(this.peptideBasedMethod == null || this.peptideBasedMethod.equals("")){
				mess = bundleMess.getString("m_access_error_settings4") + "." + " "
						+ bundleMess.getString("m_program_shutdown");
				IO.fatalErrorMessAndShutdown(mess);
			}
		}
	}
		
	private void initGUI(){
		initGeneric();
	}
	
	/**
	 * Loads generic settings, filling missing or empty delimiters, file type and output encoding
	 * from the defaults; the two name flags and writePeptInfo become false when absent. A failed
	 * read shuts down only in command line mode. It also creates the empty input, total and result
	 * collections that every later step relies on.
	 */
	private void initGeneric(){
		
		boolean doShutdown = false;
		Boolean success = true;
		String mess_generic = bundleMess.getString("m_access_error_settings") + sectionNameGenericSettings +  "." + " " 
				+ bundleMess.getString("m_program_shutdown");
		String mess_enzymes = bundleMess.getString("m_access_error_settings") + sectionNameEnzymeSettings +  "." + " " 
				+ bundleMess.getString("m_program_shutdown");
		Enzyme aEnzyme = null;
		
		if(this.proLiC_modus.equals("cl")){
			doShutdown = true;
		}

		Map<String, String> settings =IO.readSectionFromIni(nameConfFile, sectionNameGenericSettings, success, mess_generic, doShutdown);
				
		if (success){
			this.colDelimIn = settings.get(k_colDelimIn);
			this.colDelimOut = settings.get(k_colDelimOut);
			this.fileType = settings.get(k_fileType);
			this.considerProteinNames = Boolean.valueOf(settings.get(k_considerProteinNames));
			this.considerGeneNames = Boolean.valueOf(settings.get(k_considerGeneNames));
			this.writePeptInfo = Boolean.valueOf(settings.get(k_writePeptInfo));
			this.encoding_output = settings.get(k_encoding_output);
		}
		
		if (this.colDelimIn == null || this.colDelimIn.equals("")){
			this.colDelimIn = def_colDelimIn;
		}
		if (this.colDelimOut == null || this.colDelimOut.equals("")){
			this.colDelimOut = def_colDelimOut;
		}
		if (this.fileType == null || this.fileType.equals("")){
			this.fileType = def_fileType;
		}
		if (this.encoding_output == null || this.encoding_output.equals("")){
			this.encoding_output = def_encoding_output;
		}
		doShutdown = true;
		// Enzymes are read only for peptide comparison. Each value of the section is parsed on its
		// own; one that createEnzyme rejects is logged, flagged and skipped while the others are
		// kept.
		if (paramPept.equals(this.compType)){
			doShutdown = true;
			settings =IO.readSectionFromIni(nameConfFile, sectionNameEnzymeSettings, success, mess_enzymes, doShutdown);

			if (success){
				this.enzymes = new ArrayList<Enzyme> ();
				Iterator<String> it = settings.values().iterator();
				while (it.hasNext()) {
					try{
						aEnzyme = Tools.createEnzyme(it.next());
						this.enzymes.add(aEnzyme);
					}catch(WrongProLiCSettingException wpse){
						log4j.warn(wpse.getMessage());
						this.inconsistenciesExist = true;
					}
				}
			}
		}
		this.inputLists = new ArrayList<BiomoleculeList>();
		this.totalBiomoleculeList = new ArrayList<Biomolecule>();
		this.compRes = new TreeSet<BiomoleculeGroupList>();
		
	}
	
	private void checkSettingCompatibility (){
	}

/**
 * Replaces each input list in place with its duplicate-free copy, so list order and positions stay
 * the same.
 */
private void deleteDuplicates() {
	
	for(int i= 0; i < inputLists.size(); i++){
		BiomoleculeList aBL = inputLists.get(i);
		aBL = calcNonRedundantList(aBL);
		inputLists.set(i, aBL);
	}
	
	}
	
	/**
	 * Rebuilds one list with a single entry per identifier, sorted by identifier, and keeps the
	 * list name.
	 */
	private BiomoleculeList calcNonRedundantList (BiomoleculeList aBL){
		// Keyed by identifier, so a later entry with the same identifier replaces the earlier one.
		HashMap <String, Biomolecule> noDups = new HashMap<String, Biomolecule> ();
		// Reverse comparator: identifiers come out in descending natural order, e.g. A, C, B
		// become C, B, A.
		TreeMap <String, Biomolecule> noDupsSorted = new TreeMap<String, Biomolecule> (new Comparator<String> () {

			@Override
			public int compare(String o1, String o2) {
				return o2.compareTo(o1);
			}});
		BiomoleculeList aBLnoDups = new BiomoleculeList();
		ArrayList <Biomolecule> biomoleculesNoDups = new ArrayList <Biomolecule>();
		ArrayList <Biomolecule> biomolecules = aBL.getBiomolecules();
		
		for(int i = 0; i < biomolecules.size(); i++){
			Biomolecule aB = biomolecules.get(i);
			noDups.put(aB.getIdentifier(), aB);
		}
		
		noDupsSorted.putAll(noDups);
		
		biomoleculesNoDups.addAll(noDupsSorted.values());
		
		aBLnoDups.setBiomolecules(biomoleculesNoDups);
		aBLnoDups.setListName(aBL.getListName());
		// Any shrink means duplicates existed; e.g. entries A, B, A give two entries and a flagged
		// warning naming the list.
		if (aBL.getBiomolecules().size() > biomoleculesNoDups.size()){
			String mess = aBL.getListName() + ": " + bundleMess.getString("m_duplicates_removed");
			log4j.warn(mess);
			inconsistenciesExist = true;
		}
		return aBLnoDups;
	
	}

	/**
	 * Appends every list's entries in list order into one flat list; the comparison loops and the
	 * graph work only on this merged list.
	 */
	private void buildTotalList() {
			
		for(int i= 0; i < inputLists.size(); i++){
			BiomoleculeList aBL = inputLists.get(i);
			totalBiomoleculeList.addAll(aBL.getBiomolecules());
		}
	}
	
	/**
	 * Strips modification marks matched by regExModification from each protein's sequence and from
	 * its peptide sequences, in place, so the shared objects carry unmodified sequences from then
	 * on. Only entries whose type is protein, in any letter case, are touched; an invalid
	 * expression is logged and flagged for each protein while the loop goes on.
	 */
	private void removeAllModifications() {
		
		for(int i= 0; i < totalBiomoleculeList.size(); i++){
			Biomolecule aBM = totalBiomoleculeList.get(i);
			
			if (aBM.getBiomoleculeType().equalsIgnoreCase("protein")){
				try{
					Protein aProt = (Protein) aBM;
					aProt.setSequence(Tools.removePTMs(aProt.getSequence(), regExModification));
					for (int j = 0; j < aProt.getPeptides().size(); j++){
						Peptide aPept = aProt.getPeptides().get(j);
						aPept.setSequence(Tools.removePTMs(aPept.getSequence(), regExModification));
					}
				}catch (WrongProLiCSettingException wpse){
					log4j.warn(bundleMess.getString("l_wrong_prolic_setting") + " " + regExModification + ".");
					inconsistenciesExist = true;
				}
			}
		}
	}
			
	
	/**
	 * Runs the comparison chosen by compType, which fills relatedBiomolecules, then builds the
	 * cliques. Only these two steps are timed. For sequence comparison modifications are stripped
	 * first, so the alignment sees plain sequences.
	 */
	private void compare() {
		
		// measurement of the running time of the comparison process
		long limitMiliSeconds = 100;
		long limitSeconds = 100000;
		long limitMinutes = 6000000;
		long limitHours = 360000000;
		long comparisonTime = 0;
		long comparisonTimeStart = 0;
		long comparisonTimeEnd = 0;
		String timeUnit = "";
		
		if(this.proLiC_modus.equals("cl")){
			System.out.println(bundleMess.getString("m_comparison_start")+" "+Tools.getCurrentDate()+".");
			log4j.info(bundleMess.getString("m_comparison_start")+" "+Tools.getCurrentDate()+".");
		}
		
		// Recreated on each call so pairs from an earlier comparison cannot become edges.
		relatedBiomolecules = new ArrayList <BiomoleculePair> ();
		
		if (compType.equals(paramAcc)){
			System.out.println(bundleMess.getString("m_comparison_acc"));
			log4j.info(bundleMess.getString("m_comparison_acc"));
			comparisonTimeStart = System.currentTimeMillis();
			compAcc();
			BuildCliquesSG();
			comparisonTimeEnd = System.currentTimeMillis();
		}
		
		if (compType.equals(paramSeq)){
			System.out.println(bundleMess.getString("m_comparison_seq"));
			log4j.info(bundleMess.getString("m_comparison_seq"));
			comparisonTimeStart = System.currentTimeMillis();
			removeAllModifications();
			compSeq();
			BuildCliquesSG();
			comparisonTimeEnd = System.currentTimeMillis();
		}
		if (compType.equals(paramPept)){
			System.out.println(bundleMess.getString("m_comparison_pept"));
			log4j.info(bundleMess.getString("m_comparison_pept"));
			comparisonTimeStart = System.currentTimeMillis();
			compPept();
			BuildCliquesSG();
			comparisonTimeEnd = System.currentTimeMillis();
		}	
		
		
		if(this.proLiC_modus.equals("cl")){
			System.out.println(bundleMess.getString("m_comparison_end")+" "+Tools.getCurrentDate()+".");
			log4j.info(bundleMess.getString("m_comparison_end")+" "+Tools.getCurrentDate()+".");
		}
		
		// The limits are in milliseconds: up to 100 prints ms, up to 100000 seconds, up to 6000000
		// minutes, up to 360000000 hours, above that days. Each branch converts the value down, so
		// later branches no longer match; e.g. 5000 ms prints 5 s and 250000 ms prints 4 min.
		comparisonTime = comparisonTimeEnd-comparisonTimeStart;
		
		if (comparisonTime <= limitMiliSeconds){
			timeUnit = "ms";
		}
		if (comparisonTime > limitMiliSeconds && comparisonTime <= limitSeconds){
			comparisonTime = TimeUnit.MILLISECONDS.toSeconds(comparisonTime);
			timeUnit = "s";
			}
		if (comparisonTime > limitSeconds && comparisonTime <= limitMinutes){
			comparisonTime = TimeUnit.MILLISECONDS.toMinutes(comparisonTime);
			timeUnit = "min";
		}
		if (comparisonTime > limitMinutes && comparisonTime <= limitHours){
			comparisonTime = TimeUnit.MILLISECONDS.toHours(comparisonTime);
			timeUnit = "h";
		}
		if (comparisonTime > limitHours){
			comparisonTime = TimeUnit.MILLISECONDS.toDays(comparisonTime);
			timeUnit = "d";
		}
		if(this.proLiC_modus.equals("cl")){
			System.out.println(bundleMess.getString("m_comparison_time") + " " + comparisonTime +' '+ timeUnit + '.');
			log4j.info(bundleMess.getString("m_comparison_time") + " " + comparisonTime +' '+ timeUnit + '.');
		}
	}
	
	/**
	 * Builds an undirected graph with one vertex per merged entry and one edge per related pair,
	 * then stores all maximal cliques as the groups. Vertices are added before edges because
	 * addEdge needs both endpoints present, and unrelated entries still form one-member groups.
	 * SimpleGraph keeps at most one edge per pair, so a pair found twice adds nothing. With A–B
	 * and A–C related but B, C not, A lands in two groups {A,B} and {A,C}.
	 */
	private void BuildCliquesSG() {
		
		SimpleGraph <Biomolecule, DefaultEdge> graph = new SimpleGraph <Biomolecule, DefaultEdge> (DefaultEdge.class); 
		
		for (int i = 0; i < totalBiomoleculeList.size(); i++){
			graph.addVertex(totalBiomoleculeList.get(i));
		}
		
		for (int j = 0; j < relatedBiomolecules.size(); j++){
			BiomoleculePair aBP = relatedBiomolecules.get(j);
			Biomolecule bm1 = aBP.getBiomoleculePair().get(0);
			Biomolecule bm2 = aBP.getBiomoleculePair().get(1);
			graph.addEdge(bm1, bm2);
		}
		
		BronKerboschCliqueFinder <Biomolecule, DefaultEdge> CF = new BronKerboschCliqueFinder <Biomolecule, DefaultEdge> (graph);
		biomoleculeGroups = CF.getAllMaximalCliques();
		
		if (debugMode){
			writeBiomoleculeGroups();
		}
		
	}
	
	
	/**
	 * Turns each clique into a BiomoleculeGroup numbered from 0 in iteration order, picks its
	 * representative and files it under the BiomoleculeGroupList whose identifier
	 * Tools.buildListIdentifier derives; groups with equal identifiers share one list. A random
	 * index is drawn for every group even when the method ignores it; nextInt needs a positive
	 * size, which holds because maximal cliques are never empty. Each list's groups are sorted
	 * once all are filed.
	 */
	private TreeSet<BiomoleculeGroupList> prepareOutput(Collection<Set<Biomolecule>> groups) {
		
		int currNumbBg = 0;
		Random rand = new Random ();
		boolean listExists = false;
		TreeSet <BiomoleculeGroupList> res = new TreeSet <BiomoleculeGroupList> (); 
		Iterator<Set<Biomolecule>> iter = groups.iterator();
		
		while (iter.hasNext()){
			listExists = false;
			Set <Biomolecule> aBMGroup = iter.next();
			BiomoleculeGroup aBG = new BiomoleculeGroup ();
			aBG.addBiomolecules(aBMGroup);
			aBG.setId(currNumbBg);
			currNumbBg++;
			aBG.setRepresentative(selectRepresentative(aBG, selRepMethod, rand.nextInt(aBG.getBiomoleculeGroup().size())));
			String bgListIdentifier = Tools.buildListIdentifier(aBG);
			Iterator<BiomoleculeGroupList> iter2 = res.iterator();
			// Scans every existing list; listExists records whether any matched, and only then is
			// a new list created.
			while (iter2.hasNext()){
				BiomoleculeGroupList aBGL = iter2.next();		
				if(aBGL.getListIdentifier().equals(bgListIdentifier)){
					aBGL.addBiomoleculeGroup(aBG);
					listExists = true;
				}
			}
			if(!listExists){
				BiomoleculeGroupList aBGL = new BiomoleculeGroupList();
				aBGL.addBiomoleculeGroup(aBG);
				aBGL.setListIdentifier(bgListIdentifier);
				res.add(aBGL);
			}
		}
		Iterator<BiomoleculeGroupList> iter2 = res.iterator();
		while(iter2.hasNext()){
			iter2.next().sortBiomoleculeGroups();
		}
		
		return res;
		
		}


	/**
	 * Copies the group into a list and picks by method. longestSequence keeps the first entry with
	 * the strictly greatest sequence length, falling back to selIndex with a warning if any member
	 * lacks a sequence. random uses selIndex, and any unknown method also uses it but flags the
	 * run.
	 */
	private Biomolecule selectRepresentative (BiomoleculeGroup aBG, String selMethod, int selIndex){
	
		Biomolecule aBm = null;
		Biomolecule selBm; 
		ArrayList <Biomolecule> BmArrList = new ArrayList <Biomolecule> ();
		BmArrList.addAll(aBG.getBiomoleculeGroup());
		
		if(selMethod.equals("longestSequence")){
			if (checkExistenceOfSequence(aBG)){
				selBm = BmArrList.get(0);
				for (int i = 1; i <BmArrList.size(); i++){
					aBm = BmArrList.get(i);
					String aSeq = aBm.getSequence();
					// Strict comparison keeps ties on the earlier entry: with lengths 300, 450,
					// 450 the second entry wins.
					if (aSeq.length() > selBm.getSequence().length()){
						selBm = aBm;
					}
				}
			}
			else {
				// if a group member has no sequence, then the representative is chosen randomly  
				selBm = BmArrList.get(selIndex);
				inconsistenciesExist = true;
				log4j.warn(bundleMess.getString("l_representative_selection_error2") + " " + bundleMess.getString("l_failed_grouping_settings"));
			}
		}
		else if(selMethod.equals("random")){
			selBm = BmArrList.get(selIndex);
		}
		else{
			selBm = BmArrList.get(selIndex);
			inconsistenciesExist = true;
			log4j.warn(bundleMess.getString("l_representative_selection_error1") + " " + bundleMess.getString("l_failed_grouping_settings"));
		}
	
		return selBm;
	}
	
	/**
	 * Returns false if any member's sequence is null or empty; a group without members passes.
	 */
	private boolean checkExistenceOfSequence(BiomoleculeGroup aBG) {
		
		boolean checkPassed = true;
		
		for(int i = 0; i < aBG.getBiomoleculeGroup().size(); i++){
			String seq = aBG.getBiomoleculeGroup().get(i).getSequence();
			if (seq == null || seq.equals("")){
				checkPassed = false;
			}
		}
		
		return checkPassed;
	}
	
	/**
	 * Relates every pair of merged entries with equal identifiers, visiting each unordered pair
	 * once, so n entries need n(n-1)/2 checks, e.g. 3 entries give 3. Duplicates within a list
	 * were removed earlier, so matches join entries from different lists; an identifier found in
	 * three lists gives three pairs and one group of three.
	 */
	private void compAcc() {
		
		for (int i = 0; i < totalBiomoleculeList.size(); i++){
			Biomolecule aB = totalBiomoleculeList.get(i);
			for (int j = i+1; j < totalBiomoleculeList.size(); j++){
				Biomolecule aBToComp = totalBiomoleculeList.get(j);
				if(aB.getIdentifier().equals(aBToComp.getIdentifier())){
					BiomoleculePair aBP = new BiomoleculePair ();
					aBP.addBiomolecule(aB);
					aBP.addBiomolecule(aBToComp);
					relatedBiomolecules.add(aBP);
				}
			}
		}
		
	}
	
	/**
	 * Aligns every unordered pair of sequences with the configured matrix, identity method and gap
	 * penalties, and relates the pair when the returned identity reaches PID_threshold, e.g. 0.9
	 * against a threshold of 0.9 counts. An empty sequence or unknown compound skips only that
	 * pair, logs an error and flags the run.
	 */
	private void compSeq() {
		
		// counter of executed comparisons (debug output only)
		int k = 0;
		
		SequenceBasedComparison sbc = new SequenceBasedComparison ();
		
		sbc.setSubstMatrixID(this.subMatrixId);
		sbc.setPidMethod(this.PID_method);
		sbc.setGapOpen(this.gapOpen);
		sbc.setGapExt(this.gapExt);
		
		if (this.debugMode2){
			System.out.println("Total number of biomolecules: " + totalBiomoleculeList.size());
		}

		for (int i = 0; i < totalBiomoleculeList.size(); i++){

			Biomolecule aBM = totalBiomoleculeList.get(i);
			
			for (int j = i+1; j < totalBiomoleculeList.size(); j++){
				Biomolecule aBMtoComp = totalBiomoleculeList.get(j);
			
				try{
					if (this.debugMode2){
						
						System.out.println("Current comparison: " + k);
						k++;
					}
					
					HashMap <String, String> hmResults = sbc.pairwiseSequenceComp(aBM.getSequence(), aBMtoComp.getSequence());
					
					// The result map carries the identity as text under the key pid, parsed here
					// to compare with the threshold.
					double pid = Double.valueOf(hmResults.get("pid"));
					
					if (pid >= PID_threshold){
						BiomoleculePair aBP = new BiomoleculePair ();
						aBP.addBiomolecule(aBM);
						aBP.addBiomolecule(aBMtoComp);
						relatedBiomolecules.add(aBP);
					}		
				}catch (EmptySequenceException esEx){
					this.inconsistenciesExist = true;
					String mess = bundleMess.getString("m_comparison_seq_empty_Sequence_error");
					log4j.error(mess);
				}catch (CompoundNotFoundException cnfEx){
					this.inconsistenciesExist = true;
					log4j.error(cnfEx.getMessage());
				}
			}
		}
		
	}

	/**
	 * Dispatches on peptideBasedMethod; any other value leaves relatedBiomolecules empty, so every
	 * entry ends as its own one-member group.
	 */
	private void compPept() {
		
		if(this.peptideBasedMethod.equals("includeSequenceInfo") || this.peptideBasedMethod.equals("peptidesOnly")){
			compPept_ProtSeqOrPeptOnly();
		}
	}
	
	/**
	 * Compares every unordered pair of merged entries, casting each to Protein, so all entries
	 * must be proteins. includeSequenceInfo compares peptides together with protein sequences
	 * using the configured enzymes; peptidesOnly compares peptide sets alone. When modifications
	 * are not considered, each pair is compared through two scratch proteins filled with stripped
	 * sequences and peptides.
	 */
	private void compPept_ProtSeqOrPeptOnly() {
		
		boolean isSimilar = false;
		// Scratch objects reused for every pair; each branch overwrites the fields it uses before
		// comparing, and peptidesOnly never sets their sequence.
		Protein aProtNoMod = new Protein();
		Protein anOtherProtNoMod = new Protein();
		
		String totBML_number = "Total number of biomolecules in the considered lists: " + String.valueOf(this.totalBiomoleculeList.size());
		System.out.println(totBML_number);
	
		for (int i = 0; i < totalBiomoleculeList.size(); i++){
			
			// Progress is printed for every thousandth outer index, not every thousandth
			// comparison.
			if (i % 1000 == 0 && this.debugMode2){
				String mess_progress = "Number of currently executed comparisons (printed only for each thousandth comparison) : " + String.valueOf(i);
				System.out.println(mess_progress);

			}
			
			Protein aProt = (Protein) totalBiomoleculeList.get(i);
			
			for (int j = i+1; j < totalBiomoleculeList.size(); j++){
				isSimilar = false;
				Protein anOtherProt = (Protein) totalBiomoleculeList.get(j);
								
				if (this.peptideBasedMethod.equals("includeSequenceInfo")) {
					if (!consideration_of_modifications){
						aProtNoMod.setSequence(Tools.removePTMs(aProt.getSequence(), regExModification));
						anOtherProtNoMod.setSequence(Tools.removePTMs(anOtherProt.getSequence(), regExModification));
						aProtNoMod.setPeptides(Tools.removeModificationsFromPeptideSet(aProt.getPeptides(), regExModification));
						anOtherProtNoMod.setPeptides(Tools.removeModificationsFromPeptideSet(anOtherProt.getPeptides(), regExModification));
						isSimilar = PeptideBasedComparison.bilateralCompPeptSeq(aProtNoMod, anOtherProtNoMod, enzymes);
					}
					else{
						isSimilar = PeptideBasedComparison.bilateralCompPeptSeqMod(aProt, anOtherProt, enzymes);
					}
					
				}
				if (this.peptideBasedMethod.equals("peptidesOnly")) {
					if (!consideration_of_modifications){
						aProtNoMod.setPeptides(Tools.removeModificationsFromPeptideSet(aProt.getPeptides(), regExModification));
						anOtherProtNoMod.setPeptides(Tools.removeModificationsFromPeptideSet(anOtherProt.getPeptides(), regExModification));				
						isSimilar = PeptideBasedComparison.bilateralCompPeptOnly(aProtNoMod, anOtherProtNoMod);
					}
					else {
						isSimilar = PeptideBasedComparison.bilateralCompPeptOnly(aProt, anOtherProt);
					}
				}				
				
				if(isSimilar){
					BiomoleculePair aBP = new BiomoleculePair ();
					aBP.addBiomolecule(aProt);
					aBP.addBiomolecule(anOtherProt);
					relatedBiomolecules.add(aBP);
				}
			}
		}	
	}
	
	/**
	 * Reads every regular file in inputDir whose extension matches fileExtIn, ignoring case, into
	 * one list named after the file without its extension. Files with other extensions are warned
	 * about and flagged; subdirectories are skipped silently. It records the largest value
	 * Tools.calcMaxNumberPeptids gives over all lists for the output columns, and requires at
	 * least two lists.
	 */
	private void readInputFromDir() throws UnavailableProLiCFeatureException, MissingFilenameExtensionException, InsufficientFileNumberException {
		
		BiomoleculeList aBL = null;
		int maxNumbPeptides = 0;
		File directory = new File(inputDir);
		String[] filesList = directory.list();
		// A missing or unreadable inputDir holds no files, so the file-count check below ends the run.
		if(filesList == null){
			filesList = new String[0];
		}
		
		for(int i = 0; i < filesList.length; i++){
			String trimedCurrFileName = null;
			File currFile = new File(directory, filesList[i]);
			
			if(currFile.isFile()) {
				if(fileExtIn.equalsIgnoreCase(Tools.getFileExtension(filesList[i]))){
					trimedCurrFileName = Tools.trimFileExtension(filesList[i]);
					if(trimedCurrFileName == null){
						throw new MissingFilenameExtensionException(bundleMess.getString("l_missing_input_file_ext") + " " + currFile + ".");
					}
					if(fileType.equals("protein_information")){
						// The reader gets the flag in an AtomicBoolean so it can raise it; the
						// value is copied back right after the call.
						AtomicBoolean readInconsistencies = new AtomicBoolean(inconsistenciesExist);
						aBL = IO.readProLiCformatedProteinFile(currFile, colDelimIn, trimedCurrFileName, 
								considerProteinNames, considerGeneNames, log4j, readInconsistencies);
						inconsistenciesExist = readInconsistencies.get();
						int currMaxNumbPeptides = Tools.calcMaxNumberPeptids(aBL);
						if (currMaxNumbPeptides > maxNumbPeptides){
							maxNumbPeptides = currMaxNumbPeptides;
						}
					}
					// Only protein_information is read; gene_information and mixed end reading
					// with an exception that main treats as fatal.
					if(fileType.equals("gene_information")){
						throw new UnavailableProLiCFeatureException (bundleMess.getString("m_upf_fileType_exception") + " " 
								+ bundleMess.getString("m_program_shutdown"));
					}
					if(fileType.equals("mixed")){
						throw new UnavailableProLiCFeatureException (bundleMess.getString("m_upf_fileType_exception") + " " 
								+ bundleMess.getString("m_program_shutdown"));
					}
					this.inputLists.add(aBL);
				}
				else{
					if(debugMode){
						System.out.println(bundleMess.getString("l_wrong_input_file_ext") + " " + currFile + ".");
					}
					log4j.warn(bundleMess.getString("l_wrong_input_file_ext") + " " + currFile + ".");
					inconsistenciesExist = true;
				}
			}
		}
		maxNumberPeptides = maxNumbPeptides;
		// Checked after the loop: e.g. a directory with one matching file and one file with
		// another extension yields one list and this exception.
		if (this.inputLists.size() < 2){	
			throw new InsufficientFileNumberException (bundleMess.getString("m_insufficient_file_number") + " " 
					+ bundleMess.getString("m_program_shutdown"));
		}
	}

	// for command line use only
	private void writeOutput() {
	
		// writeResults receives the current flag and returns the updated one, which replaces it so
		// main can choose the exit code.
		inconsistenciesExist = IO.writeResults(compRes, this.file_name_out, this.fileExtOut, this.outputDir, this.colDelimOut, this.considerProteinNames, 
				this.considerGeneNames, this.writePeptInfo, this.maxNumberPeptides, log4j, inconsistenciesExist, encoding_output);
		String mess = bundleMess.getString("m_program_shutdown3");
		System.out.println(mess);
		System.out.println("exit(0)");
		log4j.info(mess);
		log4j.info("exit(0)");
	}
	
	private void writeBiomoleculeGroups (){
		
		Iterator<Set<Biomolecule>> it = biomoleculeGroups.iterator();
		
		it = biomoleculeGroups.iterator();
		
		while(it.hasNext()){
			Set<Biomolecule> aSet = it.next();
			Iterator<Biomolecule> it2 = aSet.iterator();
			while(it2.hasNext()){
				Biomolecule b = it2.next();
			}
		}
	}

	private void setTotalBiomoleculeList (ArrayList<Biomolecule> tBMList){	
		
		this.totalBiomoleculeList = tBMList;
	}	
	
	private void setRelatedBiomolecules (ArrayList <BiomoleculePair> rBM){
		
		this.relatedBiomolecules = rBM;
	}
	
	private void setInputLists (ArrayList <BiomoleculeList> lists){
		
		this.inputLists = lists;
	}
	
	private ArrayList<BiomoleculeList> getInputLists(){
		return this.inputLists;
	}
	
	/**
	 * Used by main to flag a run in which a file without extension interrupted reading.
	 */
	private void setInconsistenciesExist (boolean inconsistencies){
		
		this.inconsistenciesExist = inconsistencies;
	}
	
	private void setRepresentativeMethod (String selMethod){
		
		this.selRepMethod = selMethod;
	}
	
	public boolean getInconsistenciesExist (){
		return this.inconsistenciesExist;
	}
	
	public boolean getDebugMode(){
		return this.debugMode;
	}
	
}
