<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<table border="1">
<tr><th>Version</th><th>In use</th><th>Stored</th><th>Comment</th></tr>
<logic:iterate id="row" name="com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm" scope="session" property="subsetList">
<tr><td><bean:write name="row" property="versionNumber"/></td>
<td><bean:write name="row" property="currentImgSrc" filter="false"/></td>
<td><bean:write name="row" property="dateStored"/></td>
<td><bean:write name="row" property="description"/></td></tr>
</logic:iterate>
</table>
