package com.cyberix.framing.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片读取、压缩保存、旋转校正
 */
public class PhotoUtils
{
	/**
	 * 按比例缩小读取图片，长边不超过 maxSize（按 2 的幂缩小）
	 * 
	 * @return 读取失败返回 null
	 */
	public static Bitmap getBitmapFromFile(String path, int maxSize)
	{
		if (path == null || !new File(path).exists())
			return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions and allocates no pixels; if the file cannot be
		// decoded, outWidth and outHeight stay at or below zero and the check below returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int longSide = Math.max(options.outWidth, options.outHeight);
		if (longSide <= 0)
			return null;
		int sampleSize = 1;
		// Doubles until the sampled long side fits: for a 4000 px long side and maxSize 1024 it
		// goes 1, 2, 4, since 4000/4 = 1000. A maxSize of zero or less keeps sampleSize at 1, so
		// the full size is decoded.
		while (maxSize > 0 && longSide / sampleSize > maxSize)
		{
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		try
		{
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e)
		{
			// An image too large for memory gives null, the same as an unreadable file.
			return null;
		}
	}

	/**
	 * 以 JPEG 保存图片，质量从 100 起每次降 10，直到文件不大于 maxKb（最低质量 10）
	 * 
	 * @param maxKb
	 *            文件大小上限，单位 KB
	 */
	public static void savePhotoToSDCard(Bitmap bitmap, String path, int maxKb)
	{
		if (bitmap == null || path == null)
			return;
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists())
			dir.mkdirs();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// The long cast keeps maxKb * 1024 from overflowing int. At most ten encodings run, at
		// quality 100, 90 … 10; if quality 10 is still over the limit, that output is written
		// anyway.
		while (baos.size() > (long) maxKb * 1024 && quality > 10)
		{
			quality -= 10;
			// Clears the previous attempt so that size() measures only the new encoding.
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(file);
			baos.writeTo(out);
			out.flush();
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				} catch (IOException e)
				{
				}
			}
		}
	}

	/**
	 * 相册返回的图片 Uri。file:// 形式的 Uri 换成媒体库的 content:// Uri，以便按 DATA 列查出路径
	 */
	public static Uri geturi(Context context, Intent intent)
	{
		Uri uri = intent.getData();
		if (uri == null)
			return null;
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null)
		{
			// The path is matched exactly against the DATA column, so percent-escapes must be
			// undone first.
			String path = Uri.decode(uri.getEncodedPath());
			Cursor cursor = null;
			try
			{
				cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=?",
						new String[] { path }, null);
				if (cursor != null && cursor.moveToFirst())
				{
					long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
					return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
				}
			} catch (RuntimeException e)
			{
				e.printStackTrace();
			} finally
			{
				if (cursor != null)
					cursor.close();
			}
		}
		return uri;
	}

	/**
	 * 图片 Uri 在媒体库 DATA 列中的文件路径；查不到（无结果、无此列）时返回 null
	 */
	public static String getPath(Context context, Uri uri)
	{
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null)
			return null;
		try
		{
			int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			// Returns null both for an empty cursor and when the provider has no DATA column
			// (index -1).
			return cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
		} finally
		{
			cursor.close();
		}
	}

	/**
	 * 按照片的 EXIF 方向把图片转正并写回原文件
	 */
	public static void rotaingImageView(String path)
	{
		int degree = readPictureDegree(path);
		if (degree == 0)
			return;
		// The long side is capped at 2048 px, so a larger photo is written back smaller as well as
		// rotated.
		Bitmap bitmap = getBitmapFromFile(path, 2048);
		if (bitmap == null)
			return;
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated;
		try
		{
			// If this allocation fails, the source is recycled and the file is left untouched.
			rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e)
		{
			bitmap.recycle();
			return;
		}
		FileOutputStream out = null;
		try
		{
			// Overwrites the source file in place at JPEG quality 90.
			out = new FileOutputStream(path);
			rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				} catch (IOException e)
				{
				}
			}
			// createBitmap can hand back the source itself, so this check keeps it from being
			// recycled twice.
			if (rotated != bitmap)
				rotated.recycle();
			bitmap.recycle();
		}
	}

	/**
	 * EXIF 记录的旋转角度（0/90/180/270）
	 */
	private static int readPictureDegree(String path)
	{
		try
		{
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation)
			{
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			// Mirrored and transposed orientations fall through to 0 and stay unrotated.
			default:
				return 0;
			}
		} catch (IOException e)
		{
			// An unreadable file or EXIF block counts as upright.
			return 0;
		}
	}
}
