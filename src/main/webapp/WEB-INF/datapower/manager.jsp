<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<bean:define id="manager" name="com.ibm.datapower.dmi.console.form.ManagerDetailForm" scope="session" type="com.ibm.datapower.dmi.console.form.ManagerDetailForm"/>
<h1><bean:message key="DataPower.Manager.config.view"/></h1>
<p>Status: <bean:write name="manager" property="managerStatus"/>
(<a href="managerDetail.do?type=shutdown">Shut down</a> | <a href="managerDetail.do?type=startup">Start</a>)</p>
<form action="managerDetail.do" method="post">
<table>
<tr><td>Versions to store</td><td><input type="text" name="maxVersionsToStore" value="<bean:write name="manager" property="maxVersionsToStore"/>"/></td></tr>
<tr><td>Versions directory</td><td><input type="text" name="versionsDirectory" value="<bean:write name="manager" property="versionsDirectory"/>"/></td></tr>
</table>
<p><input type="submit" name="apply" value="<bean:message key="button.apply"/>"/></p>
</form>
<p><a href="managerDetail.do?type=import">Import the repository</a> | <a href="managerDetail.do?type=export">Export the repository</a></p>
