<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<bean:define id="domain" name="com.ibm.datapower.dmi.console.form.DomainDetailForm" scope="session" type="com.ibm.datapower.dmi.console.form.DomainDetailForm"/>
<h1>Domain <bean:write name="domain" property="name"/></h1>
<table>
<tr><td>Status</td><td><bean:write name="domain" property="opStatusImage" filter="false"/> <bean:message name="domain" property="operationStatus"/></td></tr>
<tr><td>Management status</td><td><bean:write name="domain" property="mgmtStatusImage" filter="false"/> <bean:message name="domain" property="managementStatus"/></td></tr>
</table>
<form action="dataPowerDomainDetail.do" method="post">
<p><input type="submit" name="DataPower.button.connect" value="<bean:message key="DataPower.button.connect"/>"/>
<input type="submit" name="org.apache.struts.taglib.html.CANCEL" value="Back"/></p>
</form>
<h2>Versions</h2>
<%-- The stored versions of the domain: revert to one, delete, open one. --%>
<form action="domainVersionHistoryCollection.do" method="post">
<p><input type="submit" name="button.domain.revert" value="<bean:message key="button.domain.revert"/>"/>
<input type="submit" name="button.delete" value="<bean:message key="button.delete"/>"/></p>
<table border="1">
<tr><th>Select</th><th><a href="domainVersionHistoryCollection.do?SortAction=true&amp;column=versionNumber">Version</a></th><th>In use</th><th>Stored</th><th>Comment</th></tr>
<logic:iterate id="row" name="com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm" scope="session" property="subsetList">
<tr><td><input type="checkbox" name="selectedObjectIds" value="<bean:write name="row" property="refId"/>"/></td>
<td><html:link action="/domainVersionHistoryCollection?EditAction=true" paramId="refId" paramName="row" paramProperty="refId"><bean:write name="row" property="versionNumber"/></html:link></td>
<td><bean:write name="row" property="currentImgSrc" filter="false"/></td>
<td><bean:write name="row" property="dateStored"/></td>
<td><bean:write name="row" property="description"/></td></tr>
</logic:iterate>
</table>
</form>
