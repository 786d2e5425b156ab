<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.List" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<bean:define id="summary" name="newManagedSetSummaryForm" scope="session" type="com.ibm.datapower.dmi.console.form.NewManagedSetSummaryForm"/>
<h1>New managed set: <bean:message key="DataPower.managedset.new.step3"/></h1>
<%@ include file="wizardSteps.jsp" %>
<table border="1">
<% List lines = summary.getSummary();
for (int i = 0; lines != null && i + 1 < lines.size(); i += 2) { %>
<tr><td><%= org.apache.struts.util.ResponseUtils.filter((String) lines.get(i)) %></td><td><%= org.apache.struts.util.ResponseUtils.filter((String) lines.get(i + 1)) %></td></tr>
<% } %>
</table>
<form action="newManagedSetSummary.do" method="post">
<p><input type="submit" name="installAction" value="<bean:message key="button.previous"/>"/>
<input type="submit" name="installAction" value="<bean:message key="button.finish"/>"/>
<input type="submit" name="installAction" value="<bean:message key="button.cancel"/>"/></p>
</form>
