/*
 * JAXB binding for an attribute attached to a level, holding a required name and a required
 * attribute type as XML attributes. Level collects these in its lazily created list, which is
 * written before the level's Mapping element.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EssbaseAttribute")
public class EssbaseAttribute {

    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected EssbaseAttributeType attributeType;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public EssbaseAttributeType getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(EssbaseAttributeType value) {
        this.attributeType = value;
    }

}
