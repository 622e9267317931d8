package oracle.essbaseconnectionrt.cube.model.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for StandardHierarchy complex type: its levels from the top one down to the leaf.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StandardHierarchy", propOrder = {
    "level"
})
public class StandardHierarchy
    extends BaseHierarchy
{

    @XmlElement(name = "Level", required = true)
    protected List<Level> level;

    public List<Level> getLevel() {
        if (level == null) {
            level = new ArrayList<Level>();
        }
        return this.level;
    }

}
