/*
 * Enumerates the four actions the cube definition's Action element can carry, each tied to the
 * exact attribute string JAXB reads and writes; fromValue maps such a string back to its constant.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ACTIONTYPE")
@XmlEnum
public enum ACTIONTYPE{

    @XmlEnumValue("deleteDB")
    DELETE_DB("deleteDB"),
    @XmlEnumValue("deleteMember")
    DELETE_MEMBER("deleteMember"),
    @XmlEnumValue("deleteData")
    DELETE_DATA("deleteData"),
    @XmlEnumValue("keepExisting")
    KEEP_EXISTING("keepExisting");
    private final String value;

    ACTIONTYPE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The comparison is case-sensitive, so "DeleteDB" or null finds no match and throws
     * IllegalArgumentException carrying the string.
     */
    public static ACTIONTYPE fromValue(String v) {
        for (ACTIONTYPE c: ACTIONTYPE.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
