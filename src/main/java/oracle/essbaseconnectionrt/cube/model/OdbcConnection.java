/*
 * Model copy of an ODBC data source name and its login. The constructor copies the three values
 * out of a JAXB ODBCDSN, and serialize builds a new ODBCDSN from them on each call.
 */
package oracle.essbaseconnectionrt.cube.model;

import oracle.essbaseconnectionrt.cube.model.jaxb.ODBCDSN;

/**
 * An ODBC data source name with its login.
 */
public class OdbcConnection {

    protected String name;
    protected String username;
    protected String password;

    /**
     * A null value fails with NullPointerException.
     */
    public OdbcConnection(ODBCDSN value) {
        name = value.getName();
        username = value.getUsername();
        password = value.getPassword();
    }

    public ODBCDSN serialize() {
        ODBCDSN value = new ODBCDSN();
        value.setName(name);
        value.setUsername(username);
        value.setPassword(password);
        return value;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
