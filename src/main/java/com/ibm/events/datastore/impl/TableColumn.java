package com.ibm.events.datastore.impl;

import java.util.List;

/**
 * A column of a table of the event database.
 */
public interface TableColumn {

    /** The common base event paths (String) mapped to the column. */
    List getCbeElementPathList();

    /** The name, in lower case. */
    String getColumnName();

    /** The position in the table, from 1. */
    int getOrdinalPosition();

    /** The java.sql.Types type. */
    int getDataType();

    String getSqlTypeName();

    boolean isNullable();
}
