/*
 * Records microphone audio to a fixed file under the app storage path. start creates the folder,
 * configures and starts a MediaRecorder, stop stops and releases it, and getAmplitude polls level
 * from another thread. The recorder and recording flag are shared between those threads.
 */
package com.cyberix.framing.util;

import android.media.MediaRecorder;

import com.pellatra.frame.core.app.AppUtil;

import java.io.File;
import java.io.IOException;

/**
 * 录音：从麦克风录到 AppUtil.getStoragePath()/record/名称.mp3
 */
public class AudioRecorder
{
	/**
	 * Volatile because getAmplitude reads these from a timer thread while start and stop run
	 * elsewhere.
	 */
	private volatile MediaRecorder recorder;
	private final String path;
	private volatile boolean recording = false;

	/**
	 * @param name
	 *            文件名（不带扩展名），例如 "myvoice"
	 */
	public AudioRecorder(String name)
	{
		this.path = AppUtil.getStoragePath() + "/record/" + name + ".mp3";
	}

	/**
	 * 开始录音，目录不存在时先创建
	 */
	public void start() throws IOException
	{
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs())
		{
			throw new IOException("无法创建录音目录：" + dir.getAbsolutePath());
		}
		recorder = new MediaRecorder();
		// MediaRecorder needs source, format, encoder and output set in this order before prepare.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setOutputFile(path);
		try
		{
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e)
		{
			// On failure the recorder is released and cleared, so a later stop returns at once.
			recorder.release();
			recorder = null;
			throw new IOException(e);
		}
		recording = true;
	}

	/**
	 * 停止录音并释放录音器
	 */
	public void stop() throws IOException
	{
		if (recorder == null)
			return;
		try
		{
			// stop runs only after a successful start; the finally block releases the recorder
			// even when stop throws.
			if (recording)
				recorder.stop();
		} catch (RuntimeException e)
		{
			// 录音时间过短时 stop 会失败，文件无效
			throw new IOException(e);
		} finally
		{
			recording = false;
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * 上次调用以来的最大振幅（0-32767），没有在录音时为 0
	 */
	public double getAmplitude()
	{
		// 计时线程调用，录音可能同时在主线程停止
		MediaRecorder r = recorder;
		// Works on a local copy, so stop clearing the field mid-call cannot cause a null
		// dereference.
		if (r == null || !recording)
			return 0;
		try
		{
			return r.getMaxAmplitude();
		} catch (RuntimeException e)
		{
			return 0;
		}
	}
}
