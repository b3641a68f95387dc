/*
 * Holds one event's author, content, start and end times, submit time and id, all fixed at
 * construction. The getters return these values unchanged.
 */
package ca.galdanex.cs.cs349.mikrocalendar.events.local;

import ca.galdanex.cs.cs349.mikrocalendar.events.AbstractMikroEvent;

import org.joda.time.DateTime;

/**
 * An event kept on this computer by LocalMikroEventManager. It is its own source.
 */
public class LocalMikroEvent extends AbstractMikroEvent {
	private final String author;
	private final String content;
	private final DateTime startTime;
	private final DateTime endTime;
	/**
	 * LocalMikroEventManager.postEvent sets this to the moment of posting.
	 */
	private final DateTime originalSubmitTime;
	/**
	 * postEvent numbers new events one past the highest id in events.json.
	 */
	private final long statusID;

	/**
	 * endTime may be null for an event with no end.
	 */
	public LocalMikroEvent(String author, String content, DateTime startTime, DateTime endTime,
			DateTime originalSubmitTime, long statusID) {
		this.author = author;
		this.content = content;
		this.startTime = startTime;
		this.endTime = endTime;
		this.originalSubmitTime = originalSubmitTime;
		this.statusID = statusID;
	}

	public String getAuthor() {
		return author;
	}

	public String getContent() {
		return content;
	}

	public DateTime getStartTime() {
		return startTime;
	}

	public DateTime getEndTime() {
		return endTime;
	}

	public DateTime getOriginalSubmitTime() {
		return originalSubmitTime;
	}

	/**
	 * The event itself serves as its source.
	 */
	public Object getSource() {
		return this;
	}

	public long getStatusID() {
		return statusID;
	}
}
