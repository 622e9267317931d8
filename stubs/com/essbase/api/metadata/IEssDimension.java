/* Stand-in for the OLAP server client API's dimension; see stubs/ in the README. */
package com.essbase.api.metadata;

import com.essbase.api.base.EssException;

public interface IEssDimension {

    enum EEssDimensionCategory {
        REGULAR,
        ATTRIBUTE_CALC
    }

    IEssMember getDimensionRootMember() throws EssException;
}
