/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
 * Written from this app's calls: one wheel of items, shown by their toString().
 * Turning the wheel reports to the wheel listener; confirming reports the item to the pick
 * listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;
    private OnWheelListener<T> onWheelListener;

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items != null ? items : Collections.<T>emptyList();
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener<T> listener) {
        onWheelListener = listener;
    }

    @Override
    protected List<NumberPicker> makeWheels() {
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(label(item));
        }
        NumberPicker wheel = newWheel();
        setLabels(wheel, labels, selectedIndex);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (items.isEmpty()) {
                    return;
                }
                selectedIndex = newVal;
                if (onWheelListener != null) {
                    onWheelListener.onWheeled(newVal, items.get(newVal));
                }
            }
        });
        return Collections.singletonList(wheel);
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && !items.isEmpty()) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    public interface OnWheelListener<T> {
        void onWheeled(int index, T item);
    }
}
