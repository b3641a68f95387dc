/*
 * Lets the user pick a date and time from a year spinner, a month box, hour and minute spinners, a
 * month grid of days, and buttons that step by month or year or reset. One java.util.Calendar
 * holds the choice: every control writes into it through the private setters, and refresh copies
 * it back into the controls and rebuilds the grid. The moment of construction is kept so reset can
 * return to it and isCurrent can compare against it. Other code reads the choice with getDateTime
 * or getCalendar and sets it with setTime.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.joda.time.DateTime;

public class ClientCalendar extends JPanel implements MikroCalendar {

    private JComboBox comboBoxMonth;
    private JSpinner spinnerYear;
    private JSpinner spinnerHour;
    private JSpinner spinnerMinute;
    private JCustomTable table;
    private JCustomTableModel tableModel;
    private JButton preYear, preMonth, resetButton, nextMonth, nextYear;
    private String name;
    /**
     * Snapshot taken at construction, to the millisecond; only the year-to-minute fields of
     * calendar are ever changed, so its seconds still match this value after reset.
     */
    private DateTime curTime;
    /**
     * Lenient by default, which the month buttons rely on to carry past January or December into
     * the next year.
     */
    private Calendar calendar;

    private String[] days = new String[]{"SUN", "MON",
            "TUR", "WED", "THU", "FRI",
            "SAT"};
    private String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May",
            "June", "July", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * True until the first validateTree, which gives the grid keyboard focus once.
     */
    private boolean focusPending = true;

    public ClientCalendar(String name) {
        this.name = name;
        calendar = Calendar.getInstance();
        initComponent();
    }

    private void initComponent() {
        curTime = DateToDateTime(calendar.getTime());
        setBorder(new TitledBorder(name));
        setLayout(new BorderLayout());
        setTopPanel();
        setCenterPanel();
        setBottomPanel();
        // Listeners are added before refresh, so refresh's setValue calls fire them; they write
        // the same values back into calendar and rebuild the grid.
        addListeners();
        refresh();
    }

    private void setTopPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setBorder(new EmptyBorder(0, 0, 5, 0));

        // The 1980 and 2099 here match the limits that the <<, <, > and >> buttons check before
        // moving.
        RolloverSpinnerListModel yearModel = new RolloverSpinnerListModel(1980, 1980,
                2099, 1);
        spinnerYear = new JSpinner(yearModel);
        // The "####" pattern shows a year without a grouping separator, so 2000 rather than 2,000.
        JSpinner.NumberEditor yearEditor = new JSpinner.NumberEditor(spinnerYear, "####");
        spinnerYear.setEditor(yearEditor);
        panel.add(spinnerYear);
        panel.add(Box.createRigidArea(new Dimension(5, 0)));

        comboBoxMonth = new JComboBox();
        for (int i = 0; i < months.length; i++) {
            comboBoxMonth.addItem(months[i]);
        }
        // No month is selected until refresh; no listener is attached yet, so this fires nothing.
        comboBoxMonth.setSelectedIndex(-1);
        panel.add(comboBoxMonth);
        panel.add(Box.createRigidArea(new Dimension(15, 0)));

        panel.add(new JLabel("Time:"));
        panel.add(Box.createRigidArea(new Dimension(5, 0)));

        RolloverSpinnerListModel hourModel = new RolloverSpinnerListModel(0, 0, 23, 1);
        spinnerHour = new JSpinner(hourModel);
        JSpinner.NumberEditor hourEditor = new JSpinner.NumberEditor(spinnerHour, "##");
        spinnerHour.setEditor(hourEditor);
        panel.add(spinnerHour);
        panel.add(Box.createRigidArea(new Dimension(5, 0)));
        panel.add(new JLabel(":"));
        panel.add(Box.createRigidArea(new Dimension(5, 0)));

        RolloverSpinnerListModel minuteModel = new RolloverSpinnerListModel(0, 0, 59, 1);
        spinnerMinute = new JSpinner(minuteModel);
        JSpinner.NumberEditor minuteEditor = new JSpinner.NumberEditor(spinnerMinute, "##");
        spinnerMinute.setEditor(minuteEditor);
        panel.add(spinnerMinute);

        add(panel, BorderLayout.PAGE_START);
    }

    private void setCenterPanel() {
        table = new JCustomTable();
        tableModel = new JCustomTableModel();

        // The day names also fill row 0, because the table is added straight to the panel rather
        // than to a scroll pane, where JTable would show its own header.
        tableModel.setColumnIdentifiers(days);
        tableModel.addRow(days);
        table.setModel(tableModel);
        for (int i = 0; i < days.length; i++) {
            table.getColumnModel().getColumn(i).setCellRenderer(new CustomTableCellRenderer());
        }
        add(table, BorderLayout.CENTER);
    }

    private void setBottomPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER));

        preYear = new JButton("<<");
        preMonth = new JButton("<");
        resetButton = new JButton("Reset");
        nextMonth = new JButton(">");
        nextYear = new JButton(">>");

        panel.add(preYear);
        panel.add(preMonth);
        panel.add(resetButton);
        panel.add(nextMonth);
        panel.add(nextYear);

        add(panel, BorderLayout.PAGE_END);
    }

    private DateTime DateToDateTime(Date date) {
        return new DateTime(date.getTime());
    }

    private int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    private int getMonth() {
        // Calendar.MONTH counts from 0, so this returns 1 to 12, and setMonth subtracts 1 again.
        return calendar.get(Calendar.MONTH) + 1;
    }

    private int getDate() {
        return calendar.get(Calendar.DATE);
    }

    private int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    private int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    private void setYear(int year) {
        setKeepingDate(Calendar.YEAR, year);
    }

    private void setMonth(int month) {
        setKeepingDate(Calendar.MONTH, month - 1);
    }

    /**
     * A day past the end of the new month becomes its last day, so 31 January moves to 28
     * February and 29 February to 28 February of a common year, rather than rolling into March.
     */
    private void setKeepingDate(int field, int value) {
        int date = getDate();
        // Moving to day 1 first stops the lenient calendar from turning 31 February of a common
        // year into 3 March when getActualMaximum makes it recompute.
        setDate(1);
        calendar.set(field, value);
        setDate(Math.min(date, calendar.getActualMaximum(Calendar.DATE)));
    }

    private void setDate(int date) {
        calendar.set(Calendar.DATE, date);
    }

    private void setHour(int hour) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
    }

    private void setMinute(int minute) {
        calendar.set(Calendar.MINUTE, minute);
    }

    private void addListeners() {
        spinnerYear.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // The value goes through String.valueOf so the parse works whatever Number type
                // the model returns.
                setYear(Integer.parseInt(String.valueOf(spinnerYear.getValue())));
                refreshTable();
            }
        });

        comboBoxMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Index 0 to 11 becomes month 1 to 12; the grid is rebuilt because the placement
                // of the days depends on the month.
                setMonth(comboBoxMonth.getSelectedIndex() + 1);
                refreshTable();
            }
        });

        spinnerHour.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Hour and minute do not change the grid, so only the calendar is updated.
                setHour(Integer.parseInt(String.valueOf(spinnerHour.getValue())));
            }
        });

        spinnerMinute.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                setMinute(Integer.parseInt(String.valueOf(spinnerMinute.getValue())));
            }
        });

        // Picking a cell, with the mouse or with the keys that move the selection, changes only
        // the day; month and year stay.
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                pickSelectedDate();
            }
        });
        table.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                pickSelectedDate();
            }
        });

        resetButton.addActionListener(new AbstractAction("Reset") {
            public void actionPerformed(ActionEvent e) {
                reset();
            }
        });

        preYear.addActionListener(new AbstractAction("<<") {
            public void actionPerformed(ActionEvent e) {
                int year = getYear();
                year--;
                // Stepping back from 1980 gives 1979, which fails this check, so nothing changes.
                if (year >= 1980 && year <= 2099) {
                    setYear(year);
                    refresh();
                }
            }
        });

        preMonth.addActionListener(new AbstractAction("<") {
            public void actionPerformed(ActionEvent e) {
                // Stops at January 1980; in any other year setMonth(0) sets month index -1, which
                // the lenient calendar turns into December of the year before.
                if (getYear() == 1980 && getMonth() == 1) {
                    return;
                }
                setMonth(getMonth() - 1);
                refresh();
            }
        });

        nextMonth.addActionListener(new AbstractAction(">") {
            public void actionPerformed(ActionEvent e) {
                if (getYear() == 2099 && getMonth() == 12) {
                    return;
                }
                // From December, setMonth(13) sets month index 12, which rolls into January of the
                // next year; December 2099 is the upper stop.
                setMonth(getMonth() + 1);
                refresh();
            }
        });

        nextYear.addActionListener(new AbstractAction(">>") {
            public void actionPerformed(ActionEvent e) {
                int year = getYear();
                year++;
                if (year >= 1980 && year <= 2099) {
                    setYear(year);
                    refresh();
                }
            }
        });

        AbstractAction right = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // At the last column the selection moves to column 0 of the next row, so the right
                // arrow walks through the days in order instead of stopping at Saturday.
                if (table.getColumnCount() == (table.getSelectedColumn() + 1))
                    table.changeSelection(table.getSelectedRow() + 1, 0, false, false);
                else
                    table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() + 1, false, false);
            }
        };

        AbstractAction left = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // At column 0 the selection moves to the last column of the row above.
                if ((table.getSelectedColumn() - 1) < 0)
                    table.changeSelection(table.getSelectedRow() - 1, table.getColumnCount() - 1, false, false);
                else
                    table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() - 1, false, false);
            }
        };

        InputMap inputMap = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
        // The actions are stored under the action keys the input map already binds to the arrow
        // keys, so they replace the table's own left and right handling.
        table.getActionMap().put(inputMap.get(keyStroke), right);

        keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
        table.getActionMap().put(inputMap.get(keyStroke), left);

    }

    /**
     * JCustomTable selects only cells that hold a day.
     */
    private void pickSelectedDate() {
        // When no cell is selected, the row and column are -1 and nothing changes.
        if (table.getSelectedRow() >= 0 && table.getSelectedColumn() >= 0) {
            int date = Integer.parseInt(String.valueOf(table.getValueAt(table.getSelectedRow(),
                    table.getSelectedColumn())));
            setDate(date);
        }
    }

    private void refresh() {
        refreshComp();
        refreshTable();
    }

    private void refreshComp() {
        spinnerYear.setValue(getYear());
        comboBoxMonth.setSelectedIndex(getMonth() - 1);
        spinnerHour.setValue(getHour());
        spinnerMinute.setValue(getMinute());
    }

    private void refreshTable() {
        // row 0 holds the day-name header and is kept
        for (int i = tableModel.getRowCount() - 1; i > 0; i--) {
            // Rows are removed from the bottom up so each index stays valid as the rows shift.
            tableModel.removeRow(i);
        }
        int date = getDate();
        // The month length and its first weekday are read with the calendar on day 1, then the
        // chosen day is put back.
        setDate(1);
        int maxDate = calendar.getActualMaximum(Calendar.DATE);
        // DAY_OF_WEEK counts Sunday as 1, matching the SUN-first column order.
        int startDay = calendar.get(Calendar.DAY_OF_WEEK);
        setDate(date);

        int selectRow = -1, selectColumn = -1;
        // Six week rows fit any month: the last slot is at most 7 + 31 - 1 = 37, which lands on
        // row (37 - 1) / 7 + 1 = 6.
        for (int i = 0; i < 6; i++) {
            tableModel.addRow(new Object[days.length]);
        }
        for (int i = 0; i < maxDate; i++) {
            // startDay is a running 1-based slot in the grid, shifted down one row for the header:
            // in a month starting on Wednesday (4), day 1 goes to row 1, column 3, and day 5, at
            // slot 8, goes to row 2, column 0.
            int row = (startDay - 1) / 7 + 1;
            int column = (startDay - 1) % 7;
            tableModel.setValueAt(String.valueOf(i + 1), row, column);
            startDay++;
            if (date != -1 && date == i + 1) {
                selectRow = row;
                selectColumn = column;
            }
        }
        table.changeSelection(selectRow, selectColumn, false, false);
    }

    /**
     * Opens the panel alone in a 300 by 300 window.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        ClientCalendar calendarPanel = new ClientCalendar("Test Calendar");
        frame.getContentPane().add(calendarPanel, BorderLayout.CENTER);
        frame.setSize(300, 300);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }

    @Override
    protected void validateTree() {
        super.validateTree();

        // Focus is requested only after the first validation; later relayouts leave focus where
        // the user put it.
        if (focusPending) {
            table.requestFocus();
            focusPending = false;
        }
    }

    public Calendar getCalendar() {
        // Returns the same instance the panel edits, so changes made through it reach the controls
        // only when refresh next runs.
        return calendar;
    }

    public DateTime getDateTime() {
        // Converts through milliseconds, so the seconds and milliseconds left over from
        // construction are part of the result.
        return DateToDateTime(calendar.getTime());
    }

    public boolean isCurrent() {
        // True right after construction and after reset, and false once any field from year to
        // minute differs.
        return curTime.equals(getDateTime());
    }

    public void setTime(DateTime time) {
        // Year and month go first and keep the day inside the new month, then the exact day is
        // set: from 31 March, a target of 29 February 2000 passes through 31 March 2000, then 29
        // February after setMonth, then day 29.
        setYear(time.getYear());
        setMonth(time.getMonthOfYear());
        setDate(time.getDayOfMonth());
        setHour(time.getHourOfDay());
        setMinute(time.getMinuteOfHour());
        refresh();
    }

    public void reset() {
        setTime(curTime);
        refresh();
    }

}
