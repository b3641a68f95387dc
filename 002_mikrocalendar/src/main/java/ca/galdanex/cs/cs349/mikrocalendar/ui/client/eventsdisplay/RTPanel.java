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
 * Confirmation view for a retweet. It shows the event text; OK runs the action from setAction, and
 * Cancel returns to the event view.
 */
@SuppressWarnings("serial")
class RTPanel extends Panels {

	// The panel composed two labels, one for the title text, one for event content
	private final JLabel rtLabel = new JLabel("  ReTweet?");
	private final JLabel eventContent = new JLabel("<html></html>");
	// With two buttons, Cancel and OK

	private final JButton rtCancel = new JButton(new AbstractAction("Cancel") {

		@Override
		public void actionPerformed(ActionEvent e) {
			clientEvents.showEvent();
		}
	});
	/**
	 * OK does nothing until setAction, and setAction replaces its "OK" text with the action's
	 * name.
	 */
	private final JButton rtOK = new JButton("OK");

	public RTPanel(ClientEvents ce) {
		super(ce);
		
		// Put the button into the button panel
		buttonPanel.add(rtCancel);
		buttonPanel.add(rtOK);
		
		// Add the elements in the right place (North, Center, South)
		add(rtLabel, BorderLayout.PAGE_START);
		add(eventContent, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.PAGE_END);
		
		// OK takes focus each time the panel is shown, so the keyboard acts on the confirm button.
		addComponentListener(new ComponentAdapter() {
			
			@Override
			public void componentShown(ComponentEvent e) {
				rtOK.requestFocusInWindow();
			}
		});
	}
	
	// Set the action of the OK button
	public void setAction(EventsAction action) {
		rtOK.setAction(action);
	}

	// Enable / disable the rt panel buttons
	public void setEnable(boolean b) {
		rtOK.setEnabled(b);
		rtCancel.setEnabled(b);
	}

	// Set the event and show its content
	@Override
	public void setEvent(MikroEventModel event) {
		// The event must be non-null because its content is read.
		super.setEvent(event);
		// Escaped for the same reason as in EventPanel, so markup in the content is shown as text.
		eventContent.setText("<html>" + escapeHtml(event.getContent()) + "</html>");
	}

	// Encode plain text so it is shown literally inside the HTML label
	private static String escapeHtml(String text) {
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
