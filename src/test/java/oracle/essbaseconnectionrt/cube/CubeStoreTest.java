/*
 * Tests a store that keeps cube definitions by name: it saves cubes built from the test XML, lists
 * them, reads one back and removes it. It also checks that a save lands under the "ide.workspace"
 * system property even when that path contains a space. Retrieving or removing a name that was
 * never saved must throw an exception whose message contains the name.
 */
package oracle.essbaseconnectionrt.cube;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import oracle.essbaseconnectionrt.cube.model.EssbaseCube;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CubeStoreTest {

    @Test
    public void savesListsRetrievesAndRemoves() throws Exception {
        CubeStore store = new CubeStore();
        // Replacing "SalesCube" in the test XML renames the cube, so the two saves are kept under
        // different names.
        EssbaseCube sales = TestCubes.read("SalesCube", "StoredSales");
        EssbaseCube other = TestCubes.read("SalesCube", "StoredOther");

        store.save(sales);
        store.save(other);

        List<String> names = Arrays.asList(store.list());
        assertTrue(names.contains("StoredSales") && names.contains("StoredOther"));
        // The serialized XML is compared because the test needs the retrieved cube to match the
        // saved one value for value.
        assertEquals(sales.toXML(), store.retrieve("StoredSales").toXML());
        assertTrue(store.remove("StoredSales"));
        assertFalse(Arrays.asList(store.list()).contains("StoredSales"));
    }

    @Test
    public void storesInAWorkspaceWhosePathHasASpace() throws Exception {
        String workspace = System.getProperty("ide.workspace");
        File spaced = new File(workspace + " spaced");
        File stored = new File(spaced, "src/essbase/data/SpacedSales");
        // Any file left by an earlier run is deleted first, so the isFile check at the end proves
        // that this run wrote it.
        stored.delete();
        System.setProperty("ide.workspace", spaced.getPath());
        try {
            new CubeStore().save(TestCubes.read("SalesCube", "SpacedSales"));
        } finally {
            // Restoring the property in finally keeps later tests on the original workspace even
            // if the save throws.
            System.setProperty("ide.workspace", workspace);
        }
        assertTrue(stored.isFile());
    }

    @Test
    public void refusesAnUnknownName() throws Exception {
        CubeStore store = new CubeStore();
        try {
            store.retrieve("NoSuchCube");
            fail();
        } catch (Exception x) {
            assertTrue(x.getMessage().contains("NoSuchCube"));
        }
        try {
            store.remove("NoSuchCube");
            fail();
        } catch (Exception x) {
            assertTrue(x.getMessage().contains("NoSuchCube"));
        }
    }
}
