// Stand-in for com.bigkoo.pickerview.listener.OnDismissListener (com.contrarywind:
// Android-PickerView), which no registry here serves. Only what the app uses.
package com.bigkoo.pickerview.listener;

/**
 * Told when a picker closes; o is the picker.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
