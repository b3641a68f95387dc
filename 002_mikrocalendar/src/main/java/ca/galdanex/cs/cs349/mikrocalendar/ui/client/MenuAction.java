/*
 * Base for menu actions that sets the label, tooltip text and mnemonic once; subclasses supply
 * only actionPerformed.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client;

import javax.swing.AbstractAction;

abstract class MenuAction extends AbstractAction {

    public MenuAction(String text, String desc, int mnemonic) {
        super(text);
        putValue(AbstractAction.SHORT_DESCRIPTION, desc);
        putValue(AbstractAction.MNEMONIC_KEY, mnemonic);
    }
}
