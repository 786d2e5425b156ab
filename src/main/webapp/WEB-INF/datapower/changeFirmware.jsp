<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<bean:define id="firmware" name="com.ibm.datapower.dmi.console.form.ChangeFirmwareForm" scope="session" type="com.ibm.datapower.dmi.console.form.ChangeFirmwareForm"/>
<h1>Change the firmware of managed set <bean:write name="com.ibm.datapower.dmi.console.form.ManagedSetDetailForm" scope="session" property="name"/></h1>
<form action="changeFirmware.do?refId=<bean:write name="com.ibm.datapower.dmi.console.form.ManagedSetDetailForm" scope="session" property="refId"/>" method="post" enctype="multipart/form-data">
<input type="hidden" name="changeType" value="<bean:write name="firmware" property="changeType"/>"/>
<p><input type="radio" name="firmwareInstallButton" value="existing"/> Stored firmware
<select name="desiredLevel"><option value=""></option>
<logic:iterate id="row" name="firmware" property="levels">
<option value="<bean:write name="row" property="refId"/>"><bean:write name="row" property="version"/> (<bean:write name="row" property="deviceType"/> <bean:write name="row" property="modelType"/>)</option>
</logic:iterate>
</select></p>
<p><input type="radio" name="firmwareInstallButton" value="local"<%= "local".equals(firmware.getFirmwareInstallButton()) ? " checked" : "" %>/> Upload the file
<input type="file" name="localFilepath"/></p>
<p><input type="radio" name="firmwareInstallButton" value="server"<%= "server".equals(firmware.getFirmwareInstallButton()) ? " checked" : "" %>/> File on the server
<input type="text" name="remoteFilepath" value="<bean:write name="firmware" property="remoteFilepath"/>"/>
<input type="submit" name="browse" value="<bean:message key="DataPower.firmware.change.upload.remote.browse.label"/>"/></p>
<p>Comment for a new firmware version <input type="text" name="description" value=""/></p>
<p><input type="submit" name="nextAction" value="OK"/>
<input type="submit" name="cancelAction" value="<bean:message key="button.cancel"/>"/></p>
</form>
