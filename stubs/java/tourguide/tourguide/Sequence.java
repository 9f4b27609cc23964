/*
 * Stand-in for TourGuide (tourguide.tourguide), which no registry serves.
 * Written from this app's calls: the steps of a tour in order, the defaults for
 * steps without their own overlay or pointer, and how the tour moves on.
 */
package tourguide.tourguide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Sequence {
    public enum ContinueMethod {
        OVERLAY, OVERLAY_LISTENER
    }

    public final List<ChainTourGuide> mTourGuideArray;
    public final Overlay mDefaultOverlay;
    public final Pointer mDefaultPointer;
    public final ContinueMethod mContinueMethod;
    /** Index of the step being shown. */
    public int mCurrentSequence;

    private Sequence(SequenceBuilder builder) {
        mTourGuideArray = builder.mTourGuideArray;
        mDefaultOverlay = builder.mDefaultOverlay;
        mDefaultPointer = builder.mDefaultPointer;
        mContinueMethod = builder.mContinueMethod;
    }

    public static class SequenceBuilder {
        private final List<ChainTourGuide> mTourGuideArray = new ArrayList<>();
        private Overlay mDefaultOverlay;
        private Pointer mDefaultPointer;
        private ContinueMethod mContinueMethod = ContinueMethod.OVERLAY;

        public SequenceBuilder add(ChainTourGuide... tourGuides) {
            mTourGuideArray.addAll(Arrays.asList(tourGuides));
            return this;
        }

        public SequenceBuilder setDefaultOverlay(Overlay defaultOverlay) {
            mDefaultOverlay = defaultOverlay;
            return this;
        }

        public SequenceBuilder setDefaultPointer(Pointer defaultPointer) {
            mDefaultPointer = defaultPointer;
            return this;
        }

        public SequenceBuilder setContinueMethod(ContinueMethod continueMethod) {
            mContinueMethod = continueMethod;
            return this;
        }

        public Sequence build() {
            return new Sequence(this);
        }
    }
}
