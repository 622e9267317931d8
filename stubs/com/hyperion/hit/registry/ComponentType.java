/* Stand-in for the names of the platform registry's paths; see stubs/ in the README. */
package com.hyperion.hit.registry;

public final class ComponentType {
    public static final String SYSTEM9 = "system";
    public static final String FOUNDATION_SERVICES_PRODUCT = "foundation";
    public static final String SHARED_SERVICES_PRODUCT = "shared";

    private ComponentType() {
    }
}
