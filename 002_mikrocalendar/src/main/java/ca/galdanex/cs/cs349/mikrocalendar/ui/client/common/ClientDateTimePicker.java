/*
 * Shows a dialog where the user picks a start and an optional end date-time from an embedded
 * calendar. Set Start and Set End copy the calendar's current value into the start and end fields,
 * or clear them again. OK fills in a missing start from the calendar before hiding, and Cancel
 * resets everything. While the dialog is shown the parent frame is disabled, and it is enabled and
 * raised again once the dialog hides. Results are read through the getters and the user* queries,
 * where null means not chosen.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.joda.time.DateTime;

public class ClientDateTimePicker extends JDialog implements DateTimePicker {
    private final MikroCalendar calendar;
    private final JPanel bottomPanel;
    private final JButton setStart;
    private final JButton setEnd;
    private final JButton ok;
    private final JButton cancel;
    /**
     * Null means not chosen, which userCancelled, userChoseNoStartTime and userChoseNoEndTime test
     * directly.
     */
    private DateTime start = null;
    private DateTime end = null;

    public ClientDateTimePicker(final JFrame parent) {
        super(parent);
        this.setTitle("TimePicker");
        // A null reference centres the dialog on the screen rather than over the parent.
        this.setLocationRelativeTo(null);
        this.setSize(new Dimension(350, 400));
        // Closing the window only hides it, so any start and end already captured are kept, as
        // with OK; componentHidden still re-enables the parent.
        this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        this.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent componentEvent) {
                // Disabling the parent blocks input to the frame until the picker is hidden by OK,
                // Cancel or the close box.
                parent.setEnabled(false);
            }

            @Override
            public void componentHidden(ComponentEvent componentEvent) {
                parent.setEnabled(true);
                parent.toFront();
            }
        });

        final JPanel panel = (JPanel) this.getContentPane();
        calendar = new ClientCalendar("Select a time");
        // The cast is needed because the field is the interface type; the ClientCalendar instance
        // must also be a Component to be added.
        panel.add((Component) calendar, BorderLayout.CENTER);

        bottomPanel = new JPanel();
        setStart = new JButton("Set Start");
        setEnd = new JButton("Set End");
        ok = new JButton("OK");
        cancel = new JButton("Cancel");

        bottomPanel.add(setStart);
        bottomPanel.add(setEnd);
        bottomPanel.add(ok);
        bottomPanel.add(cancel);

        panel.add(bottomPanel, BorderLayout.PAGE_END);

        setStart.setAction(new AbstractAction("Set Start") {
            public void actionPerformed(ActionEvent actionEvent) {
                // Each button toggles: the first click captures the calendar value and shows it in
                // the label, for example "March 5", and a second click clears it and restores "Set
                // Start".
                if (start == null) {
                    start = calendar.getDateTime();
                    putValue(Action.NAME, start.monthOfYear().getAsText() + " " + start.dayOfMonth().getAsText());
                } else {
                    start = null;
                    putValue(Action.NAME, "Set Start");
                }
            }
        });

        setEnd.setAction(new AbstractAction("Set End") {
            public void actionPerformed(ActionEvent actionEvent) {
                if (end == null) {
                    end = calendar.getDateTime();
                    putValue(Action.NAME, end.monthOfYear().getAsText() + " " + end.dayOfMonth().getAsText());
                } else {
                    end = null;
                    putValue(Action.NAME, "Set End");
                }
            }
        });

        ok.setAction(new AbstractAction("OK") {
            public void actionPerformed(ActionEvent actionEvent) {
                // OK alone still yields a choice, because a missing start is taken from the
                // calendar; end stays null, meaning no end time.
                if (start == null) {
                    start = calendar.getDateTime();
                    setStart.getAction().putValue(Action.NAME, start.monthOfYear().getAsText() + " " + start.dayOfMonth().getAsText());
                }
                setVisible(false);
            }
        });

        cancel.setAction(new AbstractAction("Cancel") {
            public void actionPerformed(ActionEvent actionEvent) {
                // Cancel clears both values, so userCancelled reports true afterwards.
                reset();
                setVisible(false);
            }
        });

    }

    @Override
    public DateTime getEndDateTime() {
        return end;
    }

    @Override
    public DateTime getStartDateTime() {
        return start;
    }

    @Override
    public void reset() {
        start = null;
        end = null;
        setStart.getAction().putValue(Action.NAME, "Set Start");
        setEnd.getAction().putValue(Action.NAME, "Set End");
        calendar.reset();
    }

    @Override
    public void showDateTimePicker() {
        // The dialog is re-centred on every show, in case the screen layout has changed.
        this.setLocationRelativeTo(null);
        this.setVisible(true);
    }

    @Override
    public boolean userCancelled() {
        // Cancelled only when neither value is set; for example, an end without a start does not
        // count as cancelled.
        if (start == null && end == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean userChoseNoEndTime() {
        if (end == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean userChoseNoStartTime() {
        if (start == null) {
            return true;
        } else {
            return false;
        }
    }
}
