<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<h1>Export the repository</h1>
<form action="exportRepositoryBasicInformation.do" method="post">
<p><bean:message key="DataPower.export.filename.displayName"/>
<input type="text" name="remoteFilename" value="<bean:write name="exportRepositoryBasicInformationForm" scope="session" property="remoteFilename"/>"/></p>
<p><input type="submit" name="installAction" value="<bean:message key="button.next"/>"/>
<input type="submit" name="installAction" value="<bean:message key="button.cancel"/>"/></p>
</form>
