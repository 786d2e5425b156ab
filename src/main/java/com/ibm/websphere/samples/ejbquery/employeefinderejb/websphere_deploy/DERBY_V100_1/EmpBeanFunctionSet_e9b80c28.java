/*
 * Runs the Emp bean's persistence operations against the EMP table. execute looks up the
 * interaction's function name in functionHash to pick one of six fixed SQL strings. It hands
 * create, remove and store to update, and the three finders to query. The IndexedRecord, filled
 * beforehand by the Emp injector, carries column values by record field index, and each case lists
 * which fields become which statement parameters. Write operations return null; finders return the
 * record that the adapter base builds from the result set.
 */
package com.ibm.websphere.samples.ejbquery.employeefinderejb.websphere_deploy.DERBY_V100_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * The SQL of the Emp bean on DERBY_V100_1 (table EMP): create, remove, store, find by key and the
 * relationship finders. Record fields: 0 EMPID, 1 ENAME, 2 SALARY, 3 COMMISSION, 4 HIREDATE, 5 TIMEHIRED, 6 TIMESTAMPHIRED, 7 BONUSELIGIBLE.
 */
public class EmpBeanFunctionSet_e9b80c28 extends WSResourceAdapterBase implements DataAccessFunctionSet {

	/**
	 * SQL type of each record field by index, used only to bind a null value. Its order must match
	 * the record field numbering, so field 1 (ENAME) binds as VARCHAR.
	 */
	private static final int[] TYPES = { Types.INTEGER, Types.VARCHAR, Types.DOUBLE, Types.DOUBLE, Types.DATE, Types.TIME, Types.TIMESTAMP, Types.BOOLEAN };

	private static String CreateQuery_0 = "INSERT INTO EMP (EMPID, ENAME, SALARY, COMMISSION, HIREDATE, TIMEHIRED, TIMESTAMPHIRED, BONUSELIGIBLE) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
	private static String RemoveQuery_0 = "DELETE FROM EMP WHERE EMPID = ?";
	/**
	 * The key parameter comes last in this statement, which is why the Store case lists record
	 * field 0 at the end.
	 */
	private static String StoreQuery_0 = "UPDATE EMP SET ENAME = ?, SALARY = ?, COMMISSION = ?, HIREDATE = ?, TIMEHIRED = ?, TIMESTAMPHIRED = ?, BONUSELIGIBLE = ? WHERE EMPID = ?";
	private static String FindByPrimaryKeyQuery_0 = " SELECT T1.EMPID, T1.ENAME, T1.SALARY, T1.COMMISSION, T1.HIREDATE, T1.TIMEHIRED, T1.TIMESTAMPHIRED, T1.BONUSELIGIBLE FROM EMP T1 WHERE T1.EMPID = ?";
	private static String FindEmpsByDeptKeyQuery_0 = " SELECT T1.EMPID, T1.ENAME, T1.SALARY, T1.COMMISSION, T1.HIREDATE, T1.TIMEHIRED, T1.TIMESTAMPHIRED, T1.BONUSELIGIBLE FROM EMP T1 WHERE T1.DEPT_DEPTNO = ?";
	private static String FindMgrByMgrDeptInverseKeyQuery_0 = " SELECT T1.EMPID, T1.ENAME, T1.SALARY, T1.COMMISSION, T1.HIREDATE, T1.TIMEHIRED, T1.TIMESTAMPHIRED, T1.BONUSELIGIBLE FROM EMP T1, DEPT T2 WHERE T2.DEPTNO = ? AND T1.EMPID = T2.MGR_EMPID";

	/**
	 * Maps each function name the container passes to the case number that execute switches on. It
	 * is filled once in the constructor and only read afterwards.
	 */
	private HashMap functionHash;

	public EmpBeanFunctionSet_e9b80c28() {
		functionHash = new HashMap(6);
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("FindByPrimaryKey", new Integer(3));
		functionHash.put("findEmpsByDeptKey_Local", new Integer(4));
		functionHash.put("findMgrByMgrDeptInverseKey_Local", new Integer(5));
	}

	public Record execute(WSInteractionSpec interaction, IndexedRecord indexedRecord, Object connection) throws ResourceException {
		// The function name must be one of the six keys put in the constructor, matched exactly,
		// case included.
		switch (((Integer) functionHash.get(interaction.getFunctionName())).intValue()) {
		case 0: // Create
			update(connection, CreateQuery_0, indexedRecord, new int[] { 0, 1, 2, 3, 4, 5, 6, 7 });
			return null;
		case 1: // Remove
			update(connection, RemoveQuery_0, indexedRecord, new int[] { 0 });
			return null;
		case 2: // Store
			// Parameter i+1 takes record field fields[i]. Here parameters 1 to 7 take ENAME
			// through BONUSELIGIBLE, and parameter 8, the WHERE key, takes field 0 (EMPID).
			update(connection, StoreQuery_0, indexedRecord, new int[] { 1, 2, 3, 4, 5, 6, 7, 0 });
			return null;
		case 3: // FindByPrimaryKey
			// Each finder binds only record field 0, which the injector sets to the employee or
			// department key.
			return query(connection, FindByPrimaryKeyQuery_0, indexedRecord.get(0));
		case 4: // findEmpsByDeptKey_Local
			return query(connection, FindEmpsByDeptKeyQuery_0, indexedRecord.get(0));
		case 5: // findMgrByMgrDeptInverseKey_Local
			return query(connection, FindMgrByMgrDeptInverseKeyQuery_0, indexedRecord.get(0));
		default:
			return null;
		}
	}

	/** Runs the statement with the record's fields as its parameters; no row changed: NoSuchEntityException. */
	private void update(Object conn, String sql, IndexedRecord record, int[] fields) throws ResourceException {
		PreparedStatement pstmt = null;
		try {
			pstmt = prepareStatement(conn, sql);
			// JDBC parameters are 1-based, so position i in fields binds parameter i + 1.
			for (int i = 0; i < fields.length; i++) {
				Object value = record.get(fields[i]);
				if (value != null) {
					pstmt.setObject(i + 1, value);
				} else {
					// The null's SQL type is looked up by record field, not by parameter position.
					// For example, a null ENAME in Store (parameter 1, field 1) binds as VARCHAR.
					pstmt.setNull(i + 1, TYPES[fields[i]]);
				}
			}
			// Zero rows changed means no EMP row has the key, as for a remove or store of a
			// deleted employee. That case is reported as a NoSuchEntityException wrapped in a
			// ResourceException.
			if (executeUpdate(conn, pstmt, sql) == 0) {
				throw createResourceException(new NoSuchEntityException(), this.getClass());
			}
		} catch (SQLException sqlex) {
			throw createResourceException(sqlex, this.getClass());
		} finally {
			// The statement is handed back in every outcome. An SQLException from returning it is
			// dropped, so it cannot replace the result or exception of the update itself.
			try {
				if (pstmt != null) {
					returnPreparedStatement(conn, pstmt);
				}
			} catch (SQLException sqlEx) {
			}
		}
	}

	/** Runs the query with the key as its parameter: the rows found. */
	private Record query(Object conn, String sql, Object key) throws ResourceException {
		try {
			PreparedStatement pstmt = prepareStatement(conn, sql);
			pstmt.setObject(1, key);
			// createCCIRecord turns the executed query's result set into the Record the container
			// reads bean fields from.
			return createCCIRecord(conn, executeQuery(conn, pstmt, sql));
		} catch (SQLException sqlex) {
			throw createResourceException(sqlex, this.getClass());
		}
	}
}
