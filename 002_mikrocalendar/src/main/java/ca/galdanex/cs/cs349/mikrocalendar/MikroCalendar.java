/*
 * Starts the program by having LoginDialogFactory build a login dialog and then showing it; main
 * does no other work.
 */
package ca.galdanex.cs.cs349.mikrocalendar;

import ca.galdanex.cs.cs349.mikrocalendar.ui.login.LoginDialog;
import ca.galdanex.cs.cs349.mikrocalendar.ui.login.LoginDialogFactory;

/**
 * Main entry point for the MikroCalendar application
 */
public class MikroCalendar { 
	
	public static void main(String[] args) {
		LoginDialog loginDialog = LoginDialogFactory.createLoginDialog();
		
		loginDialog.setVisible(true);
	}
}
