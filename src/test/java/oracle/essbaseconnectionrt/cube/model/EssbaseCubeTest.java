/*
 * Checks the cube model read from the test XML under the shipped schema. Writing the model out and
 * reading it back through the stream constructor gives the same XML and the expected values, and
 * the DOM constructor gives the same model. A document that breaks the schema is refused with a
 * message key. The database name splits into application and database only at a single dot.
 * Bindings and identifiers compare by their own rules for case.
 */
package oracle.essbaseconnectionrt.cube.model;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.essbaseconnectionrt.cube.CubeEnv;
import oracle.essbaseconnectionrt.cube.TestCubes;
import oracle.essbaseconnectionrt.cube.exception.EssbaseDriverException;

import org.junit.Test;
import org.w3c.dom.Document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class EssbaseCubeTest {
    /**
     * Every test validates against the same schema text, which is taken from CubeEnv.
     */
    private final String schema = new CubeEnv().getEssbaseCubeSchema();

    @Test
    public void writesAndReadsBackEveryValue() throws Exception {
        String xml = TestCubes.read().toXML();
        EssbaseCube cube = new EssbaseCube(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), schema);

        assertEquals(xml, cube.toXML());
        assertEquals("SalesCube", cube.getName());
        assertEquals(ActionType.KEEP_EXISTING, cube.getAction().getActionType());
        assertEquals(DeploymentType.BOTH, cube.getAction().getDeploymentType());
        assertEquals("Sample", cube.getEssbaseConnection().getApplicationName());
        assertEquals("Basic", cube.getEssbaseConnection().getDatabaseName());
        assertEquals("essbase://olaphost:1423", cube.getEssbaseConnection().getUrl());
        // The alias tables print as a list, here holding one table, "Long Names".
        assertEquals("[Long Names]", cube.getAliasTables().toString());

        VO sales = cube.getVO("salesvo");
        assertEquals("mysql://dbhost:3306", sales.getRelationalConnection().getUrl());
        assertEquals("salesdb", sales.getRelationalConnection().getDatabaseName());
        assertEquals("amount", sales.getColumn("Amount"));
        // A VO bound to a relational connection has no ODBC DSN; ProductVO binds through a DSN
        // instead.
        assertNull(sales.getODBCDSN());
        OdbcConnection dsn = cube.getVO("ProductVO").getODBCDSN();
        assertEquals("ProductDSN/odbcuser/odbcpass", dsn.getName() + "/" + dsn.getUsername() + "/" + dsn.getPassword());

        assertEquals("Units", cube.getMeasures().get(1).getName());
        assertEquals("sum", cube.getMeasures().get(1).getAggregationType());
        Dimension geography = cube.getDimension().get(0);
        assertEquals(DimensionType.COUNTRY, geography.getType());
        assertEquals(2, geography.getStandardHierarchy().size());
        Level region = geography.getStandardHierarchy().get(0).getLevel().get(0);
        assertEquals("Long Names", region.getMapping().getLevelAlias().get(0).getAliasTableName());
        Level city = geography.getStandardHierarchy().get(0).getLeafLevel();
        assertEquals(EssbaseAttributeType.NUMBER, city.getEssbaseAttribute().get(0).getAttributeType());
        assertEquals("Population", city.getMapping().getLevelAttribute().get(0).getAttributeName());
        // City is the leaf level of both standard hierarchies of the geography dimension, so the
        // two leaves compare equal.
        assertEquals(city, geography.getStandardHierarchy().get(1).getLeafLevel());
        Dimension product = cube.getDimension().get(1);
        assertNull(product.getType());
        assertEquals("Parent", product.getParentChildHierarchy().get(0).getParent().getName());
        assertEquals("Item", product.getParentChildHierarchy().get(0).getChild().getName());
        // Lookups match case-insensitively: "SALES" and "product"/"item" find bindings that are
        // written in mixed case. The two lookups together return 2 bindings.
        assertEquals(2, cube.getDataloadBindings(new MeasureID("SALES")).size() +
                        cube.getDataloadBindings(new LevelID("product", "item")).size());
        assertEquals("ProductVO", cube.getDataloadBindings(new LevelID("Product", "Item")).get(0).getExpression().getVOName());
    }

    @Test
    public void readsTheSameModelFromADomNode() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        Document document = factory.newDocumentBuilder().parse(getClass().getResourceAsStream("/cube.xml"));

        // Parsing the same resource into a DOM Document must give XML identical to the stream
        // path.
        assertEquals(TestCubes.read().toXML(), new EssbaseCube(document, schema).toXML());
    }

    @Test
    public void refusesADocumentThatBreaksTheSchema() throws Exception {
        try {
            // Removing the sum aggregation attribute makes the document invalid under the schema,
            // so construction throws an EssbaseDriverException with the read-failure key.
            TestCubes.read("aggregationType=\"sum\"", "");
            fail();
        } catch (EssbaseDriverException x) {
            assertEquals("essbaseDriver.FailedToReadCubeException", x.getMessageKey());
        }
    }

    @Test
    public void splitsTheDatabaseNameAtItsOnlyDot() throws Exception {
        // "Basic" has no dot and "a.b.c" has two, so in neither case is an application name split
        // off and the whole text stays the database name.
        EssbaseConnection plain = TestCubes.read("Sample.Basic", "Basic").getEssbaseConnection();
        EssbaseConnection dotted = TestCubes.read("Sample.Basic", "a.b.c").getEssbaseConnection();

        assertNull(plain.getApplicationName());
        assertEquals("Basic", plain.getDatabaseName());
        assertNull(dotted.getApplicationName());
        assertEquals("a.b.c", dotted.getDatabaseName());
        // serialize gives back the name as read: "Basic" and "a.b.c" unchanged, and the split pair
        // Sample/Basic joined again as "Sample.Basic".
        assertEquals("Basic", plain.serialize().getDatabaseName());
        assertEquals("a.b.c", dotted.serialize().getDatabaseName());
        assertEquals("Sample.Basic", TestCubes.read().getEssbaseConnection().serialize().getDatabaseName());
    }

    @Test
    public void comparesBindingsAndIdentifiers() {
        BindingExpression expression = new BindingExpression("SalesVO", "City");

        assertEquals(expression, new BindingExpression("SalesVO", "City"));
        assertEquals(expression.hashCode(), new BindingExpression("SalesVO", "City").hashCode());
        assertNotEquals(expression, new BindingExpression("SalesVO", "Region"));
        // BindingExpression compares VO names case-sensitively, so "salesvo" and "SalesVO" differ.
        assertNotEquals(expression, new BindingExpression("salesvo", "City"));
        // An AliasMap with the same VO and column is still not equal to a BindingExpression.
        assertNotEquals(expression, new AliasMap("Long Names", "SalesVO", "City"));
        assertEquals(new BindingExpression(null, null), new BindingExpression(null, null));
        // LevelID and MeasureID ignore case both in equals and in hashCode, so they work as hash
        // keys.
        assertEquals(new LevelID("Geography", "City"), new LevelID("GEOGRAPHY", "city"));
        assertEquals(new LevelID("Geography", "City").hashCode(), new LevelID("GEOGRAPHY", "city").hashCode());
        assertNotEquals(new LevelID("Geography", "City"), new LevelID("Geography", "Region"));
        assertEquals(new MeasureID("Sales"), new MeasureID("SALES"));
        assertEquals(new MeasureID("Sales").hashCode(), new MeasureID("SALES").hashCode());
        // A MeasureID never equals a LevelID, even one built from the same name.
        assertFalse(new MeasureID("Sales").equals(new LevelID("Sales", "Sales")));
    }
}
