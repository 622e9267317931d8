package oracle.essbaseconnectionrt.cube.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the key expression plus the alias and attribute maps for one level.
 */
public class Mapping {
    protected BindingExpression keyExpression;
    protected List<AliasMap> levelAlias;
    protected List<AttributeMap> levelAttribute;

    /**
     * Converts the JAXB mapping into model objects. Each alias and attribute entry becomes a new
     * model object, in source order.
     */
    public Mapping(oracle.essbaseconnectionrt.cube.model.jaxb.Mapping value) {

        keyExpression = new BindingExpression(value.getKeyExpression());

        levelAlias = new ArrayList<AliasMap>();
        List<oracle.essbaseconnectionrt.cube.model.jaxb.AliasMap> jaxbAliasMap = value.getLevelAlias();

        for (int i = 0; i < jaxbAliasMap.size(); i++) {

            oracle.essbaseconnectionrt.cube.model.jaxb.AliasMap jaxbAliasM = jaxbAliasMap.get(i);
            levelAlias.add(new AliasMap(jaxbAliasM));

        }

        levelAttribute = new ArrayList<AttributeMap>();
        List<oracle.essbaseconnectionrt.cube.model.jaxb.AttributeMap> jaxbLevelAttributes = value.getLevelAttribute();

        for (int i = 0; i < jaxbLevelAttributes.size(); i++) {

            oracle.essbaseconnectionrt.cube.model.jaxb.AttributeMap jaxbAttributeM = jaxbLevelAttributes.get(i);
            levelAttribute.add(new AttributeMap(jaxbAttributeM));

        }
    }


    /**
     * The key expression is kept by reference; the alias and attribute lists start empty.
     */
    public Mapping(BindingExpression keyExpression) {

        this.keyExpression = keyExpression;
        levelAlias = new ArrayList<AliasMap>();
        levelAttribute = new ArrayList<AttributeMap>();
    }

    /**
     * Copies deeply: a new key expression and a new copy of each alias and attribute entry.
     * Changes to the copy's lists never reach the source.
     */
    public Mapping(Mapping mapping) {

    	 this.keyExpression = new BindingExpression(mapping.getKeyExpression());
         
         this.levelAlias = new ArrayList<AliasMap>();
         
         for (int i = 0; i < mapping.getLevelAlias().size(); i++)
         {
        	 this.levelAlias.add(new AliasMap(mapping.getLevelAlias().get(i)));
         }

         this.levelAttribute = new ArrayList<AttributeMap>();
         
         for (int i = 0; i < mapping.getLevelAttribute().size(); i++)
         {
        	 this.levelAttribute.add(new AttributeMap(mapping.getLevelAttribute().get(i)));
         }
    	 
    }
    /**
     * Gets the value of the keyExpression property.
     * 
     * @return
     *     possible object is
     *     {@link BindingExpression }
     *     
     */
    public BindingExpression getKeyExpression() {
        return keyExpression;
    }

    /**
     * Gets the value of the levelAlias property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLevelAlias().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AliasMap }
     * 
     * 
     */
    public List<AliasMap> getLevelAlias() {
        return levelAlias;
    }

    /**
     * Gets the value of the levelAttribute property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLevelAttribute().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AttributeMap }
     * 
     * 
     */
    public List<AttributeMap> getLevelAttribute() {
        return this.levelAttribute;
    }

    /**
     * Writes entries in list order. A null key expression throws NullPointerException, because it
     * is serialized unconditionally.
     */
    public oracle.essbaseconnectionrt.cube.model.jaxb.Mapping serialize() {

        oracle.essbaseconnectionrt.cube.model.jaxb.Mapping value = new oracle.essbaseconnectionrt.cube.model.jaxb.Mapping();

        // The key expression is required here.
        value.setKeyExpression(keyExpression.serialize());


        List<oracle.essbaseconnectionrt.cube.model.jaxb.AliasMap> jaxbAliasMap = value.getLevelAlias();

        for (int i = 0; i < levelAlias.size(); i++) {

            AliasMap aliasMap = levelAlias.get(i);

            jaxbAliasMap.add(aliasMap.serialize());

        }

        List<oracle.essbaseconnectionrt.cube.model.jaxb.AttributeMap> jaxbAttributeMap = value.getLevelAttribute();

        for (int i = 0; i < levelAttribute.size(); i++) {

            AttributeMap attributeMap = levelAttribute.get(i);

            jaxbAttributeMap.add(attributeMap.serialize());

        }

        return value;

    }


    public void setKeyExpression(BindingExpression value) {
        this.keyExpression = value;
    }


}
