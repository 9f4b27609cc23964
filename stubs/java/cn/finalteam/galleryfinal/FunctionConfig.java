package cn.finalteam.galleryfinal;

/**
 * Stand-in for GalleryFinal's FunctionConfig, which no registry serves; written from the app's calls.
 * Keeps the picker options the app sets through its Builder (how many photos, crop, preview); the stand-in
 * picker (see {@link GalleryFinal}) picks nothing, so nothing reads them.
 */
public class FunctionConfig {

    private final int mutiSelectMaxSize;
    private final boolean enableCrop;
    private final boolean enablePreview;

    private FunctionConfig(Builder builder) {
        this.mutiSelectMaxSize = builder.mutiSelectMaxSize;
        this.enableCrop = builder.enableCrop;
        this.enablePreview = builder.enablePreview;
    }

    public static class Builder {
        private int mutiSelectMaxSize = 1;
        private boolean enableCrop;
        private boolean enablePreview;

        public Builder setMutiSelectMaxSize(int mutiSelectMaxSize) {
            this.mutiSelectMaxSize = mutiSelectMaxSize;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
