<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<bean:define id="set" name="com.ibm.datapower.dmi.console.form.ManagedSetDetailForm" scope="session" type="com.ibm.datapower.dmi.console.form.ManagedSetDetailForm"/>
<h1>Managed set <bean:write name="set" property="name"/></h1>
<table>
<tr><td>Appliance type</td><td><bean:write name="set" property="deviceType"/></td></tr>
<tr><td>Firmware level</td><td><bean:write name="set" property="firmwareVersion"/> <a href="forwardCmd.do?forwardName=DataPower.managedset.firmware">Change the firmware</a></td></tr>
<tr><td>Status</td><td><bean:write name="set" property="opStatusImage" filter="false"/> <bean:write name="set" property="operationStatus"/></td></tr>
<tr><td>Management status</td><td><bean:write name="set" property="mgmtStatusImage" filter="false"/> <bean:write name="set" property="managementStatus"/></td></tr>
</table>
<form action="dataPowerManagedSetDetail.do" method="post">
<p><input type="submit" name="DataPower.managedset.button.editmembership" value="<bean:message key="DataPower.managedset.button.editmembership"/>"/>
<input type="submit" name="DataPower.managedset.button.forcesync" value="<bean:message key="DataPower.managedset.button.forcesync"/>"/>
<input type="submit" name="DataPower.button.connect" value="<bean:message key="DataPower.button.connect"/>"/>
<input type="submit" name="org.apache.struts.taglib.html.CANCEL" value="Back"/></p>
</form>
<h2>Members</h2>
<tiles:insert definition="DataPower.managedset.members"/>
<h2>Managed domains</h2>
<tiles:insert definition="DataPower.managedset.domains"/>
<h2>Domains of the master appliance that are not managed</h2>
<tiles:insert definition="DataPower.managedset.unmanagedDomains"/>
<h2>Settings versions</h2>
<p><a href="dataPowerManagedSetDetail.do?forwardType=settings">Settings version history</a> |
<a href="dataPowerManagedSetDetail.do?forwardType=wizard">Copy a settings version to another managed set</a></p>
<tiles:insert definition="DataPower.managedset.settings"/>
