<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<h1><bean:message key="DataPower.settings.history.content.main"/>: managed set <bean:write name="com.ibm.datapower.dmi.console.form.ManagedSetDetailForm" scope="session" property="name"/></h1>
<p><a href="forwardCmd.do?forwardName=DataPower.managedset.detail">Back to the managed set</a> |
<a href="dataPowerManagedSetDetail.do?forwardType=wizard">Copy a settings version to another managed set</a></p>
<form action="settingsVersionHistoryCollection.do" method="post">
<p><input type="submit" name="button.settings.revert" value="<bean:message key="button.settings.revert"/>"/>
<input type="submit" name="button.delete" value="<bean:message key="button.delete"/>"/></p>
<table border="1">
<tr><th>Select</th><th><a href="settingsVersionHistoryCollection.do?SortAction=true&amp;column=versionNumber">Version</a></th><th>In use</th><th>Stored</th><th>Comment</th></tr>
<logic:iterate id="row" name="com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm" scope="session" property="subsetList">
<tr><td><input type="checkbox" name="selectedObjectIds" value="<bean:write name="row" property="refId"/>"/></td>
<td><html:link action="/settingsVersionHistoryCollection?EditAction=true" paramId="refId" paramName="row" paramProperty="refId"><bean:write name="row" property="versionNumber"/></html:link></td>
<td><bean:write name="row" property="currentImgSrc" filter="false"/></td>
<td><bean:write name="row" property="dateStored"/></td>
<td><bean:write name="row" property="description"/></td></tr>
</logic:iterate>
</table>
</form>
