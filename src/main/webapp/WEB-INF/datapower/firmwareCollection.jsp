<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<bean:define id="list" name="com.ibm.datapower.dmi.console.form.FirmwareCollectionForm" scope="session" type="com.ibm.ws.console.core.form.AbstractCollectionForm"/>
<h1><bean:message key="DataPower.firmware.content.main"/></h1>
<form action="dataPowerFirmwareCollection.do" method="post">
<p>Search by <bean:write name="list" property="searchFilter"/>:
<input type="text" name="searchPattern" value="<bean:write name="list" property="searchPattern"/>"/>
<input type="submit" name="searchAction" value="Search"/></p>
<p><input type="submit" name="button.delete" value="<bean:message key="button.delete"/>"/></p>
<table border="1">
<tr><th>Select</th><th><a href="dataPowerFirmwareCollection.do?SortAction=true&amp;column=version">Level</a></th>
<th><a href="dataPowerFirmwareCollection.do?SortAction=true&amp;column=deviceType">Type</a></th><th>Model</th><th>Features</th><th>Manufactured</th><th>Comment</th></tr>
<logic:iterate id="row" name="list" property="subsetList">
<tr><td><input type="checkbox" name="selectedObjectIds" value="<bean:write name="row" property="refId"/>"/></td>
<td><html:link action="/dataPowerFirmwareCollection?EditAction=true" paramId="refId" paramName="row" paramProperty="refId"><bean:write name="row" property="version"/></html:link></td>
<td><bean:write name="row" property="deviceType"/></td>
<td><bean:write name="row" property="modelType"/></td>
<td><bean:write name="row" property="features"/></td>
<td><bean:write name="row" property="manfDate"/></td>
<td><bean:write name="row" property="description"/></td></tr>
</logic:iterate>
</table>
<p>Rows <bean:write name="list" property="lowerBound"/> to <bean:write name="list" property="upperBound"/>
of <bean:write name="list" property="filteredRows"/> found (<bean:write name="list" property="totalRows"/> in all)
<input type="submit" name="previousAction" value="Previous page"/>
<input type="submit" name="nextAction" value="Next page"/></p>
</form>
<tiles:insert definition="DataPower.firmware.upload"/>
