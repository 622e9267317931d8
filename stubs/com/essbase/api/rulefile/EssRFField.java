/* Stand-in for the OLAP server client API's rule file: one field (column) of it; see stubs/ in the README. */
package com.essbase.api.rulefile;

public class EssRFField {

    private String name;

    private boolean dropEnclosingSpaces;

    private final EssRFFieldDimbuildProperties dimbuildProperties = new EssRFFieldDimbuildProperties();

    private final EssRFFieldDataloadProperties dataloadProperties = new EssRFFieldDataloadProperties();

    public void setName(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    public void setDropEnclosingSpaces(boolean dropEnclosingSpaces) {
        this.dropEnclosingSpaces = dropEnclosingSpaces;
    }

    boolean isDropEnclosingSpaces() {
        return dropEnclosingSpaces;
    }

    public EssRFFieldDimbuildProperties getDimbuildProperties() {
        return dimbuildProperties;
    }

    public EssRFFieldDataloadProperties getDataloadProperties() {
        return dataloadProperties;
    }
}
