package ca.galdanex.cs.cs349.mikrocalendar.ui.client.newevent;

import ca.galdanex.cs.cs349.mikrocalendar.ui.client.common.ClientDateTime;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.common.MikroDateTime;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.joda.time.DateTime;

/**
 * Implementation to display and perform a new Event
 */
@SuppressWarnings("serial")
public class ClientNewEvent extends JPanel implements MikroNewEvent {
	
	/**
	 * Set in addComponentsToPane, which the constructor always calls, so it is non-null after
	 * construction.
	 */
	private MikroDateTime dateTime;
	private final JPanel eventPanel;
	
	private JScrollPane textPanel;
	private JTextArea textArea;
	private final JPanel buttonPanel;
	private JLabel textCounter;
	private JButton reset;
	private JButton submit;
	
	/**
	 * Constructor for in a JPanel
	 */
	public ClientNewEvent() {
		super();
		
		// "What's coming up?" Panel
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(new TitledBorder("What's coming up?"));
		setMaximumSize(new Dimension(960, 155));
		setPreferredSize(new Dimension(100, 145));
		
		// Event Panel (date/time and text)
		eventPanel = new JPanel();
		eventPanel.setLayout(new BoxLayout(eventPanel, BoxLayout.X_AXIS));
		eventPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		eventPanel.setMaximumSize(new Dimension(960, 90));
		eventPanel.setPreferredSize(new Dimension(100, 90));
		add(eventPanel);
		
		// Button Panel (text counter, reset, and submit)
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		add(buttonPanel);
		
		// Must run before reset(), which uses the text area, date/time and both buttons.
		addComponentsToPane();
		
		System.out.println("EventManager setted for NewEvent");
		// Replaces the placeholder with empty text, so the field starts empty. The placeholder
		// returns only when focus leaves an empty field.
		reset();
	}
	
	private void addComponentsToPane() {
		
		// Date and Time Panel
		dateTime = new ClientDateTime();
		dateTime.clearTime();
		eventPanel.add((Component) dateTime);
		eventPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		
		// Text Panel (Text Area in a scroll pane)
		textArea = new JTextArea("Enter your new event here and press ENTER to send...", 2, 1);
		textArea.setLineWrap(true);
		textArea.setBorder(new EmptyBorder(5,5,5,5));
		
		// Key Listener for Enter (for submit)
		textArea.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent ke) {
				// If presses enter, consume it (do nothing)
				if (ke.getKeyCode() == KeyEvent.VK_ENTER && textArea.hasFocus()) {
					ke.consume();
				}
			}

			@Override
			public void keyReleased(KeyEvent ke) {
				if (ke.getKeyCode() == KeyEvent.VK_ENTER && textArea.hasFocus()) {
					// Submit
					submit.doClick();
					ke.consume();
				}
				updateStat();
			}
		});
		
		textArea.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				// The placeholder is restored only when the field is left completely empty.
				if (textArea.getText().isEmpty())
					textArea.setText("Enter your new event here and press ENTER to send...");
			}
			
			@Override
			public void focusGained(FocusEvent e) {
				// The placeholder is cleared on focus so the user types into an empty field.
				if (textArea.getText().equals("Enter your new event here and press ENTER to send..."))
					textArea.setText("");
			}
		});
		textPanel = new JScrollPane(textArea);
		textPanel.setMaximumSize(new Dimension(900, 85));
		textPanel.setPreferredSize(new Dimension(600, 80));
		eventPanel.add(textPanel);
	
		// Text Counter (how many characters entered)
		textCounter = new JLabel("0 / 140 ");
		
		// Reset button (reset the date and text)
		reset = new JButton(new AbstractAction("Reset") {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				reset();
			}
		});
		
		// Submit button
		submit = new JButton("Submit");
		
		buttonPanel.add(textCounter);
		buttonPanel.add(reset);
		buttonPanel.add(submit);
		
		// Needs reset and submit to exist, so this call must stay after they are created.
		updateStat();
	}
	
	// ************************************Common Functions***********************************************
	@Override
	public void addDateTimePicker(JFrame frame) {
		if (dateTime == null)
			return;
		dateTime.addDateTimePicker(frame, this);
	}
	
	@Override
	/**
	 * get the text input field
	 */
	public String getContent() {
		return textArea.getText();
	}
	
	@Override
	/**
	 * get the ending time specified
	 * @return the DateTime of the time
	 */
	public DateTime getEndTime() {
		// Without a picker there are no times, and the no*Time methods report true.
		if (dateTime.getDateTimePicker() == null)
			return null;
		return dateTime.getDateTimePicker().getEndDateTime();
	}
	
	@Override
	/**
	 * get the starting time specified
	 * @return the DateTime of the time
	 */
	public DateTime getStartTime() {
		if (dateTime.getDateTimePicker() == null)
			return null;
		return dateTime.getDateTimePicker().getStartDateTime();
	}
	
	@Override
	public boolean noEndTime() {
		if (dateTime.getDateTimePicker() == null)
			return true;
		return dateTime.getDateTimePicker().userChoseNoEndTime();
	}
	
	@Override
	public boolean noStartTime() {
		if (dateTime.getDateTimePicker() == null)
			return true;
		return dateTime.getDateTimePicker().userChoseNoStartTime();
	}
	
	@Override
	/**
	 * Reset the date/time and text input
	 */
	public void reset() {
		resetDateTimePicker();
		
		resetTime();
		
		resetContent();
	}
	
	@Override
	/**
	 * Reset the content
	 */
	public void resetContent() {
		setContent("");
		// The focus request is asynchronous, so focusGained may run later. It leaves "" alone
		// because only the placeholder is cleared.
		textArea.requestFocusInWindow();
		updateStat();
	}
	
	@Override
	/**
	 * Reset the date time picker
	 */
	public void resetDateTimePicker() {
		if (dateTime.getDateTimePicker() == null)
			return;
		dateTime.getDateTimePicker().reset();
	}
	
	@Override
	/**
	 * Clear the date time
	 */
	public void resetTime() {
		dateTime.clearTime();
	}
	
	@Override
	public void setAction(Action action) {
		submit.setAction(action);
		// setAction copies the action's enabled state, so the button rules are applied again.
		updateStat();
	}
	
	// *********************************Common Functions********************************************
	/**
	 * Set/Reset the content area
	 */
	public void setContent(String content) {
		textArea.setText(content);
		updateStat();
	}
	
	// enable / disable the components in the new event panel
	@Override
	public void setEnabled(boolean b) {
		// Disabling turns both buttons off, while enabling lets updateStat decide them.
		super.setEnabled(b);
		textArea.setEditable(b);
		textArea.setEnabled(b);
		
		if (b) {
			updateStat();
		} else {
			reset.setEnabled(b);
			submit.setEnabled(b);
		}
	}
	
	@Override
	/**
	 * Set the time and date
	 * @param time in DateTime object
	 */
	public void setTime(DateTime time) {
		dateTime.setTime(time);
	}

	@Override
	public void updateStat() {
		int len = textArea.getText().length();
		// The placeholder text counts as empty
		if (textArea.getText().equals("Enter your new event here and press ENTER to send..."))
			len = 0;
		textCounter.setText(len + " / 140 ");
		// Reset is enabled if there is any text or either time. Submit needs non-empty text of at
		// most 140 characters and a start time.
		reset.setEnabled(!(len == 0 && noStartTime() && noEndTime()));
		submit.setEnabled(len != 0 && len <= 140 && !noStartTime());
	}
}
