/*
 * Holds an IStatement_1_2 reference as a CORBA Streamable, so it can be passed as an out or inout
 * argument, with reading, writing and the type code all delegated to IStatement_1_2Helper.
 */
package com.ralnoro.SASTableServer;

public final class IStatement_1_2Holder implements org.omg.CORBA.portable.Streamable {
    /**
     * Stays null until given to the constructor or filled by _read.
     */
    public com.ralnoro.SASTableServer.IStatement_1_2 value;

    public IStatement_1_2Holder() {
    }

    public IStatement_1_2Holder(com.ralnoro.SASTableServer.IStatement_1_2 initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputStream) {
        value = IStatement_1_2Helper.read(inputStream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputStream) {
        IStatement_1_2Helper.write(outputStream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return IStatement_1_2Helper.type();
    }
}
