package ca.galdanex.cs.cs349.mikrocalendar.events;

import ca.galdanex.cs.cs349.mikrocalendar.events.local.LocalMikroEvent;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MikroEventUtils {
	
	//JSON field names
	public static final String JSON_CONTENT_KEY = "content";
	
	public static final String JSON_AUTHOR_KEY = "user-id";
	
	public static final String JSON_EVENT_TIMES_KEY = "event-times";
	
	public static final String JSON_START_TIME_KEY = "start-time";
	
	public static final String JSON_END_TIME_KEY = "end-time";
	
	public static final String JSON_EVENT_ID_KEY = "id";
	
	public static final String JSON_SUBMIT_TIME_KEY = "submit-time";
	
	public static final String JSON_EVENTS_KEY = "mikroevents";

	
	/**
	 * Generates a JSON representation of the given MikroEventModel
	 * @param e The event to convert
	 */
	public static JSONObject eventToJSON(MikroEventModel e) {
		JSONObject jo = new JSONObject();
		
		try {
			// write basic fields
			jo.put(JSON_CONTENT_KEY, e.getContent());
			jo.put(JSON_AUTHOR_KEY, e.getAuthor());
			jo.put(JSON_SUBMIT_TIME_KEY, e.getOriginalSubmitTime().toString(getEventTimeFormat()));
			// The id is written as a string. jsonToEvent reads it back with getLong, which accepts
			// a numeric string.
			jo.put(JSON_EVENT_ID_KEY, ""+e.getStatusID());
			
			JSONObject eventTimes = new JSONObject();
			eventTimes.put(JSON_START_TIME_KEY, e.getStartTime().toString(getEventTimeFormat()));
			if (e.getEndTime() != null) {
				eventTimes.put(JSON_END_TIME_KEY, e.getEndTime().toString(getEventTimeFormat()));
			} else {
				// A null end time is written as "" so the key is always present. parseEventTime
				// maps "" back to null because it is shorter than 15 characters.
				eventTimes.put(JSON_END_TIME_KEY,"");
			}
			
			jo.put(JSON_EVENT_TIMES_KEY, eventTimes);
			
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		
		return jo;
	}
	

	/**
	 * Generates a MikroEventModel from a JSON object matching the format returned by eventToJSON
	 */
	public static MikroEventModel jsonToEvent (JSONObject eventData) throws Exception {
		JSONObject eventTimes = eventData.getJSONObject(JSON_EVENT_TIMES_KEY);
		
		String author = eventData.getString(JSON_AUTHOR_KEY);
		
		String content = eventData.getString(JSON_CONTENT_KEY);
		
		DateTime startTime = parseEventTime(eventTimes.getString(JSON_START_TIME_KEY));
		
		// A missing end-time key throws here. Only a short or empty value gives a null end time.
		DateTime endTime = parseEventTime(eventTimes.getString(JSON_END_TIME_KEY));
		
		DateTime originalSubmitTime = parseEventTime(eventData.getString(JSON_SUBMIT_TIME_KEY));
		
		long id = eventData.getLong(JSON_EVENT_ID_KEY);
		
		return new LocalMikroEvent(author, content, startTime, endTime, originalSubmitTime, id);
	}

	/**
	 * Generates a JSONObject containing one key "mikroevents" that contains an array of JSON Converted events supplied
	 * in the vector.
	 */
	public static JSONObject eventsToJSON(Vector<MikroEventModel> events) throws JSONException {
		JSONObject jo = new JSONObject();
		
		JSONArray eventArray = new JSONArray();
		
		Iterator<MikroEventModel> ie = events.iterator();
		while(ie.hasNext()) {
			MikroEventModel eventDataModel = ie.next();
			
			eventArray.put(eventArray.length(), MikroEventUtils.eventToJSON(eventDataModel));
		}
		
		jo.put(JSON_EVENTS_KEY, eventArray);
		
		return jo;
	}
	
	
	/**
	 * Parses a JSONObject containing a "mikroevents" array key into an actual vector of events
	 * @param jo the object holding the "mikroevents" array
	 * @return the parsed events
	 * @throws Exception if an event cannot be parsed
	 */
	public static Vector<MikroEventModel> jsonEventArrayToEvents(JSONObject jo) throws Exception {
		Vector<MikroEventModel> returnEvents = new Vector<MikroEventModel>();
		
		JSONArray eventArray = jo.optJSONArray(JSON_EVENTS_KEY);
		
		// Events are added in array order, and the first event that fails to parse aborts the
		// whole call.
		for (int i = 0; i < eventArray.length(); i++) {
			JSONObject event = eventArray.getJSONObject(i);
			returnEvents.add(MikroEventUtils.jsonToEvent(event));
		}
		
		return returnEvents;
	}
	
	
	/**
	 * Returns the joda-time string format for event times - <code>YYYY'-'MM'-'dd'T'HH':'mm':'ss</code>.
	 */
	public static String getEventTimeFormat() {
		// The format gives 19 characters with no zone and no milliseconds. For example,
		// "2011-03-05T14:07:09".
		return "YYYY'-'MM'-'dd'T'HH':'mm':'ss";
	}
	
	/**
	 * Parses a string from <code>getEventTimeFormat</code> into a joda DateTime
	 * @param t Joda datetime representation
	 * @return Returns the parsed-derived time or NULL if the time is invalid.
	 */
	public static DateTime parseEventTime(String t) {
		// too short to hold a formatted time, e.g. an empty end time
		if (t.length() < 15) {
			return null;
		}
		
		
		// Fixed offsets follow the format: "2011-03-05T14:07:09" gives 2011, 3, 5, 14, 7, 9. The
		// separators are skipped and not checked.
		int year = Integer.parseInt(t.substring(0, 4));
		int month = Integer.parseInt(t.substring(5, 7));
		int day = Integer.parseInt(t.substring(8, 10));
		
		int hour = Integer.parseInt(t.substring(11, 13));
		int minutes = Integer.parseInt(t.substring(14, 16));
		int seconds = Integer.parseInt(t.substring(17, 19));
		
		// The result is built in the default zone with zero milliseconds. A round trip therefore
		// drops milliseconds, so it equals the original only when the original had none and used
		// the same zone.
		return new DateTime(year, month, day, hour, minutes, seconds, 0);
	}
	
	
	/**
	 * Sorts <code>events</code> in place by start time
	 * @param events the Vector of events to sort
	 * @param mostRecentFirst whether to sort by descending start time
	 */
	public static void sortEventsByStartTime(Vector<MikroEventModel> events, final boolean mostRecentFirst) {
		Comparator<MikroEventModel> c = new Comparator<MikroEventModel>() {

			@Override
			public int compare(MikroEventModel l, MikroEventModel r) {
				if (mostRecentFirst) {
					// Negating the comparison reverses the order. Joda compareTo returns only -1,
					// 0 or 1, so negation cannot overflow.
					return -1 * l.getStartTime().compareTo(r.getStartTime());
				} else {
					return l.getStartTime().compareTo(r.getStartTime());
				}
			}
		};
		
		// The sort is stable, so events with equal start times keep their prior relative order.
		Collections.sort(events,c);
	}
	
	/**
	 * Returns a list of events filtered by start time
	 * @param startTime inclusive lower bound, or null for none
	 * @param endTime inclusive upper bound, or null for none
	 */
	public static Vector<MikroEventModel> filterEventsBetweenTimes(Vector<MikroEventModel> events, DateTime startTime, DateTime endTime) {
		// This returns a new vector and leaves the input unchanged. A null bound leaves that side
		// unbounded.
		Vector<MikroEventModel> returnEvents = new Vector<MikroEventModel>();
		
		// TODO: Use a better model for large data sets
		Iterator<MikroEventModel> it = events.iterator();
		while (it.hasNext()) {
			MikroEventModel e = it.next();
			
			DateTime eventStartTime = e.getStartTime();
			
			if (startTime == null) {
				if (endTime == null) {
					// both null
					returnEvents.add(e);
				} else {
					// start is null
					if (eventStartTime.isBefore(endTime) || eventStartTime.equals(endTime)) {
						returnEvents.add(e);
					}
				}
			} else {
				if (endTime == null) {
					// end is null
					if (eventStartTime.isAfter(startTime) || eventStartTime.equals(startTime)) {
						returnEvents.add(e);
					}
				} else {
					// Both set
					if ((eventStartTime.isAfter(startTime) || eventStartTime.equals(startTime)) && 
							(eventStartTime.isBefore(endTime) || eventStartTime.equals(endTime))) {
						returnEvents.add(e);
					}
				}
			}
		}
		
		return returnEvents;
	}
	
}
