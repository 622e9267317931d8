/* Stand-in for the OLAP server client API's rule file: the data-load properties of one field; see stubs/ in the README. */
package com.essbase.api.rulefile;

public class EssRFFieldDataloadProperties {

    private boolean dataField;

    public void setDataField(boolean dataField) {
        this.dataField = dataField;
    }

    boolean isDataField() {
        return dataField;
    }
}
