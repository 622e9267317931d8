package oracle.essbaseconnectionrt.cube.model;

/**
 * Java class for "Column" complex type.
 */
public class Column
{

    /**
     * Both names stay null after the no-arg constructor. Without an equals override, columns
     * compare by identity.
     */
    protected String aliasName;
    protected String columnName;

    public Column()
    {}

    public Column(String columnName, String aliasName)
    {
        this.columnName = columnName;
        this.aliasName = aliasName;
    }

    /**
     * Copies both names from the JAXB object as they are.
     */
    public Column(oracle.essbaseconnectionrt.cube.model.jaxb.Column value)
    {
        columnName = value.getColumnName();
        aliasName = value.getAliasName();
    }

    /**
     * Null names are passed through unchanged.
     */
    public oracle.essbaseconnectionrt.cube.model.jaxb.Column serialize()
    {
        oracle.essbaseconnectionrt.cube.model.jaxb.Column value =
            new oracle.essbaseconnectionrt.cube.model.jaxb.Column();
        value.setColumnName(columnName);
        value.setAliasName(aliasName);
        return value;
    }

    /**
     * Gets the value of the aliasName property.
     * 
     * @return possible object is
     *         {@link String }
     *
     */
    public String getAliasName()
    {
        return aliasName;
    }

    /**
     * Gets the value of the columnName property.
     * 
     * @return possible object is
     *         {@link String }
     *
     */
    public String getColumnName()
    {
        return columnName;
    }

    /**
     * Sets the value of the aliasName property.
     * 
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setAliasName(String value)
    {
        this.aliasName = value;
    }

    /**
     * Sets the value of the columnName property.
     * 
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setColumnName(String value)
    {
        this.columnName = value;
    }

}
