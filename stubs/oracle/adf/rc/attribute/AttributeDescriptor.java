/* Stand-in for the resource catalog's description of an attribute; see stubs/ in the README. */
package oracle.adf.rc.attribute;

/** Describes one attribute of catalog items by its id. */
public class AttributeDescriptor {
    private final String id;

    AttributeDescriptor(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
