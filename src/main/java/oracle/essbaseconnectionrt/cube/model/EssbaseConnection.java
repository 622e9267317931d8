/*
 * Extends the base connection with an application name, splitting a stored "app.db" database name
 * into its two parts on load and rejoining them on save.
 */
package oracle.essbaseconnectionrt.cube.model;

public class EssbaseConnection 
extends Connection {


    protected String applicationName;


    public EssbaseConnection() {

    }

    public EssbaseConnection(oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseConnection jaxbValue) {

        super(jaxbValue.getDatabaseName(), jaxbValue.getUrl(), jaxbValue.getUsername(),  jaxbValue.getPassword());

        // A name such as "Sample.Basic" yields application "Sample" and database "Basic"; any
        // other part count, as in "Basic" or "A.B.C", leaves the application null and the full
        // name as the database.
        String[] appDB = jaxbValue.getDatabaseName().split("\\.");


        if (appDB.length == 2) {

            setApplicationName(appDB[0]);
            setDatabaseName(appDB[1]);
        }

    }

    public oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseConnection serialize() {

        oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseConnection jaxbConnection = new oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseConnection();

        super.serialize(jaxbConnection);

        // Rejoins the two parts with a dot, e.g. "Sample" and "Basic" become "Sample.Basic"; a name
        // that was not split is kept as it was read.
        if (getApplicationName() != null) {
            jaxbConnection.setDatabaseName(getApplicationName() + "." + getDatabaseName());
        }
        return jaxbConnection;
    }


    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String value) {
        applicationName = value;
    }




}
