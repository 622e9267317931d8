/*
 * JAXB binding for a cube dimension: a required name, an optional type attribute, and any number
 * of standard and parent-child hierarchies. Both list getters create their list on first use and
 * return it live, with no setters. Because propOrder writes all StandardHierarchy elements before
 * all ParentChildHierarchy elements, the relative order of the two kinds is not kept across a
 * round trip.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Dimension", propOrder = {
    "standardHierarchy",
    "parentChildHierarchy"
})
public class Dimension {

    @XmlElement(name = "StandardHierarchy")
    protected List<StandardHierarchy> standardHierarchy;
    @XmlElement(name = "ParentChildHierarchy")
    protected List<ParentChildHierarchy> parentChildHierarchy;
    @XmlAttribute(required = true)
    protected String name;
    // Optional attribute, so getType returns null when it is absent.
    @XmlAttribute
    protected DimensionType type;

    public List<StandardHierarchy> getStandardHierarchy() {
        if (standardHierarchy == null) {
            standardHierarchy = new ArrayList<StandardHierarchy>();
        }
        return this.standardHierarchy;
    }

    public List<ParentChildHierarchy> getParentChildHierarchy() {
        if (parentChildHierarchy == null) {
            parentChildHierarchy = new ArrayList<ParentChildHierarchy>();
        }
        return this.parentChildHierarchy;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name= value;
    }

    public DimensionType getType() {
        return type;
    }

    public void setType(DimensionType value) {
        this.type = value;
    }

}
