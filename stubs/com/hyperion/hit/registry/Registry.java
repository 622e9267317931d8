/* Stand-in for the platform's registry of installed components; see stubs/ in the README. */
package com.hyperion.hit.registry;

/** Finds a component by its path. */
public final class Registry {
    private static final Registry INSTANCE = new Registry();

    private Registry() {
    }

    public static Registry getInstance() {
        return INSTANCE;
    }

    /** The component at {@code path}, such as "system/foundation/shared". */
    public Component lookup(String path) {
        return new Component(path);
    }
}
