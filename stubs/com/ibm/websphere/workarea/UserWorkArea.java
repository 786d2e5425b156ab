/*
 * Stand-in of WebSphere's UserWorkArea (not the product's code): a work-area partition. The one
 * bound under java:comp/websphere/UserWorkArea is the partition "UserWorkArea"; the partition
 * manager creates others. Work areas are bound to the thread and nest: begin() opens one inside the
 * current one, whose properties it sees; complete() closes it. A fixed_readonly property cannot be
 * set again, in its work area or in one nested in it. Work areas travel with the thread into the
 * session beans of the stand-in container: the interceptor registered here marks, for the time of
 * each business call, the work areas the caller began as imported. The bean may read them, but only
 * their originator may set into them (unless the partition is bidirectional) or complete them; work
 * areas the bean begins and leaves open end with its call.
 */
package com.ibm.websphere.workarea;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import standin.Container;

public class UserWorkArea {

    /** The partitions by name. */
    static final Map<String, UserWorkArea> PARTITIONS = new ConcurrentHashMap<>();

    static {
        Container.INTERCEPTORS.add(UserWorkArea::importBoundary);
    }

    /** One work area: its properties and modes, the work area it is nested in. */
    private static final class Area {
        final String name;
        final Area parent;
        final Map<String, Serializable> values = new HashMap<>();
        final Map<String, PropertyModeType> modes = new HashMap<>();
        boolean imported;

        Area(String name, Area parent) {
            this.name = name;
            this.parent = parent;
        }
    }

    private final String partitionName;
    private final boolean bidirectional;
    private final ThreadLocal<Area> current = new ThreadLocal<>();

    public UserWorkArea() {
        this("UserWorkArea", false);
    }

    UserWorkArea(String partitionName, boolean bidirectional) {
        this.partitionName = partitionName;
        this.bidirectional = bidirectional;
        PARTITIONS.put(partitionName, this);
    }

    public void begin(String name) {
        current.set(new Area(name, current.get()));
    }

    public void complete() throws NoWorkArea, NotOriginator {
        Area area = originated("complete");
        current.set(area.parent);
    }

    /** The name of the current work area, or null. */
    public String getName() {
        Area area = current.get();
        return area == null ? null : area.name;
    }

    public void set(String key, Serializable value) throws NoWorkArea, NotOriginator, PropertyReadOnly {
        set(key, value, PropertyModeType.normal);
    }

    public void set(String key, Serializable value, PropertyModeType mode) throws NoWorkArea, NotOriginator, PropertyReadOnly {
        Area area = current.get();
        if (area == null || !area.imported || !bidirectional) {
            area = originated("set into");
        }
        for (Area holder = area; holder != null; holder = holder.parent) {
            if (holder.values.containsKey(key)) {
                if (holder.modes.get(key) == PropertyModeType.fixed_readonly) {
                    throw new PropertyReadOnly("The property " + key + " of the work area " + holder.name + " is fixed_readonly");
                }
                break;
            }
        }
        area.values.put(key, value);
        area.modes.put(key, mode);
    }

    /** The value of the property in the current work area or the ones it is nested in, or null. */
    public Object get(String key) {
        for (Area area = current.get(); area != null; area = area.parent) {
            if (area.values.containsKey(key)) {
                return area.values.get(key);
            }
        }
        return null;
    }

    public String[] retrieveAllKeys() {
        Set<String> keys = new LinkedHashSet<>();
        for (Area area = current.get(); area != null; area = area.parent) {
            keys.addAll(area.values.keySet());
        }
        return keys.toArray(new String[0]);
    }

    /** The current work area, if this side began it. */
    private Area originated(String action) throws NoWorkArea, NotOriginator {
        Area area = current.get();
        if (area == null) {
            throw new NoWorkArea("There is no work area on the " + partitionName + " partition to " + action);
        }
        if (area.imported) {
            throw new NotOriginator("The work area " + area.name + " on the " + partitionName
                    + " partition was imported from the caller: only its originator may " + action + " it");
        }
        return area;
    }

    /** Runs a business call of a bean with the caller's work areas imported. */
    private static Object importBoundary(Callable<Object> call) throws Exception {
        Map<UserWorkArea, Area> callers = new HashMap<>();
        List<Area> marked = new ArrayList<>();
        for (UserWorkArea partition : PARTITIONS.values()) {
            callers.put(partition, partition.current.get());
            for (Area area = partition.current.get(); area != null && !area.imported; area = area.parent) {
                area.imported = true;
                marked.add(area);
            }
        }
        try {
            return call.call();
        } finally {
            callers.forEach((partition, area) -> partition.current.set(area));
            marked.forEach(area -> area.imported = false);
        }
    }
}
