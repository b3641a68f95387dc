/*
 * Declares what a single-event view offers: keeping the current event model, switching between
 * event, reply and retweet views, reading reply text, installing the RT, favorite and reply
 * actions, and enabling buttons.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction.EventsAction;

public interface MikroEvents {

	public MikroEventModel getEvent();
	
	public void setEvent(MikroEventModel event);
	
	public void showEvent();
	
	public void showReply();
	
	public void showRT();

	public String getReply();
	
	public void setRTAction(EventsAction action);
	public void setFavoriteAction(EventsAction action);
	public void setReplyAction(EventsAction action);

	public void refresh();

	// Set all buttons in event panel to enabled (TRUE) or disabled (FALSE)
	public void enableEvent(boolean enable);
	
}
