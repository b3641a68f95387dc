package ca.galdanex.cs.se.inconsistency.core.model2.io;

import ca.galdanex.cs.se.inconsistency.core.model2.MethodElement;
import ca.galdanex.cs.se.inconsistency.core.model2.Model;
import ca.galdanex.cs.se.inconsistency.core.model2.Path;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Reads one model file: a root model element holding <path s=".." t=".."/> elements and, in a
 * dynamic model, <stack> elements of <me index=".." id=".."/>, index 0 being the bottom of the
 * stack.
 */
public class Model2XMLReader implements Model2XML {
	private final String _fName;

	public Model2XMLReader(String fName) {
		_fName = fName;
	}

	/**
	 * The builder of every model and partitions reader.
	 */
	public static SAXBuilder newBuilder() {
		SAXBuilder builder = new SAXBuilder(false); // non-validating
		// do not resolve external entities or DTDs
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return builder;
	}

	public Model read() throws JDOMException, IOException {
		Element rootElement = newBuilder().build(new File(_fName)).getRootElement();

		if (!rootElement.getName().equals("model")) {
			throw new RuntimeException("Incorrect parser for this file; model expected, not "
					+ rootElement.getName());
		}

		Set<Path> paths = new HashSet<Path>();
		List<Element> pathElements = rootElement.getChildren("path");
		for (Element pathElement : pathElements) {
			paths.add(new Path(pathElement.getAttributeValue("s"), pathElement.getAttributeValue("t")));
		}

		Set<Stack<MethodElement>> stacks = new HashSet<Stack<MethodElement>>();
		List<Element> stackElements = rootElement.getChildren("stack");
		for (Element stackElement : stackElements) {
			Stack<MethodElement> stack = new Stack<MethodElement>();
			List<Element> meElements = stackElement.getChildren("me");
			for (Element meElement : meElements) {
				int index = Integer.parseInt(meElement.getAttributeValue("index"));
				if (stack.size() <= index)
					stack.setSize(index + 1);
				stack.set(index, new MethodElement(meElement.getAttributeValue("id")));
			}
			stacks.add(stack);
		}
		return new Model(paths, stacks);
	}
}
