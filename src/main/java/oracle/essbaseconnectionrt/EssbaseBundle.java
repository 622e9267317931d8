package oracle.essbaseconnectionrt;

import java.util.ListResourceBundle;

/**
 * Default texts of the connection type: its display name and description.
 */
public class EssbaseBundle extends ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] {
            { "PROVIDER_NAME", "Analytic Server" },
            { "PROVIDER_DESCRIPTION", "Connection to an Analytic Server: host, port, user, password, provider and cluster." }
        };
    }
}
