package ca.galdanex.cs.cs349.mikrocalendar.ui.client.newevent;

import javax.swing.Action;
import javax.swing.JFrame;

import org.joda.time.DateTime;

/**
 * Input for a new event: text, optional start and end times, and a submit action.
 */
public interface MikroNewEvent {
	
	public void addDateTimePicker(JFrame frame);
	
	// get the text input field
	public String getContent();
	
	// get the ending time specified
	public DateTime getEndTime();
	
	// get the starting time specified
	public DateTime getStartTime();

	/**
	 * True when no end time is chosen.
	 */
	public boolean noEndTime();

	/**
	 * True when no start time is chosen.
	 */
	public boolean noStartTime();

	// Reset the date/time and text input
	public void reset();

	public void resetContent();

	public void resetDateTimePicker();

	public void resetTime();

	public void setAction(Action action);

	/**
	 * Set/Reset the content area
	 */
	public void setContent(String content);

	public void setEnabled(boolean b);

	// Set the time and date
	public void setTime(DateTime time);

	/**
	 * Recomputes the counter and button states. Call it after the text or times change.
	 */
	public void updateStat();

}
