/*
 * JAXB binding that links a value to a column of a named VO through two required attributes,
 * columnAlias and VOName. The class is concrete, so it can be used directly, and AliasMap and
 * AttributeMap each extend it with one extra attribute.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BindingExpression")
@XmlSeeAlso({
    AliasMap.class,
    AttributeMap.class
})
public class BindingExpression {

    @XmlAttribute(required = true)
    protected String columnAlias;
    // The explicit name makes the XML attribute VOName while the field keeps Java casing.
    @XmlAttribute(name = "VOName", required = true)
    protected String voName;

    public String getColumnAlias() {
        return columnAlias;
    }

    public void setColumnAlias(String value) {
        this.columnAlias= value;
    }

    public String getVOName() {
        return voName;
    }

    public void setVOName(String value) {
        this.voName = value;
    }

}
