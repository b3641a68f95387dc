/*
 * Reads a computedPartitions XML document back into a PartitionModel, using static methods only.
 * read gets the parsed document from readDocument and checks the root element name. It then maps
 * each partition element's id, p1 through p15, onto one of fifteen Partition objects, adds the
 * listed source/target paths, and for elided partitions records the stored count as the size. The
 * fifteen partitions go to PartitionModel.Builder as r1 to r15. A document that cannot be read, or
 * that has another root element or an unknown partition id, causes a RuntimeException.
 */
package ca.galdanex.cs.se.inconsistency.core.partition.io;

import ca.lsmr.common.log.LSMRLogger;
import ca.galdanex.cs.se.inconsistency.core.model2.io.Model2XML;
import ca.galdanex.cs.se.inconsistency.core.model2.io.Model2XMLReader;
import ca.galdanex.cs.se.inconsistency.core.partition.Partition;
import ca.galdanex.cs.se.inconsistency.core.partition.PartitionModel;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

// reads in a partitions model producted by something like a PartitionGenerator
public class PartitionXMLReader implements Model2XML, PartitionXML {
	private static Logger _log;
	
	static {
		// Log4J is started before the logger is fetched, when the class is first loaded.
		LSMRLogger.startLog4J();
		_log = Logger.getLogger(PartitionXMLReader.class);
	}
	
	private PartitionXMLReader() {
		// private constructor since all functionality is static
	}

	public static PartitionModel read(String fName) {
		Document doc = readDocument(fName);
		// readDocument has logged the cause of a failed read.
		if (doc == null) {
			throw new RuntimeException("Could not read partitions file: " + fName);
		}

		Element rootElement = doc.getRootElement();
		
		if (!rootElement.getName().equals("computedPartitions")) {
			throw new RuntimeException("Incorrect parser for this file; computedPartitions expected, not "
					+ rootElement.getName());
		}

		// The created attribute is only logged; if it is missing, null is logged.
		String created = rootElement.getAttributeValue("created");
		_log.info("Parsing a computedPartitions document generated on " + created);
		
		Element partitionsElement = rootElement.getChild("partitions");
		
		// There is one Partition per id from p1 to p15; an id absent from the file leaves its
		// partition empty but still passed to the builder.
		Partition r1 = new Partition();
		Partition r2 = new Partition();
		Partition r3 = new Partition();
		Partition r4 = new Partition();
		Partition r5 = new Partition();
		Partition r6 = new Partition();
		Partition r7 = new Partition();
		Partition r8 = new Partition();
		Partition r9 = new Partition();
		Partition r10 = new Partition();
		Partition r11 = new Partition();
		Partition r12 = new Partition();
		Partition r13 = new Partition();
		Partition r14 = new Partition();
		Partition r15 = new Partition();
		
		List<Element> partitionElements = partitionsElement.getChildren();
		for (Element partitionElement : partitionElements) {
			// get partition id (p1, p2, etc)
			String id = partitionElement.getAttributeValue("id");
			// true when the partition's paths were omitted and only their count is stored
			boolean elided = Boolean.parseBoolean(partitionElement.getAttributeValue("elided"));
			
			Partition part = null;
			// A repeated id selects the same Partition again, so the paths from both elements
			// accumulate in it.
			if ("p1".equals(id)) {
				part = r1;
			} else if ("p2".equals(id)) {
				part = r2;
			} else if ("p3".equals(id)) {
				part = r3;
			} else if ("p4".equals(id)) {
				part = r4;
			} else if ("p5".equals(id)) {
				part = r5;
			} else if ("p6".equals(id)) {
				part = r6;
			} else if ("p7".equals(id)) {
				part = r7;
			} else if ("p8".equals(id)) {
				part = r8;
			} else if ("p9".equals(id)) {
				part = r9;
			} else if ("p10".equals(id)) {
				part = r10;
			} else if ("p11".equals(id)) {
				part = r11;
			} else if ("p12".equals(id)) {
				part = r12;
			} else if ("p13".equals(id)) {
				part = r13;
			} else if ("p14".equals(id)) {
				part = r14;
			} else if ("p15".equals(id)) {
				part = r15;
			}

			if (part == null) {
				throw new RuntimeException("Unknown partition id: " + id);
			}
			
			// Only direct child elements named path are read; a partition with none adds no paths.
			List<Element> pathElements = partitionElement.getChildren("path");
			for (Element pathElement : pathElements) {
				String source = pathElement.getAttributeValue("s");
				String target = pathElement.getAttributeValue("t");
				
				part.addPath(source, target);
			}
			
			// The synthetic size is set after any listed paths are added. A missing or non-numeric
			// count makes Integer.parseInt throw NumberFormatException.
			if (elided) {
				int count = Integer.parseInt(partitionElement.getAttributeValue("count"));
				part.setSyntheticPSize(count);
			}
		}

		PartitionModel model = new PartitionModel.Builder()
		.r1(r1).r2(r2).r3(r3).r4(r4).r5(r5).r6(r6).r7(r7).r8(r8).r9(r9).r10(r10).r11(r11)
		.r12(r12).r13(r13).r14(r14).r15(r15)
		.build();
		
		return model;
	}
	
	/**
	 * Returns null instead of throwing when parsing or file access fails, after logging the cause;
	 * read turns that null into a RuntimeException.
	 */
	private static Document readDocument(String fName) {
		_log.trace("Reading model file: " + fName);
		SAXBuilder builder = Model2XMLReader.newBuilder();
		Document doc = null;
		try {
			doc = builder.build(new File(fName));
		} catch (JDOMException jdome) {
			_log.error(jdome);
		} catch (IOException ioe) {
			_log.error(ioe);
		}
		return doc;
	}
}
