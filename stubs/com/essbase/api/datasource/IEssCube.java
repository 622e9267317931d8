/* Stand-in for the OLAP server client API's cube; see stubs/ in the README. */
package com.essbase.api.datasource;

import com.essbase.api.base.EssException;
import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.metadata.IEssMemberSelection;

public interface IEssCube {

    enum EEssCubeType {
        NORMAL
    }

    String getName();

    String getApplicationName();

    EEssCubeType getCubeType();

    /** The dimensions of the saved outline. */
    int getCountDimensions() throws EssException;

    IEssCubeView openCubeView(String name) throws EssException;

    IEssMemberSelection openMemberSelection(String name) throws EssException;
}
