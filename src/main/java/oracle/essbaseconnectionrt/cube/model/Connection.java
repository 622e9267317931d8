/*
 * Holds a connection's URL, database name and login. It is built either from four values or from a
 * JAXB BaseConnection, and written back into any BaseConnection by serialize.
 * serializeRelationConnection fills a new RelationalConnection through that same serialize step,
 * so both write paths copy the same four fields. Only the database name can change after
 * construction.
 */
package oracle.essbaseconnectionrt.cube.model;

import oracle.essbaseconnectionrt.cube.model.jaxb.BaseConnection;
import oracle.essbaseconnectionrt.cube.model.jaxb.RelationalConnection;

/**
 * A connection to a server or database: its url, database name and login.
 */
public class Connection {

    protected String url;
    protected String databaseName;
    protected String username;
    protected String password;

    public Connection() {

    }

    /**
     * The database name comes before the URL in this parameter list; swapping them still compiles,
     * since both are strings.
     */
    public Connection(String databaseName, String url, String username, String password) {
        this.databaseName = databaseName;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    /**
     * A null jaxbValue fails with NullPointerException before any field is set.
     */
    public Connection(BaseConnection jaxbValue) {
        this(jaxbValue.getDatabaseName(), jaxbValue.getUrl(), jaxbValue.getUsername(), jaxbValue.getPassword());
    }

    /**
     * Copies the four values into the given JAXB connection.
     */
    public void serialize(BaseConnection jaxbConnection) {
        jaxbConnection.setUrl(url);
        jaxbConnection.setDatabaseName(databaseName);
        jaxbConnection.setUsername(username);
        jaxbConnection.setPassword(password);
    }

    /**
     * Returns a new object on each call.
     */
    public RelationalConnection serializeRelationConnection() {
        RelationalConnection jaxbConnection = new RelationalConnection();
        serialize(jaxbConnection);
        return jaxbConnection;
    }

    public String getUrl() {
        return url;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String value) {
        databaseName = value;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
