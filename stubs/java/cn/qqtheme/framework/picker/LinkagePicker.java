/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
 * Written from this app's calls: two or three linked wheels whose entries come from
 * a Provider: picking in the first wheel refills the second (and the third) from the Provider.
 * Confirming hands the picked entries to OnPickListener (third is null when there are two wheels).
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.LinkageFirst;
import cn.qqtheme.framework.entity.LinkageSecond;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinkagePicker<Fst extends LinkageFirst<Snd>, Snd extends LinkageSecond<Trd>, Trd> extends WheelPicker {
    private final Provider<Fst, Snd, Trd> provider;
    private int firstIndex, secondIndex, thirdIndex;
    private OnPickListener<Fst, Snd, Trd> onPickListener;
    private NumberPicker firstWheel, secondWheel, thirdWheel;

    public LinkagePicker(Activity activity, Provider<Fst, Snd, Trd> provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        setSelectedIndex(firstIndex, secondIndex, 0);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
    }

    public void setOnPickListener(OnPickListener<Fst, Snd, Trd> listener) {
        onPickListener = listener;
    }

    private List<Fst> firsts() {
        List<Fst> list = provider.initFirstData();
        return list != null ? list : Collections.<Fst>emptyList();
    }

    private List<Snd> seconds() {
        List<Snd> list = firstIndex < firsts().size() ? provider.linkageSecondData(firstIndex) : null;
        return list != null ? list : Collections.<Snd>emptyList();
    }

    private List<Trd> thirds() {
        List<Trd> list = secondIndex < seconds().size() ? provider.linkageThirdData(firstIndex, secondIndex) : null;
        return list != null ? list : Collections.<Trd>emptyList();
    }

    private static <T> int fit(int index, List<T> list) {
        return Math.max(0, Math.min(index, list.size() - 1));
    }

    /** Refills the wheels from the given one (0 first, 1 second, 2 third) on. */
    private void refreshWheels(int from) {
        List<String> labels;
        if (from <= 0) {
            List<Fst> firsts = firsts();
            firstIndex = fit(firstIndex, firsts);
            labels = new ArrayList<>();
            for (Fst f : firsts) {
                labels.add(f.getName());
            }
            setLabels(firstWheel, labels, firstIndex);
        }
        if (from <= 1) {
            List<Snd> seconds = seconds();
            secondIndex = fit(secondIndex, seconds);
            labels = new ArrayList<>();
            for (Snd s : seconds) {
                labels.add(s.getName());
            }
            setLabels(secondWheel, labels, secondIndex);
        }
        if (thirdWheel != null) {
            List<Trd> thirds = thirds();
            thirdIndex = fit(thirdIndex, thirds);
            labels = new ArrayList<>();
            for (Trd t : thirds) {
                labels.add(label(t));
            }
            setLabels(thirdWheel, labels, thirdIndex);
        }
    }

    @Override
    protected List<NumberPicker> makeWheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        firstWheel = newWheel();
        secondWheel = newWheel();
        wheels.add(firstWheel);
        wheels.add(secondWheel);
        thirdWheel = null;
        if (!provider.isOnlyTwo()) {
            thirdWheel = newWheel();
            wheels.add(thirdWheel);
        }
        refreshWheels(0);
        firstWheel.setOnValueChangedListener((p, o, v) -> {
            firstIndex = v;
            secondIndex = 0;
            thirdIndex = 0;
            refreshWheels(1);
        });
        secondWheel.setOnValueChangedListener((p, o, v) -> {
            secondIndex = v;
            thirdIndex = 0;
            refreshWheels(2);
        });
        if (thirdWheel != null) {
            thirdWheel.setOnValueChangedListener((p, o, v) -> thirdIndex = v);
        }
        return wheels;
    }

    @Override
    protected void onSubmit() {
        if (onPickListener == null) {
            return;
        }
        List<Fst> firsts = firsts();
        if (firsts.isEmpty()) {
            return;
        }
        List<Snd> seconds = seconds();
        Snd second = seconds.isEmpty() ? null : seconds.get(secondIndex);
        Trd third = null;
        if (!provider.isOnlyTwo()) {
            List<Trd> thirds = thirds();
            third = thirds.isEmpty() ? null : thirds.get(thirdIndex);
        }
        onPickListener.onPicked(firsts.get(firstIndex), second, third);
    }

    /** Supplies the entries of each wheel. */
    public interface Provider<Fst extends LinkageFirst<Snd>, Snd extends LinkageSecond<Trd>, Trd> {
        boolean isOnlyTwo();

        List<Fst> initFirstData();

        List<Snd> linkageSecondData(int firstIndex);

        List<Trd> linkageThirdData(int firstIndex, int secondIndex);
    }

    public interface OnPickListener<Fst, Snd, Trd> {
        void onPicked(Fst first, Snd second, Trd third);
    }
}
