/* Stand-in for the resource catalog's type of a resource; see stubs/ in the README. */
package oracle.adf.rc.resource;

/** The type of the resources of one class. */
public class ResourceType {
    private final Class<?> resourceClass;

    ResourceType(Class<?> resourceClass) {
        this.resourceClass = resourceClass;
    }

    public Class<?> getResourceClass() {
        return resourceClass;
    }
}
