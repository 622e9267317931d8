/*
 * Tests how an error status shares one line limit among its three messages. The Essbase message is
 * counted first, then the member-load message, then the dataload message, and every kept line ends
 * with a newline.
 */
package oracle.essbaseconnectionrt.cube.rule;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ReturnStatusTest {

    @Test
    public void sharesTheLimitInOrderEssbaseMemberLoadDataload() {
        // The limit is 5 lines: the Essbase message uses 2, the member-load message is cut from 4
        // lines to the remaining 3, and the dataload message gets none.
        ReturnStatus status = new ReturnStatus(5);
        status.setEssbaseErrorMessage("e1\ne2");
        status.setMemberLoadErrorMessage("m1\nm2\nm3\nm4");
        status.setDataloadErrorMessage("d1\nd2");

        assertEquals("e1\ne2\n", status.getEssbaseErrorMessage());
        assertEquals("m1\nm2\nm3\n", status.getMemberLoadErrorMessage());
        assertEquals("", status.getDataloadErrorMessage());

        // The limit is applied when a message is read: with member load at 1 line, 2 lines are
        // left, so both dataload lines appear.
        status.setMemberLoadErrorMessage("m1");
        assertEquals("d1\nd2\n", status.getDataloadErrorMessage());
        // Each row of the array becomes one line, with its cells joined by a tab.
        status.setDataloadErrorMessage(new String[][] { { "r1", "bad" }, { "r2", "worse" } });
        assertEquals("r1\tbad\nr2\tworse\n", status.getDataloadErrorMessage());
    }

    @Test
    public void showsEverythingWithoutALimitAndNothingWithAZeroLimit() {
        // The no-argument constructor sets no limit, while a limit of 0 hides every message;
        // appending adds one more line.
        ReturnStatus unlimited = new ReturnStatus();
        ReturnStatus none = new ReturnStatus(0);
        for (ReturnStatus status : new ReturnStatus[] { unlimited, none }) {
            status.setEssbaseErrorMessage("e1\ne2");
            status.setMemberLoadErrorMessage("m1");
            status.appendMemberLoadErrorMessage("m2");
        }

        assertEquals("e1\ne2\n", unlimited.getEssbaseErrorMessage());
        assertEquals("m1\nm2\n", unlimited.getMemberLoadErrorMessage());
        assertEquals("", none.getEssbaseErrorMessage());
        assertEquals("", none.getMemberLoadErrorMessage());
    }
}
