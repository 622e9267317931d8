/* Stand-in for the OLAP server client API's outline member; see stubs/ in the README. */
package com.essbase.api.metadata;

import com.essbase.api.base.EssException;

public interface IEssMember {
    /** The existing child when the name is taken. */
    IEssMember createChildMember(String name) throws EssException;

    /** Deleting a dimension's root member removes the dimension. */
    void delete(short option) throws EssException;
}
