/* Stand-in for the OLAP server client API's application; see stubs/ in the README. */
package com.essbase.api.datasource;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;

public interface IEssOlapApplication {

    enum EEssDataStorageType {
        ASO,
        MULTIDIMENSIONAL
    }

    String getName();

    String getDescription();

    /** "utf8" for a Unicode application. */
    String getType();

    int getCountCubes();

    IEssIterator getCubes() throws EssException;

    IEssCube getCube(String name) throws EssException;

    EEssDataStorageType getDataStorageType() throws EssException;

    IEssCube createCube(String name, IEssCube.EEssCubeType type, boolean nonUniqueNames) throws EssException;
}
