/*
 * JAXB binding for one data-load mapping: an Expression naming a VO column plus optional Level and
 * Measure references, written in the order level, measure, expression. Only the expression is
 * marked required, so either reference may be null.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataloadBinding", propOrder = {
    "level",
    "measure",
    "expression"
})
public class DataloadBinding {

    @XmlElement(name = "Level")
    protected LevelID level;
    @XmlElement(name = "Measure")
    protected MeasureID measure;
    // Declared as BindingExpression, so an AliasMap or AttributeMap can be stored here; JAXB
    // records the subtype in the XML through an xsi:type attribute.
    @XmlElement(name = "Expression", required = true)
    protected BindingExpression expression;

    public LevelID getLevel() {
        return level;
    }

    public void setLevel(LevelID value) {
        this.level = value;
    }

    public MeasureID getMeasure() {
        return measure;
    }

    public void setMeasure(MeasureID value) {
        this.measure = value;
    }

    public BindingExpression getExpression() {
        return expression;
    }

    public void setExpression(BindingExpression value) {
        this.expression = value;
    }

}
