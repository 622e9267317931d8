/*
 * Writes dimension and dataload rule files for the test cube into the application temp directory
 * and reads each back as key=value settings. The tests check file names, field settings, select
 * statements, server strings, the combinations of hierarchies in dataload files, renamed clashing
 * columns, and the error key when a file cannot be written. The shared file name generator is
 * cleared around each test so names start fresh.
 */
package oracle.essbaseconnectionrt.cube.rule;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.essbaseconnectionrt.cube.CubeEnv;
import oracle.essbaseconnectionrt.cube.CubeManager;
import oracle.essbaseconnectionrt.cube.TestCubes;
import oracle.essbaseconnectionrt.cube.dataload.DataloadRuleFileBuilder;
import oracle.essbaseconnectionrt.cube.dimensionbuild.DimensionBuilderFactory;
import oracle.essbaseconnectionrt.cube.exception.EssbaseDriverException;
import oracle.essbaseconnectionrt.cube.model.BindingExpression;
import oracle.essbaseconnectionrt.cube.model.Dimension;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;
import oracle.essbaseconnectionrt.cube.model.Level;
import oracle.essbaseconnectionrt.cube.model.Mapping;
import oracle.essbaseconnectionrt.cube.model.StandardHierarchy;
import oracle.essbaseconnectionrt.cube.util.RuleFilenameGenerator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class RuleFilesTest {
    private final File tempDirectory = new File(new CubeEnv().getAppTempDirectory());
    private final EssbaseRuleManager ruleManager = new EssbaseRuleManager();

    @Before
    public void clearNames() {
        // The generator is a singleton, so names left from other tests would add numeric suffixes
        // and break the expected "Geogra.rul".
        RuleFilenameGenerator.onlyInstanse.clear();
    }

    @After
    public void removeRuleFiles() {
        // The directory is created first because one test deletes it, and listFiles returns null
        // for a missing directory.
        tempDirectory.mkdirs();
        for (File file : tempDirectory.listFiles()) {
            file.delete();
        }
        RuleFilenameGenerator.onlyInstanse.clear();
    }

    @Test
    public void writesDimensionAndDataloadRuleFiles() throws Exception {
        // standardOnly renames the application to "Rules" and drops the parent-child hierarchies,
        // leaving two standard hierarchies in geography and one in product.
        EssbaseCube cube = TestCubes.standardOnly("Rules");

        List<EssRuleFile> geography = dimensionRuleFiles(cube, cube.getDimension().get(0));
        List<EssRuleFile> product = dimensionRuleFiles(cube, cube.getDimension().get(1));

        assertEquals(new File(tempDirectory, "Geogra.rul").getPath(), geography.get(0).getRuleFileName());
        Map<String, String> first = read(geography.get(0));
        assertEquals("2", first.get("encoding"));
        // Each field is shown as dimension, generation, parent field and shared setting: Region is
        // generation 2 with no parent (-1), and City is generation 3 under field 0.
        assertEquals("Geography 2 -1 0", field(first, 0));
        assertEquals("Geography 3 0 0", field(first, 1));
        assertEquals(" region_id as Region , city_id as City  from (select * from sales) myview",
                     first.get("dataSource.selectStatement"));
        // For a relational connection the server is the URL followed by "/" and the database name.
        assertEquals("mysql://dbhost:3306/salesdb", first.get("dataSource.server"));
        assertEquals("Geography Product", first.get("dimension.0.name") + " " + first.get("dimension.1.name"));
        Map<String, String> second = read(geography.get(1));
        assertEquals("Geography 2 -1 0", field(second, 0));
        // City, the leaf in both geography hierarchies, gets shared setting 3 in the second
        // hierarchy's file and 0 in the first.
        assertEquals("Geography 3 0 3", field(second, 1));
        assertEquals(" channel_id as Channel , city_id as City  from (select * from sales) myview",
                     second.get("dataSource.selectStatement"));
        Map<String, String> products = read(product.get(0));
        assertEquals("ProductDSN", products.get("dataSource.name"));
        // A VO that connects through an ODBC DSN gets the DSN as its data source name and an empty
        // server.
        assertEquals("", products.get("dataSource.server"));

        DataloadRuleFileBuilder builder = new DataloadRuleFileBuilder(cube, cube.getEssbaseConnection(), false);
        // A dataload file is written for each combination of one hierarchy per dimension: 2
        // geography × 1 product gives 2.
        assertEquals(2, builder.buildRuleFiles());
        for (EssRuleFile rf : builder.getRuleFiles()) {
            Map<String, String> dataload = read(rf);
            // Fields list the dimensions in model order and then the measures.
            assertEquals("[Geography, Product, Sales, Units]", fieldNames(dataload).toString());
            assertEquals(" city_id as City , item_id as Item , amount as Sales , units as Units  " +
                         "from (select * from sales) myview", dataload.get("dataSource.selectStatement"));
        }
    }

    @Test
    public void combinesOneHierarchyOfEachDimensionPerDataloadRule() throws Exception {
        EssbaseCube cube = TestCubes.standardOnly("Rules");
        // Adding Sku to product and a Time dimension with two hierarchies gives 2 × 2 × 2 = 8
        // combinations.
        addHierarchy(cube.getDimension().get(1), "Sku");
        Dimension time = new Dimension("Time");
        addHierarchy(time, "Month");
        addHierarchy(time, "Week");
        cube.getDimension().add(time);

        List<EssRuleFile> rfs = new ArrayList<EssRuleFile>();
        ruleManager.createDataLoadRuleFiles(cube, cube.getEssbaseConnection(), false, false, rfs);

        assertEquals(8, rfs.size());
        for (int i = 0; i < 8; i++) {
            Map<String, String> dataload = read(rfs.get(i));
            assertEquals("[Geography, Product, Time, Sales, Units]", fieldNames(dataload).toString());
            String select = dataload.get("dataSource.selectStatement");
            // Combinations come out with the last dimension varying fastest: bit 1 of i selects
            // Month or Week, bit 2 selects Item or Sku. For example, i = 5 gives Item and Week.
            assertEquals(select, (i & 2) == 0 ? "Item" : "Sku", select.contains(" as Item ") ? "Item" : "Sku");
            assertEquals(select, (i & 1) == 0 ? "Month" : "Week", select.contains(" as Month ") ? "Month" : "Week");
        }
    }

    @Test
    public void keepsASelectColumnForEachFieldWhoseNameClashes() throws Exception {
        // Renaming the measure Units to City makes its name clash with the City level.
        EssbaseCube cube = TestCubes.read("Sample.Basic", "Rules.Basic", "name=\"Units\"", "name=\"City\"");
        cube.getDimension().get(1).getParentChildHierarchy().clear();

        DataloadRuleFileBuilder builder = new DataloadRuleFileBuilder(cube, cube.getEssbaseConnection(), false);
        builder.buildRuleFiles();
        Map<String, String> dataload = read(builder.getRuleFiles().get(0));
        assertEquals("[Geography, Product, Sales, City]", fieldNames(dataload).toString());
        // The field keeps the name City, but its select column is aliased City0 so the two columns
        // stay apart.
        assertEquals(" city_id as City , item_id as Item , amount as Sales , units as City0  " +
                     "from (select * from sales) myview", dataload.get("dataSource.selectStatement"));
    }

    @Test
    public void buildsTheServerStringOfEachProtocol() throws Exception {
        // An Oracle URL of host:port:SID becomes host:port/SID/database, and an oraclebi URL is
        // kept whole, followed by the catalog value and then the database.
        assertEquals("oracle://dbhost:1521/ORCL/salesdb", server("oracle://dbhost:1521:ORCL"));
        assertEquals("oraclebi://bihost:9703;Catalog=Sales/Sales/salesdb", server("oraclebi://bihost:9703;Catalog=Sales"));
    }

    @Test
    public void refusesARuleFileThatCannotBeWritten() throws Exception {
        EssbaseCube cube = TestCubes.standardOnly("Rules");
        // Emptying and then deleting the temp directory makes writing the rule file fail.
        removeRuleFiles();
        tempDirectory.delete();
        try {
            dimensionRuleFiles(cube, cube.getDimension().get(0));
            fail();
        } catch (EssbaseDriverException x) {
            // The expected key is spelled as it stands in the code.
            assertEquals("essbaseDriver.FaliedToSaveRuleObject", x.getMessageKey());
        }
    }

    private List<EssRuleFile> dimensionRuleFiles(EssbaseCube cube, Dimension dimension) {
        // The base-dimension build stage yields an EssDimensionBuilder that writes one rule file
        // for each standard hierarchy of the given dimension.
        EssDimensionBuilder builder = (EssDimensionBuilder)DimensionBuilderFactory.getDimensionBuilder(
            CubeManager.BUILDSTAGE_BUILD_BASE_DIMENSION, ruleManager, cube, dimension, true,
            cube.getEssbaseConnection(), false, false, null, null, new StringBuffer(), null);
        return builder.createDimensionRuleFiles();
    }

    private String server(String url) throws Exception {
        // Replacing the MySQL URL in the test XML gives the server string that another protocol
        // produces.
        EssbaseCube cube = TestCubes.read("mysql://dbhost:3306", url);
        return read(dimensionRuleFiles(cube, cube.getDimension().get(0)).get(0)).get("dataSource.server");
    }

    private static void addHierarchy(Dimension dimension, String leaf) {
        StandardHierarchy hierarchy = new StandardHierarchy(dimension);
        hierarchy.getLevel().add(new Level(hierarchy, leaf, new Mapping(new BindingExpression("SalesVO", leaf))));
        dimension.getStandardHierarchy().add(hierarchy);
    }

    private static Map<String, String> read(EssRuleFile rf) throws IOException {
        Map<String, String> settings = new HashMap<String, String>();
        for (String line : Files.readAllLines(new File(rf.getRuleFileName()).toPath(), StandardCharsets.UTF_8)) {
            // Each line splits at its first '='; a line without one would make substring throw,
            // and a repeated key keeps its last value.
            settings.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
        }
        return settings;
    }

    /** Dimension, generation, parent fields and shared setting of a field. */
    private static String field(Map<String, String> settings, int index) {
        String prefix = "field." + index + ".";
        return settings.get(prefix + "dimension") + " " + settings.get(prefix + "generation") + " " +
            settings.get(prefix + "parentFields") + " " + settings.get(prefix + "shared");
    }

    private static List<String> fieldNames(Map<String, String> settings) {
        List<String> names = new ArrayList<String>();
        // Field indexes are read from 0 until the first missing name, so a gap ends the list.
        for (int i = 0; settings.containsKey("field." + i + ".name"); i++) {
            names.add(settings.get("field." + i + ".name"));
        }
        return names;
    }
}
