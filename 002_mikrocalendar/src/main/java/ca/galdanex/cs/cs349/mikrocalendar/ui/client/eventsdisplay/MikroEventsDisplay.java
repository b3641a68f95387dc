package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay;

import org.joda.time.DateTime;

/**
 * Each get method asks for events and returns nothing, so results reach the user through the
 * display rather than the caller.
 */
public interface MikroEventsDisplay {

	//----------------------------------------Events Listening---------------------------------------//
	/**
	 * Get events before lastTime
	 * @param lastTime
	 */
	public void getEventsBefore(DateTime lastTime);
	
	/**
	 * Get events on or after firstTime
	 * @param firstTime
	 */
	public void getEventsOnOrAfter(DateTime firstTime);
	
	/**
	 * Get events between firstTime and lastTime
	 * @param firstTime, lastTime
	 */
	public void getEventsBetween(DateTime firstTime, DateTime lastTime);
	
	/**
	 * Get events with the keyword
	 * @param keyword
	 */
	public void getEventsWithKeyword(String keyword);
	
	/**
	 * Display all 
	 */
	public void getAllEvents();
	
	/**
	 * Get all favorite events
	 */
	public void getFavoriteEvents();	
	
	//----------------------------------------Events Updating---------------------------------------//
	/**
	 * Update the Events Pane
	 */
	public void refresh();
	
	/**
	 * Combines the keyword filter with a time range.
	 */
	public void getEventsWithKeywordBetweenTimes(String keyword, DateTime firstTime, DateTime lastTime);
    
    /**
     * Enables or disables the whole display.
     */
    public void setEnabled(boolean b);
	
}
