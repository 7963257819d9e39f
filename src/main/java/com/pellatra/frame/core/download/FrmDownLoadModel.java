/*
 * Holds one download's fields, the status codes written to Frame_DownLoad, and extension lists
 * grouped by file type.
 */
package com.pellatra.frame.core.download;

import java.util.ArrayList;

public class FrmDownLoadModel {

	/**
	 * 下载状态：下载中，下载失败，等待下载
	 * 
	 */
	public static final int DOWN_LOADING = 0;
	/**
	 * Set on the row when a running download is cancelled.
	 */
	public static final int DOWN_PAUSE = 1;
	/**
	 * Set after 30 seconds without progress or after an exception.
	 */
	public static final int DOWN_ERROR = 2;
	/**
	 * Rows with this status are started one at a time by nextDownloadModel.
	 */
	public static final int DOWN_WAIT = 3;

	public static final int DOWN_COMPLETE = 4;

	public static final String FILE_TYPE_OFFICE = "FILE_TYPE_OFFICE";

	public static final String FILE_TYPE_PHOTO = "FILE_TYPE_PHOTO";
	public static final String FILE_TYPE_MUSIC = "FILE_TYPE_MUSIC";
	public static final String FILE_TYPE_VIDEO = "FILE_TYPE_VIDEO";
	public static final String FILE_TYPE_OTHER = "FILE_TYPE_OTHER";

	/**
	 * Extensions without the leading dot, filled once in the static block.
	 */
	public static ArrayList<String> officeList = new ArrayList<String>();
	public static ArrayList<String> photoList = new ArrayList<String>();
	public static ArrayList<String> musicList = new ArrayList<String>();
	public static ArrayList<String> videoList = new ArrayList<String>();
	static {
		officeList.add("doc");
		officeList.add("docx");
		officeList.add("xlsx");
		officeList.add("xls");
		officeList.add("pptx");
		officeList.add("ppt");
		officeList.add("pdf");
		officeList.add("txt");
		officeList.add("xml");
		officeList.add("wps");

		
		photoList.add("jpg");
		photoList.add("jpeg");
		photoList.add("bmp");
		photoList.add("gif");
		photoList.add("png");
		photoList.add("ttf");
		
		musicList.add("aac");
		musicList.add("amr");
		musicList.add("mp3");
		musicList.add("ogg");
		musicList.add("wav");
		musicList.add("wave");
		musicList.add("ape");
		musicList.add("flac");
		musicList.add("m4a");
		musicList.add("mid");
		musicList.add("rtttl");
		
		videoList.add("3gp");
		videoList.add("asf");
		videoList.add("avi");
		videoList.add("f4a");
		videoList.add("mkv");
		videoList.add("mod");
		videoList.add("mov");
		videoList.add("mp4");
		videoList.add("mpeg");
		videoList.add("rm");
		videoList.add("rmvb");
		musicList.add("wma");
		videoList.add("wmf");
		videoList.add("wmv");
	}

	/**
	 * Read as text from the row; the thread writes it as a byte count.
	 */
	public String FileSize;
	public String Url;
	/**
	 * Assigned from the manager's id counter and used to find the row.
	 */
	public long DownLoadId;
	public String Name;
	public int Status;
	/**
	 * fileDir plus "/" plus Name, set by the manager.
	 */
	public String LocalPath;
	public String Type;
	public String FileType;
	public String fileDir;
	public int downLoadSpeed;

}
