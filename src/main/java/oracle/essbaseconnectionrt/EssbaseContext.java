/*
 * Presents an Essbase server as a browsable catalog tree. The root context lists applications as
 * child contexts, and each application context lists its cubes as EssbaseResource leaves.
 * loadCache opens a new embedded connection from the settings of the shared EssbaseProvider and
 * caches one child per item under that item's name. The level comes from the catalog name: an
 * empty name is the server root, a name without a slash after its first character is an
 * application, and deeper names load nothing. A static schema shared by all instances carries the
 * Title attribute, and the icon shows the level or a failed load.
 */
package oracle.essbaseconnectionrt;

import com.essbase.api.base.IEssIterator;
import com.essbase.api.datasource.IEssCube;
import com.essbase.api.datasource.IEssOlapApplication;
import com.essbase.api.datasource.IEssOlapServer;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.logging.Level;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.swing.Icon;

import oracle.adf.rc.EnvironmentConstants;
import oracle.adf.rc.attribute.AttributeConstants;
import oracle.adf.rc.attribute.AttributeDescriptor;
import oracle.adf.rc.core.CatalogItem;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.spi.jndi.InMemoryContext;
import oracle.adf.rc.util.CatalogLogger;
import oracle.adf.rc.util.CatalogUtils;
import oracle.adf.share.logging.ADFLogger;
import oracle.javatools.icons.OracleIcons;

public final class EssbaseContext extends InMemoryContext implements EnvironmentConstants {
    /**
     * Built from ALL_ATTRIBUTES on the first getLocalAttributes call and reused after that.
     */
    private Attributes m_Attributes = null;
    private RepositoryReference m_RepositoryRef = null;
    /**
     * The connection whose settings are copied for each load; it is handed unchanged to every
     * child.
     */
    private EssbaseProvider m_conn = null;
    /**
     * Details of this item from the parent's load (Name, Description, Type, CubeCount for an
     * application); null for the root context that EssbaseObjectFactory creates.
     */
    private LinkedHashMap<String, String> m_data = null;

    public static final String NAME_ATTR = "Name";
    /**
     * Only Title has a value computed by getURLAttributes; any other id yields no attribute.
     */
    public static final String[] ALL_ATTRIBUTES = new String[] { "Title" };
    private static final String SOURCE_CLASS = EssbaseContext.class.getName();
    private static final String STATIC_INITIALIZER = "static{}";
    private static DirContext sSchema = null;

    static {
        // Registers the Title descriptor once in the shared schema; if binding fails, the error is
        // logged and a new schema without that binding is used instead.
        try {
            sSchema = CatalogUtils.getSchemaContext(new Hashtable<String, Object>(1));
            AttributeDescriptor title = AttributeConstants.TITLE_DESCRIPTOR;
            sSchema.bind("attributes/" + title.getId(), title);
        } catch (NamingException e) {
            ADFLogger logger = CatalogLogger.getADFLogger();
            logger.logp(Level.SEVERE, SOURCE_CLASS, STATIC_INITIALIZER, // Method
                                                                        // name
                        "FAILED_TO_INITIALIZE_CLASS", e);
            sSchema = CatalogUtils.getSchemaContext(new Hashtable<String, Object>(1));
        }
    }

    /**
     * Default only; the constructor always replaces it according to the level.
     */
    private Icon m_ctxIcon = OracleIcons.getIcon("dbconn.png");

    public EssbaseContext(RepositoryReference reposRef, EssbaseProvider conn, LinkedHashMap<String, String> data,
                          CatalogReference catalogRef, Hashtable env) throws NamingException {
        super(null, catalogRef, env);
        this.m_data = data;
        this.m_conn = conn;
        this.m_RepositoryRef = reposRef;
        // An empty catalog name marks the server root and gets the connection icon; any other name
        // is an application and gets the database icon.
        String currentSelection = getCatalogReference().getNameInCatalog().toString();
        if (currentSelection != null && currentSelection.isEmpty()) {
            m_ctxIcon = OracleIcons.getIcon("dbconn.png");
        } else {
            m_ctxIcon = OracleIcons.getIcon("database.png");
        }
    }

    /**
     * Return the repository reference of this context.
     *
     * @return RepositoryReference for this context.
     */
    public RepositoryReference getRepositoryReference() {
        return this.m_RepositoryRef;
    }

    public String getToolTipText() {
        // Shows the item's name; the root has no data and so no tooltip.
        return m_data != null ? m_data.get("Name") : null;
    }

    protected DirContext getLocalSchema() throws NamingException {
        return sSchema;
    }

    protected Attributes getLocalAttributes(String[] attrIds) throws NamingException {
        if (m_Attributes == null) {
            m_Attributes = getURLAttributes(ALL_ATTRIBUTES);
        }
        // If all attributes are requested just return the table of attributes
        //
        if (attrIds == null) {
            return m_Attributes;
        }
        // Otherwise, only return those attributes which are requested
        //
        Attributes filtered = new BasicAttributes();
        // Requested ids that are not in the cached set are skipped, so asking for Title and Owner
        // returns only Title.
        for (int i = 0; i < attrIds.length; ++i) {
            String id = attrIds[i];
            Attribute attr = m_Attributes.get(id);
            if (attr != null) {
                // Only the first value of each cached attribute is copied into the result.
                filtered.put(id, attr.get());
            }
        }
        return filtered;
    }

    private Attributes getURLAttributes(String[] attrIds) throws NamingException {
        Attributes attrs = new BasicAttributes();
        for (int i = 0; i < attrIds.length; ++i) {
            if (attrIds[i].equals("Title")) {
                attrs.put(new BasicAttribute(attrIds[i], getCtxName()));
            }
        }
        return attrs;
    }

    /**
     * Creates a child one level below this context, extending both the catalog and the repository
     * references by nodeName, and caches it under that name. isResources chooses a cube leaf over
     * an application context, and every child shares this context's provider and environment.
     */
    private void addTreeNode(String nodeName, LinkedHashMap<String, String> data, boolean isResources) {
        Object o = null;
        try {
            CatalogReference catalogRef = new CatalogReference(getCatalogReference(), nodeName);
            RepositoryReference reposRef = new RepositoryReference(getRepositoryReference(), nodeName);
            if (isResources) {
                o = new EssbaseResource(reposRef, m_conn, data, catalogRef, getEnvInternal());

            } else {
                o = new EssbaseContext(reposRef, m_conn, data, catalogRef, getEnvInternal());
            }
        } catch (Exception e) {
            // A child that cannot be built is left out of the cache.
            System.out.println("Error " + e);
            return;
        }
        cacheObject(nodeName, (CatalogItem) o, null);

    }

    protected void loadCache() {
        try {

            String currentSelection = getCatalogReference().getNameInCatalog().toString();
            // Names with a slash after the first character are at cube level or deeper and have no
            // children, so loading stops here.
            if (currentSelection == null || currentSelection.indexOf("/") > 0) {
                return;
            }
            // A new provider is built from copied settings, so each load signs on again instead of
            // reusing a server cached elsewhere; the provider mode is forced to Embedded.
            Properties connProps = new Properties();
            connProps.setProperty(EssbaseProvider.USERNAME, m_conn.getUserName());
            connProps.setProperty(EssbaseProvider.PASSWORD, m_conn.getPassword());
            connProps.setProperty(EssbaseProvider.HOST, m_conn.getOlapSvr());
            connProps.setProperty(EssbaseProvider.PORT, m_conn.getPortno());
            connProps.setProperty(EssbaseProvider.CLUSTER, m_conn.getCluster());
            connProps.setProperty(EssbaseProvider.PROVIDER, "Embedded");
            EssbaseProvider essbaseProvider = new EssbaseProvider(connProps);
            IEssOlapServer essbaseConn = essbaseProvider.getEssbaseConnection(connProps);
            if (currentSelection.equals("")) {
                // At the root, each application becomes a child context.
                IEssIterator itr = essbaseConn.getApplications();

                IEssOlapApplication essAppObj = null;
                for (int i = 0; i < itr.getCount(); i++) {
                    essAppObj = (IEssOlapApplication) itr.getAt(i);

                    LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
                    data.put("Name", essAppObj.getName());
                    data.put("Description", essAppObj.getDescription());
                    data.put("Type", essAppObj.getType());
                    // Appending to an empty string turns the count into text, for example 3
                    // becomes "3".
                    data.put("CubeCount", essAppObj.getCountCubes() + "");
                    addTreeNode(essAppObj.getName(), data, false);
                }
            } else {
                // At application level, each cube of the named application becomes a leaf
                // resource.
                IEssOlapApplication essAppObj = essbaseConn.getApplication(currentSelection);
                IEssIterator itr = essAppObj.getCubes();
                IEssCube essCubeObj = null;
                for (int i = 0; i < itr.getCount(); i++) {
                    essCubeObj = (IEssCube) itr.getAt(i);

                    // The map is raw, so DimensionCount is stored as returned; EssbaseResource
                    // later converts each value to text with String.valueOf.
                    LinkedHashMap data = new LinkedHashMap<String, String>();
                    data.put("Name", essCubeObj.getName());
                    data.put("ApplicationName", essCubeObj.getApplicationName());
                    data.put("Type", essCubeObj.getCubeType().toString());
                    data.put("DimensionCount", essCubeObj.getCountDimensions());

                    addTreeNode(essCubeObj.getName(), data, true);
                }
            }
            // Reached only after a full load; it restores the level icon in case an earlier load
            // showed an error.
            if (currentSelection.isEmpty()) {
                m_ctxIcon = OracleIcons.getIcon("dbconn.png");
            } else {
                m_ctxIcon = OracleIcons.getIcon("database.png");
            }
        } catch (Exception e) {
            // A failure in connecting or listing keeps any children already cached and switches to
            // the error icon; the exception itself is not logged.
            m_ctxIcon = OracleIcons.getIcon("database_error.png");
        }
    }

    public Icon getIcon() {
        return m_ctxIcon;
    }


}
