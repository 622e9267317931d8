package oracle.essbaseconnectionrt.cube;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import oracle.essbaseconnectionrt.cube.model.Dimension;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;

/**
 * Reads the test cube definition, validated by the shipped schema.
 */
public class TestCubes {

    /**
     * The test cube, with each "from" text of its XML replaced by the "to" that follows it.
     */
    public static EssbaseCube read(String... replacements) throws IOException {
        String xml;
        try (InputStream in = TestCubes.class.getResourceAsStream("/cube.xml")) {
            xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (int i = 0; i < replacements.length; i += 2) {
            xml = xml.replace(replacements[i], replacements[i + 1]);
        }
        return new EssbaseCube(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
                               new CubeEnv().getEssbaseCubeSchema());
    }

    /**
     * The test cube in the given application, with standard hierarchies only, as the rule manager
     * builds no other kind.
     */
    public static EssbaseCube standardOnly(String application) throws IOException {
        EssbaseCube cube = read("Sample.Basic", application + ".Basic");
        for (Dimension dimension : cube.getDimension()) {
            dimension.getParentChildHierarchy().clear();
        }
        return cube;
    }
}
