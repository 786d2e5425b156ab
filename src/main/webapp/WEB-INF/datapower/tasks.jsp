<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<bean:define id="list" name="com.ibm.datapower.dmi.console.form.TaskCollectionForm" scope="session" type="com.ibm.ws.console.core.form.AbstractCollectionForm"/>
<h1>Tasks</h1>
<form action="dataPowerTaskCollection.do" method="post">
<p><input type="submit" name="button.remove" value="<bean:message key="button.remove"/>"/></p>
<table border="1">
<tr><th>Select</th><th><a href="dataPowerTaskCollection.do?SortAction=true&amp;column=taskId">Task</a></th><th>Description</th><th>User</th><th>Created</th><th>Status</th><th>Result</th></tr>
<logic:iterate id="row" name="list" property="subsetList">
<tr><td><input type="checkbox" name="selectedObjectIds" value="<bean:write name="row" property="refId"/>"/></td>
<td><bean:write name="row" property="taskId" filter="false"/></td>
<td><bean:write name="row" property="taskDescription"/></td>
<td><bean:write name="row" property="createdByUserId"/></td>
<td><bean:write name="row" property="creationDate"/></td>
<td><bean:write name="row" property="statusImgSrc" filter="false"/></td>
<td><bean:write name="row" property="result"/></td></tr>
</logic:iterate>
</table>
<p>Rows <bean:write name="list" property="lowerBound"/> to <bean:write name="list" property="upperBound"/>
of <bean:write name="list" property="filteredRows"/> found (<bean:write name="list" property="totalRows"/> in all)
<input type="submit" name="previousAction" value="Previous page"/>
<input type="submit" name="nextAction" value="Next page"/></p>
</form>
