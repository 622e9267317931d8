/* Stand-in for the resource catalog's reference to an object in the catalog; see stubs/ in the README. */
package oracle.adf.rc.core;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.Name;

/**
 * Where an object sits in the catalog. The root (no parent) has an empty name; a child's name is
 * its parent's plus its own: "App", then "App/Cube".
 */
public class CatalogReference {
    private final Name nameInCatalog;

    /**
     * @param parent the reference above, or null for the root
     * @param name this object's name; ignored for the root
     */
    public CatalogReference(CatalogReference parent, String name) {
        if (parent == null) {
            nameInCatalog = new CompositeName();
        } else {
            nameInCatalog = parent.getNameInCatalog();
            try {
                nameInCatalog.add(name);
            } catch (InvalidNameException e) {
                throw new IllegalArgumentException("Bad name in the catalog: " + name, e);
            }
        }
    }

    /** The name in the catalog, as a copy the caller may change. */
    public Name getNameInCatalog() {
        return (Name) nameInCatalog.clone();
    }
}
