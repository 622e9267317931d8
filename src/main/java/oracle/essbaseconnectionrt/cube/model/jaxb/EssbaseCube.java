/*
 * JAXB root binding for a full cube definition. Under a required name attribute it gathers an
 * optional Action, the target connection, the alias tables, the VO data sources, the data-load
 * mapping groups, the measures and the dimensions. propOrder fixes their output order as listed.
 * The single-valued parts have getters and setters. The four list parts have only getters, which
 * create the list on first call and return it live, so callers fill them by adding to the returned
 * list.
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
@XmlType(name = "EssbaseCube", propOrder = {
    "action",
    "essbaseConnection",
    "aliasTables",
    "vo",
    "dataloadMapping",
    "measure",
    "dimension"
})
public class EssbaseCube {
    // The only child element not marked required; a null action is left out when marshalling.
    @XmlElement(name = "Action")    
    protected Action action;
    @XmlElement(name = "EssbaseConnection", required = true)
    protected EssbaseConnection essbaseConnection;
    @XmlElement(name = "AliasTables", required = true)
    protected AliasTables aliasTables;
    // Element VO maps to field vo, and the getter keeps the upper-case form as getVO.
    @XmlElement(name = "VO", required = true)
    protected List<VO> vo;
    // Each entry is a whole DataloadMappingGroup written as its own DataloadMapping element, so
    // bindings stay grouped as they were read.
    @XmlElement(name = "DataloadMapping", required = true)
    protected List<DataloadMappingGroup> dataloadMapping;
    @XmlElement(name = "Measure", required = true)
    protected List<Measure> measure;
    @XmlElement(name = "Dimension", required = true)
    protected List<Dimension> dimension;
    @XmlAttribute(required = true)
    protected String name;

    public Action getAction() {
        return action;
    }

    public void setAction(Action value) {
        this.action = value;
    }

    public EssbaseConnection getEssbaseConnection() {
        return essbaseConnection;
    }

    public void setEssbaseConnection(EssbaseConnection value) {
        this.essbaseConnection = value;
    }

    public AliasTables getAliasTables() {
        return aliasTables;
    }

    public void setAliasTables(AliasTables value) {
        this.aliasTables = value;
    }
    // Never returns null; when no VO element was read it creates and stores an empty list.
    public List<VO> getVO() {
        if (vo == null) {
            vo = new ArrayList<VO>();
        }
        return this.vo;
    }
    public List<DataloadMappingGroup> getDataloadMapping() {
        if (dataloadMapping == null) {
            dataloadMapping = new ArrayList<DataloadMappingGroup>();
        }
        return this.dataloadMapping;
    }
    public List<Measure> getMeasure() {
        if (measure == null) {
            measure = new ArrayList<Measure>();
        }
        return this.measure;
    }
    public List<Dimension> getDimension() {
        if (dimension == null) {
            dimension = new ArrayList<Dimension>();
        }
        return this.dimension;
    }
    public String getName() {
        return name;
    }
    public void setName(String value) {
        this.name = value;
    }

}
