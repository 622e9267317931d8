/*
 * Tests deploying cube models to the server with CubeManager and checks the result on the server
 * itself. serverCube signs on afresh and opens the cube Basic of an application, outline lists its
 * dimensions with their member trees, and hasRule checks whether a rule file exists. The tests
 * cover a two-hierarchy deploy, redeploying one model through each action and deployment type, and
 * two refused deployments.
 */
package oracle.essbaseconnectionrt.cube;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;
import com.essbase.api.datasource.EssCube;
import com.essbase.api.metadata.EssCubeOutline;
import com.essbase.api.session.IEssbase;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.essbaseconnectionrt.cube.exception.EssbaseDriverException;
import oracle.essbaseconnectionrt.cube.model.ActionType;
import oracle.essbaseconnectionrt.cube.model.DeploymentType;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;
import oracle.essbaseconnectionrt.cube.rule.ReturnStatus;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CubeManagerTest {
    private final CubeEnv env = new CubeEnv();

    @Test
    public void deploysTwoHierarchiesThroughTheParallelLoader() throws Exception {
        // A dimension with two standard hierarchies yields two rule files, Basic and Basic01,
        // checked below.
        ReturnStatus status = new CubeManager().createEssbaseCube(TestCubes.standardOnly("TwoHier"));

        assertTrue(status.isSuccess());
        // The error file sits in the application log directory and is named application-cube.err,
        // here TwoHier-Basic.err.
        assertEquals(env.getAppLogDirectory() + File.separator + "TwoHier-Basic.err", status.getErrorFileName());
        EssCube cube = serverCube("TwoHier");
        assertEquals("[Geography, Product, Measures[Sales, Units]]", outline(cube));
        assertEquals("[Default, Long Names]", Arrays.toString(cube.beginIncrementalBuildDim().getAliasTableNames()));
        assertTrue(hasRule(cube, "Basic") && hasRule(cube, "Basic01"));
        // The temporary directory must be empty afterwards, so the deploy has to remove its
        // working files.
        assertEquals(0, new File(env.getAppTempDirectory()).list().length);
    }

    @Test
    public void redeploysWithEachActionAndDeployment() throws Exception {
        EssbaseCube model = TestCubes.standardOnly("OneHier");
        // Dropping the second hierarchy leaves one rule file, so Basic01 must be absent.
        model.getDimension().get(0).getStandardHierarchy().remove(1);
        CubeManager manager = new CubeManager();
        manager.createEssbaseCube(model);
        EssCube cube = serverCube("OneHier");
        assertTrue(hasRule(cube, "Basic"));
        assertFalse(hasRule(cube, "Basic01"));

        model.getMeasures().get(1).setName("Volume");
        model.getAction().setActionType(ActionType.KEEP_EXISTING);
        manager.createEssbaseCube(model);
        // KEEP_EXISTING adds the renamed measure and keeps the old Units member, giving three
        // measures.
        assertEquals("[Geography, Product, Measures[Sales, Units, Volume]]", outline(cube));

        model.getAction().setActionType(ActionType.DELETE_MEMBER);
        manager.createEssbaseCube(model);
        // DELETE_MEMBER removes the member the model no longer has, so Units goes.
        assertEquals("[Geography, Product, Measures[Sales, Volume]]", outline(cube));

        model.getAction().setActionType(ActionType.DELETE_DB);
        model.getAction().seDeploymentType(DeploymentType.MEMBER_ONLY);
        assertTrue(manager.createEssbaseCube(model).isSuccess());
        // After DELETE_DB the cube handle is fetched again. With MEMBER_ONLY the outline matches
        // the model, and no Basic rule is left.
        cube = serverCube("OneHier");
        assertEquals("[Geography, Product, Measures[Sales, Volume]]", outline(cube));
        assertFalse(hasRule(cube, "Basic"));

        model.getMeasures().get(1).setName("Margin");
        model.getAction().setActionType(ActionType.KEEP_EXISTING);
        model.getAction().seDeploymentType(DeploymentType.DATA_ONLY);
        // A stale error file from an earlier build is written first; it must not show up as
        // member-load messages.
        Files.writeString(Path.of(env.getAppLogDirectory(), "OneHier-Basic.err"), "an earlier build's error");
        ReturnStatus status = manager.createEssbaseCube(model);
        assertTrue(status.isSuccess());
        assertEquals("", status.getMemberLoadErrorMessage());
        // DATA_ONLY leaves the outline alone, so the rename to Margin does not appear, while the
        // Basic rule exists again.
        assertEquals("[Geography, Product, Measures[Sales, Volume]]", outline(cube));
        assertTrue(hasRule(cube, "Basic"));
    }

    @Test
    public void refusesADatabaseNameWithoutApplication() throws Exception {
        EssbaseCube model = TestCubes.read("Sample.Basic", "Basic");
        try {
            new CubeManager().createEssbaseCube(model);
            fail();
        } catch (EssbaseDriverException x) {
            // The refusal is identified by its message key, not its text.
            assertEquals("essbaseDriver.NoApplicationNameException", x.getMessageKey());
        }
    }

    @Test
    public void refusesASecondDatabaseInTheApplication() throws Exception {
        new CubeManager().createEssbaseCube(TestCubes.standardOnly("SecondDb"));
        EssbaseCube other = TestCubes.standardOnly("SecondDb");
        other.getEssbaseConnection().setDatabaseName("Other");
        try {
            new CubeManager().createEssbaseCube(other);
            fail();
        } catch (EssbaseDriverException x) {
            assertEquals("essbaseDriver.FailedToBuildCubeException", x.getMessageKey());
            // The outer exception carries the build-failure key, and its cause carries the
            // database-creation key.
            assertEquals("essbaseDriver.FailedToCreateEssbaseDatabase",
                         ((EssbaseDriverException)x.getCause()).getMessageKey());
        }
    }

    private static EssCube serverCube(String application) throws EssException {
        // Opens a new session for each check instead of reusing one.
        IEssbase session = IEssbase.Home.create("11.1.2");
        return (EssCube)session.signOn("admin", "secret", false, null, "Embedded", "olaphost:1423")
            .getApplication(application).getCube("Basic");
    }

    /** The dimensions of the cube's outline, each with its member tree. */
    private static String outline(EssCube cube) throws EssException {
        // Each begin is paired with the end below, so the outline is not left open between checks.
        EssCubeOutline outline = cube.beginIncrementalBuildDim();
        IEssIterator dimensions = outline.getDimensions();
        List<Object> result = new ArrayList<Object>();
        for (int i = 0; i < dimensions.getCount(); i++) {
            result.add(dimensions.getAt(i));
        }
        cube.endIncrementalBuildDim((short)1, null, null, false);
        // List.toString joins the dimensions' own string forms, which include their members, e.g.
        // [Geography, Product, Measures[Sales, Units]].
        return result.toString();
    }

    private static boolean hasRule(EssCube cube, String ruleName) {
        try {
            // Locking succeeds only when the rule file exists. The lock is released at once, and
            // any EssException counts as absent.
            cube.lockOlapFileObject(8, ruleName);
            cube.unlockOlapFileObject(8, ruleName);
            return true;
        } catch (EssException x) {
            return false;
        }
    }
}
