/*
 * JAXB binding of the attribute value types number, text, date and boolean, each tied to its XML
 * text. fromValue turns that text back into a constant by exact match and throws
 * IllegalArgumentException, carrying the text, for anything else.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for EssbaseAttributeType.
 */
@XmlType(name = "EssbaseAttributeType")
@XmlEnum
public enum EssbaseAttributeType {

    @XmlEnumValue("number")
    NUMBER("number"),
    @XmlEnumValue("text")
    TEXT("text"),
    @XmlEnumValue("date")
    DATE("date"),
    @XmlEnumValue("boolean")
    BOOLEAN("boolean");
    private final String value;

    EssbaseAttributeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static EssbaseAttributeType fromValue(String v) {
        for (EssbaseAttributeType c: EssbaseAttributeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
