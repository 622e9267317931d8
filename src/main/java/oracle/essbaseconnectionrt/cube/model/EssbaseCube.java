/*
 * Holds an in-memory cube model built from XML (a DOM node, a stream or a file) through
 * CubeJaxbUtil, and writes it back to XML text or a file. Each reading constructor unmarshals a
 * JAXB cube and hands it to populate, which builds the action, alias tables, connection, views,
 * measures, dimensions and data-load binding groups. serialize walks the same parts in the same
 * order to rebuild a JAXB cube, which toXML and saveToFile then marshal. Binding lookups gather
 * results from every binding group in list order.
 */
package oracle.essbaseconnectionrt.cube.model;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.essbaseconnectionrt.cube.model.jaxb.AliasTables;
import oracle.essbaseconnectionrt.cube.model.jaxb.DataloadMappingGroup;
import oracle.essbaseconnectionrt.cube.util.CubeJaxbUtil;

import org.w3c.dom.Node;

/**
 * EssbaseCube is the overall model for the Essbase cube.
 *
 */
public class EssbaseCube {

    protected Action action;
    protected List<String> aliasTables;
    protected ArrayList<DataloadBindingGroup> dataloadBindingGroups;
    protected List<Dimension> dimensions;
    protected EssbaseConnection essbaseConnection;
    protected List<Measure> measures;
    protected String name;
    protected List<VO> vos;
    protected String language;
    /**
     * Schema path kept only by the node-and-path constructor; the stream and file constructors
     * leave it null even when they receive a path.
     */
    protected String xsdPath = null;
    /**
     * Not read from or written to XML; it stays false unless setIsExistingCube is called.
     */
    protected boolean isExistingCube = false;

    /**
     * Starts with empty lists and "utf8" language, but leaves action, name and connection null, so
     * serialize fails until the action and connection are set.
     */
    public EssbaseCube() {
    	
        aliasTables = new ArrayList<String>();
        dataloadBindingGroups = new ArrayList<DataloadBindingGroup>();
        dimensions = new ArrayList<Dimension>();
        measures = new ArrayList<Measure>();
        vos = new ArrayList<VO>();
        language = "utf8";
    }

    public EssbaseCube(Node rootNode, String xsdPath) {

    	this.xsdPath  = xsdPath;
        oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube jaxbCube = 
            CubeJaxbUtil.getCube(rootNode, xsdPath);
        populate(jaxbCube);

    }
    
    /**
     * Parses without a schema path and fills the model through populate; xsdPath stays null.
     */
    public EssbaseCube(Node rootNode) {

        oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube jaxbCube = 
            CubeJaxbUtil.getCube(rootNode);
        populate(jaxbCube);

    }
    
    public EssbaseCube(InputStream inputStream) {

        oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube jaxbCube = 
            CubeJaxbUtil.getCube(inputStream);
        populate(jaxbCube);

    }

    public EssbaseCube(InputStream inputStream, String xsdPath) {

        oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube jaxbCube = 
            CubeJaxbUtil.getCube(inputStream, xsdPath);
        populate(jaxbCube);

    }
    
    public EssbaseCube(File inputFile) {

        oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube jaxbCube = 
            CubeJaxbUtil.getCube(inputFile);
       populate(jaxbCube);

    }

    
    public EssbaseCube(File inputFile, String xsdPath) {

        oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube jaxbCube = 
            CubeJaxbUtil.getCube(inputFile, xsdPath);
        populate(jaxbCube);

    }


    /**
     * Replaces every list with a fresh one built from the JAXB cube, so calling it on a used model
     * discards earlier content. The alias-table list is copied into a new ArrayList, so later
     * edits to the model do not reach the JAXB object. The JAXB cube must carry an alias-tables
     * element and a connection.
     */
    protected void populate(oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube value) {

        setAction(new Action(value.getAction()));
        AliasTables jaxbAliasTables = value.getAliasTables();
        List<String> aliasTables = jaxbAliasTables.getAliasTable();
        
        ArrayList<String> myAliasTables = new ArrayList<String>();
        
        myAliasTables.addAll(aliasTables);
        setAliasTables(myAliasTables);
        setName(value.getName());
        
        // The language is always reset to "utf8" here, whatever the source XML holds, and
        // serialize does not write it.
        setLanguage("utf8");
        setEssbaseConnection(new EssbaseConnection(value.getEssbaseConnection()));



        vos = new ArrayList<VO>();
        List<oracle.essbaseconnectionrt.cube.model.jaxb.VO> jaxbVOs = value.getVO();

        // Views, measures, dimensions and groups keep the order of the source lists, and serialize
        // writes them back in that order.
        for (int i = 0; i < jaxbVOs.size(); i++) {

            oracle.essbaseconnectionrt.cube.model.jaxb.VO jaxbVO = jaxbVOs.get(i);
            vos.add(new VO(jaxbVO));

        }

        measures = new ArrayList<Measure>();
        List<oracle.essbaseconnectionrt.cube.model.jaxb.Measure> jaxbMeasures = value.getMeasure();

        for (int i = 0; i < jaxbMeasures.size(); i++) {

            oracle.essbaseconnectionrt.cube.model.jaxb.Measure jaxbMeasure = jaxbMeasures.get(i);
            measures.add(new Measure(jaxbMeasure));


        }

        dimensions = new ArrayList<Dimension>();
        List<oracle.essbaseconnectionrt.cube.model.jaxb.Dimension> jaxbDimensions = value.getDimension();

        for (int i = 0; i < jaxbDimensions.size(); i++) {

            oracle.essbaseconnectionrt.cube.model.jaxb.Dimension jaxbDimension = jaxbDimensions.get(i);
            dimensions.add(new Dimension(jaxbDimension));


        }

        dataloadBindingGroups = new ArrayList<DataloadBindingGroup>();
        List<DataloadMappingGroup> jaxbDataloadingMappingGroups = value.getDataloadMapping();

        for (int i = 0; i < jaxbDataloadingMappingGroups.size(); i++) {

            DataloadMappingGroup jaxbDataloadMappingGroup = jaxbDataloadingMappingGroups.get(i);
            dataloadBindingGroups.add(new DataloadBindingGroup(jaxbDataloadMappingGroup));


        }


    }

    /**
     * Returns the first view whose name equals the argument ignoring case, e.g. "sales" finds
     * "Sales"; returns null when nothing matches. Every view must have a non-null name.
     */
    public VO getVO(String name) {

        List<VO> vos = getVO();
        Iterator<VO> ite = vos.iterator();

        while (ite.hasNext()) {

            VO vo = ite.next();

            if(vo.getName().equalsIgnoreCase(name)) {

                return vo;
            }
        }

        return null;


    }


    /**
     * Gets the value of the action property.
     * 
     * @return
     *     possible object is
     *     {@link Action }
     *     
     */
    public Action getAction() {
        return action;
    }

    /**
     * Gets the value of the aliasTables property.
     * 
     * @return
     *     list of
     *     {@link String }
     *     
     */
    public List<String> getAliasTables() {
        return aliasTables;
    }

    /**
     * Gets the value of the dataloadBindingGroups property.
     * 
     * @return
     *     list of
     *     {@link DataloadBindingGroup }
     *     
     */
    public ArrayList<DataloadBindingGroup> getDataloadBindingGroups() {
        return dataloadBindingGroups;
    }

    /**
     * Gets the value of the dimension property.
     * 
     * @return
     *     list of
     *     {@link Dimension }
     *     
     */
    public List<Dimension> getDimension() {
        return dimensions;
    }


    /**
     * Gets the value of the essbaseConnection property.
     * 
     * @return
     *     possible object is
     *     {@link EssbaseConnection }
     *     
     */
    public EssbaseConnection getEssbaseConnection() {
        return essbaseConnection;
    }


    /**
     * Gets the value of the measure property.
     * 
     * @return
     *     list of
     *     {@link Measure }
     *     
     */
    public List<Measure> getMeasures() {
        return measures;
    }



    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }


    public String getLanguage() {
        return language;
    }


    /**
     * Gets the value of the vo property.
     * 
     * @return
     *     list of
     *     {@link VO }
     *     
     */
    public List<VO> getVO() {
        return vos;
    }


    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * Stores the given list itself, so later changes by the caller show in the model and in
     * serialize.
     */
    public void setAliasTables(List<String> value) {
        aliasTables = value;
    }

    public void setEssbaseConnection(EssbaseConnection value) {
        essbaseConnection = value;
    }

 
    public void setName(String value) {
        name = value;
    }


    public void setLanguage(String value) {
        language = value;

    }


    /**
     * Concatenates each group's measure binding ids in group order; duplicates across groups are
     * kept, and no groups gives an empty list.
     */
    public ArrayList<Identifier> getMeasureDataloadBindingIds() {

        ArrayList<Identifier> results = new ArrayList<Identifier>();

        for (int i = 0; i < dataloadBindingGroups.size(); i++) {

            DataloadBindingGroup bindingGroup = dataloadBindingGroups.get(i);
            results.addAll(bindingGroup.getMeasureDataloadBindingIds());

        }


        return results;

    }


    /**
     * Same gathering as the measure ids, but for level binding ids.
     */
    public ArrayList<Identifier> getLevelDataloadBindingIds() {

        ArrayList<Identifier> results = new ArrayList<Identifier>();

        for (int i = 0; i < dataloadBindingGroups.size(); i++) {

            DataloadBindingGroup bindingGroup = dataloadBindingGroups.get(i);
            results.addAll(bindingGroup.getLevelDataloadBindingIds());

        }


        return results;

    }



    /**
     * Asks each group for the bindings of the id and concatenates them in group order; with no
     * groups the result is an empty list.
     */
    public ArrayList<DataloadBinding> getDataloadBindings(Identifier id) {


        ArrayList<DataloadBinding> results = new ArrayList<DataloadBinding>();

        for (int i = 0; i < dataloadBindingGroups.size(); i++) {

            DataloadBindingGroup bindingGroup = dataloadBindingGroups.get(i);
            results.addAll(bindingGroup.getDataloadBindings(id));

        }


        return results;

    }


    /**
     * Builds a new JAXB cube from the model, mirroring populate step by step; the language and
     * existing-cube flag are not written. Action and connection must be non-null.
     */
    protected  oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube serialize() {

        oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube value = new oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube();

        value.setAction(getAction().serialize());
        List<String> aliasTables = getAliasTables();
        
        // Alias tables are copied into the JAXB object's own list rather than passing the model
        // list.
        AliasTables jaxbAliasTables = new AliasTables();
        List<String> myAliasTables = jaxbAliasTables.getAliasTable();
        
        myAliasTables.addAll(aliasTables);
        value.setAliasTables(jaxbAliasTables);
        value.setName(getName());

        value.setEssbaseConnection(getEssbaseConnection().serialize());
        // The JAXB getters return the list the object holds, so adding to them fills the cube
        // being built.
        List<oracle.essbaseconnectionrt.cube.model.jaxb.VO> jaxbVOs = value.getVO();

        for (int i = 0; i < vos.size(); i++) {

            VO vo = vos.get(i);

            jaxbVOs.add(vo.serialize());

        }

        List<oracle.essbaseconnectionrt.cube.model.jaxb.Measure> jaxbMeasures = value.getMeasure();

        for (int i = 0; i < measures.size(); i++) {

            Measure measure = measures.get(i);

            jaxbMeasures.add(measure.serialize());


        }

        List<oracle.essbaseconnectionrt.cube.model.jaxb.Dimension> jaxbDimensions = value.getDimension();

        for (int i = 0; i < dimensions.size(); i++) {

            Dimension dimension = dimensions.get(i);
            jaxbDimensions.add(dimension.serialize());


        }

        List<DataloadMappingGroup> jaxbDataloadingMappingGroups = value.getDataloadMapping();

        for (int i = 0; i < dataloadBindingGroups.size(); i++) {

            DataloadBindingGroup dataloadGroup = dataloadBindingGroups.get(i);
            jaxbDataloadingMappingGroups.add(dataloadGroup.serialize());


        }

        return value;


    }


    /**
     * Marshals the serialized cube into memory and returns it as a string; each call serializes
     * afresh, so it reflects the current model state.
     */
    public String toXML()  {

        oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube jaxbCube = serialize();

        StringWriter stringWriter = new StringWriter();
        CubeJaxbUtil.saveCube(jaxbCube, stringWriter);


        return stringWriter.toString();

    }



    /**
     * Writes the same content as toXML to the given file through CubeJaxbUtil.
     */
    public void saveToFile(File outputFile)  {

        oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube jaxbCube = serialize();

        CubeJaxbUtil.saveCube(jaxbCube, outputFile);



    }

    public void setIsExistingCube(boolean value) {
    	isExistingCube = value;
    }
    
    /**
     * Reports the flag set by setIsExistingCube; false by default.
     */
    public boolean isExsitingCube() {
    	return isExistingCube;
    }
}
