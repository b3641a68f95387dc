/*
 * Draws table cells centred. Row 0 gets inverted focus colours and returns before any other
 * styling, so it never shows selection, red text or a border. Other rows swap the same two colours
 * when selected. Columns 0 and 6 then get red text, and every cell gets a light grey border.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.common;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

class CustomTableCellRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column)
    {
        Component component =  super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        this.setHorizontalAlignment(SwingConstants.CENTER);
        // The early return means row 0 skips the red-column and border steps below.
        if (row == 0) {
            component.setBackground(UIManager.getColor("Table.focusCellForeground"));
            component.setForeground(UIManager.getColor("Table.focusCellBackground"));
            return component;
        }
        if(isSelected){
            component.setBackground(UIManager.getColor("Table.focusCellForeground"));
            component.setForeground(UIManager.getColor("Table.focusCellBackground"));
        }
        else{
            component.setBackground(UIManager.getColor("Table.focusCellBackground"));
            component.setForeground(UIManager.getColor("Table.focusCellForeground"));
        }

        // This runs after the selection colours are set, so columns 0 and 6 stay red even when
        // selected.
        if(column == 0 || column == 6){
            component.setForeground(Color.red);
        }

        ((JComponent)component).setBorder(new LineBorder(Color.LIGHT_GRAY));

        return component;
    }

}
