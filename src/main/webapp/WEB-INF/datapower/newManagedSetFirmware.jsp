<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<bean:define id="firmware" name="newManagedSetFirmwareForm" scope="session" type="com.ibm.datapower.dmi.console.form.NewManagedSetFirmwareForm"/>
<h1>New managed set: <bean:message key="DataPower.managedset.new.firmware.step1"/></h1>
<%@ include file="wizardSteps.jsp" %>
<p>The master appliance reports no firmware level. Add a firmware image for it, or go on without one.</p>
<form action="newManagedSetFirmware.do" method="post" enctype="multipart/form-data">
<p><input type="radio" name="firmwareInstallButton" value="local"<%= "local".equals(firmware.getFirmwareInstallButton()) ? " checked" : "" %>/> Upload the file
<input type="file" name="localFilepath"/></p>
<p><input type="radio" name="firmwareInstallButton" value="server"<%= "server".equals(firmware.getFirmwareInstallButton()) ? " checked" : "" %>/> File on the server
<input type="text" name="remoteFilepath" value="<bean:write name="firmware" property="remoteFilepath"/>"/>
<input type="submit" name="installAction" value="<bean:message key="DataPower.firmware.change.upload.remote.browse.label"/>"/></p>
<p><input type="radio" name="firmwareInstallButton" value="none"<%= "".equals(firmware.getFirmwareInstallButton()) ? " checked" : "" %>/> No firmware</p>
<p>Comment <input type="text" name="description" value="<bean:write name="firmware" property="description"/>"/></p>
<p><input type="submit" name="installAction" value="<bean:message key="button.previous"/>"/>
<input type="submit" name="installAction" value="<bean:message key="button.next"/>"/>
<input type="submit" name="installAction" value="<bean:message key="button.cancel"/>"/></p>
</form>
