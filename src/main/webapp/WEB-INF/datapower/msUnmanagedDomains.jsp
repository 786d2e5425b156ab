<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- The domains of the master appliance that the managed set does not manage: manage them, connect. --%>
<form action="manageDomain.do" method="post">
<table border="1">
<tr><th>Select</th><th>Domain</th></tr>
<logic:iterate id="row" name="com.ibm.datapower.dmi.console.form.UnmanagedDomainCollectionForm" scope="session" property="subsetList">
<tr><td><input type="checkbox" name="selectedObjectIds" value="<bean:write name="row" property="refId"/>"/></td>
<td><bean:write name="row" property="name"/></td></tr>
</logic:iterate>
</table>
<p><button type="submit" name="actionType" value="manage">Manage</button>
<button type="submit" name="actionType" value="connect_unmanaged">Connect to the web GUI of the master appliance</button></p>
</form>
