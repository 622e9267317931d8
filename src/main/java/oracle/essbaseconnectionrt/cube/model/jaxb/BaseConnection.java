/*
 * Abstract JAXB base for connection elements, carrying URL, database name, user name and password
 * as four required XML attributes with plain accessors. XmlSeeAlso registers the two concrete
 * subtypes, so a JAXB context built from this type also knows them. Because the class is abstract,
 * only those subtypes can be instantiated and marshalled.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseConnection")
@XmlSeeAlso({
    EssbaseConnection.class,
    RelationalConnection.class
})
public abstract class BaseConnection {

    @XmlAttribute(required = true)
    protected String url;
    @XmlAttribute(required = true)
    protected String databaseName;
    @XmlAttribute(required = true)
    protected String username;
    // Stored and marshalled as a plain string attribute, so it appears in the XML exactly as set.
    @XmlAttribute(required = true)
    protected String password;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String value) {
        this.databaseName = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

}
