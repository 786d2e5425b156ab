/*
 * Checked exception that the console utilities declare for DataPower command work; each of its
 * four constructors simply passes its arguments on to Exception.
 */
package com.ibm.datapower.dmi.console.utils;

public class DataPowerCommandException extends Exception
{
    public DataPowerCommandException()
    {
        super();
    }

    public DataPowerCommandException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DataPowerCommandException(String message)
    {
        super(message);
    }

    public DataPowerCommandException(Throwable cause)
    {
        super(cause);
    }

}
