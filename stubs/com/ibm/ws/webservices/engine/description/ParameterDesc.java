/*
 * Stand-in of WebSphere's web-services ParameterDesc (not the product's code): a parameter or the
 * return value of an operation: its element name, mode (1 in, 2 out), XML type and Java type.
 */
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class ParameterDesc {

    private final QName qName;
    private final Class<?> javaType;

    /** The six flags of the generated stubs are not used by the stand-in engine. */
    public ParameterDesc(QName qName, byte mode, QName typeQName, Class<?> javaType, boolean flag1, boolean flag2,
            boolean flag3, boolean flag4, boolean flag5, boolean flag6) {
        this.qName = qName;
        this.javaType = javaType;
    }

    public QName getQName() {
        return qName;
    }

    public Class<?> getJavaType() {
        return javaType;
    }

    /** The generated stubs' options (part names, positions) are not used by the stand-in engine. */
    public void setOption(String name, Object value) {
    }
}
