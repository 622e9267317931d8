/* Stand-in for the OLAP server client API's cube outline; see stubs/ in the README. */
package com.essbase.api.metadata;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;

import java.util.List;

/**
 * An open outline over its cube's dimensions and alias table names. Dimension names match
 * ignoring case.
 */
public class EssCubeOutline {
    private final List<EssDimension> dimensions;
    private final List<String> aliasTables;
    private boolean open = true;

    public EssCubeOutline(List<EssDimension> dimensions, List<String> aliasTables) {
        this.dimensions = dimensions;
        this.aliasTables = aliasTables;
    }

    public String[] getAliasTableNames() throws EssException {
        return aliasTables.toArray(new String[0]);
    }

    public void createAliasTable(String name) throws EssException {
        if (!aliasTables.contains(name)) {
            aliasTables.add(name);
        }
    }

    /** The existing dimension when the name is taken. */
    public IEssDimension createDimension(String name) throws EssException {
        for (EssDimension dimension : dimensions) {
            if (dimension.getName().equalsIgnoreCase(name)) {
                return dimension;
            }
        }
        EssDimension dimension = new EssDimension(dimensions, name);
        dimensions.add(dimension);
        return dimension;
    }

    public IEssIterator getDimensions() throws EssException {
        return IEssIterator.of(dimensions);
    }

    public boolean isOpen() {
        return open;
    }

    public void close() throws EssException {
        open = false;
    }
}
