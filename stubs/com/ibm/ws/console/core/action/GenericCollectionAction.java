/*
 * Stand-in of the WebSphere admin console's GenericCollectionAction (not the product's code): the
 * searching, sorting and paging of a collection page's rows.
 */
package com.ibm.ws.console.core.action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.PropertyUtils;

import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.form.AbstractCollectionForm;
import com.ibm.ws.console.core.form.AbstractDetailForm;

public abstract class GenericCollectionAction extends GenericAction {

    public void setAction(AbstractDetailForm detailForm, String action) {
        detailForm.setAction(action);
    }

    /**
     * Sorts by the request's column (default: the form's); the request's order, else ascending
     * for a new column and the other order for the same one. Shows the first page.
     */
    public void sortView(AbstractCollectionForm form, HttpServletRequest request) {
        String column = request.getParameter("column");
        String order = request.getParameter("order");
        if (column == null || column.length() == 0) {
            column = form.getColumn();
        }
        if (order == null || order.length() == 0) {
            order = column.equals(form.getColumn()) && "ASC".equals(form.getOrder()) ? "DESC" : "ASC";
        }
        form.setColumn(column);
        form.setOrder(order);
        form.setQueryResultList(ConfigFileHelper.sort(form.getQueryResultList(), column, order));
        showPage(form, 1);
    }

    /** Shows or hides the search row of the page; the stand-in's pages always show it. */
    public void toggleView(AbstractCollectionForm form, HttpServletRequest request) {
    }

    /**
     * Keeps the rows whose search filter property matches the search pattern (* any text, ? any
     * character), sorted as before, and shows the first page.
     */
    public void searchView(AbstractCollectionForm form) {
        String pattern = form.getSearchPattern() == null || form.getSearchPattern().length() == 0 ? "*"
                : form.getSearchPattern();
        StringBuilder regex = new StringBuilder();
        for (String part : pattern.split("(?=[*?])|(?<=[*?])")) {
            regex.append("*".equals(part) ? ".*" : "?".equals(part) ? "." : Pattern.quote(part));
        }
        Pattern matcher = Pattern.compile(regex.toString(), Pattern.DOTALL);
        List rows = new ArrayList();
        for (Iterator i = form.getContents().iterator(); i.hasNext();) {
            Object row = i.next();
            Object value;
            try {
                value = PropertyUtils.getProperty(row, form.getSearchFilter());
            } catch (Exception e) {
                value = null;
            }
            if (matcher.matcher(value == null ? "" : value.toString()).matches()) {
                rows.add(row);
            }
        }
        form.setQueryResultList(ConfigFileHelper.sort(rows, form.getColumn(), form.getOrder()));
        form.setFilteredRows(String.valueOf(rows.size()));
        showPage(form, 1);
    }

    /** Shows the page after ("Next") or before ("Previous") the one shown, if there is one. */
    public void scrollView(AbstractCollectionForm form, String direction) {
        int page = Integer.parseInt(form.getPageNumber());
        int rows = form.getQueryResultList().size();
        if ("Next".equals(direction) && page * AbstractCollectionForm.PAGE_SIZE < rows) {
            page++;
        } else if ("Previous".equals(direction) && page > 1) {
            page--;
        }
        showPage(form, page);
    }

    private void showPage(AbstractCollectionForm form, int page) {
        int rows = form.getQueryResultList().size();
        int low = (page - 1) * AbstractCollectionForm.PAGE_SIZE + 1;
        int high = Math.min(page * AbstractCollectionForm.PAGE_SIZE, rows);
        form.setPageNumber(String.valueOf(page));
        form.setLowerBound(low);
        form.setUpperBound(high);
        form.setSubsetList(ConfigFileHelper.filter(form.getQueryResultList(), low, high));
    }
}
