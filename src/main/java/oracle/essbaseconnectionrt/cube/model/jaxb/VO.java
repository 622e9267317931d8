package oracle.essbaseconnectionrt.cube.model.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         A view object in JDeveloper with simple column data format.
 * 
 * <p>Java class for VO complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ODBC_DSN" type="{}ODBCDSN" minOccurs="0"/>
 *         &lt;element name="RelationalConnection" type="{}RelationalConnection" minOccurs="0"/>
 *         &lt;element name="Column" type="{}Column" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dataSQL" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VO", propOrder = {
    "odbcdsn",
    "relationalConnection",
    "column"
})
public class VO {

    // The XML element is ODBC_DSN, the field is odbcdsn and the accessors use ODBCDSN; propOrder
    // refers to the field name. Both connection elements are optional, so each may be null, and
    // nothing here stops both being set or both missing.
    @XmlElement(name = "ODBC_DSN")
    protected ODBCDSN odbcdsn;
    @XmlElement(name = "RelationalConnection")
    protected RelationalConnection relationalConnection;
    // Required with no upper limit, so the schema expects at least one Column. The list still
    // starts empty, and this class does not enforce that minimum.
    @XmlElement(name = "Column", required = true)
    protected List<Column> column;
    // name is optional. dataSQL is required, but it is also unchecked here and may be null on a VO
    // built in code.
    @XmlAttribute
    protected String name;
    @XmlAttribute(required = true)
    protected String dataSQL;

    /**
     * Gets the value of the odbcdsn property.
     * 
     * @return
     *     possible object is
     *     {@link ODBCDSN }
     *     
     */
    public ODBCDSN getODBCDSN() {
        // Null when the ODBC_DSN element is absent.
        return odbcdsn;
    }

    /**
     * Sets the value of the odbcdsn property.
     * 
     * @param value
     *     allowed object is
     *     {@link ODBCDSN }
     *     
     */
    public void setODBCDSN(ODBCDSN value) {
        this.odbcdsn = value;
    }

    /**
     * Gets the value of the relationalConnection property.
     * 
     * @return
     *     possible object is
     *     {@link RelationalConnection }
     *     
     */
    public RelationalConnection getRelationalConnection() {
        return relationalConnection;
    }

    /**
     * Sets the value of the relationalConnection property.
     * 
     * @param value
     *     allowed object is
     *     {@link RelationalConnection }
     *     
     */
    public void setRelationalConnection(RelationalConnection value) {
        this.relationalConnection = value;
    }

    /**
     * Gets the value of the column property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the column property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getColumn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Column }
     * 
     * 
     */
    public List<Column> getColumn() {
        // Created lazily, so callers never get null. The order of the list is the order in which
        // the Column elements are written.
        if (column == null) {
            column = new ArrayList<Column>();
        }
        return this.column;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the dataSQL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataSQL() {
        return dataSQL;
    }

    /**
     * Sets the value of the dataSQL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataSQL(String value) {
        this.dataSQL = value;
    }

}
