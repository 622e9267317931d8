package oracle.essbaseconnectionrt.cube.model;

/**
 * Java class for "DataloadBinding" complex type.
 */
public class DataloadBinding
{

    protected Identifier id;
    protected BindingExpression expression;

    public DataloadBinding(Identifier id, BindingExpression expression)
    {
        this.id = id;
        this.expression = expression;
    }

    /**
     * A measure reference takes precedence. When value has none, the binding is read as a level
     * binding.
     */
    public DataloadBinding(oracle.essbaseconnectionrt.cube.model.jaxb.DataloadBinding value)
    {
        oracle.essbaseconnectionrt.cube.model.jaxb.MeasureID jaxbMeasureID = value.getMeasure();
        expression = new BindingExpression(value.getExpression());
        if (jaxbMeasureID != null)
        {
            id = new MeasureID(jaxbMeasureID);
        }
        else
        {
            oracle.essbaseconnectionrt.cube.model.jaxb.LevelID jaxbLevelID = value.getLevel();
            id = new LevelID(jaxbLevelID);
        }

    }

    public oracle.essbaseconnectionrt.cube.model.jaxb.DataloadBinding serialize()
    {
        oracle.essbaseconnectionrt.cube.model.jaxb.DataloadBinding value =
            new oracle.essbaseconnectionrt.cube.model.jaxb.DataloadBinding();
        // Any id that is not a MeasureID is cast to LevelID. Another Identifier type, or a null
        // id, fails here.
        if (id instanceof MeasureID)
        {
            value.setMeasure(((MeasureID)id).serialize());
        }
        else
        {
            value.setLevel(((LevelID)id).serialize());
        }
        value.setExpression(expression.serialize());
        return value;
    }

    /**
     * Gets the identifier of the bound level or measure.
     * 
     * @return possible object is
     *         {@link Identifier }
     *
     *         The object supports type checking through "instanceof" operator.
     */
    public Identifier getID()
    {
        return id;
    }

    /**
     * Despite the name, this accepts any Identifier, measure or level.
     */
    public void setLevel(Identifier value)
    {
        this.id = value;
    }

    /**
     * Gets the value of the expression property.
     * 
     * @return possible object is
     *         {@link BindingExpression }
     *
     */
    public BindingExpression getExpression()
    {
        return expression;
    }

    /**
     * Sets the value of the expression property.
     * 
     * @param value allowed object is
     *              {@link BindingExpression }
     *
     */
    public void setExpression(BindingExpression value)
    {
        this.expression = value;
    }
    
    /**
     * Both this check and isLevelBinding return false for a null id.
     */
    public boolean isMeasureBinding(){
        return (id instanceof MeasureID);
        
    }

    public boolean isLevelBinding(){
        return (id instanceof LevelID);   
    }   
}
