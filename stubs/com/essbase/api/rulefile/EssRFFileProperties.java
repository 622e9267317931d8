/* Stand-in for the OLAP server client API's rule file: the flat-file settings of a data source; see stubs/ in the README. */
package com.essbase.api.rulefile;

public class EssRFFileProperties {

    private byte columnDelimiter;

    private short columnWidth;

    public void setColumnDelimiter(byte columnDelimiter) {
        this.columnDelimiter = columnDelimiter;
    }

    byte getColumnDelimiter() {
        return columnDelimiter;
    }

    public void setColumnWidth(short columnWidth) {
        this.columnWidth = columnWidth;
    }

    short getColumnWidth() {
        return columnWidth;
    }
}
