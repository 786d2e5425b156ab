<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<bean:define id="device" name="com.ibm.datapower.dmi.console.form.NewDeviceDetailForm" scope="session" type="com.ibm.datapower.dmi.console.form.DeviceDetailForm"/>
<h1><bean:message key="DataPower.device.new.config.view"/></h1>
<form action="dataPowerNewDeviceDetail.do" method="post">
<table>
<tr><td>Name</td><td><input type="text" name="name" value="<bean:write name="device" property="name"/>"/></td></tr>
<tr><td>Host name</td><td><input type="text" name="hostname" value="<bean:write name="device" property="hostname"/>"/></td></tr>
<tr><td>Management port</td><td><input type="text" name="port" value="<bean:write name="device" property="port"/>"/></td></tr>
<tr><td>User ID</td><td><input type="text" name="userid" value="<bean:write name="device" property="userid"/>"/></td></tr>
<tr><td>Password</td><td><input type="password" name="password" value=""/></td></tr>
<tr><td>Confirm password</td><td><input type="password" name="passwordVerify" value=""/></td></tr>
</table>
<p><input type="submit" name="save" value="OK"/>
<input type="submit" name="apply" value="<bean:message key="button.apply"/>"/>
<input type="submit" name="org.apache.struts.taglib.html.CANCEL" value="<bean:message key="button.cancel"/>"/></p>
</form>
