package com.velrovo.library.bean;

import java.util.List;

/** An image folder: its name and path, the image shown as its cover, and the images in it. */
public class Folder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> mediaStoreList;

    public static class Image {
        public String path;
    }
}
