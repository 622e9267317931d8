package oracle.essbaseconnectionrt.cube.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Java class for "Dimension" complex type.
 */
public class Dimension
{

    protected String name;
    protected List<ParentChildHierarchy> parentChildHierarchy;
    protected List<StandardHierarchy> standardHierarchy;
    protected DimensionType type;

    /**
     * Name and type are assigned before the hierarchies are built. A hierarchy that reads its
     * dimension during construction therefore sees them.
     */
    public Dimension(oracle.essbaseconnectionrt.cube.model.jaxb.Dimension value)
    {
        name = value.getName();

        // The type is optional, and null means untyped.
        if (value.getType() != null)
        {
            type = DimensionType.fromValue(value.getType().value());
        }
        else
        {
            type = null;
        }
        // Standard hierarchies are built first, then parent-child ones. Each group keeps its JAXB
        // order.
        standardHierarchy = new ArrayList<StandardHierarchy>();
        List<oracle.essbaseconnectionrt.cube.model.jaxb.StandardHierarchy> jaxbStandardHierarchies =
            value.getStandardHierarchy();
        for (int i = 0; i < jaxbStandardHierarchies.size(); i++)
        {
            oracle.essbaseconnectionrt.cube.model.jaxb.StandardHierarchy jaxbStandardHierarchy =
                jaxbStandardHierarchies.get(i);
            standardHierarchy.add(new StandardHierarchy(this, jaxbStandardHierarchy));
        }

        parentChildHierarchy = new ArrayList<ParentChildHierarchy>();
        List<oracle.essbaseconnectionrt.cube.model.jaxb.ParentChildHierarchy> jaxbParentChildHierarchies =
            value.getParentChildHierarchy();
        for (int i = 0; i < jaxbParentChildHierarchies.size(); i++)
        {
            oracle.essbaseconnectionrt.cube.model.jaxb.ParentChildHierarchy jaxbParentChildHierarchy =
                jaxbParentChildHierarchies.get(i);
            parentChildHierarchy.add(new ParentChildHierarchy(this, jaxbParentChildHierarchy));
        }
    }

    /**
     * Starts untyped, with empty, modifiable hierarchy lists.
     */
    public Dimension(String name)
    {
        this.name = name;
        type = null;
        standardHierarchy = new ArrayList<StandardHierarchy>();
        parentChildHierarchy = new ArrayList<ParentChildHierarchy>();
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is
     *         {@link String }
     *
     */
    public String getName()
    {
        return name;
    }

    /**
     * Gets the value of the parentChildHierarchy property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside this object.
     * This is why there is not a <CODE>set</CODE> method for the
     * parentChildHierarchy property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getParentChildHierarchy().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ParentChildHierarchy }
     *
     *
     */
    public List<ParentChildHierarchy> getParentChildHierarchy()
    {
        return this.parentChildHierarchy;
    }

    /**
     * Gets the value of the standardHierarchy property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside this object.
     * This is why there is not a <CODE>set</CODE> method for the
     * standardHierarchy property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getStandardHierarchy().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StandardHierarchy }
     *
     *
     */
    public List<StandardHierarchy> getStandardHierarchy()
    {
        return this.standardHierarchy;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is
     *         {@link DimensionType }
     *
     */
    public DimensionType getType()
    {
        return type;
    }

    /**
     * Mirrors the constructor. A null type is omitted, and both hierarchy lists are written in
     * order.
     */
    public oracle.essbaseconnectionrt.cube.model.jaxb.Dimension serialize()
    {
        oracle.essbaseconnectionrt.cube.model.jaxb.Dimension value =
            new oracle.essbaseconnectionrt.cube.model.jaxb.Dimension();
        value.setName(name);
        if(type != null){
          value.setType(oracle.essbaseconnectionrt.cube.model.jaxb.DimensionType.fromValue(type.value()));
        }   
        List<oracle.essbaseconnectionrt.cube.model.jaxb.StandardHierarchy> jaxbStandardHierarchies =
            value.getStandardHierarchy();
        for (int i = 0; i < standardHierarchy.size(); i++)
        {
            StandardHierarchy standardHier = standardHierarchy.get(i);
            jaxbStandardHierarchies.add(standardHier.serialize());
        }

        List<oracle.essbaseconnectionrt.cube.model.jaxb.ParentChildHierarchy> jaxbParentChildHierarchies =
            value.getParentChildHierarchy();
        for (int i = 0; i < parentChildHierarchy.size(); i++)
        {
            ParentChildHierarchy parentChildHier = parentChildHierarchy.get(i);
            jaxbParentChildHierarchies.add(parentChildHier.serialize());
        }

        return value;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is
     *              {@link DimensionType }
     *
     */
    public void setType(DimensionType value)
    {
        // null is allowed and means untyped. serialize then leaves the type out.
        this.type = value;
    }

}
