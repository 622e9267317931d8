/*
 * Identifies a level by dimension name and level name, comparing both without regard to case, and
 * converts to and from its JAXB form.
 */
package oracle.essbaseconnectionrt.cube.model;

public class LevelID implements Identifier {
    protected String dimensionName;
    protected String levelName;


    public LevelID(String dimensionName, String levelName) {
        this.dimensionName = dimensionName;
        this.levelName = levelName;


    }

    public LevelID(oracle.essbaseconnectionrt.cube.model.jaxb.LevelID value) {
        dimensionName = value.getDimensionName();
        levelName = value.getLevelName();

    }

    public oracle.essbaseconnectionrt.cube.model.jaxb.LevelID serialize() {

        oracle.essbaseconnectionrt.cube.model.jaxb.LevelID value = new oracle.essbaseconnectionrt.cube.model.jaxb.LevelID();

        value.setDimensionName(dimensionName);
        value.setLevelName(levelName);
        return value;

    }

    public String getDimensionName() {
        return dimensionName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setDimensionName(String value) {
        dimensionName = value;
    }

    public void setLevelName(String value) {
        levelName = value;
    }


    /**
     * Only another LevelID can be equal; both names must be non-null on this object.
     */
    @Override
    public boolean equals(Object obj) {

        boolean result = false;

        if (obj instanceof LevelID) {
            result = dimensionName.equalsIgnoreCase(((LevelID) obj).dimensionName)
                         && levelName.equalsIgnoreCase(((LevelID) obj).levelName);
        }

        return result;
    }
 
    /**
     * Sums the two name lengths, which case-insensitive equality leaves unchanged, e.g.
     * "Year"/"Month" and "YEAR"/"month" both give 9; many unequal ids share a hash.
     */
    @Override
    public int hashCode() {
    	return dimensionName.length() + levelName.length();
    }
}
