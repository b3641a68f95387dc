/*
 * Shows which query the events display is currently listing, next to All, Favorites and Refresh
 * buttons that call straight back into that display. The label text changes only through
 * setLocation, which the display calls before each fetch.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/* This bar is only a client UI view
 * Only use to show somedisplay information and you should refresh it manually!
 */
public class ClientEventsLocBar extends JPanel {
	// Component
	private final JLabel showing;
	private final JLabel location;
	private final JButton all;
	private final JButton fav;
	private final JButton refresh;

	// Super components
	private final MikroEventsDisplay eventsDisplay;

	public ClientEventsLocBar(MikroEventsDisplay eventsDisplay) {
		super();
		this.eventsDisplay = eventsDisplay;
		// General
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setBorder(new EmptyBorder(5, 0, 5, 0));
		setMaximumSize(new Dimension(960, 40));
		setPreferredSize(new Dimension(100, 35));

		// Component
		showing = new JLabel("Showing:  ");
		// Starts as "All Events" to match the display's first query, which fetches all events.
		location = new JLabel("All Events");
        all = new JButton(new AbstractAction("All") {
            @Override
            public void actionPerformed(ActionEvent e) {
                eventsDisplay.getAllEvents();
            }
        });
        fav = new JButton(new AbstractAction("Favorites") {
            @Override
            public void actionPerformed(ActionEvent e) {
                eventsDisplay.getFavoriteEvents();
            }
        });
        refresh = new JButton(new AbstractAction("Refresh") {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Re-runs whatever query the display last ran, without changing the label.
                eventsDisplay.refresh();
            }
        });

		// Add to layout
		add(showing);
		add(location);
		// The glue pushes the three buttons to the right edge and leaves the labels on the left.
		add(Box.createHorizontalGlue());
		add(all);
		add(Box.createRigidArea(new Dimension(5, 0)));
		add(fav);
		add(Box.createRigidArea(new Dimension(5, 0)));
		add(refresh);
	}

	/**
	 * Only the buttons are toggled; the labels and the panel's own enabled flag stay as they are.
	 */
	public void setEnabled(boolean b) {
		all.setEnabled(b);
		fav.setEnabled(b);
		refresh.setEnabled(b);
	}

	/**
	 * This is a new overload, not Component's position setter; it changes only the label text.
	 */
	public void setLocation(String s) {
		location.setText(s);
	}
}
