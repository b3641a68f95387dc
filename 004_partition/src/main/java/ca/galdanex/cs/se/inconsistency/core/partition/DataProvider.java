/*
 * Holds the file paths of two static and two dynamic models plus two identifiers, and reads the
 * models from XML only when first asked for. Each model getter calls parseModel when its own field
 * is null, and parseModel loads all four files at once, so the first getter call pays for every
 * read and later calls return the cached objects. releaseModel drops the cached models, and the
 * next getter call reads every file again.
 */
package ca.galdanex.cs.se.inconsistency.core.partition;

import ca.galdanex.cs.se.inconsistency.core.model2.Model;
import ca.galdanex.cs.se.inconsistency.core.model2.io.Model2XMLReader;
import ca.galdanex.cs.se.inconsistency.core.util.Logger;

import com.google.common.base.Objects;

public class DataProvider
{
	private Logger _log = Logger.getLogger(getClass());		
	private Model _dynamicA; 
	private String _dynamicAPath;
	private Model _dynamicB;
	private String _dynamicBPath;
	private Model _staticA; 
	private String _staticAPath;
	private Model _staticB;
	private String _staticBPath;
	private String _idA; 
	private String _idB;

	public DataProvider(String staticAPath, String staticBPath, String dynamicAPath, String dynamicBPath, String idA, String idB)
	{
		try	
		{
			_idA = idA; 
			_idB = idB;
			_staticAPath = staticAPath;
			_staticBPath = staticBPath;
			_dynamicAPath = dynamicAPath;
			_dynamicBPath = dynamicBPath;
		} catch (Exception e) {
			_log.fatal(e);
		}
	}
	
	/**
	 * If this model's file failed to load, the field stays null, so every call returns null and
	 * triggers a fresh read of all four files.
	 */
	public Model getDynamicA() {
		if (_dynamicA == null) 
			parseModel();
		return _dynamicA;
	}
	
	public String getDynamicAPath() {
		return _dynamicAPath;
	}

	public Model getDynamicB() {
		if (_dynamicB == null) 
			parseModel();
		return _dynamicB;
	}
	
	public String getDynamicBPath() {
		return _dynamicBPath;
	}

	public Model getStaticA() {
		if (_staticA == null) 
			parseModel();
		return _staticA;
	}	
	
	public String getStaticAPath() {
		return _staticAPath;
	}




	public Model getStaticB() {
		if (_staticB == null) 
			parseModel();
		return _staticB;
	}

	public String getStaticBPath() {
		return _staticBPath;
	}

	public String getIdA() {
		return _idA;
	}


	public String getIdB() {
		return _idB;
	}

	/**
	 * Reassigns all four fields, so a model that was already cached is replaced by a newly read
	 * object rather than kept.
	 */
	private void parseModel() {
		_staticA = loadModel(_staticAPath);
		_staticB = loadModel(_staticBPath);
		_dynamicA = loadModel(_dynamicAPath);
		_dynamicB = loadModel(_dynamicBPath);
	}


	public void releaseModel() {
		_staticA = null;
		_staticB = null;
		_dynamicA = null;
		_dynamicB = null;
	}

	
	/**
	 * Returns null instead of throwing when the reader fails, after logging the path and the
	 * exception.
	 */
	private Model loadModel(String path) {
		try {
			Model2XMLReader reader = new Model2XMLReader(path);
			return reader.read();
		} catch (Exception e) {
			_log.error("Error loading session file: " + path + " - Exception: " + e);
			return null;
		}
	}
	
	@Override
	public String toString(){
		return Objects.toStringHelper(this)
		.add("idA", getIdA())
		.add("idB", getIdB())			
		.toString();
	}


}
