package com.ibm.events.datastore.impl;

import com.ibm.events.datastore.AttributeNotFoundException;

import java.util.List;

/**
 * A table of the event database: its columns in their order, its primary key, and the column each
 * common base event path is mapped to (cei_t_cbe_map).
 */
public interface Table {

    /** The unqualified name, without bucket suffix. */
    String getTableName();

    /** The name qualified with the schema, without bucket suffix. */
    String getFullyQualifiedTableName();

    /** The columns (TableColumn) in the order of the table. */
    List getColumns();

    /** The columns (TableColumn) of the primary key, in key order. */
    List getPrimaryKeyColumns();

    /** The column a common base event path is mapped to. */
    TableColumn getTableColumn(String cbeElementPath) throws AttributeNotFoundException;

    /** The column of that (lower case) name, or null. */
    TableColumn getTableColumnByName(String columnName);

    /** The column names, separated by commas. */
    String getTableColumnListString();

    /** The column names, each qualified with the qualifier, separated by commas. */
    String getTableColumnListString(String qualifier);

    /** One "?" per column, separated by commas. */
    String getParameterList();
}
