/*
 * Shows the current page and total page count of the events list, with four buttons that move
 * through its pages. Each button first calls the list's page method and then updateStat, so the
 * label always follows the move. The events display also calls updateStat after each fetch, and
 * the label stays empty until that first call.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/* This implementation have page break down function
 * A simple nav panel
 */
public class ClientEventsNavBar extends JPanel {
	// Component
	private final JLabel pageNum;
	private final JButton start;
	private final JButton previous;
	private final JButton next;
	private final JButton end;

	// Super components
	private final MikroEventsList eventsList;

	public ClientEventsNavBar(MikroEventsList eventsList) {
		super();
		// Super component
		this.eventsList = eventsList;

		// Component
		setLayout(new FlowLayout(FlowLayout.RIGHT));
		setMaximumSize(new Dimension(960, 35));
		setPreferredSize(new Dimension(320, 35));

		// Sub - components
		pageNum = new JLabel();
		add(pageNum);
        start = new JButton(new AbstractAction("Start") {
            @Override
            public void actionPerformed(ActionEvent e) {
                eventsList.firstPage();
                updateStat();
            }
        });
		add(start);
        // The labels read "Previous 20" and "Next 20" because each page holds PAGE_SIZE events.
        previous = new JButton(new AbstractAction("Previous " + ClientEventsList.PAGE_SIZE) {
            @Override
            public void actionPerformed(ActionEvent e) {
                eventsList.previousPage();
                updateStat();
            }
        });
		add(previous);
        next = new JButton(new AbstractAction("Next " + ClientEventsList.PAGE_SIZE) {
            @Override
            public void actionPerformed(ActionEvent e) {
                // nextPage wraps around, so with three pages, pressing Next on the last page shows
                // "1 / 3 ".
                eventsList.nextPage();
                updateStat();
            }
        });
		add(next);
        end = new JButton(new AbstractAction("End") {
            @Override
            public void actionPerformed(ActionEvent e) {
                eventsList.lastPage();
                updateStat();
            }
        });
		add(end);

	}

	public void setEnabled(boolean b) {
		start.setEnabled(b);
		previous.setEnabled(b);
		next.setEnabled(b);
		end.setEnabled(b);
	}

	/**
	 * eventsList must be a JScrollPane, as ClientEventsList is, or the cast fails. The scroll
	 * position is reset to the top so each page opens at its first event, and the label then
	 * reads, for example, "2 / 3 ".
	 */
	public void updateStat() {
		// First set the scroll bar back to top
		((JScrollPane) eventsList).getVerticalScrollBar().setValue(0);
		// Update the page number
		pageNum.setText(eventsList.getPageNum() + " / " + eventsList.getTotalPage() + " ");
	}
}
