package ca.galdanex.cs.se.inconsistency.core.model2.io;

/**
 * Marker interface with no members for the readers and writers of model XML files.
 */
public interface Model2XML {
}
