/* Stand-in for the OLAP server client API's rule file: the SQL settings of a data source; see stubs/ in the README. */
package com.essbase.api.rulefile;

public class EssRFSQLProperties {

    private String server;

    private String selectStatement;

    public void setServer(String server) {
        this.server = server;
    }

    String getServer() {
        return server;
    }

    public void setSelectStatement(String selectStatement) {
        this.selectStatement = selectStatement;
    }

    String getSelectStatement() {
        return selectStatement;
    }
}
