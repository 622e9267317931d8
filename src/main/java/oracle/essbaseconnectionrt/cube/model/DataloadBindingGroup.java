package oracle.essbaseconnectionrt.cube.model;

import java.util.ArrayList;
import java.util.List;

import oracle.essbaseconnectionrt.cube.model.jaxb.DataloadMappingGroup;

/**
 * Java class for "DataloadBindingGroup" complex type.
 */
public class DataloadBindingGroup
{

    protected String name;
    protected ArrayList<DataloadBinding> dataloadBindings = new ArrayList<DataloadBinding>();

    public DataloadBindingGroup()
    {}

    /**
     * Bindings are converted in their JAXB order.
     */
    public DataloadBindingGroup(DataloadMappingGroup value)
    {
        List<oracle.essbaseconnectionrt.cube.model.jaxb.DataloadBinding> jaxbBindings = value.getDataloadBinding();
        for (int i = 0; i < jaxbBindings.size(); i++)
        {
            oracle.essbaseconnectionrt.cube.model.jaxb.DataloadBinding jaxbBinding = jaxbBindings.get(i);
            dataloadBindings.add(new DataloadBinding(jaxbBinding));
        }
    }

    /**
     * Writes the bindings in list order into the JAXB group's live list.
     */
    public DataloadMappingGroup serialize()
    {
        DataloadMappingGroup value = new DataloadMappingGroup();
        List<oracle.essbaseconnectionrt.cube.model.jaxb.DataloadBinding> jaxbBindings = value.getDataloadBinding();
        for (int i = 0; i < dataloadBindings.size(); i++)
        {
            DataloadBinding binding = dataloadBindings.get(i);
            jaxbBindings.add(binding.serialize());
        }
        return value;
    }

    /**
     * Gets the value of the DataloadBinding property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside this object.
     * This is why there is not a <CODE>set</CODE> method for the
     * DataloadBinding property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getDataloadBindings().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DataloadBinding }
     *
     * @return the live list of data load bindings
     */
    public ArrayList<DataloadBinding> getDataloadBindings()
    {
        return this.dataloadBindings;
    }

    /**
     * Gets all Data load bindings mapped for a measure or level
     * 
     * @param id identifier of the measure or level
     * @return the bindings whose identifier equals the given one
     */
    public ArrayList<DataloadBinding> getDataloadBindings(Identifier id)
    {
        ArrayList<DataloadBinding> results = new ArrayList<DataloadBinding>();

        for (int i = 0; i < dataloadBindings.size(); i++)
        {
            DataloadBinding binding = dataloadBindings.get(i);
            if (binding.getID().equals(id))
            {
                results.add(binding);
            }
        }
        return results;
    }

    /**
     * Returns the ids of measure bindings in list order. Duplicates are kept, and an empty group
     * gives an empty list.
     */
    public ArrayList<Identifier> getMeasureDataloadBindingIds()
    {
        ArrayList<Identifier> results = new ArrayList<Identifier>();
        for (int i = 0; i < dataloadBindings.size(); i++)
        {
            DataloadBinding binding = dataloadBindings.get(i);
            if (binding.isMeasureBinding())
            {
                results.add(binding.id);
            }

        }
        return results;
    }

    /**
     * Returns the ids of level bindings in list order, keeping duplicates.
     */
    public ArrayList<Identifier> getLevelDataloadBindingIds()
    {
        ArrayList<Identifier> results = new ArrayList<Identifier>();
        for (int i = 0; i < dataloadBindings.size(); i++)
        {
            DataloadBinding binding = dataloadBindings.get(i);
            if (binding.isLevelBinding())
            {
                results.add(binding.id);
            }

        }
        return results;
    }
}
