package ca.galdanex.cs.se.inconsistency.core.partition;

import ca.galdanex.cs.se.inconsistency.core.model2.Path;

import com.google.common.base.Objects;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Partition implements Serializable {
	
	/**
	 * Changing this value stops earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 6182996075120473888L;
	private Set<String> _elements;
	private Set<Path> _paths;
	/**
	 * -1 means no synthetic size has been set, and getPSize falls back to the path count.
	 */
	private int _pSize = -1;
	
	
	public Partition() {
		_paths = new HashSet<Path>();
		_elements = new HashSet<String>();
	}
	
	/**
	 * Paths are copied into a new set, but the elements set is kept as given, so addElement also
	 * changes the caller's set.
	 */
	public Partition (Set<String> elements, Set<Path> paths) {
		_paths = new HashSet<Path>();
		for(Path p : paths)
			_paths.add(p);
		_elements = elements;
	}
	/**
	 * Used for when we need to provide a modified path size for a sub-partition
	 * of the actual partition.
	 * @param pSize
	 */
	public void setSyntheticPSize(int pSize) {
		_pSize = pSize;
	}
	
	public void addPath(String source, String target) {
		_paths.add(new Path(source, target));
	}
	
	public void addPath(Path p) {
		_paths.add(p);
	}
	
	public void addElement(String elementName) {
		_elements.add(elementName);
	}

	/**
	 * @return the _elements
	 */
	public Set<String> getElements() {
		return _elements;
	}

	/**
	 * @return the _paths
	 */
	public Set<Path> getPaths() {
		return _paths;
	}

	/**
	 * @return the path size for the partition
	 */
	public int getPSize() {
		// Only a positive synthetic size takes effect. With setSyntheticPSize(0) and 3 paths, the
		// result is 3.
		if(_pSize > 0)
			return _pSize;
		return _paths.size();
	}

	/**
	 * @return true if this partition has neither paths or elements
	 */
	public boolean isEmpty() {
		if (getPaths().size() < 1 && getElements().size() < 1)
			return true;
		return false;
	}
	
	@Override
	public String toString() {
		return Objects.toStringHelper(Partition.class)
				.add("Nodes", _elements.size())
				.add("Edges", _paths.size())
				.toString();
	}
	
	public boolean contains(Path path) {
		return getPaths().contains(path);
	}
}
