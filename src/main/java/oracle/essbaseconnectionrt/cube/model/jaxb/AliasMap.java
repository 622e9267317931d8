/*
 * JAXB binding expression that adds an optional alias table name to the inherited column alias and
 * VO name; it is registered with JAXB through the parent's XmlSeeAlso list.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AliasMap")
public class AliasMap
    extends BindingExpression
{

    @XmlAttribute
    protected String aliasTableName;

    public String getAliasTableName() {
        return aliasTableName;
    }

    public void setAliasTableName(String value) {
        this.aliasTableName = value;
    }

}
