package ca.galdanex.cs.cs349.mikrocalendar.events;

import org.joda.time.DateTime;

/**
 * Basic interface for events in the calendar
 */
public interface MikroEventModel {
	
	/**
	 * Get the name of the author of this event
	 */
	public String getAuthor();
	
	/**
	 * Get the content of this event
	 */
	public String getContent();
	
	/**
	 * Get the start time of this event
	 */
	public DateTime getStartTime();
	
	
	/**
	 * Get the end time of this event. Returns null if the event occurs on a single day
	 */
	public DateTime getEndTime();
	
	/**
	 * Get the time this event was submitted
	 */
	public DateTime getOriginalSubmitTime();
	
	/**
	 * Get the source object representing this event
	 */
	public Object getSource();
	
	/**
	 * Gets the status ID representing this event
	 */
	public long getStatusID();


}
