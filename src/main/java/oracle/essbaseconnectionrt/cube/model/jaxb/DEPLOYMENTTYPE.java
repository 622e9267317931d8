/*
 * Enumerates the three deployment scopes an Action can carry, each tied to the exact string used
 * in XML. fromValue looks a string up case-sensitively and throws IllegalArgumentException with
 * that string when nothing matches, including null.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DEPLOYMENTTYPE")
@XmlEnum
public enum DEPLOYMENTTYPE {

    @XmlEnumValue("both")
    BOTH("both"),
    @XmlEnumValue("memberOnly")
    MEMBER_ONLY("memberOnly"),
    @XmlEnumValue("dataOnly")
    DATA_ONLY("dataOnly");
    private final String value;

    DEPLOYMENTTYPE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static DEPLOYMENTTYPE fromValue(String v) {
        for (DEPLOYMENTTYPE c: DEPLOYMENTTYPE.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
