package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Parent-child hierarchy definition. In a unbalanced hierarchy, the parent child is the most 
 *             straight-forward way to define the hierarchy.
 * 
 * <p>Java class for ParentChildHierarchy complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ParentChildHierarchy">
 *   &lt;complexContent>
 *     &lt;extension base="{}BaseHierarchy">
 *       &lt;sequence>
 *         &lt;element name="Parent" type="{}Level"/>
 *         &lt;element name="Child" type="{}Level"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParentChildHierarchy", propOrder = {
    "parent",
    "child"
})
public class ParentChildHierarchy
    extends BaseHierarchy
{

    // propOrder lists only this class's elements, so inherited BaseHierarchy content is written
    // first, then Parent, then Child. Both are Level values marked required, but neither is
    // checked here, so either may be null.
    @XmlElement(name = "Parent", required = true)
    protected Level parent;
    // Same type as parent, so only the element name tells the two apart in the XML.
    @XmlElement(name = "Child", required = true)
    protected Level child;

    /**
     * Gets the value of the parent property.
     * 
     * @return
     *     possible object is
     *     {@link Level }
     *     
     */
    public Level getParent() {
        // Null until it is set or read from XML.
        return parent;
    }

    /**
     * Sets the value of the parent property.
     * 
     * @param value
     *     allowed object is
     *     {@link Level }
     *     
     */
    public void setParent(Level value) {
        this.parent = value;
    }

    /**
     * Gets the value of the child property.
     * 
     * @return
     *     possible object is
     *     {@link Level }
     *     
     */
    public Level getChild() {
        return child;
    }

    /**
     * Sets the value of the child property.
     * 
     * @param value
     *     allowed object is
     *     {@link Level }
     *     
     */
    public void setChild(Level value) {
        this.child = value;
    }

}
