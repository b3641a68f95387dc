/*
 * A table model in which every cell refuses editing.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.common;

import javax.swing.table.DefaultTableModel;

class JCustomTableModel extends DefaultTableModel {
    public boolean isCellEditable(int row, int column){
        return false;
    }
}
