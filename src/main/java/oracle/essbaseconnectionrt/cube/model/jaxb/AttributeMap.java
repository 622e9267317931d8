/*
 * JAXB binding expression that adds an optional attribute name to the inherited column alias and
 * VO name; it is registered with JAXB through the parent's XmlSeeAlso list.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeMap")
public class AttributeMap
    extends BindingExpression
{

    @XmlAttribute
    protected String attributeName;

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String value) {
        this.attributeName = value;
    }

}
