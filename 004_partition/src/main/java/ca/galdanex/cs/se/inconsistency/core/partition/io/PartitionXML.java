/*
 * Marker interface with no members, implemented by PartitionXMLReader.
 */
package ca.galdanex.cs.se.inconsistency.core.partition.io;

public interface PartitionXML {
}
