/* Stand-in for a component in the platform's registry; see stubs/ in the README. */
package com.hyperion.hit.registry;

/** A registered component; its property values are made from its path and the property name. */
public class Component {
    private final String path;

    Component(String path) {
        this.path = path;
    }

    /** A non-empty value: the path, then "/", then the property name. */
    public String getPropertyValue(String name) {
        return path + "/" + name;
    }
}
