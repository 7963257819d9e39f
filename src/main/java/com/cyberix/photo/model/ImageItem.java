package com.cyberix.photo.model;

import java.io.Serializable;

/**
 * One picture in the album or in a selection list. Lists of these travel between screens as
 * Serializable intent extras.
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * MediaStore row id of the picture; null for pictures not read from the media store (camera
     * shots, server images).
     */
    public String imageId;
    /**
     * Path of the small preview image; AlbumHelper sets the picture's own path when the media
     * store holds no thumbnail for it.
     */
    public String thumbnailPath;
    /**
     * Local file path or web address of the picture.
     */
    public String imagePath;
}
