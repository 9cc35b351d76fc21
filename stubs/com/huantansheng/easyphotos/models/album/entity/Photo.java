package com.huantansheng.easyphotos.models.album.entity;

/** Stand-in for EasyPhotos' photo entity (not served here): only the member this plug-in uses. */
public class Photo {
    public String path;
}
