<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<bean:define id="list" name="com.ibm.datapower.dmi.console.form.DeviceCollectionForm" scope="session" type="com.ibm.ws.console.core.form.AbstractCollectionForm"/>
<h1><bean:message key="DataPower.device.content.main"/></h1>
<form action="dataPowerDeviceCollection.do" method="post">
<p>Search by <bean:write name="list" property="searchFilter"/>:
<input type="text" name="searchPattern" value="<bean:write name="list" property="searchPattern"/>"/>
<input type="submit" name="searchAction" value="Search"/></p>
<p><input type="submit" name="button.add" value="<bean:message key="button.add"/>"/>
<input type="submit" name="button.remove" value="<bean:message key="button.remove"/>"/>
<input type="submit" name="DataPower.button.connect" value="<bean:message key="DataPower.button.connect"/>"/></p>
<table border="1">
<tr><th>Select</th>
<th><a href="dataPowerDeviceCollection.do?SortAction=true&amp;column=name">Name</a></th>
<th><a href="dataPowerDeviceCollection.do?SortAction=true&amp;column=hostname">Host name</a></th>
<th>Serial number</th><th>Type</th><th>Model</th><th>Firmware</th>
<th><a href="dataPowerDeviceCollection.do?SortAction=true&amp;column=managedSetName">Managed set</a></th>
<th>Status</th><th>Management status</th></tr>
<logic:iterate id="row" name="list" property="subsetList">
<tr><td><input type="checkbox" name="selectedObjectIds" value="<bean:write name="row" property="refId"/>"/></td>
<td><html:link action="/dataPowerDeviceCollection?EditAction=true" paramId="refId" paramName="row" paramProperty="refId"><bean:write name="row" property="name"/></html:link></td>
<td><bean:write name="row" property="hostname"/></td>
<td><bean:write name="row" property="serialNumber"/></td>
<td><bean:write name="row" property="deviceType"/></td>
<td><bean:write name="row" property="modelType"/></td>
<td><bean:write name="row" property="currentFirmwareLevel"/></td>
<td><bean:write name="row" property="managedSetName"/> <bean:write name="row" property="masterImage" filter="false"/></td>
<td><bean:write name="row" property="opStatusImage" filter="false"/> <bean:write name="row" property="operationStatus"/></td>
<td><bean:write name="row" property="mgmtStatusImage" filter="false"/> <bean:write name="row" property="managementStatus"/></td></tr>
</logic:iterate>
</table>
<p>Rows <bean:write name="list" property="lowerBound"/> to <bean:write name="list" property="upperBound"/>
of <bean:write name="list" property="filteredRows"/> found (<bean:write name="list" property="totalRows"/> in all)
<input type="submit" name="previousAction" value="Previous page"/>
<input type="submit" name="nextAction" value="Next page"/></p>
</form>
