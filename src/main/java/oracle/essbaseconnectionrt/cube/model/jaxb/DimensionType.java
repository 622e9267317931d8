/*
 * JAXB binding of the dimension tags. @XmlEnumValue gives each constant the text used in the XML,
 * and the same text is kept in value for value() and fromValue. Its five constants and texts match
 * the model's DimensionType one for one, so the two can be mapped through their text.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for DimensionType.
 */
@XmlType(name = "DimensionType")
@XmlEnum
public enum DimensionType {

    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("accounts")
    ACCOUNTS("accounts"),
    @XmlEnumValue("time")
    TIME("time"),
    @XmlEnumValue("country")
    COUNTRY("country"),
    @XmlEnumValue("attribute")
    ATTRIBUTE("attribute");
    private final String value;

    DimensionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches exactly and case-sensitively; unknown text or null throws IllegalArgumentException.
     */
    public static DimensionType fromValue(String v) {
        for (DimensionType c: DimensionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
