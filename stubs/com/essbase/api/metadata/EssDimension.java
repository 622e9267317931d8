/* Stand-in for the OLAP server client API's dimension of a cube outline; see stubs/ in the README. */
package com.essbase.api.metadata;

import com.essbase.api.base.EssException;

import java.util.List;

/**
 * A dimension: a tree of members under its root member, which bears the dimension's name.
 */
public class EssDimension implements IEssDimension {
    private final List<EssDimension> outlineDimensions;
    private final EssMember root;

    EssDimension(List<EssDimension> outlineDimensions, String name) {
        this.outlineDimensions = outlineDimensions;
        this.root = new EssMember(this, null, name);
    }

    String getName() {
        return root.getName();
    }

    public IEssMember getDimensionRootMember() {
        return root;
    }

    public EEssDimensionCategory getCategory() throws EssException {
        return EEssDimensionCategory.REGULAR;
    }

    void remove() {
        outlineDimensions.remove(this);
    }

    /** The member tree, for example "Measures[Sales, Units]". */
    @Override
    public String toString() {
        return root.toString();
    }
}
