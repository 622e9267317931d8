package oracle.essbaseconnectionrt.cube.model;

/**
 * Java class for "AliasMap" complex type.
 */
public class AliasMap extends BindingExpression
{

    protected String aliasTableName;

    /**
     * equals and hashCode come from BindingExpression and compare only voName and columnAlias. Two
     * maps with different alias table names can therefore be equal.
     */
    public AliasMap(String name, String voName, String columnAlias)
    {
        super(voName, columnAlias);
        aliasTableName = name;
    }

    /**
     * The copy shares the same String values, which are immutable.
     */
    public AliasMap(AliasMap copy)
    {
        super(copy.voName, copy.columnAlias);
        this.aliasTableName = copy.aliasTableName;
    }

    public AliasMap(oracle.essbaseconnectionrt.cube.model.jaxb.AliasMap value)
    {
        super(value.getVOName(), value.getColumnAlias());
        aliasTableName = value.getAliasTableName();
    }

    /**
     * Gets the value of the aliasTableName property.
     * 
     * @return possible object is
     *         {@link String }
     *
     */
    public String getAliasTableName()
    {
        return aliasTableName;
    }

    /**
     * Writes all three fields, so a round trip through JAXB keeps the alias table name.
     */
    @Override
    public oracle.essbaseconnectionrt.cube.model.jaxb.AliasMap serialize()
    {
        oracle.essbaseconnectionrt.cube.model.jaxb.AliasMap value =
            new oracle.essbaseconnectionrt.cube.model.jaxb.AliasMap();
        value.setVOName(voName);
        value.setColumnAlias(columnAlias);
        value.setAliasTableName(aliasTableName);
        return value;
    }

    /**
     * Sets the value of the aliasTableName property.
     * 
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setAliasTableName(String value)
    {
        this.aliasTableName = value;
    }

}
