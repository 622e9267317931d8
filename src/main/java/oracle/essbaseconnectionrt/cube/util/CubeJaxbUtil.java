/*
 * Converts between cube definition XML and the JAXB EssbaseCube. The public getCube overloads wrap
 * a file, stream or DOM node in a Source and all end in one private reader. The saveCube overloads
 * write to a Writer or a File with indented output. One JAXBContext, built from ObjectFactory on
 * first use, is shared by every call. Failures reach callers as EssbaseDriverException with a
 * message key and the original exception as cause.
 */
package oracle.essbaseconnectionrt.cube.util;

import java.io.File;
import java.io.InputStream;
import java.io.Writer;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import oracle.essbaseconnectionrt.cube.exception.EssbaseDriverException;
import oracle.essbaseconnectionrt.cube.model.jaxb.EssbaseCube;
import oracle.essbaseconnectionrt.cube.model.jaxb.ObjectFactory;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads and writes cube definitions whose root element is Cube. A schema path, when given,
 * validates the document while it is read.
 */
public class CubeJaxbUtil {
    /**
     * Built lazily in getContext. Unmarshallers and marshallers are created for each call, since
     * JAXB contexts can be shared across threads but marshallers cannot.
     */
    private static JAXBContext context = null;

    public static EssbaseCube getCube(File inputFile) {
        return getCube(new StreamSource(inputFile), null);
    }

    public static EssbaseCube getCube(File inputFile, String xsdPath) {
        return getCube(new StreamSource(inputFile), xsdPath);
    }

    public static EssbaseCube getCube(InputStream inputStream) {
        return getCube(new StreamSource(inputStream), null);
    }

    public static EssbaseCube getCube(InputStream inputStream, String xsdPath) {
        return getCube(new StreamSource(inputStream), xsdPath);
    }

    public static EssbaseCube getCube(Node rootNode) {
        return getCube(new DOMSource(rootNode), null);
    }

    public static EssbaseCube getCube(Node rootNode, String xsdPath) {
        return getCube(new DOMSource(rootNode), xsdPath);
    }

    private static EssbaseCube getCube(Source source, String xsdPath) {
        try {
            Unmarshaller unmarshaller = getContext().createUnmarshaller();
            // Without a schema path nothing is validated. With one, the schema is compiled from
            // the file on every call, and any validation error aborts the read.
            if (xsdPath != null) {
                SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
                unmarshaller.setSchema(schemaFactory.newSchema(new File(xsdPath)));
            }
            // Both casts can fail when the root is not a cube. The ClassCastException is caught
            // along with the JAXB and schema errors and reported under the same read-failure key.
            JAXBElement<?> root = (JAXBElement<?>)unmarshaller.unmarshal(source);
            return (EssbaseCube)root.getValue();
        } catch (JAXBException | SAXException | ClassCastException e) {
            throw new EssbaseDriverException("essbaseDriver.FailedToReadCubeException", e);
        }
    }

    public static void saveCube(EssbaseCube cube, Writer writer) {
        try {
            // createCube wraps the cube in the Cube root element, which the readers above expect.
            createMarshaller().marshal(new ObjectFactory().createCube(cube), writer);
        } catch (JAXBException e) {
            throw new EssbaseDriverException("essbaseDriver.FailedToSaveCubeException", e);
        }
    }

    public static void saveCube(EssbaseCube cube, File outputFile) {
        try {
            createMarshaller().marshal(new ObjectFactory().createCube(cube), outputFile);
        } catch (JAXBException e) {
            throw new EssbaseDriverException("essbaseDriver.FailedToSaveCubeException", e);
        }
    }

    private static Marshaller createMarshaller() throws JAXBException {
        Marshaller marshaller = getContext().createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        return marshaller;
    }

    /**
     * Synchronized so that concurrent first calls create only one context.
     */
    private static synchronized JAXBContext getContext() throws JAXBException {
        if (context == null) {
            context = JAXBContext.newInstance(ObjectFactory.class);
        }
        return context;
    }
}
