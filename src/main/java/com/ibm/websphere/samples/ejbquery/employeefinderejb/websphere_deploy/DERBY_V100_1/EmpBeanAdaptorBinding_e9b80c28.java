/*
 * Tells the persistence runtime how the Emp bean is stored, in the same shape as the Dept binding.
 * It provides an extractor for the EMPID key and eight data columns, an injector, six data access
 * specs for the functions of the named function set, and catalog metadata. The metadata covers the
 * EMP table, the Emp bean type and the view that joins them. The view links each employee to its
 * Dept row through DEPT_DEPTNO.
 */
package com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy.DERBY_V100_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.ObjectQuery.metadata.OSQLExternalSysApplOptions;
import com.ibm.websphere.ejbpersistence.EJBToRAAdapter;
import com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory;
import com.ibm.ws.ejbpersistence.beanextensions.EJBAdapterBinding;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * The persistence of the Emp bean on DERBY_V100_1: its extractor, injector, data access specs (one per
 * function of EmpBeanFunctionSet_e9b80c28) and its query metadata (table EMP; the view maps each field of
 * the bean, relationships included, to the table).
 */
public class EmpBeanAdaptorBinding_e9b80c28 implements EJBAdapterBinding {

	/**
	 * Each interaction spec names this function set and one of its functions.
	 */
	private static final String FUNCTION_SET = "com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy.DERBY_V100_1.EmpBeanFunctionSet_e9b80c28";

	private HashMap properties = new HashMap();

	public EmpBeanAdaptorBinding_e9b80c28() {
		properties.put("VERSION", "7.0.0.0");
	}

	public EJBExtractor getExtractor() {
		AbstractEJBExtractor extractor = new EmpBeanExtractor_e9b80c28();
		// Column numbers start at 1, so the key comes from the first column the view selects,
		// EMPID.
		extractor.setPrimaryKeyColumns(new int[] { 1 });
		// Columns 1 to 8 are the eight plain fields in the view's order, EMPID through
		// BONUSELIGIBLE, matching positions 0 to 7 of the concrete bean's hydrate; the ninth
		// selected value, the dept row, is left out.
		extractor.setDataColumns(new int[] { 1, 2, 3, 4, 5, 6, 7, 8 });
		return extractor;
	}

	public EJBInjector getInjector() {
		return new EmpBeanInjectorImpl_e9b80c28();
	}

	public EJBToRAAdapter getAdapter() {
		return WSRelationalRAAdapter.createAdapter();
	}

	public Object[] getMetadata() {
		OSQLExternalCatalogEntry[] result = new OSQLExternalCatalogEntry[5];
		result[0] = new OSQLExternalCatalogRDBAlias("Emp", "Emp1_Alias", "CLOUDSCAPE", "EMP", "Emp_Emp1_Table", 0, 0, 0);
		// There are nine table columns: the eight fields plus DEPT_DEPTNO, which holds the
		// department key and is reached only through the dept relationship.
		OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[9];
		columns[0] = new OSQLExternalColumnDef("EMPID", new String(), 0, new String(), 0, true, 71, 0, 500, true, 0, -1, 0, false);
		columns[1] = new OSQLExternalColumnDef("ENAME", new String(), 0, new String(), 0, true, 25, 250, 500, false, 0, -1, 0, false);
		columns[2] = new OSQLExternalColumnDef("SALARY", new String(), 0, new String(), 0, true, 51, 0, 500, false, 0, -1, 0, false);
		columns[3] = new OSQLExternalColumnDef("COMMISSION", new String(), 0, new String(), 0, true, 51, 0, 500, false, 0, -1, 0, false);
		columns[4] = new OSQLExternalColumnDef("HIREDATE", new String(), 0, new String(), 0, true, 91, 0, 500, false, 0, -1, 0, false);
		columns[5] = new OSQLExternalColumnDef("TIMEHIRED", new String(), 0, new String(), 0, true, 92, 0, 500, false, 0, -1, 0, false);
		columns[6] = new OSQLExternalColumnDef("TIMESTAMPHIRED", new String(), 0, new String(), 0, true, 93, 0, 500, false, 0, -1, 0, false);
		columns[7] = new OSQLExternalColumnDef("BONUSELIGIBLE", new String(), 0, new String(), 0, true, 16, 0, 500, false, 0, -1, 0, false);
		columns[8] = new OSQLExternalColumnDef("DEPT_DEPTNO", new String(), 0, new String(), 0, true, 71, 0, 500, false, 0, -1, 0, false);
		// EMPID alone is the table key, and empid alone is the bean key, matching the single field
		// of EmpKey.
		result[1] = new OSQLExternalCatalogType("Emp", "Emp1_Table", null, columns, new String[] { "EMPID" });
		OSQLExternalColumnDef[] fields = new OSQLExternalColumnDef[9];
		fields[0] = new OSQLExternalColumnDef("empid", new String(), 0, new String(), 0, true, 71, 0, 500, false, 0, -1, 0, false);
		fields[1] = new OSQLExternalColumnDef("ename", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);
		fields[2] = new OSQLExternalColumnDef("salary", new String(), 0, new String(), 0, true, 51, 0, 500, false, 0, -1, 0, false);
		fields[3] = new OSQLExternalColumnDef("commission", new String(), 0, new String(), 0, true, 51, 0, 500, false, 0, -1, 0, false);
		fields[4] = new OSQLExternalColumnDef("hiredate", new String(), 0, new String(), 0, true, 91, 0, 500, false, 0, -1, 0, false);
		fields[5] = new OSQLExternalColumnDef("timeHired", new String(), 0, new String(), 0, true, 92, 0, 500, false, 0, -1, 0, false);
		fields[6] = new OSQLExternalColumnDef("timestampHired", new String(), 0, new String(), 0, true, 93, 0, 500, false, 0, -1, 0, false);
		fields[7] = new OSQLExternalColumnDef("bonusEligible", new String(), 0, new String(), 0, true, 16, 0, 500, false, 0, -1, 0, false);
		// dept is the only relationship listed here. Its target is Dept and its opposite field is
		// emps, with the two numbers swapped against Dept's emps field.
		fields[8] = new OSQLExternalColumnDef("dept", "Dept", 1, "emps", 2, true, 144, 0, 500, false, 0, -1, 131, false);
		result[2] = new OSQLExternalCatalogType("Emp", "Emp_BO", "com.ibm.websphere.samples.ejbquery.employeefinderejb.EmpBean", fields, new String[] { "empid" });
		// The ninth selected value is the Dept row whose DEPTNO equals this employee's
		// DEPT_DEPTNO, so the department is found through the foreign key column rather than a
		// bean field.
		result[3] = new OSQLExternalCatalogView("Emp", "Emp_Emp_BO", "Emp_Emp1_Alias", null, null,
				"select t1.EMPID,t1.ENAME,t1.SALARY,t1.COMMISSION,t1.HIREDATE,t1.TIMEHIRED,t1.TIMESTAMPHIRED,t1.BONUSELIGIBLE,(select x1 from Dept_Dept1_Alias x1 where x1.DEPTNO = t1.DEPT_DEPTNO) from _this t1", null, null, 0, null);
		result[4] = new OSQLExternalSysApplOptions(13, true);
		return result;
	}

	public Collection createDataAccessSpecs() {
		// A capacity of six matches the three write specs and three finder specs added below.
		Collection specs = new ArrayList(6);
		specs.add(spec("Create", 1));
		specs.add(spec("Remove", 3));
		specs.add(spec("Store", 2));
		specs.add(finderSpec("FindByPrimaryKey", 8, true));
		// This is the only many-result finder in either binding. With singleResult false it allows
		// and contains duplicates, and ConcreteEmp returns its whole collection.
		specs.add(finderSpec("findEmpsByDeptKey_Local", 4, false));
		// Single-result, so ConcreteEmp keeps just the first key the find returns.
		specs.add(finderSpec("findMgrByMgrDeptInverseKey_Local", 4, true));
		return specs;
	}

	private EJBDataAccessSpec spec(String function, int type) {
		EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName(FUNCTION_SET);
		interactionSpec.setFunctionName(function);
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName(function);
		dataAccessSpec.setInputRecordName(function);
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(type);
		// The scope names only Emp, even for the finders that start from a DeptKey.
		dataAccessSpec.setQueryScope(new String[] { "Emp" });
		return dataAccessSpec;
	}

	private EJBDataAccessSpec finderSpec(String function, int type, boolean singleResult) {
		EJBDataAccessSpec dataAccessSpec = spec(function, type);
		// Finders are marked read access, and each one gets its own freshly built extractor from
		// getExtractor, wrapped to read whole rows.
		dataAccessSpec.setReadAccess(true);
		dataAccessSpec.setAllowDuplicates(!singleResult);
		dataAccessSpec.setContainsDuplicates(!singleResult);
		dataAccessSpec.setSingleResult(singleResult);
		dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		return dataAccessSpec;
	}

	public HashMap getProperties() {
		// Each call puts the same two keys again, so repeated calls leave the map's size
		// unchanged; the binding's own map is returned, so a caller's edits stay.
		properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
		properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
		return properties;
	}
}
