/*
 * A number spinner model that wraps around at both ends. SpinnerNumberModel returns null past a
 * bound, and that null is replaced with the opposite bound.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.common;

import javax.swing.SpinnerNumberModel;

class RolloverSpinnerListModel extends SpinnerNumberModel {
    public RolloverSpinnerListModel(int value, int minimum, int maximum,
                                    int stepSize) {
        super(value, minimum, maximum, stepSize);
    }

    public Object getNextValue() {
        Object returnValue = super.getNextValue();
        // For example, with range 0 to 59, stepping up from 59 gives 0, and stepping down from 0
        // gives 59.
        if (returnValue == null) {
            returnValue = super.getMinimum();
        }
        return returnValue;
    }

    public Object getPreviousValue() {
        Object returnValue = super.getPreviousValue();
        if (returnValue == null) {
            returnValue = super.getMaximum();
        }
        return returnValue;
    }
}
