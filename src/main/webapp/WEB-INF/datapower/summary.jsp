<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.List, org.apache.commons.beanutils.PropertyUtils, org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- The summary step of a wizard: the summary of the session form named by the parameter form, posted to the parameter action
     (wizard=true: the new managed set wizard, with its steps). --%>
<% List lines = (List) PropertyUtils.getProperty(session.getAttribute(request.getParameter("form")), "summary"); %>
<h1><%= ResponseUtils.filter(request.getParameter("title")) %>: <bean:message key="DataPower.managedset.new.step3"/></h1>
<% if ("true".equals(request.getParameter("wizard"))) { %><%@ include file="wizardSteps.jsp" %><% } %>
<table border="1">
<% for (int i = 0; lines != null && i + 1 < lines.size(); i += 2) { %>
<tr><td><%= ResponseUtils.filter((String) lines.get(i)) %></td><td><%= ResponseUtils.filter((String) lines.get(i + 1)) %></td></tr>
<% } %>
</table>
<form action="<%= ResponseUtils.filter(request.getParameter("action")) %>" method="post">
<p><input type="submit" name="installAction" value="<bean:message key="button.previous"/>"/>
<input type="submit" name="installAction" value="<bean:message key="button.finish"/>"/>
<input type="submit" name="installAction" value="<bean:message key="button.cancel"/>"/></p>
</form>
