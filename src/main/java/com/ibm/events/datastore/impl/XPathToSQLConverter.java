package com.ibm.events.datastore.impl;

import com.ibm.events.datastore.DataStoreException;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts event selectors (XPath expressions on the Common Base Event) to queries on the base
 * event tables: select type 0 selects all columns of the base event table, then the bucket number;
 * select type 1 the global instance id (and the creation time the rows are ordered by). One bucket
 * is searched, or all (bucket -1); the rows are ordered by creation time; a row limit other than
 * -1 goes through the database's select size expression.
 *
 * Only the selectors of all events (CommonBaseEvent) and of the events that have a base event
 * attribute (CommonBaseEvent[@name]) are converted here; the bucket administration needs no more.
 * The other predicates of the event selector grammar come with the event selector queries.
 */
class XPathToSQLConverter {

    private static final String CLASS_NAME = XPathToSQLConverter.class.getName();

    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    private static final Pattern SELECTOR = Pattern.compile("\\s*/?CommonBaseEvent\\s*(?:\\[\\s*@(\\w+)\\s*\\])?\\s*");

    private final DatabaseSpecificsImpl databaseSpecifics;

    XPathToSQLConverter(DatabaseSpecificsImpl databaseSpecifics, int sqlCacheSize) {
        this.databaseSpecifics = databaseSpecifics;
    }

    String getSQLForEventSelectorExpression(String eventSelector, short selectType, boolean sortAscending,
            int maximumRowsToFetch, int searchBucket) throws DataStoreException {
        final String METHOD_NAME = "getSQLForEventSelectorExpression(String, short, boolean, int, int)";
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, METHOD_NAME, new Object[] {eventSelector, Short.valueOf(selectType),
                Boolean.valueOf(sortAscending), Integer.valueOf(maximumRowsToFetch), Integer.valueOf(searchBucket)});
        }
        Table table = (Table) databaseSpecifics.getTableMap().get(databaseSpecifics.getBaseEventTableName());
        String condition = getSqlForPredicate(eventSelector, table);
        String creationTime = table.getTableColumn("dateTimeAsLong").getColumnName();
        int firstBucket = searchBucket == -1 ? 0 : searchBucket;
        int lastBucket = searchBucket == -1 ? databaseSpecifics.getNumberOfBuckets() - 1 : searchBucket;
        StringBuffer buf = new StringBuffer(512);
        for (int bucket = firstBucket; bucket <= lastBucket; bucket++) {
            if (bucket > firstBucket) {
                buf.append(" UNION ALL ");
            }
            buf.append("SELECT ");
            if (selectType == 0) {
                buf.append(databaseSpecifics.getSelectColumnList(table, "event"));
                buf.append(", ").append(bucket).append(" AS bucket_num");
            } else {
                buf.append("event.").append(table.getTableColumn("CommonBaseEvent/@globalInstanceId").getColumnName());
                buf.append(", event.").append(creationTime);
            }
            buf.append(" FROM ").append(table.getFullyQualifiedTableName());
            buf.append(databaseSpecifics.getTableNameSuffix(bucket)).append(" event");
            if (condition != null) {
                buf.append(" WHERE ").append(condition);
            }
        }
        buf.append(" ORDER BY ").append(creationTime).append(sortAscending ? " ASC" : " DESC");
        String sql = buf.toString();
        if (maximumRowsToFetch != -1) {
            sql = databaseSpecifics.getSelectSizeExpression(sql, maximumRowsToFetch);
        }
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, METHOD_NAME, sql);
        }
        return sql;
    }

    /** The SQL condition of the selector's predicate, or null when it selects all events. */
    private String getSqlForPredicate(String eventSelector, Table table) throws DataStoreException {
        Matcher selector = SELECTOR.matcher(eventSelector == null ? "" : eventSelector);
        if (!selector.matches()) {
            throw new DataStoreException(new UnsupportedOperationException(
                    "The event selector " + eventSelector + " is not converted yet"));
        }
        if (selector.group(1) == null) {
            return null;
        }
        return databaseSpecifics.getIsNullExpression("event",
                table.getTableColumn("CommonBaseEvent/@" + selector.group(1)), true);
    }
}
