package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the oracle.essbaseconnectionrt.cube.model.jaxb package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Root element name for a cube: local name Cube in the empty namespace. Every createCube call
     * shares it.
     */
    private final static QName _Cube_QNAME = new QName("", "Cube");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: oracle.essbaseconnectionrt.cube.model.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DataloadMappingGroup }
     * 
     */
    public DataloadMappingGroup createDataloadMappingGroup() {
        // Each create method only calls the no-argument constructor, so the result has every field
        // null and every list empty until set. The factory adds no defaults. JAXB reads this
        // registry when a context is built for the package.
        return new DataloadMappingGroup();
    }

    /**
     * Create an instance of {@link RelationalConnection }
     * 
     */
    public RelationalConnection createRelationalConnection() {
        return new RelationalConnection();
    }

    /**
     * Create an instance of {@link LevelID }
     * 
     */
    public LevelID createLevelID() {
        return new LevelID();
    }

    /**
     * Create an instance of {@link VO }
     * 
     */
    public VO createVO() {
        return new VO();
    }

    /**
     * Create an instance of {@link Mapping }
     * 
     */
    public Mapping createMapping() {
        return new Mapping();
    }

    /**
     * Create an instance of {@link Level }
     * 
     */
    public Level createLevel() {
        return new Level();
    }

    /**
     * Create an instance of {@link EssbaseCube }
     * 
     */
    public EssbaseCube createEssbaseCube() {
        return new EssbaseCube();
    }

    /**
     * Create an instance of {@link Column }
     * 
     */
    public Column createColumn() {
        return new Column();
    }

    /**
     * Create an instance of {@link Measure }
     * 
     */
    public Measure createMeasure() {
        return new Measure();
    }

    /**
     * Create an instance of {@link EssbaseConnection }
     * 
     */
    public EssbaseConnection createEssbaseConnection() {
        return new EssbaseConnection();
    }

    /**
     * Create an instance of {@link AttributeMap }
     * 
     */
    public AttributeMap createAttributeMap() {
        return new AttributeMap();
    }

    /**
     * Create an instance of {@link ODBCDSN }
     * 
     */
    public ODBCDSN createODBCDSN() {
        return new ODBCDSN();
    }

    /**
     * Create an instance of {@link ParentChildHierarchy }
     * 
     */
    public ParentChildHierarchy createParentChildHierarchy() {
        return new ParentChildHierarchy();
    }

    /**
     * Create an instance of {@link MeasureID }
     * 
     */
    public MeasureID createMeasureID() {
        return new MeasureID();
    }

    /**
     * Create an instance of {@link Action }
     * 
     */
    public Action createAction() {
        return new Action();
    }

    /**
     * Create an instance of {@link Dimension }
     * 
     */
    public Dimension createDimension() {
        return new Dimension();
    }

    /**
     * Create an instance of {@link StandardHierarchy }
     * 
     */
    public StandardHierarchy createStandardHierarchy() {
        return new StandardHierarchy();
    }

    /**
     * Create an instance of {@link BindingExpression }
     * 
     */
    public BindingExpression createBindingExpression() {
        return new BindingExpression();
    }

    /**
     * Create an instance of {@link DataloadBinding }
     * 
     */
    public DataloadBinding createDataloadBinding() {
        return new DataloadBinding();
    }

    /**
     * Create an instance of {@link AliasMap }
     * 
     */
    public AliasMap createAliasMap() {
        return new AliasMap();
    }

    /**
     * Create an instance of {@link AliasTables }
     * 
     */
    public AliasTables createAliasTables() {
        return new AliasTables();
    }

    /**
     * Create an instance of {@link EssbaseAttribute }
     * 
     */
    public EssbaseAttribute createEssbaseAttribute() {
        return new EssbaseAttribute();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EssbaseCube }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Cube")
    public JAXBElement<EssbaseCube> createCube(EssbaseCube value) {
        // The null scope makes this a global element declaration. A document whose root is Cube
        // therefore unmarshals to a JAXBElement, and getValue() returns the EssbaseCube. Wrapping
        // a cube this way also lets it be marshalled with Cube as the root element name.
        return new JAXBElement<EssbaseCube>(_Cube_QNAME, EssbaseCube.class, null, value);
    }

}
