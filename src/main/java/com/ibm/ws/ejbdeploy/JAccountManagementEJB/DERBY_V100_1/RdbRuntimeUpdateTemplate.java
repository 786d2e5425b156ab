package com.ibm.ws.ejbdeploy.JAccountManagementEJB.DERBY_V100_1;

/**
 * Deploy code of the JAccountManagementEJB module on DERBY_V100_1: the UPDATE statement of a partial
 * store, setting the columns of the changed fields (in the order given) of the row with the key; the
 * optimistic form also requires every column to hold the value read (or to be null where that was null).
 */
public class RdbRuntimeUpdateTemplate {

    private final String table;
    private final int[] fields;
    private final String[] columns;
    private final String keyColumn;

    public RdbRuntimeUpdateTemplate(String table, int[] fields, String[] columns, String keyColumn) {
        this.table = table;
        this.fields = fields;
        this.columns = columns;
        this.keyColumn = keyColumn;
    }

    /**
     * @param changed the changed fields, by field index.
     * @return "UPDATE table SET column = ?, ... WHERE key = ?", or null if no field of the table changed.
     */
    public String nativeQuery(boolean[] changed) {
        StringBuffer query = new StringBuffer();
        for (int i = 0; i < fields.length; i++) {
            if (changed[fields[i]]) {
                query.append(query.length() == 0 ? "UPDATE " + table + " SET " : ", ").append(columns[i]).append(" = ?");
            }
        }
        return query.length() == 0 ? null : query.append(" WHERE ").append(keyColumn).append(" = ?").toString();
    }

    /** nativeQuery(changed) followed by " AND column = ?" for every column, " AND column IS NULL" where its old value is null, or null. */
    public String nativeOptimisticQuery(boolean[] changed, Object[] oldValues) {
        String query = nativeQuery(changed);
        if (query == null) {
            return null;
        }
        StringBuffer optimistic = new StringBuffer(query);
        for (int i = 0; i < columns.length; i++) {
            optimistic.append(" AND ").append(columns[i]).append(oldValues[i] == null ? " IS NULL" : " = ?");
        }
        return optimistic.toString();
    }
}
