package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

/**
 * Stand-in for GalleryFinal's PhotoInfo, which no registry serves; written from the app's calls.
 * One picked photo: the path of its file. The stand-in picker picks nothing, so none is made here.
 */
public class PhotoInfo implements Serializable {

    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }
}
