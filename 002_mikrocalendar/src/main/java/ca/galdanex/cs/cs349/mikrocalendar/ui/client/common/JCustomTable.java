/*
 * A JTable with a fixed, non-reorderable header and single-cell selection. It refuses to select
 * empty (null) cells and row 0. Whenever it is repainted or validated, it recomputes the row
 * heights so that row 0 is shorter and the other rows share the remaining height.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.common;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

class JCustomTable extends JTable {
    public JCustomTable()
    {
        super();
        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setResizingAllowed(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setCellSelectionEnabled(true);
        setGridColor(Color.white);
    }

    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
        // Clicking a blank cell or the top row leaves the current selection unchanged.
        if (getValueAt(rowIndex, columnIndex) == null) {
            return;
        }
        if (rowIndex == 0) {
            return;
        }
        super.changeSelection(rowIndex, columnIndex, toggle, extend);
    }

    public void repaint(int x, int y, int width, int height)
    {
        super.repaint(x, y, width, height);
        // Zero-height repaint requests are skipped, so they do not trigger the height
        // recalculation.
        if (height > 0){
            makeTableRowHeight();
        }
    }

    protected void validateTree(){
        super.validateTree();
        makeTableRowHeight();
    }

    private void makeTableRowHeight(){
        // The integer division happens before the multiply. For example, a height of 700 gives
        // 700/7=100, times 0.6 = 60 for row 0, and then (700-60)/6 = 106 for each later row.
        int rowHeight = (int) (this.getHeight()/7 * 0.6);
        if(rowHeight > 0){
            this.setRowHeight(0, rowHeight);
        }
        rowHeight = (this.getHeight() - rowHeight) / 6;
        if(rowHeight > 0){
            for(int i = 1; i < 8; i++){
                this.setRowHeight(i, rowHeight);
            }
        }
    }

}
