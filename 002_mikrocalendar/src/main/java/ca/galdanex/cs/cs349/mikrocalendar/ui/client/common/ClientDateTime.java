/*
 * Shows one date and time as a small raised tile: a short month name and year on top, the day in
 * large type, and hour and minute below. addDateTimePicker links the tile to a picker: clicking
 * the tile opens it, and hiding it updates the new-event form and then the tile. Until that call,
 * clicks do nothing and getDateTimePicker returns null.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.common;

import ca.galdanex.cs.cs349.mikrocalendar.ui.client.newevent.MikroNewEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import org.joda.time.DateTime;

public class ClientDateTime extends JPanel implements MikroDateTime {

    private final JLabel month = new JLabel("Month");
    private final JLabel year = new JLabel("Year");
    private final JLabel day = new JLabel("Day", SwingConstants.CENTER);
    private final JLabel time;
    private DateTime dateTime;
    private DateTimePicker dateTimePicker;

    public ClientDateTime() {
        // Keeps the label's font name and style and only raises the size to 32.
        day.setFont(new Font(day.getFont().getFontName(), day.getFont().getStyle(), 32));
        time = new JLabel("Hour:Minutes", SwingConstants.CENTER);
        JPanel top = new JPanel();
        top.setMinimumSize(new Dimension(80, 0));
        top.setLayout(new BoxLayout(top, BoxLayout.LINE_AXIS));
        top.add(Box.createRigidArea(new Dimension(5, 0)));
        top.add(month);
        top.add(Box.createHorizontalGlue());
        top.add(year);
        top.add(Box.createRigidArea(new Dimension(5, 0)));

        setLayout(new BorderLayout());
        setBorder(new BevelBorder(BevelBorder.RAISED));
        setMaximumSize(new Dimension(100, 80));
        setPreferredSize(new Dimension(80, 80));
        add(top, BorderLayout.PAGE_START);
        add(day, BorderLayout.CENTER);
        add(time, BorderLayout.PAGE_END);
    }

    public void addDateTimePicker(JFrame frame, final MikroNewEvent newEvent) {
        dateTimePicker = new ClientDateTimePicker(frame);
        ((Component) dateTimePicker).addComponentListener(new ComponentAdapter() {
            // Runs each time the picker is hidden, whatever hid it.
            public void componentHidden(ComponentEvent e) {
                newEvent.updateStat();
                setTime(dateTimePicker.getStartDateTime());
            }
        });

        addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                // The lowered border while the mouse is held and the raised one after release make
                // the tile act like a button; the picker opens on release.
                setBorder(new BevelBorder(BevelBorder.LOWERED));
            }

            public void mouseReleased(MouseEvent e) {
                dateTimePicker.showDateTimePicker();
                setBorder(new BevelBorder(BevelBorder.RAISED));
            }
        });
    }

    public void clearTime() {
        month.setText("");
        year.setText("");
        day.setText("?");
        time.setText("");
    }

    public DateTime getTime() {
        return dateTime;
    }

    public DateTimePicker getDateTimePicker() {
        return dateTimePicker;
    }

    public void setTime(DateTime time) {
        // The field is set before the null check, so getTime returns null after the tile is
        // cleared and the day shows "?".
        dateTime = time;
        if (time == null) {
            clearTime();
            return;
        }
        String text = time.monthOfYear().getAsText();
        // Names longer than four characters are cut to three, so in an English locale "January"
        // becomes "Jan" while "June" and "July" stay whole.
        if (text.length() > 4)
            text = text.substring(0, 3);
        month.setText(text);
        year.setText(time.year().getAsText());
        day.setText(time.dayOfMonth().getAsText());
        text = time.minuteOfHour().getAsText();
        // The minute is padded to two digits but the hour is not, so 9:05 shows as "9 : 05".
        if (text.length() == 1)
            text = "0" + text;
        this.time.setText(time.hourOfDay().getAsText() + " : " + text);
    }

}
