/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model (not the product's code): the common base of
 * the plain implementations. An object of the model is serializable, equal to another of its class
 * with equal attributes and children, and prints its attributes that are set.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public abstract class ModelObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The instance fields of this object's class and its superclasses. */
    private List<Field> fields() {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = getClass(); type != ModelObject.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private Object value(Field field) {
        try {
            return field.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        for (Field field : fields()) {
            if (!Objects.deepEquals(value(field), ((ModelObject) other).value(field))) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        return Arrays.deepHashCode(fields().stream().map(this::value).toArray());
    }

    public String toString() {
        StringBuilder text = new StringBuilder(getClass().getSimpleName().replace("Impl", "")).append('{');
        String separator = "";
        for (Field field : fields()) {
            Object value = value(field);
            if (value != null && !(value instanceof Collection && ((Collection<?>) value).isEmpty())
                    && !(value instanceof Object[] && ((Object[]) value).length == 0)) {
                text.append(separator).append(field.getName()).append('=')
                        .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
                separator = ", ";
            }
        }
        return text.append('}').toString();
    }

    /** The milliseconds since 1970 (UTC) of an xsd:dateTime; one without time zone is in UTC. */
    static long toMillis(String dateTime) {
        try {
            return OffsetDateTime.parse(dateTime).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(dateTime).toInstant(ZoneOffset.UTC).toEpochMilli();
        }
    }
}
