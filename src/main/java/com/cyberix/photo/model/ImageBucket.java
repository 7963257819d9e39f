package com.cyberix.photo.model;

import java.util.List;

/**
 * One album folder: its name, how many pictures it holds and the pictures themselves.
 */
public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
