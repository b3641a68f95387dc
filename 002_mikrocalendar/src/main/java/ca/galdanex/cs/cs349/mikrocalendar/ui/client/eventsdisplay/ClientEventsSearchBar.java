/*
 * Provides a search field with a "Search events" placeholder and an X button that empties it.
 * Pressing Enter sends the text to the events display as a keyword search, or as a request for all
 * events when the text is empty. Focus listeners swap the placeholder in and out, and updateStat
 * enables X only while the field holds real text.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/* This bar is only a client UI view
 */
public class ClientEventsSearchBar extends JPanel {
	// Component
	private final JTextField searchText;
	private final JButton clear;
	// Super Component
	private final MikroEventsDisplay eventsDisplay;
	// Content
	private String keyword = "";

	public ClientEventsSearchBar(MikroEventsDisplay eventsDisplay) {
		super();
		this.eventsDisplay = eventsDisplay;

		// General Layout
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setBorder(new LineBorder(Color.LIGHT_GRAY));
		setBackground(Color.WHITE);
		setMaximumSize(new Dimension(960, 35));
		setPreferredSize(new Dimension(100, 28));

		// Sub - components init
		searchText = new JTextField("Search events");
		searchText.setBorder(new EmptyBorder(2, 2, 2, 2));
		searchText.addKeyListener(new KeyAdapter() {

			public void keyReleased(KeyEvent ke) {
				if (ke.getKeyCode() == KeyEvent.VK_ENTER && searchText.hasFocus()) {
					System.out.println("Search got entered");
					keyword = searchText.getText();
					if (keyword.isEmpty()) {
						ClientEventsSearchBar.this.eventsDisplay.getAllEvents();
					} else {
						ClientEventsSearchBar.this.eventsDisplay.getEventsWithKeyword(keyword);
					}
				} else {
					// Any other key re-checks whether X should be enabled for the new text.
					updateStat();
				}
			}
		});
		searchText.addFocusListener(new FocusListener() {

			public void focusLost(FocusEvent e) {
				if (searchText.getText().isEmpty()) {
					// When the field is empty on losing focus, it shows the last submitted search
					// if there is one, or the placeholder otherwise.
					if (keyword.isEmpty()) {
						searchText.setText("Search events");
					} else {
						searchText.setText(keyword);
					}
					updateStat();
				}
			}

			public void focusGained(FocusEvent e) {
				if (searchText.getText().equals("Search events")) {
					searchText.setText("");
				}
			}

		});
		clear = new JButton(new AbstractAction("X") {
            @Override
            public void actionPerformed(ActionEvent e) {
                searchText.setText("");
                searchText.requestFocusInWindow();
                updateStat();
            }
        });
		updateStat();

		// Add to container
		add(searchText);
		add(clear);
	}

	public void setEnabled(boolean b) {
		searchText.setEditable(b);
		searchText.setEnabled(b);
		// Enabling re-evaluates X from the text instead of turning it on outright, so an empty or
		// placeholder field keeps it disabled.
		if (b) {
			updateStat();
		} else {
			clear.setEnabled(b);
		}
	}

	private void updateStat() {
		String text = searchText.getText();
		// The placeholder counts as empty, so X stays off until real text is typed.
		if (text.isEmpty() || text.equals("Search events")) {
			clear.setEnabled(false);
		} else {
			clear.setEnabled(true);
		}
	}
}
