package oracle.essbaseconnectionrt.cube.model.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         The mapping defines the level data and the attribute data, usually will be in the same table. 
 * 
 * <p>Java class for Mapping complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Mapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="KeyExpression" type="{}BindingExpression"/>
 *         &lt;element name="LevelAlias" type="{}AliasMap" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="LevelAttribute" type="{}AttributeMap" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Mapping", propOrder = {
    "keyExpression",
    "levelAlias",
    "levelAttribute"
})
public class Mapping {

    // Marked required, but JAXB does not check this on unmarshal unless a schema is set, so it can
    // still be null. propOrder fixes the written order as KeyExpression, then every LevelAlias,
    // then every LevelAttribute. Reordering the fields does not change that order.
    @XmlElement(name = "KeyExpression", required = true)
    protected BindingExpression keyExpression;
    // Repeated elements keep document order, and JAXB fills this list when it unmarshals.
    @XmlElement(name = "LevelAlias")
    protected List<AliasMap> levelAlias;
    @XmlElement(name = "LevelAttribute")
    protected List<AttributeMap> levelAttribute;

    /**
     * Gets the value of the keyExpression property.
     * 
     * @return
     *     possible object is
     *     {@link BindingExpression }
     *     
     */
    public BindingExpression getKeyExpression() {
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
     * Gets the value of the levelAlias property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the levelAlias property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLevelAlias().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AliasMap }
     * 
     * 
     */
    public List<AliasMap> getLevelAlias() {
        // Created on first access, so this getter never returns null. A list left empty writes no
        // LevelAlias elements, which the schema allows with minOccurs 0.
        if (levelAlias == null) {
            levelAlias = new ArrayList<AliasMap>();
        }
        return this.levelAlias;
    }

    /**
     * Gets the value of the levelAttribute property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the levelAttribute property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLevelAttribute().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AttributeMap }
     * 
     * 
     */
    public List<AttributeMap> getLevelAttribute() {
        // Created lazily in the same way as levelAlias. Adding to the returned list is the only
        // way to fill it, since there is no setter.
        if (levelAttribute == null) {
            levelAttribute = new ArrayList<AttributeMap>();
        }
        return this.levelAttribute;
    }

}
