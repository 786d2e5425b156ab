<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- The appliances of a managed set being edited (wizard: of the new managed set). --%>
<% boolean wizard = "true".equals(request.getParameter("wizard")); %>
<% if (wizard) { %>
<h1>New managed set: <bean:message key="DataPower.managedset.new.step2"/></h1>
<%@ include file="wizardSteps.jsp" %>
<% } else { %>
<h1><bean:message key="DataPower.managedset.button.editmembership"/>: <bean:write name="com.ibm.datapower.dmi.console.form.ManagedSetDetailForm" scope="session" property="name"/></h1>
<% } %>
<h2>Appliances in the managed set</h2>
<form action="editManagedSetDevices.do" method="post">
<% if (wizard) { %><input type="hidden" name="wizard" value="true"/><% } %>
<table border="1">
<tr><th>Select</th><th>Appliance</th><th>Serial number</th><th>Type</th><th>Master</th></tr>
<logic:iterate id="row" name="com.ibm.datapower.dmi.console.form.DeviceCollectionForm" scope="session" property="subsetList">
<tr><td><input type="checkbox" name="selectedObjectIds" value="<bean:write name="row" property="refId"/>"/></td>
<td><bean:write name="row" property="name"/></td>
<td><bean:write name="row" property="serialNumber"/></td>
<td><bean:write name="row" property="deviceType"/></td>
<td><bean:write name="row" property="masterImage" filter="false"/></td></tr>
</logic:iterate>
</table>
<p><% if (!wizard) { %><input type="submit" name="button.markAsMaster" value="<bean:message key="button.markAsMaster"/>"/><% } %>
<input type="submit" name="button.remove" value="<bean:message key="button.remove"/>"/></p>
</form>
<h2>Appliances that can be added</h2>
<form action="editManagedSetDevices.do" method="post">
<% if (wizard) { %><input type="hidden" name="wizard" value="true"/><% } %>
<table border="1">
<tr><th>Select</th><th>Appliance</th><th>Serial number</th><th>Type</th></tr>
<logic:iterate id="row" name="com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm" scope="session" property="unManagedDevices">
<tr><td><input type="checkbox" name="addedToManagedSet" value="<bean:write name="row" property="refId"/>"/></td>
<td><bean:write name="row" property="name"/></td>
<td><bean:write name="row" property="serialNumber"/></td>
<td><bean:write name="row" property="deviceType"/></td></tr>
</logic:iterate>
</table>
<p><input type="submit" name="installAction" value="<bean:message key="button.add"/>"/></p>
</form>
<% if (wizard) { %>
<form action="newManagedSetDevices.do" method="post">
<p><input type="submit" name="installAction" value="<bean:message key="button.previous"/>"/>
<input type="submit" name="installAction" value="<bean:message key="button.next"/>"/>
<input type="submit" name="installAction" value="<bean:message key="button.cancel"/>"/></p>
</form>
<% } else { %>
<form action="editManagedSetDevices.do" method="post">
<input type="hidden" name="refId" value="<bean:write name="com.ibm.datapower.dmi.console.form.ManagedSetDetailForm" scope="session" property="refId"/>"/>
<p><input type="submit" name="saveAction" value="OK"/>
<input type="submit" name="cancelAction" value="<bean:message key="button.cancel"/>"/></p>
</form>
<% } %>
