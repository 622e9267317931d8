/*
 * JAXB binding for one VO column, pairing the alias used to refer to it with the actual column
 * name as two required XML attributes. The model VO looks columns up by alias, ignoring case, and
 * returns columnName.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Column")
public class Column {
    @XmlAttribute(required = true)
    protected String aliasName;
    @XmlAttribute(required = true)
    protected String columnName;
    
    public String getAliasName() {
        return aliasName;
    }
    public void setAliasName(String value) {
        this.aliasName= value;
    }
    public String getColumnName() {
        return columnName;
    }
    public void setColumnName(String value) {
        this.columnName = value;
    }

}
