/*
 * Pairs a file path with its file type.
 */
package com.cyberix.newframing.model;

public class FileModel {
    public String filepath;
    public String filetype;
}
