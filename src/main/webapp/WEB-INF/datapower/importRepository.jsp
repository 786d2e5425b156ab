<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<bean:define id="basic" name="importRepositoryBasicInformationForm" scope="session" type="com.ibm.datapower.dmi.console.form.ImportRepositoryBasicInformationForm"/>
<h1>Import the repository</h1>
<p>Importing replaces the appliances, managed sets, firmware, versions and tasks of the manager.</p>
<form action="importRepositoryBasicInformation.do" method="post" enctype="multipart/form-data">
<p><input type="radio" name="importInstallButton" value="local"<%= "local".equals(basic.getImportInstallButton()) ? " checked" : "" %>/> Upload the file
<input type="file" name="repositoryInputFile"/></p>
<p><input type="radio" name="importInstallButton" value="server"<%= "server".equals(basic.getImportInstallButton()) ? " checked" : "" %>/> <bean:message key="DataPower.import.filename.displayName"/> on the server
<input type="text" name="remoteInputFilePath" value="<bean:write name="basic" property="remoteInputFilePath"/>"/>
<input type="submit" name="remoteBrowse" value="<bean:message key="DataPower.firmware.change.upload.remote.browse.label"/>"/></p>
<p><input type="submit" name="installAction" value="<bean:message key="button.next"/>"/>
<input type="submit" name="installAction" value="<bean:message key="button.cancel"/>"/></p>
</form>
