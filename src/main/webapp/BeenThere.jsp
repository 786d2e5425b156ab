<%@ page contentType="text/html; charset=UTF-8" import="java.util.Iterator,com.ibm.websphere.samples.beenthere.*" %>
<% BeenThereServletBean bt = (BeenThereServletBean) request.getAttribute("beenThereServletBean"); %>
<html>
<head><title>BeenThere</title></head>
<body>
<h1>BeenThere</h1>
<form method="get" action="BeenThere">
<p>Bean iterations: <input name="count" value="1">
<input type="checkbox" name="stats" value="true"> Display statistics
<input type="checkbox" name="weights" value="true"> Display cluster member weights only
<input type="submit" value="Execute"></p>
</form>
<% for (Iterator it = bt.getMessages().iterator(); it.hasNext();) { %>
<p>Message: <%= it.next() %></p>
<% } %>
<% if (bt.getServletServerName() != null) { %>
<h2>Servlet</h2>
<p>Node: <%= bt.getServletServerNodeName() %>, server: <%= bt.getServletServerName() %>, process id: <%= bt.getServletServerProcessId() %></p>
<% } %>
<% if (!bt.getEJBEntries().isEmpty()) { %>
<h2>BeenThere EJB calls</h2>
<table>
<tr><th>Call</th><th>Node</th><th>Server</th><th>Process id</th><% if (bt.getStatisticsFlag()) { %><th>Time (ms)</th><% } %></tr>
<% int call = 0; for (Iterator it = bt.getEJBEntries().iterator(); it.hasNext();) { BeenThereEJBEntry e = (BeenThereEJBEntry) it.next(); %>
<tr><td><%= ++call %></td><td><%= e.getEJBServerNodeName() %></td><td><%= e.getEJBServerName() %></td><td><%= e.getEJBServerProcessId() %></td><% if (bt.getStatisticsFlag()) { %><td><%= e.getEJBExecutionTime() %></td><% } %></tr>
<% } %>
</table>
<% if (bt.getStatisticsFlag()) { %>
<p>Total execution time: <%= bt.getEJBTotalExecutionTime() %> ms, average execution time: <%= bt.getEJBAverageExecutionTime() %> ms</p>
<% } %>
<% } %>
<% if (!bt.getEJBMemberEntries().isEmpty()) { %>
<h2>Cluster <%= bt.getClusterName() %> member weights</h2>
<table>
<tr><th>Node</th><th>Server</th><th>Weight</th></tr>
<% for (Iterator it = bt.getEJBMemberEntries().iterator(); it.hasNext();) { BeenThereEJBMemberEntry m = (BeenThereEJBMemberEntry) it.next(); %>
<tr><td><%= m.getEJBServerNodeName() %></td><td><%= m.getEJBServerName() %></td><td><%= m.getEJBServerWeight() %></td></tr>
<% } %>
</table>
<% } %>
</body>
</html>
