/*
 * Tells the persistence runtime how the Dept bean is stored. getExtractor turns a result row into
 * a DeptKey and field values, and getInjector supplies the code that fills input records.
 * createDataAccessSpecs lists one spec per function of the named function set. getMetadata
 * describes the DEPT table, the bean type and the view joining them for the query engine.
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
 * The persistence of the Dept bean on DERBY_V100_1: its extractor, injector, data access specs (one per
 * function of DeptBeanFunctionSet_b6d7f37d) and its query metadata (table DEPT; the view maps each field of
 * the bean, relationships included, to the table).
 */
public class DeptBeanAdaptorBinding_b6d7f37d implements EJBAdapterBinding {

	/**
	 * Fully qualified class name of the function set; each interaction spec refers to one of its
	 * functions by the name passed to spec.
	 */
	private static final String FUNCTION_SET = "com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy.DERBY_V100_1.DeptBeanFunctionSet_b6d7f37d";

	private HashMap properties = new HashMap();

	public DeptBeanAdaptorBinding_b6d7f37d() {
		properties.put("VERSION", "7.0.0.0");
	}

	public EJBExtractor getExtractor() {
		AbstractEJBExtractor extractor = new DeptBeanExtractor_b6d7f37d();
		// Column numbers here start at 1: DeptBeanExtractor_b6d7f37d subtracts 1, so column 1
		// gives row[0], the DEPTNO value the view selects first.
		extractor.setPrimaryKeyColumns(new int[] { 1 });
		// These are the first three view columns, DEPTNO, DNAME and BUDGET, in the order the
		// concrete bean's hydrate reads positions 0 to 2; the two relationship values that follow
		// in the view are not data columns.
		extractor.setDataColumns(new int[] { 1, 2, 3 });
		return extractor;
	}

	public EJBInjector getInjector() {
		return new DeptBeanInjectorImpl_b6d7f37d();
	}

	public EJBToRAAdapter getAdapter() {
		return WSRelationalRAAdapter.createAdapter();
	}

	public Object[] getMetadata() {
		OSQLExternalCatalogEntry[] result = new OSQLExternalCatalogEntry[5];
		result[0] = new OSQLExternalCatalogRDBAlias("Dept", "Dept1_Alias", "CLOUDSCAPE", "DEPT", "Dept_Dept1_Table", 0, 0, 0);
		OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[4];
		columns[0] = new OSQLExternalColumnDef("DEPTNO", new String(), 0, new String(), 0, true, 71, 0, 500, true, 0, -1, 0, false);
		columns[1] = new OSQLExternalColumnDef("DNAME", new String(), 0, new String(), 0, true, 25, 250, 500, false, 0, -1, 0, false);
		columns[2] = new OSQLExternalColumnDef("BUDGET", new String(), 0, new String(), 0, true, 51, 0, 500, false, 0, -1, 0, false);
		columns[3] = new OSQLExternalColumnDef("MGR_EMPID", new String(), 0, new String(), 0, true, 71, 0, 500, false, 0, -1, 0, false);
		// The table type lists MGR_EMPID besides the three field columns; no plain bean field maps
		// to it, and the view reaches the manager only through it.
		result[1] = new OSQLExternalCatalogType("Dept", "Dept1_Table", null, columns, new String[] { "DEPTNO" });
		OSQLExternalColumnDef[] fields = new OSQLExternalColumnDef[5];
		fields[0] = new OSQLExternalColumnDef("deptno", new String(), 0, new String(), 0, true, 71, 0, 500, false, 0, -1, 0, false);
		fields[1] = new OSQLExternalColumnDef("dname", new String(), 0, new String(), 0, true, 25, 0, 500, false, 0, -1, 0, false);
		fields[2] = new OSQLExternalColumnDef("budget", new String(), 0, new String(), 0, true, 51, 0, 500, false, 0, -1, 0, false);
		// Each relationship field names Emp as its target and the field on the other side: dept
		// for emps, mgrDeptInverse for mgr. The pair of numbers on emps appears swapped on Emp's
		// dept field.
		fields[3] = new OSQLExternalColumnDef("emps", "Emp", 2, "dept", 1, true, 144, 0, 82, false, 0, -1, 131, false);
		fields[4] = new OSQLExternalColumnDef("mgr", "Emp", 1, "mgrDeptInverse", 1, true, 144, 0, 500, false, 0, -1, 131, false);
		result[2] = new OSQLExternalCatalogType("Dept", "Dept_BO", "com.ibm.websphere.samples.ejbquery.employeefinderejb.DeptBean", fields, new String[] { "deptno" });
		// The select lists the bean fields in declaration order. emps is a nested set of Emp rows
		// whose DEPT_DEPTNO equals this DEPTNO, and mgr is the Emp row whose EMPID equals this
		// MGR_EMPID.
		result[3] = new OSQLExternalCatalogView("Dept", "Dept_Dept_BO", "Dept_Dept1_Alias", null, null,
				"select t1.DEPTNO,t1.DNAME,t1.BUDGET,(select  nest  (t2) from Emp_Emp1_Alias t2 where t2.DEPT_DEPTNO = t1.DEPTNO),(select x1 from Emp_Emp1_Alias x1 where x1.EMPID = t1.MGR_EMPID) from _this t1", null, null, 0, null);
		result[4] = new OSQLExternalSysApplOptions(13, true);
		return result;
	}

	public Collection createDataAccessSpecs() {
		// A capacity of six matches the specs added: three write specs and three finders, all of
		// them single-result, so none allows or contains duplicates.
		Collection specs = new ArrayList(6);
		specs.add(spec("Create", 1));
		specs.add(spec("Remove", 3));
		specs.add(spec("Store", 2));
		specs.add(finderSpec("FindByPrimaryKey", 8, true));
		specs.add(finderSpec("findDeptByEmpsKey_Local", 4, true));
		specs.add(finderSpec("findMgrDeptInverseByMgrKey_Local", 4, true));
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
		dataAccessSpec.setQueryScope(new String[] { "Dept" });
		return dataAccessSpec;
	}

	private EJBDataAccessSpec finderSpec(String function, int type, boolean singleResult) {
		EJBDataAccessSpec dataAccessSpec = spec(function, type);
		dataAccessSpec.setReadAccess(true);
		// Duplicates follow the result kind: a single-result finder forbids them, and a
		// many-result one, as in the Emp binding, allows them.
		dataAccessSpec.setAllowDuplicates(!singleResult);
		dataAccessSpec.setContainsDuplicates(!singleResult);
		dataAccessSpec.setSingleResult(singleResult);
		dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		return dataAccessSpec;
	}

	public HashMap getProperties() {
		// Both flags are put again on each call, overwriting the same keys, so the map does not
		// grow; the binding's own map is returned, so a caller's changes persist.
		properties.put("USING_DB_AUTO_OCC_COLLISION_DETECTION", Boolean.FALSE);
		properties.put("NEED_REFRESH_AFTER_PERSISTENCE", Boolean.FALSE);
		return properties;
	}
}
