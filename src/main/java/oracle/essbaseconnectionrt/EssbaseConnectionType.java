/*
 * Describes the Essbase connection kind to the ADF connection framework. It gives a fixed provider
 * id, and a display name and description looked up by key in the EssbaseBundle resource bundle.
 * Its matching checks compare a connection object, a class or a class name against
 * EssbaseProvider. It also names the MBean class used for these connections.
 */
package oracle.essbaseconnectionrt;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.naming.Referenceable;

import oracle.adf.share.connection.ConnectionType;

public class EssbaseConnectionType implements ConnectionType {
public EssbaseConnectionType() {
  super();
}
  
  // provider id
  public static final String ESSBASE_CONN_ID=
    "EssbaseConnProvider";

  private static final String RESOURCE_BUNDLE =
    EssbaseBundle.class.getName();

  private static final String NAME_KEY = "PROVIDER_NAME";
  private static final String DESCRIPTION_KEY =
    "PROVIDER_DESCRIPTION";
  private static final Class ESSBASE_CONNECTION_CLASS =
    EssbaseProvider.class;

  public static final String ESSBASE_CONNECTION_CLASS_STR = 
    "oracle.essbaseconnectionrt.EssbaseProvider";
  
  public String getId() {
    return ESSBASE_CONN_ID;
  }
  
  public String getDisplayName(Locale locale) {
    return translateString(NAME_KEY, RESOURCE_BUNDLE, locale);
  }
  
  public String getDescription(Locale locale) {
    return translateString(DESCRIPTION_KEY, RESOURCE_BUNDLE, locale);
  }
  
  public boolean isInstanceOf(Referenceable conn) {
     return (conn instanceof EssbaseProvider);
   }
  
  public boolean isInstanceOf(Class connectionCls) {
     return (ESSBASE_CONNECTION_CLASS.equals(connectionCls));
   }
  
  /**
   * Compares by fully qualified name, so a class of that name from any class loader matches.
   */
  public boolean isInstanceOf(String connectionClsName) {
     return (ESSBASE_CONNECTION_CLASS.getName().equals(connectionClsName));
   }

  public String getADFConnectionsChildMBeanImplementor() {
    return "oracle.adf.mbean.share.connection.essbase.EssbaseConnectionMXBean";  
  }
  
  /**
   * Uses ResourceBundle.getBundle with its usual locale fallback, for example from a regional
   * English locale down to EssbaseBundle_en; a bundle or key that cannot be found surfaces as
   * MissingResourceException from the library.
   */
  public static String translateString(String key, String bundleName,
                                       Locale locale) {
    ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale);
    // if no bundle, use the key as default
    if (bundle == null) {
      return key;
    } else {
      return bundle.getString(key);
    }
  }
  
}
