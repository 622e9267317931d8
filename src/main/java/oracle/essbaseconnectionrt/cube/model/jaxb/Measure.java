package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Measure for a non dense dimension.
 * 
 * <p>Java class for Measure complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Measure">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="KeyExpression" type="{}BindingExpression"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="aggregationType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Measure", propOrder = {
    "keyExpression"
})
public class Measure {

    // KeyExpression is the only child element, and name and aggregationType are attributes. All
    // three are marked required, but nothing in this class checks them, so a Measure built in code
    // can hold nulls until it is marshalled.
    @XmlElement(name = "KeyExpression", required = true)
    protected BindingExpression keyExpression;
    // With no name given, the XML attribute is called name, matching the field.
    @XmlAttribute(required = true)
    protected String name;
    // A free string: this class accepts any value and does not check it against a list of
    // aggregation kinds.
    @XmlAttribute(required = true)
    protected String aggregationType;

    /**
     * Gets the value of the keyExpression property.
     * 
     * @return
     *     possible object is
     *     {@link BindingExpression }
     *     
     */
    public BindingExpression getKeyExpression() {
        // May be null when the Measure is built by hand or read without schema validation.
        return keyExpression;
    }

    /**
     * Sets the value of the keyExpression property.
     * 
     * @param value
     *     allowed object is
     *     {@link BindingExpression }
     *     
     */
    public void setKeyExpression(BindingExpression value) {
        this.keyExpression = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the aggregationType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAggregationType() {
        return aggregationType;
    }

    /**
     * Sets the value of the aggregationType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAggregationType(String value) {
        this.aggregationType = value;
    }

}
