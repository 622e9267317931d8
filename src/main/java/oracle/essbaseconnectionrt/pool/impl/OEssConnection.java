/*
 * Holds one Essbase session for a pool: a signed-on IEssbase home, its domain, a connected OLAP
 * server, and a cube view on the configured application and cube. The pool builds it with the
 * names of the data source and pool that own it, then calls connect on every borrow. connect
 * caches cube metadata, and closeConnection tears the session down, either directly or through
 * finalize. The getters return whatever the last connect left, so they are null before the first
 * successful connect and after a close.
 */
package oracle.essbaseconnectionrt.pool.impl;

import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.datasource.IEssCube;
import com.essbase.api.datasource.IEssOlapApplication;
import com.essbase.api.datasource.IEssOlapServer;
import com.essbase.api.domain.IEssDomain;
import com.essbase.api.metadata.IEssMemberSelection;
import com.essbase.api.session.IEssbase;
import com.hyperion.css.CSSAPIIF;
import com.hyperion.css.CSSSystem;
import com.hyperion.css.common.CSSUserIF;
import com.hyperion.css.common.CssSessionVO;
import com.hyperion.hit.registry.Component;
import com.hyperion.hit.registry.ComponentType;
import com.hyperion.hit.registry.Registry;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.essbaseconnectionrt.pool.IOEssConnection;
import oracle.security.jps.util.JpsUtil;

public class OEssConnection implements IOEssConnection {
    private IEssOlapServer m_server = null;
    private IEssDomain m_domain = null;
    private IEssbase m_base = null;
    private IEssCubeView m_cubeview = null;
    private IEssOlapApplication m_essApplication = null;
    private IEssCube m_essCube = null;
    /**
     * True when the application's data storage type is MULTIDIMENSIONAL; it is refreshed only when
     * the cube view is reopened.
     */
    private boolean m_isBSO = false;
    private String m_essVersion = null;
    /**
     * Read from a short-lived member selection each time the cube view is reopened.
     */
    private boolean m_allowNonUnique = false;

    /**
     * Last application and cube names used; connect compares them against the config to decide
     * whether the cube view must be reopened.
     */
    private String application_name = null;
    private String cube_name = null;
    /**
     * Lets the manager and data source find the owning pool again when the connection is released.
     */
    private String datasource_name = null;
    private String pool_name = null;

    /**
     * Only records ownership; no server contact happens until connect.
     */
    OEssConnection(Properties config) {
        this.datasource_name = config.getProperty("datasource");
        this.pool_name = config.getProperty("poolname");
    }

    /**
     * Called on every borrow. Signs on again only if the server or session is gone, and reopens
     * the cube view when it signs on again or the application or cube name changes.
     */
    protected void connect(Properties config) {
        boolean setAppCube = false;
        try {
            // A missing key keeps the previous name, so the existing cube view stays in use.
            if (config.containsKey("applicationname")) {
                String app = config.getProperty("applicationname");
                if ((this.application_name == null) || (!app.equals(this.application_name))) {
                    this.application_name = app;
                    setAppCube = true;
                }
            }
            if (config.containsKey("cubename")) {
                String cb = config.getProperty("cubename");
                if ((this.cube_name == null) || (!cb.equals(this.cube_name))) {
                    this.cube_name = cb;
                    setAppCube = true;
                }
            }
            // Any half-open state is discarded before a new sign-on, so a dead server with a live
            // session does not leak the session.
            if ((this.m_server == null) || (!this.m_server.isConnected()) ||
                    (this.m_base == null) || (!this.m_base.isSignedOn())) {
                closeConnection();
                // The cube view closed with the old session is opened again on the new one.
                setAppCube = true;
                this.m_base = IEssbase.Home.create("11.1.2");
                // authenticationmode must be present; a null value throws here and is rethrown by
                // the catch below.
                String authMode = config.getProperty("authenticationmode");

                // In SSO mode, the trusted service key from the shared services registry
                // authenticates a proxy user for the current application context. The token that
                // comes back is used to sign on.
                if (authMode.equals("SSO")) {
                    Map cont = new HashMap();
                    CSSSystem cssSystem = CSSSystem.getInstance(cont, null);
                    CSSAPIIF cssAPI = cssSystem.getCSSAPI();

                    String fss = ComponentType.SYSTEM9 + "/" + ComponentType.FOUNDATION_SERVICES_PRODUCT + "/";

                    Component component = (Component) Registry.getInstance().
                            lookup(fss + ComponentType.SHARED_SERVICES_PRODUCT);
                    String trustedKey = component.getPropertyValue("CSSTrustedServiceKey");
                    String applicationID = JpsUtil.getApplicationContextID();

                    CssSessionVO cssSessionVO = new CssSessionVO();
                    cssSessionVO.setApplicationID(applicationID, true);

                    Map context = new HashMap();
                    context.put("CSS_SESSION", cssSessionVO);

                    CSSUserIF cssUser = cssAPI.authenticateProxyUser(context,
                            "AUTO_DETECT", trustedKey);
                    String token = cssUser.getToken();

                    this.m_domain = this.m_base.signOn(null, token, true,
                            null, "Embedded");
                } else {
                    String uName = config.getProperty("user");
                    // TOKEN mode passes the user property as the token, with the flag true, as in
                    // the SSO path; any other mode passes user and password with the flag false.
                    if (authMode.equals("TOKEN")) {
                        this.m_domain = this.m_base.signOn(null, uName, true,
                                null, "Embedded");
                    } else {
                        String psw = config.getProperty("password");
                        this.m_domain = this.m_base.signOn(uName, psw,
                                false, null, "Embedded");
                    }
                }

                // The server name is written into config by the data source before the pool calls
                // connect.
                this.m_server = this.m_domain.getOlapServer(config.getProperty("server"));
                m_server.connect();
            }

            if (setAppCube) {
                try {
                    // Closing the old view can fail when its session has already gone; the error
                    // is ignored and the field is cleared either way.
                    if (this.m_cubeview != null) {
                        this.m_cubeview.close();
                    }
                } catch (Exception x) {
                } finally {
                    this.m_cubeview = null;
                }

                // Needs application and cube names set by this call or an earlier one.
                this.m_essApplication = m_server.getApplication(application_name);
                this.m_essCube = this.m_essApplication.getCube(this.cube_name);
                this.m_cubeview = this.m_essCube.openCubeView("Query");
                this.m_isBSO = (this.m_essApplication.getDataStorageType() == IEssOlapApplication.EEssDataStorageType.MULTIDIMENSIONAL);
                this.m_essVersion = this.m_server.getOlapServerVersion();

                // The selection is opened only to read the setting and is closed at once.
                IEssMemberSelection theMemSel = this.m_essCube.openMemberSelection("Selection");
                m_allowNonUnique = theMemSel.isNonUniqueMemberNameEnabled();
                theMemSel.close();
            }
        } catch (Exception e) {
            closeConnection();
            throw new RuntimeException(e); 
        }
    }

    /**
     * Closes the cube view, then the server, then the session, each in its own try block so that
     * one failure still clears the rest. All these fields end null, so the next connect signs on
     * from scratch. Cached names and metadata are kept.
     */
    protected void closeConnection() {
        try {
            if (this.m_cubeview != null) {
                this.m_cubeview.close();
            }
        } catch (Exception x) {
        } finally {
            this.m_cubeview = null;
        }
        try {
            if ((this.m_server != null) && (this.m_server.isConnected())) {
                this.m_server.disconnect();
            }
        } catch (Exception x) {
        } finally {
            this.m_server = null;
        }
        try {
            if ((this.m_base != null) && (this.m_base.isSignedOn())) {
                this.m_base.signOff();
            }
        } catch (Exception x) {
        } finally {
            this.m_base = null;
            this.m_domain = null;
        }
    }

    public IEssOlapServer getServer() {
        return this.m_server;
    }

    public IEssCubeView getCubeView() {
        return this.m_cubeview;
    }

    public IEssOlapApplication getEssApplication() {
        return this.m_essApplication;
    }

    public IEssCube getEssCube() {
        return this.m_essCube;
    }

    public boolean isBSO() {
        return this.m_isBSO;
    }

    public boolean isAllowNonUnique() {
        return this.m_allowNonUnique;
    }

    public String getEssVersion() {
        return this.m_essVersion;
    }

    protected String getDatasourceName() {
        return this.datasource_name;
    }

    protected String getPoolName() {
        return this.pool_name;
    }

    /**
     * Closes any session still held when the collector finalizes the object.
     */
    public void finalize() {
        closeConnection();
    }
}
