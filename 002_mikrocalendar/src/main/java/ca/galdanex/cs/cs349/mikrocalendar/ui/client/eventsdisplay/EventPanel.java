package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction.EventsAction;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Shows one event with Reply, RT and "+" buttons. Reply and RT switch the view through
 * clientEvents, and "+" runs whatever action setAction supplies.
 */
@SuppressWarnings("serial")
class EventPanel extends Panels {

	// The panel is composed of labels
	private final JLabel eventAuthor = new JLabel("  Author");
	private final JLabel eventContent = new JLabel("<html></html>");
	
	// With three buttons: reply, rt, and favorite
	private final JButton reply = new JButton(new AbstractAction("Reply") {

		@Override
		public void actionPerformed(ActionEvent e) {
			clientEvents.showReply();
		}
	});
	private final JButton rt = new JButton(new AbstractAction("RT") {

		@Override
		public void actionPerformed(ActionEvent e) {
			clientEvents.showRT();
		}
	});
	private final JButton favorite = new JButton("+");
	
	public EventPanel(ClientEvents ce) {
		super(ce);
		
		// Put the buttons in the button panel
		buttonPanel.add(reply);
		buttonPanel.add(rt);
		buttonPanel.add(favorite);
		
		// Add the components in the right place
		add(eventAuthor, BorderLayout.PAGE_START);
		add(eventContent, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.PAGE_END);
		
		// Focus moves to "+" each time the panel is shown, so the keyboard acts on the favorite
		// button first.
		addComponentListener(new ComponentAdapter() {
			
			@Override
			public void componentShown(ComponentEvent e) {
				favorite.requestFocusInWindow();
			}
		});
	}
	
	// Set the "+" button's action
	public void setAction(EventsAction action) {
		favorite.setAction(action);
	}

	// Set all buttons to enable (true) / disable (false)
	public void setEnable(boolean b) {
		reply.setEnabled(b);
		rt.setEnabled(b);
		favorite.setEnabled(b);
	}

	// Set the event
	@Override
	public void setEvent(MikroEventModel event) {
		// The event must be non-null, since its author and content are read straight away.
		super.setEvent(event);
		eventAuthor.setText("  " + event.getAuthor());
		// The content is escaped so the HTML label shows it literally. For example, "a<b & c"
		// becomes "a&lt;b &amp; c" rather than starting a tag.
		eventContent.setText("<html>" + escapeHtml(event.getContent()) + "</html>");
	}

	// Encode plain text so it is shown literally inside the HTML label
	private static String escapeHtml(String text) {
		// Null content gives an empty label body.
		if (text == null)
			return "";
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
