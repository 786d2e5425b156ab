<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- The managed domains of the managed set: open one, stop managing, connect. --%>
<form action="manageDomain.do" method="post">
<table border="1">
<tr><th>Select</th><th>Domain</th><th>Status</th><th>Management status</th></tr>
<logic:iterate id="row" name="com.ibm.datapower.dmi.console.form.DomainCollectionForm" scope="session" property="subsetList">
<tr><td><input type="checkbox" name="selectedObjectIds" value="<bean:write name="row" property="refId"/>"/></td>
<td><html:link action="/dataPowerDomainCollection?EditAction=true" paramId="refId" paramName="row" paramProperty="refId"><bean:write name="row" property="name"/></html:link></td>
<td><bean:write name="row" property="opStatusImage" filter="false"/> <bean:message name="row" property="operationStatus"/></td>
<td><bean:write name="row" property="mgmtStatusImage" filter="false"/> <bean:message name="row" property="managementStatus"/></td></tr>
</logic:iterate>
</table>
<p><button type="submit" name="actionType" value="unmanage">Stop managing</button>
<button type="submit" name="actionType" value="unmanage_remove">Stop managing and remove from the other members</button>
<button type="submit" name="actionType" value="connect_managed"><bean:message key="DataPower.button.connect"/></button></p>
</form>
