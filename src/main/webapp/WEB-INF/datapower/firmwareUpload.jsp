<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.datapower.dmi.console.form.ChangeFirmwareForm, org.apache.struts.util.ResponseUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- Adds a firmware version from an uploaded file or a file on the server (ChangeFirmwareAction, changeType new). --%>
<% ChangeFirmwareForm firmware = (ChangeFirmwareForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ChangeFirmwareForm");
boolean server = firmware != null && "server".equals(firmware.getFirmwareInstallButton());
String remote = firmware == null ? "" : firmware.getRemoteFilepath(); %>
<h2>Add firmware</h2>
<form action="changeFirmware.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="changeType" value="new"/>
<p><input type="radio" name="firmwareInstallButton" value="local"<%= server ? "" : " checked" %>/> Upload the file
<input type="file" name="localFilepath"/></p>
<p><input type="radio" name="firmwareInstallButton" value="server"<%= server ? " checked" : "" %>/> File on the server
<input type="text" name="remoteFilepath" value="<%= ResponseUtils.filter(remote) %>"/>
<input type="submit" name="browse" value="<bean:message key="DataPower.firmware.change.upload.remote.browse.label"/>"/></p>
<p>Comment <input type="text" name="description" value=""/></p>
<p><input type="submit" name="nextAction" value="<bean:message key="button.add"/>"/>
<input type="submit" name="cancelAction" value="<bean:message key="button.cancel"/>"/></p>
</form>
