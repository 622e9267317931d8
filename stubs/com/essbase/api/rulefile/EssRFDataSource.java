/* Stand-in for the OLAP server client API's rule file: its data source; see stubs/ in the README. */
package com.essbase.api.rulefile;

public class EssRFDataSource {

    private String name;

    private final EssRFFileProperties fileProperties = new EssRFFileProperties();

    private final EssRFSQLProperties sqlProperties = new EssRFSQLProperties();

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public EssRFFileProperties getFileProperties() {
        return fileProperties;
    }

    public EssRFSQLProperties getSQLProperties() {
        return sqlProperties;
    }
}
