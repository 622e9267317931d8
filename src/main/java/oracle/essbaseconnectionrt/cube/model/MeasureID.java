/*
 * Identifies a measure by name, with case-insensitive equality, and converts to and from its JAXB
 * form.
 */
package oracle.essbaseconnectionrt.cube.model;

public class MeasureID implements Identifier {
    private String name;


    public MeasureID(String name) {

        this.name = name;


    }

    public MeasureID(oracle.essbaseconnectionrt.cube.model.jaxb.MeasureID value) {
        name = value.getMeasureName();
    }

    public oracle.essbaseconnectionrt.cube.model.jaxb.MeasureID serialize() {
        oracle.essbaseconnectionrt.cube.model.jaxb.MeasureID value =
            new oracle.essbaseconnectionrt.cube.model.jaxb.MeasureID();
        value.setMeasureName(name);
        return value;

    }


    public String getName() {
        return name;
    }


    public void setName(String value) {
        name = value;
    }


    /**
     * Only another MeasureID can match, compared ignoring case; this object's name must be
     * non-null.
     */
    @Override
    public boolean equals(Object obj) {

        boolean result = false;

        if (obj instanceof MeasureID) {
            result = name.equalsIgnoreCase(((MeasureID) obj).name);
        }

        return result;
    }
  
    /**
     * Hashes by name length, which stays equal for case-only differences, e.g. "Sales" and "SALES"
     * both give 5.
     */
    @Override
    public int hashCode()
    {
    	return  name.length();
    }
}
