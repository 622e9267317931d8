package oracle.essbaseconnectionrt.cube.model;

/**
 * Java class for "EssbaseAttribute" complex type.
 */
public class EssbaseAttribute
{

    protected EssbaseAttributeType attributeType;
    protected String name;

    /**
     * Both fields stay null here. serialize fails until an attribute type is set.
     */
    public EssbaseAttribute()
    {}

    public EssbaseAttribute(String name, EssbaseAttributeType attributeType)
    {
        this.name = name;
        this.attributeType = attributeType;
    }

    /**
     * Copies through the getters. The name String is shared.
     */
    public EssbaseAttribute(EssbaseAttribute copy)
    {
        name = copy.getName();
        attributeType = copy.getAttributeType();
    }

    public EssbaseAttribute(oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseAttribute value)
    {
        name = value.getName();
        // The JAXB attribute type is required, and a null one throws NullPointerException here.
        attributeType = EssbaseAttributeType.fromValue(value.getAttributeType().value());
    }

    /**
     * Gets the value of the attributeType property.
     * 
     * @return possible object is
     *         {@link EssbaseAttributeType }
     *
     */
    public EssbaseAttributeType getAttributeType()
    {
        return attributeType;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is
     *         {@link String }
     *
     */
    public String getName()
    {
        return name;
    }

    public oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseAttribute serialize()
    {
        oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseAttribute value =
            new oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseAttribute();
        value.setName(name);
        // Unlike a Dimension type, the attribute type must be non-null here.
        value.setAttributeType(oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseAttributeType.fromValue(attributeType.value()));
        return value;
    }

    /**
     * Sets the value of the attributeType property.
     * 
     * @param value allowed object is
     *              {@link EssbaseAttributeType }
     *
     */
    public void setAttributeType(EssbaseAttributeType value)
    {
        this.attributeType = value;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setName(String value)
    {
        this.name = value;
    }

}
