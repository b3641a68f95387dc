/*
 * Shows one calendar event as a fixed-height row, with a date-time display on the left and a card
 * panel on the right that switches between an event view, a reply view and an RT view. setEvent
 * stores the model, and refresh pushes it into the time display and all three sub-panels before
 * returning to the event card. The favorite, reply and RT actions are attached afterwards through
 * the setters. enableEvent turns all three sub-panels on or off together and swaps the cursor to
 * match.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.common.ClientDateTime;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.common.MikroDateTime;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction.EventsAction;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/* The single event display panel
 * The implementation of single event panel
 */
public class ClientEvents extends JPanel implements MikroEvents {
	private MikroEventModel event;
	private MikroDateTime eventTime;
	// Sub - components
	private JPanel cardPanel; // Container
	private CardLayout cardLayout;
	private EventPanel eventPanel;
	private ReplyPanel replyPanel;
	private RTPanel rtPanel;

	public ClientEvents(MikroEventModel e) {
		// Component
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setBorder(new LineBorder(Color.GRAY));
		// The maximum and preferred sizes both fix the height at 80, so every row stacked in a
		// BoxLayout column stays the same height; only the width can grow, up to 940.
		setMaximumSize(new Dimension(940, 80));
		setPreferredSize(new Dimension(100, 80));

		// Component
		eventTime = new ClientDateTime();
		add((Component) eventTime);

		// Card panel
		cardPanel = new JPanel();
		cardLayout = new CardLayout();
		cardPanel.setLayout(cardLayout);
		add(cardPanel);

		// EventModel panel
		eventPanel = new EventPanel(this);
		// These card names must match the strings that showEvent, showReply and showRT pass to
		// cardLayout.show.
		cardPanel.add(eventPanel, "Event");

		// Reply panel
		replyPanel = new ReplyPanel(this);
		replyPanel.setVisible(false);
		cardPanel.add(replyPanel, "Reply");

		// RT Panel
		rtPanel = new RTPanel(this);
		rtPanel.setVisible(false);
		cardPanel.add(rtPanel, "RT");

		// This must come last because refresh reads eventTime and all three sub-panels, so they
		// have to exist before the first event is set.
		setEvent(e);
	}

	public void enableEvent(boolean b) {
		if(b){
			setCursor(Cursor.getDefaultCursor());
		}else{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		eventPanel.setEnable(b);
		replyPanel.setEnable(b);
        rtPanel.setEnable(b);
	}


	public MikroEventModel getEvent() {
		return event;
	}

	public String getReply() {
		return replyPanel.getReply();
	}

	public void refresh() {
		// event must be non-null here, because its start time is read directly.
		eventTime.setTime(event.getStartTime());
		eventPanel.setEvent(event);
		replyPanel.setEvent(event);
        rtPanel.setEvent(event);

		showEvent();
	}

	public void setEvent(MikroEventModel e) {
		event = e;
		refresh();
	}

	public void setFavoriteAction(EventsAction a) {
		eventPanel.setAction(a);
	}

	public void setReplyAction(EventsAction a) {
		replyPanel.setAction(a);
	}

	public void setRTAction(EventsAction a) {
		rtPanel.setAction(a);
	}

	public void showEvent() {
		cardLayout.show(cardPanel, "Event");
	}

	public void showReply() {
		cardLayout.show(cardPanel, "Reply");
	}

	public void showRT() {
		cardLayout.show(cardPanel, "RT");
	}
}
