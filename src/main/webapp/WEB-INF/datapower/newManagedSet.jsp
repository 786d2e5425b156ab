<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<bean:define id="basic" name="newManagedSetBasicInformationForm" scope="session" type="com.ibm.datapower.dmi.console.form.NewManagedSetBasicInformationForm"/>
<h1>New managed set: <bean:message key="DataPower.managedset.new.step1"/></h1>
<%@ include file="wizardSteps.jsp" %>
<form action="newManagedSetBasicInformation.do" method="post">
<table>
<tr><td><bean:message key="DataPower.managedset.name.displayName"/></td>
<td><input type="text" name="name" value="<bean:write name="basic" property="name"/>"/></td></tr>
<tr><td><bean:message key="DataPower.device.displayMaster"/></td>
<td><select name="masterDeviceId"><option value=""></option>
<logic:iterate id="row" name="com.ibm.datapower.dmi.console.form.UnmanagedDeviceCollectionForm" scope="session" property="contents" type="com.ibm.datapower.dmi.console.form.DeviceDetailForm">
<option value="<bean:write name="row" property="refId"/>"<%= row.getRefId().equals(basic.getMasterDeviceId()) ? " selected" : "" %>><bean:write name="row" property="name"/> (<bean:write name="row" property="serialNumber"/>, <bean:write name="row" property="deviceType"/>)</option>
</logic:iterate>
</select></td></tr>
</table>
<p><input type="submit" name="installAction" value="<bean:message key="button.next"/>"/>
<input type="submit" name="installAction" value="<bean:message key="button.cancel"/>"/></p>
</form>
