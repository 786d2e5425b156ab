<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<bean:define id="list" name="com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm" scope="session" type="com.ibm.ws.console.core.form.AbstractCollectionForm"/>
<h1><bean:message key="DataPower.managedset.content.main"/></h1>
<form action="dataPowerManagedSetCollection.do" method="post">
<p>Search by <bean:write name="list" property="searchFilter"/>:
<input type="text" name="searchPattern" value="<bean:write name="list" property="searchPattern"/>"/>
<input type="submit" name="searchAction" value="Search"/></p>
<p><input type="submit" name="button.new" value="<bean:message key="button.new"/>"/>
<input type="submit" name="button.delete" value="<bean:message key="button.delete"/>"/>
<input type="submit" name="DataPower.button.connect" value="<bean:message key="DataPower.button.connect"/>"/></p>
<table border="1">
<tr><th>Select</th><th><a href="dataPowerManagedSetCollection.do?SortAction=true&amp;column=name">Name</a></th>
<th>Master appliance</th><th>Status</th><th>Management status</th></tr>
<logic:iterate id="row" name="list" property="subsetList">
<tr><td><input type="checkbox" name="selectedObjectIds" value="<bean:write name="row" property="refId"/>"/></td>
<td><html:link action="/dataPowerManagedSetCollection?EditAction=true" paramId="refId" paramName="row" paramProperty="refId"><bean:write name="row" property="name"/></html:link></td>
<td><bean:write name="row" property="masterDeviceId"/></td>
<td><bean:write name="row" property="opStatusImage" filter="false"/> <bean:write name="row" property="operationStatus"/></td>
<td><bean:write name="row" property="mgmtStatusImage" filter="false"/> <bean:write name="row" property="managementStatus"/></td></tr>
</logic:iterate>
</table>
<p>Rows <bean:write name="list" property="lowerBound"/> to <bean:write name="list" property="upperBound"/>
of <bean:write name="list" property="filteredRows"/> found (<bean:write name="list" property="totalRows"/> in all)
<input type="submit" name="previousAction" value="Previous page"/>
<input type="submit" name="nextAction" value="Next page"/></p>
</form>
