/* Stand-in for the resource catalog's registry of resource types; see stubs/ in the README. */
package oracle.adf.rc.resource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Gives one {@link ResourceType} per resource class, made on first request. */
public final class ResourceTypeManager {
    private static final ResourceTypeManager INSTANCE = new ResourceTypeManager();

    private final Map<Class<?>, ResourceType> types = new ConcurrentHashMap<>();

    private ResourceTypeManager() {
    }

    public static ResourceTypeManager getInstance() {
        return INSTANCE;
    }

    /** The type of {@code resource}'s class. */
    public ResourceType findResourceType(Resource resource) {
        return types.computeIfAbsent(resource.getClass(), ResourceType::new);
    }
}
