package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction.EventsAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

@SuppressWarnings("serial")
class ReplyPanel extends Panels {

	// The reply panel is composed of a reply text
	private final JScrollPane textPanel;
	private final JTextArea replyText;	
	
	// The default text is "@Author"
	private String defaultText = "@Author ";
	
	// The reply panel has a label for text counter, and two buttons
	private final JLabel replyCounter;
	private final JButton replyCancel;
	private final JButton replySubmit;
	
	public ReplyPanel(ClientEvents ce) {
		super(ce);
		
		replyText = new JTextArea(defaultText, 2, 1);
		replyText.setLineWrap(true);
		
		// Key Listener for Enter (for submit)
		replyText.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent ke) {
				// If presses enter, consume it (do nothing)
				if (ke.getKeyCode() == KeyEvent.VK_ENTER && replyText.hasFocus()) {
					ke.consume();
				}
			}

			@Override
			public void keyReleased(KeyEvent ke) {
				if (ke.getKeyCode() == KeyEvent.VK_ENTER && replyText.hasFocus()) {
					// Submit
					replySubmit.doClick();
					ke.consume();
				}
				// The counter refreshes after every key release, Enter included.
				updateStat();
			}
		});
		
		textPanel = new JScrollPane(replyText);
		// Starts at 8 because that is the length of "@Author ".
		replyCounter = new JLabel("8 / 140 ");
		replyCancel = new JButton(new AbstractAction("Cancel") {

			@Override
			public void actionPerformed(ActionEvent e) {
				clientEvents.showEvent();
			}
		});
		replySubmit = new JButton("Submit Reply");
		
		// Add buttons to button panel
		buttonPanel.add(replyCounter);
		buttonPanel.add(replyCancel);
		buttonPanel.add(replySubmit);
		
		// Add (and set their position) 
		add(Box.createRigidArea(new Dimension(0, 10)), BorderLayout.PAGE_START);
		add(textPanel, BorderLayout.CENTER);
		add(Box.createRigidArea(new Dimension(10, 0)), BorderLayout.LINE_END);
		add(buttonPanel, BorderLayout.PAGE_END);
		
		addComponentListener(new ComponentAdapter() {
			
			@Override
			public void componentShown(ComponentEvent e) {
				replyText.requestFocusInWindow();
				// Set the cursor to the end of the text
				replyText.setCaretPosition(replyText.getText().length());
			}
		});
	}
	
	public String getReply() {
		return replyText.getText();
	}
	
	// Set the action for reply submit
	public void setAction(EventsAction action) {
		replySubmit.setAction(action);
		// JButton.setAction copies the action's enabled state, so the submit rule must be applied
		// again.
		updateStat();
	}
	
	// Enable / disable reply panel
	public void setEnable(boolean b) {
		replyText.setEditable(b);
		replyCancel.setEnabled(b);
		// Enabling recomputes Submit rather than forcing it on, while disabling always turns it
		// off.
		if (b)
			updateStat();
		else
			replySubmit.setEnabled(b);
	}
	
	// Set the reply content
	public void setEvent(MikroEventModel event) {
		super.setEvent(event);
		// The event must be non-null. For example, author "bob" gives "@bob " and a counter of 5.
		defaultText = "@" + event.getAuthor() + " ";
		replyText.setText(defaultText);
		updateStat();
	}
	
	// Update the text counter and button statuses
	private void updateStat() {
		String s = replyText.getText();
		replyCounter.setText(s.length() + " / 140 ");
		// Submit needs an enabled panel and text that differs from the pre-fill and is at most 140
		// chars. Cleared text is allowed because it differs; 141 chars disables it.
		replySubmit.setEnabled(replyText.isEditable() && !defaultText.equals(s) && s.length() <= 140);
	}
}
