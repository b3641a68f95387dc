package ca.galdanex.cs.se.inconsistency.core.model2;

import com.google.common.base.Objects;

import java.io.Serializable;

/**
 * A call from the source method to the target method. Paths with the same source and target are
 * equal.
 */
public class Path implements Serializable {

	private static final long serialVersionUID = -3281462791574201338L;
	private final String _source;
	private final String _target;

	public Path(String source, String target) {
		_source = source;
		_target = target;
	}

	public String getSource() {
		return _source;
	}

	public String getTarget() {
		return _target;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Path))
			return false;
		Path other = (Path) obj;
		return Objects.equal(_source, other._source) && Objects.equal(_target, other._target);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(_source, _target);
	}
}
