/*
 * Stand-in of WebSphere's AbstractEJBExtractor (not the product's code): the data record is the row's
 * data columns in order; the deploy code's subclass makes the primary key from the key columns.
 */
package com.ibm.ws.ejbpersistence.dataaccess;

import javax.resource.cci.IndexedRecord;

import standin.IndexedRecordImpl;

public abstract class AbstractEJBExtractor implements EJBExtractor {
    private int[] primaryKeyColumns;
    private int[] dataColumns;

    public void setPrimaryKeyColumns(int[] primaryKeyColumns) {
        this.primaryKeyColumns = primaryKeyColumns;
    }

    public int[] getPrimaryKeyColumns() {
        return primaryKeyColumns;
    }

    public void setDataColumns(int[] dataColumns) {
        this.dataColumns = dataColumns;
    }

    public IndexedRecord extractData(Object[] row) {
        IndexedRecord data = new IndexedRecordImpl();
        for (int column : dataColumns) {
            data.add(row[column - 1]);
        }
        return data;
    }
}
