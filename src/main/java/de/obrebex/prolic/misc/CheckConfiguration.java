package de.obrebex.prolic.misc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Checks the whole ProLiC configuration file before the program reads it. A value outside the
 * permitted values of its key is a wrong value. A missing or empty value that Prolic fills with a
 * default is reported as an applied default.
 */
public class CheckConfiguration {

	private static final ResourceBundle bundleMess = ResourceBundle.getBundle("de.obrebex.prolic.resources.MessageBundle");

	private String iniFile;
	private ArrayList<PermittedValues> permittedValues = new ArrayList<PermittedValues>();
	// key -> the default value Prolic uses when the value is missing
	private Map<String, String> defaultValues = new LinkedHashMap<String, String>();
	/**
	 * Maps each key to its rejected value. It is never cleared, so a second check keeps the
	 * entries of the first.
	 */
	private Map<String, String> wrongValues = new LinkedHashMap<String, String>();
	private Map<String, String> appliedDefaultValues = new LinkedHashMap<String, String>();

	public CheckConfiguration(String iniFile_) {
		iniFile = iniFile_;
		// Values are compared exactly and case-sensitively, so "TRUE" or "utf-8" counts as wrong.
		addPermittedValues("compType", "acc", "sequence", "peptide");
		addPermittedValues("file_type", "protein_information", "gene_information", "mixed");
		addPermittedValues("encoding_output", "UTF-8", "Latin-1");
		addPermittedValues("considerProteinNames", "true", "false");
		addPermittedValues("considerGeneNames", "true", "false");
		addPermittedValues("writePeptInfo", "true", "false");
		addPermittedValues("consideration_of_modifications", "true", "false");
		addPermittedValues("selection_representative", "longestSequence", "random");
		addPermittedValues("PID_method", "PID1", "PID2", "PID3", "PID4");
		addPermittedValues("peptideBasedMethod", "includeSequenceInfo", "peptidesOnly");
		// The defaults hold a real tab, the same character IniReader makes of "\t". Keys without
		// permitted values, such as the delimiters, are never reported as wrong.
		defaultValues.put("column_delimiter_input", "\t");
		defaultValues.put("column_delimiter_output", "\t");
		defaultValues.put("file_type", "protein_information");
		defaultValues.put("encoding_output", "UTF-8");
	}

	private void addPermittedValues(String key_, String... values_) {
		PermittedValues pv = new PermittedValues(key_);
		for (String value : values_) {
			pv.addValue(value);
		}
		permittedValues.add(pv);
	}

	/**
	 * Reads the sections that Prolic reads for the configured compType and checks their values.
	 * Returns false if any value is wrong.
	 */
	public boolean checkCompleteConfigurationFile() {
		// Later sections override equal keys of earlier ones. compType is read from the first
		// three sections before the extra section is chosen.
		Map<String, String> settings = readSection("commandLineSettings");
		settings.putAll(readSection("genericSettings"));
		settings.putAll(readSection("grouping"));
		if ("sequence".equals(settings.get("compType"))) {
			settings.putAll(readSection("Seq. based comparison"));
		}
		if ("peptide".equals(settings.get("compType"))) {
			settings.putAll(readSection("Peptide based comparison"));
		}
		for (PermittedValues pv : permittedValues) {
			String value = settings.get(pv.getKey());
			// A missing or empty value is not wrong here. The default check below handles it.
			if (value != null && !value.equals("") && !pv.getPermittedValues().contains(value)) {
				wrongValues.put(pv.getKey(), value);
			}
		}
		for (Map.Entry<String, String> def : defaultValues.entrySet()) {
			String value = settings.get(def.getKey());
			if (value == null || value.equals("")) {
				// This only records the default. The settings map stays unchanged.
				appliedDefaultValues.put(def.getKey(), def.getValue());
			}
		}
		// Applied defaults never affect the result.
		return wrongValues.isEmpty();
	}

	private Map<String, String> readSection(String sectionName_) {
		String mess = bundleMess.getString("m_access_error_settings") + " " + sectionName_ + ".";
		// A copy is returned, so the putAll calls on it leave the map from IO untouched.
		return new LinkedHashMap<String, String>(IO.readSectionFromIni(iniFile, sectionName_, true, mess, false));
	}

	public Map<String, String> getWrongValues() {
		return wrongValues;
	}

	public Map<String, String> getAppliedDefaultValues() {
		return appliedDefaultValues;
	}
}
