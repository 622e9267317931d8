/* Stand-in for the OLAP server client API's application of the in-process server; see stubs/ in the README. */
package com.essbase.api.datasource;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A Unicode application holding cubes; cube names match ignoring case.
 */
public class EssOlapApplication implements IEssOlapApplication {
    private final String name;
    private final EEssDataStorageType storageType;
    private final Map<String, EssCube> cubes = new LinkedHashMap<String, EssCube>();

    EssOlapApplication(String name, EEssDataStorageType storageType) {
        this.name = name;
        this.storageType = storageType;
    }

    public String getName() {
        return name;
    }

    /**
     * Always empty in this stub, while the library returns the application's stored description.
     */
    public String getDescription() {
        return "";
    }

    /**
     * Fixed in this stub, so every application reports itself as Unicode whatever type it was
     * created with.
     */
    public String getType() {
        return "utf8";
    }

    public synchronized int getCountCubes() {
        return cubes.size();
    }

    public synchronized IEssIterator getCubes() {
        return IEssIterator.of(new ArrayList<EssCube>(cubes.values()));
    }

    public synchronized IEssCube getCube(String cubeName) throws EssException {
        EssCube cube = cubes.get(cubeName.toLowerCase());
        if (cube == null) {
            throw new EssException("Cube " + name + "." + cubeName + " does not exist");
        }
        return cube;
    }

    public EEssDataStorageType getDataStorageType() {
        return storageType;
    }

    public synchronized IEssCube createCube(String cubeName, IEssCube.EEssCubeType type, boolean nonUniqueNames)
        throws EssException {
        if (cubes.containsKey(cubeName.toLowerCase())) {
            throw new EssException("Cube " + name + "." + cubeName + " already exists");
        }
        EssCube cube = new EssCube(this, cubeName, type, nonUniqueNames);
        cubes.put(cubeName.toLowerCase(), cube);
        return cube;
    }

    synchronized void removeCube(EssCube cube) {
        cubes.values().remove(cube);
    }
}
