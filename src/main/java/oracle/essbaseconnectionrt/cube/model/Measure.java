/*
 * Models a cube measure by name, aggregation type and key expression, converting to and from JAXB
 * and exposing name and key expression as a Bindable.
 */
package oracle.essbaseconnectionrt.cube.model;

public class Measure implements Bindable {
    protected String aggregationType;
    protected BindingExpression keyExpression;
    protected String name;

    public Measure(oracle.essbaseconnectionrt.cube.model.jaxb.Measure value) {
        name = value.getName();
        aggregationType = value.getAggregationType();
        keyExpression = new BindingExpression(value.getKeyExpression());
    }

    /**
     * Leaves the aggregation type null, which serialize passes on unchanged.
     */
    public Measure(String name, BindingExpression keyExpression) {
        this.name = name;
        this.keyExpression = keyExpression;

    }
    /**
     * Gives the copy its own key expression; the name and aggregation strings are shared, as
     * strings are immutable.
     */
    public Measure(Measure copy) {
    	name = copy.name;
    	aggregationType = copy.aggregationType;
    	keyExpression = new BindingExpression(copy.keyExpression);
    }

    /**
     * Requires a non-null key expression, since it is serialized without a check.
     */
    public oracle.essbaseconnectionrt.cube.model.jaxb.Measure serialize() {
        oracle.essbaseconnectionrt.cube.model.jaxb.Measure value = new oracle.essbaseconnectionrt.cube.model.jaxb.Measure();
        value.setName(name);
        value.setAggregationType(aggregationType);
        value.setKeyExpression(keyExpression.serialize());
        return value;

    }


    public Measure(String name, BindingExpression keyExpression, String aggregationType) {
        this.name = name;
        this.keyExpression = keyExpression;
        this.aggregationType = aggregationType;
    }

    public String getAggregationType() {
        return aggregationType;
    }

    @Override
    public BindingExpression getKeyExpression() {
        return keyExpression;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setAggregationType(String value) {
        aggregationType = value;
    }

    /**
     * Stores the expression as given, so the caller and the measure share it.
     */
    public void setKeyExpression(BindingExpression value) {
        keyExpression = value;
    }

    public void setName(String value) {
        name = value;
    }
}
