/* Stand-in for the OLAP server client API's rule file: its data-load properties; see stubs/ in the README. */
package com.essbase.api.rulefile;

public class EssRFDataloadProperties {

    private short dataloadOption;

    public void setDataloadOption(short dataloadOption) {
        this.dataloadOption = dataloadOption;
    }

    short getDataloadOption() {
        return dataloadOption;
    }
}
