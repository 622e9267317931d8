/*
 * JAXB binding that groups DataloadBinding elements in document order. getDataloadBinding creates
 * the list lazily and returns it live; with no setter, adding to that list is the only way to fill
 * the group, and an empty group yields an empty list.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataloadMappingGroup", propOrder = {
    "dataloadBinding"
})
public class DataloadMappingGroup {

    @XmlElement(name = "DataloadBinding")
    protected List<DataloadBinding> dataloadBinding;

    public List<DataloadBinding> getDataloadBinding() {
        if (dataloadBinding == null) {
            dataloadBinding = new ArrayList<DataloadBinding>();
        }
        return this.dataloadBinding;
    }

}
