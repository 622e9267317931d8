/* Stand-in for the OLAP server client API's outline member of the in-process server; see stubs/ in the README. */
package com.essbase.api.metadata;

import java.util.ArrayList;
import java.util.List;

class EssMember implements IEssMember {
    private final EssDimension dimension;
    private final EssMember parent;
    private final String name;
    private final List<EssMember> children = new ArrayList<EssMember>();

    EssMember(EssDimension dimension, EssMember parent, String name) {
        this.dimension = dimension;
        this.parent = parent;
        this.name = name;
    }

    String getName() {
        return name;
    }

    public IEssMember createChildMember(String childName) {
        for (EssMember child : children) {
            if (child.name.equalsIgnoreCase(childName)) {
                return child;
            }
        }
        EssMember child = new EssMember(dimension, this, childName);
        children.add(child);
        return child;
    }

    public void delete(short option) {
        if (parent == null) {
            dimension.remove();
        } else {
            parent.children.remove(this);
        }
    }

    /** The name, then the children in brackets when there are any. */
    @Override
    public String toString() {
        return children.isEmpty() ? name : name + children;
    }
}
