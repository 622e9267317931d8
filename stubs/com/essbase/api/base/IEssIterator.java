/* Stand-in for the OLAP server client API's iterator over server objects; see stubs/ in the README. */
package com.essbase.api.base;

import java.util.ArrayList;
import java.util.List;

public interface IEssIterator {
    int getCount();

    Object getAt(int index);

    /** A snapshot of the given objects, in their order. */
    static IEssIterator of(List<?> objects) {
        List<Object> items = new ArrayList<Object>(objects);
        return new IEssIterator() {
            public int getCount() {
                return items.size();
            }

            public Object getAt(int index) {
                return items.get(index);
            }
        };
    }
}
