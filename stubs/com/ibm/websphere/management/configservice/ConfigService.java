/*
 * Stand-in of WebSphere's ConfigService (not the product's code): the configuration of this
 * server's cell (a stand-alone one, cellType STANDALONE) and node (system properties was.cell.name,
 * default the node name + "Cell", and was.node.name, default localhostNode01), kept on disk under
 * user.install.root: the J2C resource adapters installed on the node are the folders of
 * installedConnectors/. A configuration object is named Websphere:_Websphere_Config_Data_Type=
 * <type>,_Websphere_Config_Data_Display_Name=<name>. Changes are written at once, so save() has
 * nothing left to write.
 */
package com.ibm.websphere.management.configservice;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

public class ConfigService {

    public static String getCellName() {
        return System.getProperty("was.cell.name", getNodeName() + "Cell");
    }

    public static String getNodeName() {
        return System.getProperty("was.node.name", "localhostNode01");
    }

    /** The folder holding one folder per resource adapter installed on the node. */
    public static File getConnectorsDirectory() {
        return new File(System.getProperty("user.install.root", "target/was"), "installedConnectors").getAbsoluteFile();
    }

    /** Each configuration object as its type and name and those of the objects containing it, outermost first. */
    private List<Map<String, String>> objects() {
        List<Map<String, String>> objects = new ArrayList<>();
        Map<String, String> cell = new LinkedHashMap<>();
        cell.put("Cell", getCellName());
        objects.add(cell);
        Map<String, String> node = new LinkedHashMap<>(cell);
        node.put("Node", getNodeName());
        objects.add(node);
        String[] adapters = getConnectorsDirectory().list();
        for (int i = 0; adapters != null && i < adapters.length; i++) {
            Map<String, String> adapter = new LinkedHashMap<>(node);
            adapter.put("J2CResourceAdapter", adapters[i]);
            objects.add(adapter);
        }
        return objects;
    }

    private static String typeOf(Map<String, String> object) {
        return new ArrayList<>(object.keySet()).get(object.size() - 1);
    }

    private static ObjectName nameOf(Map<String, String> object) {
        String type = typeOf(object);
        return ConfigServiceHelper.createObjectName(null, type, object.get(type));
    }

    private Map<String, String> find(ObjectName name) throws ConfigServiceException {
        for (Map<String, String> object : objects()) {
            if (nameOf(object).equals(name)) {
                return object;
            }
        }
        throw new ConfigServiceException("Configuration object not found: " + name);
    }

    /**
     * @param containmentPath e.g. "Cell=c:Node=n" or "Node=n:J2CResourceAdapter=" (any name)
     * @return the objects of the path's last type that the path names
     */
    public ObjectName[] resolve(Session session, String containmentPath) throws ConfigServiceException, ConnectorException {
        String[] segments = containmentPath.split(":");
        List<ObjectName> found = new ArrayList<>();
        for (Map<String, String> object : objects()) {
            boolean matches = typeOf(object).equals(segments[segments.length - 1].split("=")[0]);
            for (int i = 0; matches && i < segments.length; i++) {
                String[] typeAndName = segments[i].split("=", 2);
                String name = object.get(typeAndName[0]);
                matches = name != null && (typeAndName.length < 2 || typeAndName[1].isEmpty() || typeAndName[1].equals(name));
            }
            if (matches) {
                found.add(nameOf(object));
            }
        }
        return found.toArray(new ObjectName[0]);
    }

    /**
     * @return the objects within the scope (all when null) of the pattern's type, with the pattern's name if it has
     *         one; the query is not supported and must be null
     */
    public ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query)
            throws ConfigServiceException, ConnectorException {
        Map<String, String> scopeObject = scope == null ? null : find(scope);
        String type = pattern.getKeyProperty(ConfigServiceHelper.TYPE);
        String name = pattern.getKeyProperty(ConfigServiceHelper.NAME);
        List<ObjectName> found = new ArrayList<>();
        for (Map<String, String> object : objects()) {
            if (typeOf(object).equals(type) && (name == null || name.equals(object.get(type)))
                    && (scopeObject == null || object.entrySet().containsAll(scopeObject.entrySet()))) {
                found.add(nameOf(object));
            }
        }
        return found.toArray(new ObjectName[0]);
    }

    /** @return the attribute "name" of the object, "cellType" of the cell, or null for an attribute it does not have */
    public Object getAttribute(Session session, ObjectName object, String attribute) throws ConfigServiceException, ConnectorException {
        Map<String, String> found = find(object);
        if ("cellType".equals(attribute) && typeOf(found).equals("Cell")) {
            return "STANDALONE";
        }
        return "name".equals(attribute) ? found.get(typeOf(found)) : null;
    }

    public AttributeList getAttributes(Session session, ObjectName object, String[] attributes, boolean all)
            throws ConfigServiceException, ConnectorException {
        AttributeList list = new AttributeList();
        for (String attribute : attributes) {
            list.add(new Attribute(attribute, getAttribute(session, object, attribute)));
        }
        return list;
    }

    public void save(Session session, boolean overwrite) throws ConfigServiceException, ConnectorException {
    }

    /** Ends the session; changes are written at once, so there is nothing to drop. */
    public void discard(Session session) throws ConfigServiceException, ConnectorException {
    }
}
