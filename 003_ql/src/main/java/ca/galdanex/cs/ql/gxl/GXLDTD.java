/*
 * Holds GXL element and attribute names as string constants, grouped by element; each attribute
 * constant is named element_attribute but holds only the attribute's bare name.
 */
package ca.galdanex.cs.ql.gxl;

/**
 * This file holds all the DTD tags, as static fields.
 */
public class GXLDTD {
	// Tag: id
	public static final String id = "id";
	
	// Tag: graph
	public static final String graph = "graph";
	/**
	 * Same string as id, node_id, edge_id, rel_id and attr_id, so these constants are
	 * interchangeable.
	 */
	public static final String graph_id = "id";
	public static final String graph_edgeids = "edgeids";
	public static final String graph_edgemode = "edgemode";
	public static final String graph_hypergraph = "hypergraph";
	
	// Tag: type
	public static final String type = "type";
	/**
	 * These values carry the xlink prefix as part of the string.
	 */
	public static final String type_xlink_type = "xlink:type";
	public static final String type_xlink_href = "xlink:href";
	
	// Tag: node
	public static final String node = "node";
	public static final String node_id = "id";
	
	// Tag: edge
	public static final String edge = "edge";
	public static final String edge_id = "id";
	public static final String edge_from = "from";
	public static final String edge_to = "to";
	public static final String edge_fromorder = "fromorder";
	public static final String edge_toorder = "toorder";
	public static final String edge_isdirected = "isdirected";
	
	// Tag: rel
	public static final String rel = "rel";
	public static final String rel_id = "id";
	/**
	 * Holds the same string as edge_isdirected.
	 */
	public static final String rel_isdirected = "isdirected";
	
	// Tag: attr
	public static final String attr = "attr";
	public static final String attr_id = "id";
	public static final String attr_name = "name";
	public static final String attr_kind = "kind";
	
}
