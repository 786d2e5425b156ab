/*
 * Stand-in of the WebSphere admin console's AbstractCollectionForm (not the product's code): the
 * Struts form of a collection page: all rows (contents), the rows that match the search
 * (queryResultList, sorted by column and order) and the rows of the page shown (subsetList,
 * rows lowerBound..upperBound of the query result, 1-based).
 */
package com.ibm.ws.console.core.form;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Plain bean state that GenericCollectionAction drives: sortView and searchView replace
 * queryResultList, showPage replaces subsetList and both bounds, and the page number is kept as a
 * decimal string that scrollView parses. setContents keeps the caller's list, so add appends to
 * that same list. clear instead swaps in three new lists, leaving the search, sort and paging
 * fields as they were.
 */
public abstract class AbstractCollectionForm extends ActionForm {

    /** Rows a page shows: the console's default of the paging.visibleRows preference. */
    public static final int PAGE_SIZE = 20;

    private List contents = new ArrayList();
    private List queryResultList = new ArrayList();
    private List subsetList = new ArrayList();
    private String perspective = "";
    private String resourceUri = "";
    private String parentRefId = "";
    private String contextId = "";
    private String parentUri = "";
    private String action = "";
    private String searchFilter = "name";
    private String searchPattern = "*";
    private String column = "name";
    private String order = "ASC";
    private String filteredRows = "0";
    private String totalRows = "0";
    private String pageNumber = "1";
    private int lowerBound = 1;
    private int upperBound;

    public List getContents() {
        return contents;
    }

    public void setContents(List contents) {
        this.contents = contents;
    }

    public void add(Object row) {
        contents.add(row);
    }

    /** Empties the rows, the query result and the page. */
    public void clear() {
        contents = new ArrayList();
        queryResultList = new ArrayList();
        subsetList = new ArrayList();
    }

    public String getPerspective() {
        return perspective;
    }

    public void setPerspective(String perspective) {
        this.perspective = perspective;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public void setParentRefId(String parentRefId) {
        this.parentRefId = parentRefId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setParentUri(String parentUri) {
        this.parentUri = parentUri;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List getQueryResultList() {
        return queryResultList;
    }

    public void setQueryResultList(List queryResultList) {
        this.queryResultList = queryResultList;
    }

    public List getSubsetList() {
        return subsetList;
    }

    public void setSubsetList(List subsetList) {
        this.subsetList = subsetList;
    }

    public String getSearchFilter() {
        return searchFilter;
    }

    public void setSearchFilter(String searchFilter) {
        this.searchFilter = searchFilter;
    }

    public String getSearchPattern() {
        return searchPattern;
    }

    public void setSearchPattern(String searchPattern) {
        this.searchPattern = searchPattern;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getFilteredRows() {
        return filteredRows;
    }

    public void setFilteredRows(String filteredRows) {
        this.filteredRows = filteredRows;
    }

    public String getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(String totalRows) {
        this.totalRows = totalRows;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getLowerBound() {
        return lowerBound;
    }

    public void setLowerBound(int lowerBound) {
        this.lowerBound = lowerBound;
    }

    public int getUpperBound() {
        return upperBound;
    }

    public void setUpperBound(int upperBound) {
        this.upperBound = upperBound;
    }
}
