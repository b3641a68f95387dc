/*
 * Base for the event views: it holds the client-events callback and the current event, and lays
 * out a right-aligned button panel at the bottom beside a 25-pixel left spacer, for subclasses to
 * fill and to give setAction and setEnable.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction.EventsAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JPanel;

@SuppressWarnings("serial")
abstract class Panels extends JPanel {
	
	protected ClientEvents clientEvents;
	protected MikroEventModel event;
	protected final JPanel buttonPanel;

	public Panels(ClientEvents ce) {
		setClientEvents(ce);
		event = null;
		
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		setLayout(new BorderLayout());
		add(Box.createRigidArea(new Dimension(25, 0)), BorderLayout.LINE_START);
		// Subclasses add buttonPanel again after filling it; adding a component already in this
		// container moves it, so it stays in the bottom slot.
		add(buttonPanel, BorderLayout.PAGE_END);
	}

	public abstract void setAction(EventsAction action);
	
	public void setClientEvents(ClientEvents ce) {
		clientEvents = ce;
	}

	public abstract void setEnable(boolean b);

	public void setEvent(MikroEventModel event) {
		this.event = event;
	}
}
