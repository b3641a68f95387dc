package ca.galdanex.cs.cs349.mikrocalendar.events;

import java.util.Vector;

import org.joda.time.DateTime;

/**
 * The events and favorites of the user who logged in. Each call may fail, for example when the
 * store cannot be read or written.
 */
public interface MikroEventManager {

	/**
	 * Get every event
	 */
	public Vector<MikroEventModel> getAllEvents() throws Exception;

	/**
	 * Get events that start before lastTime
	 */
	public Vector<MikroEventModel> getEventsBefore(DateTime lastTime) throws Exception;

	/**
	 * Get events that start between firstTime and lastTime
	 */
	public Vector<MikroEventModel> getEventsBetween(DateTime firstTime, DateTime lastTime) throws Exception;

	/**
	 * Get events that start on or after firstTime
	 */
	public Vector<MikroEventModel> getEventsOnOrAfter(DateTime firstTime) throws Exception;

	/**
	 * Get events whose content holds the keyword
	 */
	public Vector<MikroEventModel> getEventsWithKeyword(String keyword) throws Exception;

	/**
	 * Combines the keyword filter with a time range.
	 */
	public Vector<MikroEventModel> getEventsWithKeywordBetweenTimes(String keyword, DateTime firstTime,
			DateTime lastTime) throws Exception;

	/**
	 * Get the user's favorite events
	 */
	public Vector<MikroEventModel> getFavoriteEvents() throws Exception;

	/**
	 * Adds the event to the user's favorites; fails if it is one already.
	 */
	public void favoriteEvent(MikroEventModel event) throws Exception;

	/**
	 * Removes the event from the user's favorites; fails if it is not one.
	 */
	public void unfavoriteEvent(MikroEventModel event) throws Exception;

	/**
	 * Posts the event again as the user's, with its author named.
	 */
	public void retweetEvent(MikroEventModel event) throws Exception;

	/**
	 * Posts text as the user's reply to the event.
	 */
	public void replyToEvent(MikroEventModel event, String text) throws Exception;

	/**
	 * Posts a new event with no end time
	 */
	public void postEvent(String content, DateTime startTime) throws Exception;

	public void postEvent(String content, DateTime startTime, DateTime endTime) throws Exception;
}
