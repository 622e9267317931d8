/*
 * JAXB binding for one hierarchy level: a required name attribute, a required Mapping element, and
 * zero or more EssbaseAttribute elements written before the mapping. The attribute list is created
 * on first access and returned live, while mapping and name use plain setters and stay null until
 * they are set or read from XML.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Level", propOrder = {
    "essbaseAttribute",
    "mapping"
})
public class Level {

    @XmlElement(name = "EssbaseAttribute")
    protected List<EssbaseAttribute> essbaseAttribute;
    @XmlElement(name = "Mapping", required = true)
    protected Mapping mapping;
    @XmlAttribute(required = true)
    protected String name;

    // Never returns null; for a level without attributes it creates, stores and returns an empty
    // list.
    public List<EssbaseAttribute> getEssbaseAttribute() {
        if (essbaseAttribute == null) {
            essbaseAttribute = new ArrayList<EssbaseAttribute>();
        }
        return this.essbaseAttribute;
    }

    public Mapping getMapping() {
        return mapping;
    }

    public void setMapping(Mapping value) {
        this.mapping = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name= value;
    }

}
