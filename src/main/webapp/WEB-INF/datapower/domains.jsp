<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<table border="1">
<tr><th>Domain</th><th>Status</th><th>Management status</th></tr>
<logic:iterate id="row" name="com.ibm.datapower.dmi.console.form.DomainCollectionForm" scope="session" property="subsetList">
<tr><td><bean:write name="row" property="name"/></td>
<td><bean:write name="row" property="opStatusImage" filter="false"/> <bean:message name="row" property="operationStatus"/></td>
<td><bean:write name="row" property="mgmtStatusImage" filter="false"/> <bean:message name="row" property="managementStatus"/></td></tr>
</logic:iterate>
</table>
