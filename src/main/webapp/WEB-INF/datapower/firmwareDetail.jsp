<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<bean:define id="firmware" name="com.ibm.datapower.dmi.console.form.FirmwareDetailForm" scope="session" type="com.ibm.datapower.dmi.console.form.FirmwareDetailForm"/>
<h1><bean:message key="DataPower.firmware.config.view"/> <bean:write name="firmware" property="version"/></h1>
<form action="firmwareDetail.do" method="post">
<table>
<tr><td>Appliance type and model</td><td><bean:write name="firmware" property="deviceType"/> <bean:write name="firmware" property="modelType"/></td></tr>
<tr><td>Features</td><td><bean:write name="firmware" property="allFeatures"/></td></tr>
<tr><td>Manufactured</td><td><bean:write name="firmware" property="manfDate"/></td></tr>
<tr><td>Comment</td><td><input type="text" name="description" value="<bean:write name="firmware" property="description"/>"/></td></tr>
</table>
<p><input type="submit" name="save" value="OK"/>
<input type="submit" name="apply" value="<bean:message key="button.apply"/>"/>
<input type="submit" name="org.apache.struts.taglib.html.CANCEL" value="Back"/></p>
</form>
<h2>Managed sets using this firmware</h2>
<tiles:insert definition="DataPower.firmware.managedsets"/>
