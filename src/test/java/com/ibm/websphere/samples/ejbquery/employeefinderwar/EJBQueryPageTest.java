/*
 * Posts queries to EJBQuery.jsp and checks the rendered rows, plans and error messages. A query
 * string may end in a brace list of typed values that bind ?1, ?2 in order. Extra form fields
 * switch to the local service ("local") or ask for the SQL plan ("checkPlan").
 */
package com.ibm.websphere.samples.ejbquery.employeefinderwar;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.websphere.samples.SampleWeb;

/**
 * The EJB dynamic query page over HTTP: EJBQuery.jsp, its session bean ProcessQueryBean, the remote and
 * local query services on the Emp and Dept CMP beans (seed rows of ddl/ejbquery.sql).
 */
public class EJBQueryPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        SampleWeb.start();
    }

    private static String query(SampleWeb browser, String query, String... fields) throws Exception {
        // The form always starts with six entries: the query and rows 1 to 100. Any extra
        // name/value pairs follow them.
        String[] form = new String[fields.length + 6];
        System.arraycopy(new String[] { "query", query, "startRow", "1", "endRow", "100" }, 0, form, 0, 6);
        System.arraycopy(fields, 0, form, 6, fields.length);
        return browser.post("/EJBQuery.jsp", "en-US", form);
    }

    @Test
    public void remoteQueryWithParametersListsRemoteObjects() throws Exception {
        String page = query(new SampleWeb(), "select object(e), e.ename from Emp e where e.salary > ?1 order by e.salary desc {double 6500}");
        // Salaries above 6500 leave three employees, listed highest salary first.
        assertTrue(page, page.contains("3 row(s)"));
        // Rows from the remote service show the object as "Emp." followed by the key.
        assertTrue(page, page.contains("<tr><td>1<td>Emp.1<td>Alice Brown</tr>\n<tr><td>2<td>Emp.5<td>Eve Black</tr>\n<tr><td>3<td>Emp.9<td>Ivy King</tr>"));
    }

    @Test
    public void localQueryWithParametersListsLocalObjects() throws Exception {
        String page = query(new SampleWeb(), "select object(e), e.dept.dname from Emp e where e.dept.deptno = ?1 and e.bonusEligible = ?2 order by e.empid"
                + " {integer 20, boolean true}", "local", "true");
        // "{integer 20, boolean true}" binds ?1 and ?2, leaving employees 5 and 7 of department
        // Sales.
        assertTrue(page, page.contains("2 row(s)"));
        assertTrue(page, page.contains("<tr><td>1<td>Emp(5<td>Sales</tr>\n<tr><td>2<td>Emp(7<td>Sales</tr>"));
    }

    @Test
    public void planShowsTheSqlOfTheQuery() throws Exception {
        String sql = "SELECT t1.ENAME FROM EMP t1, DEPT t2 WHERE t2.DEPTNO = t1.DEPT_DEPTNO AND (t2.DNAME = ?)";
        SampleWeb browser = new SampleWeb();
        // The remote and the local service must both show the same SQL, including the join of EMP
        // to DEPT for e.dept.dname.
        assertTrue(query(browser, "select e.ename from Emp e where e.dept.dname = ?1 {string Sales}", "checkPlan", "true").contains(">" + sql + "</TEXTAREA>"));
        assertTrue(query(browser, "select e.ename from Emp e where e.dept.dname = ?1 {string Sales}", "checkPlan", "true", "local", "true")
                .contains(">" + sql + "</TEXTAREA>"));
    }

    @Test
    public void badQueriesAreAnsweredWithTheirMessage() throws Exception {
        SampleWeb browser = new SampleWeb();
        String page = query(browser, "select e.nosuch from Emp e");
        // Each kind of bad query (unknown field, unknown schema, syntax) must reach the page as
        // its message rather than as an HTTP error. SampleWeb would turn an HTTP error into an
        // AssertionError.
        assertTrue(page, page.contains("DynamicQuery Error") && page.contains("The abstract schema Emp has no field nosuch"));
        page = query(browser, "select x from Nowhere x", "local", "true");
        assertTrue(page, page.contains("Unknown abstract schema name Nowhere"));
        page = query(browser, "select e.ename from Emp e where e.salary >> 1");
        assertTrue(page, page.contains("Syntax error: Encountered \">\""));
    }

    @Test
    public void parametersOfTheLastQueryAreNotReused() throws Exception {
        SampleWeb browser = new SampleWeb();
        // One browser keeps one session cookie for both queries.
        assertTrue(query(browser, "select e.ename from Emp e where e.empid = ?1 {integer 2}").contains("Bob Smith"));
        // Without a brace list the second query has no ?1 value, even though the first query in
        // the same session bound one.
        assertTrue(query(browser, "select e.ename from Emp e where e.empid = ?1").contains("No value is given for parameter ?1"));
    }

    @Test
    public void queriesNavigateCollectionsAndNullRelationships() throws Exception {
        String page = query(new SampleWeb(), "select d.dname, d.mgr.ename, count(e) from Dept d, in(d.emps) e group by d.dname, d.mgr.ename order by d.dname");
        // Development counts four employees and Sales three, with each department's manager joined
        // in.
        assertTrue(page, page.contains("<tr><td>1<td>Development<td>Alice Brown<td>4</tr>\n<tr><td>2<td>Sales<td>Eve Black<td>3</tr>\n</table>"));
        page = query(new SampleWeb(), "select e.ename, e.dept from Emp e where e.dept is null");
        // An employee without a department matches "is null", and that column renders as the text
        // null.
        assertTrue(page, page.contains("<tr><td>1<td>Hank Young<td>null</tr>\n</table>"));
    }
}
