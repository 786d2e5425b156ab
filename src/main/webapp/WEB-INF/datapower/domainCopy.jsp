<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<bean:define id="basic" name="domainCopyToManagedSetBasicInformationForm" scope="session" type="com.ibm.datapower.dmi.console.form.DomainCopyToManagedSetBasicInformationForm"/>
<h1>Copy a version of domain <bean:write name="com.ibm.datapower.dmi.console.form.DomainDetailForm" scope="session" property="name"/> to another managed set</h1>
<form action="domainCopyToManagedSetBasicInformation.do" method="post">
<table>
<tr><td><bean:message key="Datapower.copytoms.version.domain.displayName"/></td>
<td><select name="version">
<logic:iterate id="row" name="basic" property="allVersions" type="com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm">
<option value="<bean:write name="row" property="refId"/>"<%= row.getRefId().equals(basic.getVersion()) ? " selected" : "" %>><bean:write name="row" property="versionNumber"/></option>
</logic:iterate>
</select></td></tr>
<tr><td><bean:message key="Datapower.copytoms.destination.displayName"/></td>
<td><select name="destinationManagedSet"><option value=""></option>
<logic:iterate id="row" name="basic" property="allManagedSets" type="com.ibm.datapower.dmi.console.form.ManagedSetDetailForm">
<option value="<bean:write name="row" property="refId"/>"><bean:write name="row" property="name"/></option>
</logic:iterate>
</select></td></tr>
</table>
<p><input type="submit" name="installAction" value="<bean:message key="button.next"/>"/>
<input type="submit" name="installAction" value="<bean:message key="button.cancel"/>"/></p>
</form>
