package oracle.essbaseconnectionrt.cube.model;

/**
 * Java class for "AttributeMap" complex type.
 */
public class AttributeMap extends BindingExpression
{

    protected String attributeName;

    /**
     * equals and hashCode come from BindingExpression and ignore attributeName. Maps that differ
     * only in attribute name compare equal.
     */
    public AttributeMap(String attributeName, String voName, String columnAlias)
    {
        super(voName, columnAlias);
        this.attributeName = attributeName;
    }

    /**
     * The copy shares the same String values.
     */
    public AttributeMap(AttributeMap copy)
    {
        super(copy.voName, copy.columnAlias);
        this.attributeName = copy.attributeName;
    }

    public AttributeMap(oracle.essbaseconnectionrt.cube.model.jaxb.AttributeMap value)
    {
        super(value.getVOName(), value.getColumnAlias());
        attributeName = value.getAttributeName();
    }

    /**
     * Gets the value of the attributeName property.
     * 
     * @return possible object is
     *         {@link String }
     *
     */
    public String getAttributeName()
    {
        return attributeName;
    }

    /**
     * Writes all three fields to the JAXB object.
     */
    @Override
    public oracle.essbaseconnectionrt.cube.model.jaxb.AttributeMap serialize()
    {
        oracle.essbaseconnectionrt.cube.model.jaxb.AttributeMap value =
            new oracle.essbaseconnectionrt.cube.model.jaxb.AttributeMap();
        value.setVOName(voName);
        value.setColumnAlias(columnAlias);
        value.setAttributeName(attributeName);
        return value;
    }

    /**
     * Sets the value of the attributeName property.
     * 
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setAttributeName(String value)
    {
        this.attributeName = value;
    }

}
