package obririo.securitas.apmsecgps;

/**
 * One display field of a form: label, column mapping ("fldN"), drop-down type (e.g. "MASTER
 * VALUED"), drop-down list, external look-up flag, field type and show-on-CRM flag.
 */
public class DessboarMainFormData {
	String label, mapping, masterValued, drpoDowan, externallookupformobile,
			fieldType, showOncrm;

	public DessboarMainFormData(String label, String mapping,
			String masterValued, String drpoDowan,
			String externallookupformobile, String fieldType, String showOncrm) {
		this.label = label;
		this.mapping = mapping;
		this.masterValued = masterValued;
		this.drpoDowan = drpoDowan;
		this.externallookupformobile = externallookupformobile;
		this.fieldType = fieldType;
		this.showOncrm = showOncrm;
	}

	public String getLabel() {
		return label;
	}

	public String getMapping() {
		return mapping;
	}

	public String getMasterValued() {
		return masterValued;
	}

	public String getDrpoDowan() {
		return drpoDowan;
	}

	public String getExternallookupformobile() {
		return externallookupformobile;
	}

	public String getFieldType() {
		return fieldType;
	}

	public String getShowOncrm() {
		return showOncrm;
	}
}
