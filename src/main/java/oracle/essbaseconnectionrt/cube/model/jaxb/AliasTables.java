/*
 * JAXB binding for a list of alias table names, each written as an AliasTable element.
 * getAliasTable creates the list on first call and returns the live list, so names are added
 * through it, as there is no setter.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AliasTables", propOrder = {
    "aliasTable"
})
public class AliasTables {

    @XmlElement(name = "AliasTable", required = true)
    protected List<String> aliasTable;

    public List<String> getAliasTable() {
        if (aliasTable == null) {
            aliasTable = new ArrayList<String>();
        }
        return this.aliasTable;
    }

}
