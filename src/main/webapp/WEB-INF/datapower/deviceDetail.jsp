<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<bean:define id="device" name="com.ibm.datapower.dmi.console.form.DeviceDetailForm" scope="session" type="com.ibm.datapower.dmi.console.form.DeviceDetailForm"/>
<h1>Appliance <bean:write name="device" property="name"/></h1>
<form action="dataPowerDeviceDetail.do" method="post">
<table>
<tr><td>Name</td><td><input type="text" name="name" value="<bean:write name="device" property="name"/>"/></td></tr>
<tr><td>Host name</td><td><input type="text" name="hostname" value="<bean:write name="device" property="hostname"/>"/></td></tr>
<tr><td>Management port</td><td><input type="text" name="port" value="<bean:write name="device" property="port"/>"/></td></tr>
<tr><td>User ID</td><td><input type="text" name="userid" value="<bean:write name="device" property="userid"/>"/></td></tr>
<tr><td>Password</td><td><input type="password" name="password" value="<bean:write name="device" property="password"/>"/></td></tr>
<tr><td>Confirm password</td><td><input type="password" name="passwordVerify" value="<bean:write name="device" property="passwordVerify"/>"/></td></tr>
<tr><td>Serial number</td><td><bean:write name="device" property="serialNumber"/></td></tr>
<tr><td>Type and model</td><td><bean:write name="device" property="deviceType"/> <bean:write name="device" property="modelType"/></td></tr>
<tr><td>Licensed features</td><td><bean:write name="device" property="featureString"/></td></tr>
<tr><td>Firmware level</td><td><bean:write name="device" property="currentFirmwareLevel"/></td></tr>
<tr><td>Managed set</td><td><bean:write name="device" property="managedSetName"/> <bean:write name="device" property="masterImage" filter="false"/></td></tr>
<tr><td>Status</td><td><bean:write name="device" property="opStatusImage" filter="false"/> <bean:write name="device" property="operationStatus"/></td></tr>
<tr><td>Management status</td><td><bean:write name="device" property="mgmtStatusImage" filter="false"/> <bean:write name="device" property="managementStatus"/>
(firmware: <bean:write name="device" property="firmwareManagementStatus"/>, settings: <bean:write name="device" property="settingsManagementStatus"/>)</td></tr>
</table>
<p><input type="submit" name="save" value="OK"/>
<input type="submit" name="apply" value="<bean:message key="button.apply"/>"/>
<input type="submit" name="DataPower.button.connect" value="<bean:message key="DataPower.button.connect"/>"/>
<input type="submit" name="org.apache.struts.taglib.html.CANCEL" value="<bean:message key="button.cancel"/>"/></p>
</form>
<h2>Managed domains</h2>
<tiles:insert definition="DataPower.device.domains"/>
<h2>Unmanaged domains</h2>
<tiles:insert definition="DataPower.device.unmanagedDomains"/>
