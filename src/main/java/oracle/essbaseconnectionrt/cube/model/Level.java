/*
 * Models a dimension level: a name, a column mapping and its attributes, tied to the hierarchy
 * that contains it. It can be built from JAXB, from parts or as a copy, and serialize turns it
 * back into JAXB. As a Bindable it exposes its name and its mapping's key expression, and equality
 * and hashing use just these two values.
 */
package oracle.essbaseconnectionrt.cube.model;

import java.util.ArrayList;
import java.util.List;

public class Level implements Bindable {
    protected List<EssbaseAttribute> essbaseAttribute;
    protected Mapping mapping;
    protected String name;
    
    /**
     * Back-reference to the owning hierarchy; it is never serialized, so callers building from
     * JAXB must supply it.
     */
    protected Hierarchy hierarchy;

    public Level(Hierarchy hierarchy, oracle.essbaseconnectionrt.cube.model.jaxb.Level value) {
        this.hierarchy = hierarchy;
        name = value.getName();
        mapping = new Mapping(value.getMapping());
        essbaseAttribute = new ArrayList<EssbaseAttribute>();
        List<oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseAttribute> jaxbEssbaseAttributes = value.getEssbaseAttribute();

        for (int i = 0; i < jaxbEssbaseAttributes.size(); i++) {

            oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseAttribute jaxbEssbaseAttribute = jaxbEssbaseAttributes.get(i);
            essbaseAttribute.add(new EssbaseAttribute(jaxbEssbaseAttribute));

        }
    }

    /**
     * Starts with no attributes; the mapping is stored as given, not copied.
     */
    public Level(Hierarchy hierarchy, String name, Mapping mapping) {
        this.hierarchy = hierarchy;
        this.name = name;
        this.mapping = mapping;
        essbaseAttribute = new ArrayList<EssbaseAttribute>();

    }
    
    /**
     * Copies the mapping and each attribute into new objects but shares the hierarchy and name, so
     * the copy belongs to the same hierarchy.
     */
    public Level(Level level) {
    	this.hierarchy = level.hierarchy;
        this.name = level.name;
        this.mapping = new Mapping(level.mapping);
        essbaseAttribute = new ArrayList<EssbaseAttribute>();
        
        for (int i = 0; i < level.getEssbaseAttribute().size(); i++)
        {
        	essbaseAttribute.add(new EssbaseAttribute(level.getEssbaseAttribute().get(i)));
        }
    }

    public List<EssbaseAttribute> getEssbaseAttribute() {
        return essbaseAttribute;
    }

    public Mapping getMapping() {
        return mapping;
    }

    @Override
    public String getName() {
        return name;
    }

    public oracle.essbaseconnectionrt.cube.model.jaxb.Level serialize() {
        oracle.essbaseconnectionrt.cube.model.jaxb.Level value = new oracle.essbaseconnectionrt.cube.model.jaxb.Level();
        value.setName(name);
        value.setMapping(mapping.serialize());
        List<oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseAttribute> jaxbEssbaseAttributes = value.getEssbaseAttribute();

        for (int i = 0; i < essbaseAttribute.size(); i++) {

            EssbaseAttribute essbaseAttr = essbaseAttribute.get(i);

            jaxbEssbaseAttributes.add(essbaseAttr.serialize());

        }

        return value;

    }


    public void setMapping(Mapping value) {
        mapping = value;
    }

    public void setName(String value) {
        name = value;
    }

    /**
     * Returns null when the level has no mapping instead of throwing.
     */
    @Override
    public BindingExpression getKeyExpression() {
        BindingExpression bindingExpression = null;

        if (mapping != null) {
            bindingExpression = mapping.getKeyExpression();
        }


        return bindingExpression;

    }

    public Hierarchy getHierarchy() {
        return hierarchy;
    }

    /**
     * Levels are equal only if of exactly the same class, their names match case-sensitively (both
     * null also counts) and their key expressions are equal; attributes and alias maps are
     * ignored. Both mappings must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj == null) || (obj.getClass() != this.getClass()))
            return false;

        Level level = (Level) obj;


        return (name == level.name ||
             (name != null && name.equals(level.name))) && 
                (mapping.getKeyExpression().equals(level.getMapping().getKeyExpression()));


    }


    /**
     * Starts at 7 and folds in the name hash (0 for null) and the key-expression hash as 31*(31*7
     * + nameHash) + keyHash, matching the two fields equals compares.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + (null == name ? 0 : name.hashCode());
        hash = 31 * hash + mapping.getKeyExpression().hashCode();
        return hash;

    }

}
