/*
 * JAXB binding for the cube's Action element, which pairs an ACTIONTYPE with a DEPLOYMENTTYPE as
 * two required XML attributes. With field access, JAXB reads and writes the two fields directly
 * instead of going through the accessors.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Action")
public class Action {

    @XmlAttribute(required = true)
    protected ACTIONTYPE name;
    @XmlAttribute(required = true)
    protected DEPLOYMENTTYPE type;

    public ACTIONTYPE getName() {
        return name;
    }

    public void setName(ACTIONTYPE value) {
        this.name = value;
    }

    public DEPLOYMENTTYPE getType() {
        return type;
    }

    public void setType(DEPLOYMENTTYPE value) {
        this.type = value;
    }

}
