<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="queryBean" scope="session" class="com.ibm.websphere.samples.ejbquery.employeefinderwar.ProcessQueryBean" />
<%
	String query = request.getParameter("query");
	if (query != null) {
		// unchecked boxes send nothing: clear them before the form's values are set
		queryBean.setLocal(null);
		queryBean.setCheckPlan(null);
	}
%>
<jsp:setProperty name="queryBean" property="*" />
<html>
<head><title>EJB Dynamic Query</title></head>
<body>
<h1>EJB Dynamic Query</h1>
<form method="post" action="EJBQuery.jsp">
<p>Query (parameter types after it in braces, e.g. <code>{double 5000, string %a%}</code>):<br>
<textarea name="query" rows="4" cols="80"><%= query == null ? "" : query.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") %></textarea></p>
<p><input type="checkbox" name="local" value="true"<%= queryBean.getLocal() != null ? " checked" : "" %>> Local query service</p>
<p><input type="checkbox" name="checkPlan" value="true"<%= queryBean.getCheckPlan() != null ? " checked" : "" %>> Show the plan instead of the result</p>
<p>Rows <input name="startRow" size="5" value="<%= queryBean.getStartRow() %>"> to <input name="endRow" size="5" value="<%= queryBean.getEndRow() %>"></p>
<p><input type="submit" value="Run"></p>
</form>
<% if (query != null) { %>
<%= queryBean.processQuery() %>
<% } %>
<h2>The beans</h2>
<p>Emp: empid, ename, salary, commission, hiredate, timeHired, timestampHired, bonusEligible, dept (a Dept)<br>
Dept: deptno, dname, budget, emps (its Emps), mgr (an Emp)</p>
<h2>Examples</h2>
<ul>
<li>select e.ename, e.salary from Emp e where e.salary &gt; ?1 order by e.salary desc {double 5000}</li>
<li>select object(e), e.dept.dname from Emp e where e.dept.deptno = ?1 {integer 10}</li>
<li>select d.dname, e.ename as employee from Dept d, in(d.emps) e where e.ename like ?1 {string %a%}</li>
<li>select d.dname, d.mgr.ename, count(e) from Dept d, in(d.emps) e group by d.dname, d.mgr.ename</li>
<li>select e.ename, e.hiredate from Emp e where e.dept is null or e.bonusEligible = true</li>
</ul>
</body>
</html>
