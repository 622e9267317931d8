/*
 * Represents one Essbase cube as a leaf resource in the catalog. The constructor renders the
 * item's details map into a small XML document, with one element per entry in insertion order
 * inside an EssbaseCube root. getTransferable serves that XML as a UTF-8 byte stream. The name,
 * both labels, the tooltip and the Title attribute all come from the map's Name entry, and the
 * resource type is looked up once and then cached.
 */
package oracle.essbaseconnectionrt;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.swing.Icon;

import oracle.adf.rc.attribute.AttributeConstants;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;
import oracle.adf.rc.resource.ResourceTypeManager;

/*
 * Essbase Resource
 */
public class EssbaseResource implements Resource,
                                        AttributeConstants {
    private Attributes m_Attributes = null;
    private RepositoryReference m_RepositoryRef = null;
    private EssbaseProvider m_conn = null;
    private CatalogReference m_CatalogRef = null;

    private ResourceType mResourceType = null;
    private LinkedHashMap<String, String> m_data = null;
    private String m_xml_data = null;

    public EssbaseResource(RepositoryReference reposRef, EssbaseProvider conn, LinkedHashMap data,
                           CatalogReference catalogRef, Hashtable env) {
        this.m_RepositoryRef = reposRef;
        this.m_conn = conn;
        this.m_CatalogRef = catalogRef;
        this.m_data = data;
        // Without data the transferred content is an empty document.
        if (this.m_data == null) {
            this.m_xml_data = "";
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("<?xml version = '1.0' encoding = 'UTF-8'?>");
            sb.append("\n<EssbaseCube>");
            for (Map.Entry entry : m_data.entrySet()) {
                // Each entry becomes one element named by its key; for example Name "A&B" gives
                // <Name>A&amp;B</Name>, and a null value is written as the text null.
                sb.append("\n<" + entry.getKey() + ">" + escapeXml(String.valueOf(entry.getValue())) + "</" +
                          entry.getKey() + ">");
            }
            sb.append("\n</EssbaseCube>");
            this.m_xml_data = sb.toString();
        }
    }

    // Escapes markup characters so that a value cannot break the XML document
    private static String escapeXml(String value) {
        // Ampersands are replaced first so that the entities added for angle brackets are not
        // escaped again; "<" becomes "&lt;" and not "&amp;lt;".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public String getName() {
        // With no data there is no name.
        return m_data == null ? null : m_data.get("Name");
    }

    public ResourceType getType() throws CatalogException {
        // Looked up through ResourceTypeManager on the first call only, then reused.
        if (mResourceType == null) {
            ResourceTypeManager mgr = ResourceTypeManager.getInstance();
            mResourceType = mgr.findResourceType(this);
        }
        return mResourceType;
    }

    public Attributes getAttributes() {
        BasicAttributes attrs = new BasicAttributes();
        // Built anew on each call; Title is null when there is no data.
        attrs.put(new BasicAttribute("Title", getName()));
        return attrs;
    }

    public Transferable getTransferable() {
        return new Transferable() {

            @Override
            public DataFlavor[] getTransferDataFlavors() {
                return flavours;
            }

            @Override
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                // Compares by identity, so only the shared INPUTSTREAM instance counts as
                // supported.
                return INPUTSTREAM == flavor;
            }

            @Override
            public Object getTransferData(DataFlavor flavor) {
                // Returns a new stream over the XML on every call, whatever flavor is passed.
                return new ByteArrayInputStream(m_xml_data.getBytes(StandardCharsets.UTF_8));

            }
        };
    }

    public String getShortLabel() {
        return getName();
    }

    public String getLongLabel() {
        return getName();
    }

    public String getToolTipText() {
        return getName();
    }

    public Icon getIcon() {
        return null;
    }

    public CatalogReference getCatalogReference() {
        return this.m_CatalogRef;
    }

    public RepositoryReference getRepositoryReference() {
        return this.m_RepositoryRef;
    }

    public void setCatalogReference(CatalogReference catalogReference) {
        this.m_CatalogRef = catalogReference;
    }

    /**
     * The single flavor this resource offers, which is published through flavours.
     */
    public static DataFlavor INPUTSTREAM = new DataFlavor(InputStream.class, "Input Stream");
    public static DataFlavor[] flavours = new DataFlavor[] { INPUTSTREAM };
}
