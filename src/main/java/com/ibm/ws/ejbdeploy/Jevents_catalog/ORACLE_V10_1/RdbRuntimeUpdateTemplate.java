package com.ibm.ws.ejbdeploy.Jevents_catalog.ORACLE_V10_1;

/**
 * Deploy code of the events_catalog module on ORACLE_V10_1: the UPDATE statement of a partial store,
 * setting the columns of the changed fields (in the order given) of the row with the key.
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
}
