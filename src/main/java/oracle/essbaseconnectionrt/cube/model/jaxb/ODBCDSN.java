/*
 * JAXB type for an ODBC data source and its login. Access is by field, so the three fields
 * themselves are bound as XML attributes, and the getters and setters play no part in binding.
 * Each attribute is marked required in the type's schema form.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for ODBCDSN complex type: an ODBC data source name with its login.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ODBCDSN")
public class ODBCDSN {

    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String username;
    @XmlAttribute(required = true)
    protected String password;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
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
