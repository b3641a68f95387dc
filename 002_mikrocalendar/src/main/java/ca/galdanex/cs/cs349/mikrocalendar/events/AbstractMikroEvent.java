package ca.galdanex.cs.cs349.mikrocalendar.events;

/**
 * Abstract superclass for MikroEvent models
 */
public abstract class AbstractMikroEvent implements MikroEventModel {

	@Override
	public boolean equals(Object o) {
		// The source object is not compared, so events with equal fields but different sources are
		// equal. A null author, content, start time or submit time throws.
		boolean result;
		
		if (o instanceof AbstractMikroEvent){
			AbstractMikroEvent r = (AbstractMikroEvent)o;
			
			// check non-nullable fields
			result = (getAuthor().equals(r.getAuthor()) && 
					getContent().equals(r.getContent()) &&
					getStatusID() == r.getStatusID() &&
					getStartTime().equals(r.getStartTime()) && 
					getOriginalSubmitTime().equals(r.getOriginalSubmitTime()));
			
			// handle null end times as a special case as calling equals
			// on a null end time would throw
			if (getEndTime() == null) {
				result = result && (r.getEndTime() == null);
			} else {
				result = result && getEndTime().equals(r.getEndTime());
			}
			
		} else {
			result = false;
		}	
		
		return result;
	}
	
	@Override
	public String toString() {
		// The output is the same JSON as eventToJSON, so it includes the second-resolution times.
		return MikroEventUtils.eventToJSON(this).toString();
	}
	
}
