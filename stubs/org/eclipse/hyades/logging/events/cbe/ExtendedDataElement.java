/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's ExtendedDataElement (not the product's
 * code): a named, typed value (or array of values) of an event, with child elements. Its values
 * are kept in their XML Schema lexical form. Implemented by impl.ExtendedDataElementImpl.
 */
package org.eclipse.hyades.logging.events.cbe;

import java.util.List;

public interface ExtendedDataElement {

    String getName();

    void setName(String value);

    /** The type name: noValue, byte, short, int, long, float, double, string, dateTime, boolean, their arrays, hexBinary. */
    String getType();

    /** The type code: 0 noValue, 1-9 the scalar types, 10-18 their arrays, 19 hexBinary. */
    int getTypeAsInt();

    void setTypeAsInt(int value);

    /** The values in their lexical form. */
    List<String> getValues();

    boolean getValuesAsBoolean();

    void setValuesAsBoolean(boolean value);

    byte getValuesAsByte();

    void setValuesAsByte(byte value);

    short getValuesAsShort();

    void setValuesAsShort(short value);

    int getValuesAsInt();

    void setValuesAsInt(int value);

    long getValuesAsLong();

    void setValuesAsLong(long value);

    float getValuesAsFloat();

    void setValuesAsFloat(float value);

    double getValuesAsDouble();

    void setValuesAsDouble(double value);

    String getValuesAsString();

    void setValuesAsString(String value);

    /** The xsd:dateTime value. */
    String getValuesAsDate();

    void setValuesAsDate(String value);

    /** The xsd:dateTime value in milliseconds since 1970 (UTC). */
    long getValuesAsDateAsLong();

    boolean[] getValuesAsBooleanArray();

    void setValuesAsBooleanArray(boolean[] values);

    byte[] getValuesAsByteArray();

    void setValuesAsByteArray(byte[] values);

    short[] getValuesAsShortArray();

    void setValuesAsShortArray(short[] values);

    int[] getValuesAsIntArray();

    void setValuesAsIntArray(int[] values);

    long[] getValuesAsLongArray();

    void setValuesAsLongArray(long[] values);

    float[] getValuesAsFloatArray();

    void setValuesAsFloatArray(float[] values);

    double[] getValuesAsDoubleArray();

    void setValuesAsDoubleArray(double[] values);

    String[] getValuesAsStringArray();

    void setValuesAsStringArray(String[] values);

    String[] getValuesAsDateArray();

    void setValuesAsDateArray(String[] values);

    long[] getValuesAsDateAsLongArray();

    byte[] getHexValueAsByteArray();

    void setHexValueAsByteArray(byte[] value);

    List<ExtendedDataElement> getChildren();
}
