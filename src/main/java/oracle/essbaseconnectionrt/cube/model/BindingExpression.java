package oracle.essbaseconnectionrt.cube.model;

/**
 * model to specify the binding expression for data load to cube.
 *
 */
public class BindingExpression
  {
    protected String columnAlias;
    protected String voName;

    /**
     * A view object name plus a column alias identify the source column for a data load. Either
     * may be null.
     */
    public BindingExpression(String voName, String columnAlias)
    {
      this.voName = voName;
      this.columnAlias = columnAlias;
    }

    public BindingExpression(BindingExpression copy)
    {
      this.voName = copy.voName;
      this.columnAlias = copy.columnAlias;
    }

    public BindingExpression(oracle.essbaseconnectionrt.cube.model.jaxb.BindingExpression value)
    {
      voName = value.getVOName();
      columnAlias = value.getColumnAlias();
    }

    /**
     * Gets the value of the columnAlias property.
     * 
     * @return possible object is
     *         {@link String }
     *
     */
    public String getColumnAlias()
    {
      return columnAlias;
    }

    /**
     * Gets the value of the voName property.
     * 
     * @return possible object is
     *         {@link String }
     *
     */
    public String getVOName()
    {
      return voName;
    }

    public oracle.essbaseconnectionrt.cube.model.jaxb.BindingExpression serialize()
    {
      oracle.essbaseconnectionrt.cube.model.jaxb.BindingExpression value =
        new oracle.essbaseconnectionrt.cube.model.jaxb.BindingExpression();
      value.setVOName(voName);
      value.setColumnAlias(columnAlias);
      return value;
    }

    /**
     * Sets the value of the columnAlias property.
     * 
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setColumnAlias(String value)
    {
      this.columnAlias = value;
    }

    /**
     * Sets the value of the voName property.
     * 
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setVOName(String value)
    {
      this.voName = value;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        // The exact class is compared, so an AliasMap or AttributeMap never equals a plain
        // BindingExpression with the same fields. This keeps equals symmetric.
        if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }
        // object must be a BindingExpression at this point
        final BindingExpression exp = (BindingExpression) obj;
        // The comparison is null-safe, and two null fields count as equal.
        return (this.voName == exp.voName  || (this.voName != null && this.voName.equals(exp.voName))) &&
               (this.columnAlias == exp.columnAlias || (this.columnAlias != null && this.columnAlias.equals(exp.columnAlias)));
    }

    @Override
    public int hashCode()
    {
        // Null fields add 0, consistent with equals. With both fields null, the result is 31 * (31
        // * 7) = 6727.
        int hash = 7;
        hash = 31 * hash + (null == this.voName ? 0 : this.voName.hashCode());
        hash = 31 * hash + (null == this.columnAlias ? 0 : this.columnAlias.hashCode());
        return hash;
    }

}
