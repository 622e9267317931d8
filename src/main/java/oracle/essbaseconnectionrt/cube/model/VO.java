/*
 * Model for a named data source view: a SQL query, the connection it runs on and columns that map
 * alias names to real column names. The binding constructor converts each nested JAXB object into
 * its model counterpart and leaves absent connections null; serialize rebuilds a JAXB VO the same
 * way and skips null connections. The string constructors start with no columns, which callers
 * fill through getColumns, and getColumn resolves an alias to its column name.
 */
package oracle.essbaseconnectionrt.cube.model;

import java.util.ArrayList;
import java.util.List;

public class VO {
    protected List<Column> columns;
    protected String dataSQL;
    protected String name;
    protected OdbcConnection odbcdsn;
    protected Connection relationalConnection;

    /**
     * Each connection is wrapped only when the binding has it, so a VO read from XML can hold
     * either, both or neither connection.
     */
    public VO(  oracle.essbaseconnectionrt.cube.model.jaxb.VO value) {
        if (value.getODBCDSN() != null) {
            this.odbcdsn = new OdbcConnection(value.getODBCDSN());
        } else {
            this.odbcdsn= null;
        }
        this.name = value.getName();
        this.dataSQL=value.getDataSQL(); 
        if (value.getRelationalConnection() != null) {
            this.relationalConnection = new Connection(value.getRelationalConnection());
        } else {
            this.relationalConnection = null;
        }
        
        // Columns keep binding order, and serialize writes them back in that order.
        columns=new ArrayList<Column>();
        List<oracle.essbaseconnectionrt.cube.model.jaxb.Column> cols= value.getColumn();
        for(int iii=0;iii < cols.size(); iii++) {
            columns.add(new Column(cols.get(iii)));
        }        
    }
    public  oracle.essbaseconnectionrt.cube.model.jaxb.VO      serialize(){
        oracle.essbaseconnectionrt.cube.model.jaxb.VO  value = new oracle.essbaseconnectionrt.cube.model.jaxb.VO();
        // A null connection is left unset on the binding, so that element is omitted rather than
        // written empty.
        if(this.odbcdsn != null )
        value.setODBCDSN(this.odbcdsn.serialize());
        value.setName(name);
        value.setDataSQL(this.dataSQL);
        if(this.relationalConnection != null )
        value.setRelationalConnection(this.relationalConnection.serializeRelationConnection());
        List<oracle.essbaseconnectionrt.cube.model.jaxb.Column> cols= value.getColumn();
        for(int iii=0;iii < columns.size(); iii++) {
            cols.add(columns.get(iii).serialize());
        }
        return value;
    }

    /**
     * Sets only the ODBC connection; relationalConnection stays null.
     */
    public VO(String name, OdbcConnection odbcdsn, String dataSQL) {
        this.name=name;
        this.odbcdsn = odbcdsn;
        this.dataSQL=dataSQL;
        columns=new ArrayList<Column>();
    }
    /**
     * Sets only the relational connection; odbcdsn stays null.
     */
    public VO(String name, Connection relationalConnection, String dataSQL) {
        this.name=name;
        this.relationalConnection = relationalConnection;
        this.dataSQL=dataSQL;
        columns=new ArrayList<Column>();
    }
    public List<Column> getColumns() {
        return columns;
    }
    /**
     * Case-insensitive linear search by alias that returns the first match's column name. With
     * alias "CustId" mapped to "CUSTOMER_ID", getColumn("custid") returns "CUSTOMER_ID", and an
     * unknown alias returns null.
     */
    public String getColumn(String columnAlias) { 
        for (Column col:columns) {
            if (col.getAliasName().equalsIgnoreCase(columnAlias)) 
                return col.getColumnName();
        } 
        return null;
    }
    public String getDataSQL() {
        return dataSQL;
    } 
    public String getName() {
        return name;
    }
    
    public OdbcConnection  getODBCDSN() {
        return odbcdsn;
    }

    public Connection  getRelationalConnection() {
        return relationalConnection;
    }

    /**
     * The overload is chosen by parameter type; this one replaces only the relational connection
     * and leaves any ODBC connection in place.
     */
    public void setDataSourceConnection(Connection relationalConnection) {
        this.relationalConnection = relationalConnection;
    }
    
    public void setDataSourceConnection(OdbcConnection odbcdsn) {
        this.odbcdsn = odbcdsn;
    }

    public void setDataSQL(String value) {
        this.dataSQL = value;
    }

    public void setName(String value) {
        this.name = value;
    }
    public void setODBCDSN(OdbcConnection value ) {
        this.odbcdsn = value;        
    } 
    public void setRelationalConnection(Connection value) {
        this.relationalConnection = value;        
    } 

}
