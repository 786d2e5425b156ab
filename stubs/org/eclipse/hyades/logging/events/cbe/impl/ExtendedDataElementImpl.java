/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's ExtendedDataElementImpl (not the product's
 * code): a plain, serializable extended data element. Its values are kept in their XML Schema
 * lexical form; the typed setters set the type and the values, the typed getters parse them.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.function.Function;

import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * Keeps every value as a string in one list, with the type code as an index into TYPES. Each typed
 * setter replaces the type and all values: setValuesAsIntArray(new int[] {1, 2}) gives code 12 and
 * the values "1" and "2". The scalar getters read only the first value. On an empty list
 * getValuesAsBoolean gives false, getValuesAsString and getValuesAsDate give null, and the others
 * throw. The hex value is kept apart from the list, so setHexValueAsByteArray sets code 19 and
 * leaves the list as it was.
 */
public class ExtendedDataElementImpl extends ModelObject implements ExtendedDataElement {

    private static final long serialVersionUID = 1L;

    /** The type names, by type code. */
    private static final String[] TYPES = { "noValue", "byte", "short", "int", "long", "float", "double", "string",
        "dateTime", "boolean", "byteArray", "shortArray", "intArray", "longArray", "floatArray", "doubleArray",
        "stringArray", "dateTimeArray", "booleanArray", "hexBinary" };

    private String name;
    private int type;
    private final List<String> values = new ArrayList<>();
    private String hexValue;
    private final List<ExtendedDataElement> children = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String value) { name = value; }
    public String getType() { return TYPES[type]; }
    public int getTypeAsInt() { return type; }
    public void setTypeAsInt(int value) { type = value; }
    public List<String> getValues() { return values; }
    public List<ExtendedDataElement> getChildren() { return children; }

    private String first() {
        return values.isEmpty() ? null : values.get(0);
    }

    private void set(int typeCode, List<String> lexicalValues) {
        type = typeCode;
        values.clear();
        values.addAll(lexicalValues);
    }

    /** Sets the type and the one value; no value when it is null. */
    private void set(int typeCode, String lexicalValue) {
        set(typeCode, lexicalValue == null ? List.of() : List.of(lexicalValue));
    }

    /** The values parsed into an array of the component type. */
    private Object array(Class<?> componentType, Function<String, Object> parse) {
        Object array = Array.newInstance(componentType, values.size());
        for (int i = 0; i < values.size(); i++) {
            Array.set(array, i, parse.apply(values.get(i)));
        }
        return array;
    }

    /** Sets the type and the lexical form of each element of the array. */
    private void setArray(int typeCode, Object array) {
        List<String> lexicalValues = new ArrayList<>();
        for (int i = 0; i < Array.getLength(array); i++) {
            lexicalValues.add(String.valueOf(Array.get(array, i)));
        }
        set(typeCode, lexicalValues);
    }

    public boolean getValuesAsBoolean() { return Boolean.parseBoolean(first()); }
    public void setValuesAsBoolean(boolean value) { set(9, String.valueOf(value)); }
    public byte getValuesAsByte() { return Byte.parseByte(first()); }
    public void setValuesAsByte(byte value) { set(1, String.valueOf(value)); }
    public short getValuesAsShort() { return Short.parseShort(first()); }
    public void setValuesAsShort(short value) { set(2, String.valueOf(value)); }
    public int getValuesAsInt() { return Integer.parseInt(first()); }
    public void setValuesAsInt(int value) { set(3, String.valueOf(value)); }
    public long getValuesAsLong() { return Long.parseLong(first()); }
    public void setValuesAsLong(long value) { set(4, String.valueOf(value)); }
    public float getValuesAsFloat() { return Float.parseFloat(first()); }
    public void setValuesAsFloat(float value) { set(5, String.valueOf(value)); }
    public double getValuesAsDouble() { return Double.parseDouble(first()); }
    public void setValuesAsDouble(double value) { set(6, String.valueOf(value)); }
    public String getValuesAsString() { return first(); }
    public void setValuesAsString(String value) { set(7, value); }
    public String getValuesAsDate() { return first(); }
    public void setValuesAsDate(String value) { set(8, value); }
    public long getValuesAsDateAsLong() { return toMillis(first()); }

    public boolean[] getValuesAsBooleanArray() { return (boolean[]) array(boolean.class, Boolean::valueOf); }
    public void setValuesAsBooleanArray(boolean[] values) { setArray(18, values); }
    public byte[] getValuesAsByteArray() { return (byte[]) array(byte.class, Byte::valueOf); }
    public void setValuesAsByteArray(byte[] values) { setArray(10, values); }
    public short[] getValuesAsShortArray() { return (short[]) array(short.class, Short::valueOf); }
    public void setValuesAsShortArray(short[] values) { setArray(11, values); }
    public int[] getValuesAsIntArray() { return (int[]) array(int.class, Integer::valueOf); }
    public void setValuesAsIntArray(int[] values) { setArray(12, values); }
    public long[] getValuesAsLongArray() { return (long[]) array(long.class, Long::valueOf); }
    public void setValuesAsLongArray(long[] values) { setArray(13, values); }
    public float[] getValuesAsFloatArray() { return (float[]) array(float.class, Float::valueOf); }
    public void setValuesAsFloatArray(float[] values) { setArray(14, values); }
    public double[] getValuesAsDoubleArray() { return (double[]) array(double.class, Double::valueOf); }
    public void setValuesAsDoubleArray(double[] values) { setArray(15, values); }
    public String[] getValuesAsStringArray() { return values.toArray(new String[0]); }
    public void setValuesAsStringArray(String[] values) { set(16, Arrays.asList(values)); }
    public String[] getValuesAsDateArray() { return values.toArray(new String[0]); }
    public void setValuesAsDateArray(String[] values) { set(17, Arrays.asList(values)); }
    public long[] getValuesAsDateAsLongArray() { return values.stream().mapToLong(ModelObject::toMillis).toArray(); }

    public byte[] getHexValueAsByteArray() {
        return hexValue == null ? null : HexFormat.of().parseHex(hexValue);
    }

    public void setHexValueAsByteArray(byte[] value) {
        type = 19;
        hexValue = value == null ? null : HexFormat.of().withUpperCase().formatHex(value);
    }
}
