/*
 * Compresses and decompresses gzip data, either between byte arrays in memory or from one file to
 * another by streaming 4096-byte chunks. The byte-array methods pass IOException to the caller,
 * while the file methods catch failures, print the stack trace and report success as a boolean.
 * The file methods treat targetDir as the output file itself and first create its parent directory
 * when it is missing.
 */
package com.android.server.dexguard.device.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Description: Compression, decompression
 */
public class GZIPUtil {
	private static final String TAG = "GZIPUtil";

	public static byte[] zipContent(byte[] src) throws IOException {
		GZIPOutputStream gzipstream = null;
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			gzipstream = new GZIPOutputStream(stream);
			gzipstream.write(src);
			gzipstream.flush();
			// finish writes the gzip trailer, so toByteArray below returns a complete stream even
			// though the gzip stream is only closed afterwards in finally.
			gzipstream.finish();
			return stream.toByteArray();
		} finally {
			CommonUtils.close(gzipstream);
		}
	}

	/**
	 * gzipFile must be non-null or a NullPointerException is thrown, and targetDir must be
	 * non-null too; true is returned only after all decompressed bytes were written and flushed.
	 */
	public static boolean ungz(File gzipFile, File targetDir) {
		boolean result = false;
		if (gzipFile == null) {
			throw new NullPointerException("gzipFile cannot be null.");
		}
		File parent = targetDir.getParentFile();
		// Goes on when the path has no parent, the parent exists or mkdirs creates it; otherwise
		// nothing is opened and false is returned.
		if (null == parent || parent.exists() || parent.mkdirs()) {
			byte[] buf = new byte[4096];
			int size;
			FileOutputStream out = null;
			GZIPInputStream zis = null;
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(gzipFile);
				zis = new GZIPInputStream(fis);
				out = new FileOutputStream(targetDir);
				// read returns -1 at the end of the gzip data, and each chunk of up to 4096 bytes
				// is written with its actual length.
				while (-1 != (size = zis.read(buf))) {
					out.write(buf, 0, size);
				}
				out.flush();
				result = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				CommonUtils.close(zis);
				CommonUtils.close(fis);
				CommonUtils.close(out);
			}
		}
		return result;
	}

	public static boolean gzipFile(File file, File targetDir) {
		boolean result = false;
		// Unlike ungz, null arguments or a missing source file give false instead of an exception.
		if (targetDir == null || file == null || !file.exists()) {
			return result;
		}
		File fileDir = targetDir.getParentFile();
		if (null == fileDir || fileDir.exists() || fileDir.mkdirs()) {
			byte[] buf = new byte[4096];
			int num;
			FileInputStream in = null;
			GZIPOutputStream out = null;
			FileOutputStream fos = null;
			try {
				in = new FileInputStream(file);
				fos = new FileOutputStream(targetDir);
				out = new GZIPOutputStream(fos);
				while ((num = in.read(buf)) != -1) {
					out.write(buf, 0, num);
				}
				out.flush();
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closing the gzip stream first finishes it, writing the trailer before the file
				// stream is closed.
				CommonUtils.close(out);
				CommonUtils.close(fos);
				CommonUtils.close(in);
			}
		}
		return result;
	}

	/**
	 * gzip bytes
	 *
	 * @param bytes
	 *
	 * @return compressed bytes
	 *
	 * @throws IOException
	 */
	public static byte[] gzip(byte[] bytes) throws IOException {
		ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(byteOutput);
		gzip.write(bytes);
		// close must come before toByteArray because it writes the gzip trailer; reading earlier
		// would give truncated data.
		gzip.close();
		byte[] compressedBytes = byteOutput.toByteArray();
		byteOutput.flush();
		byteOutput.close();
		return compressedBytes;
	}

	/**
	 * ungzip bytes
	 *
	 * @param bytes
	 *
	 * @return decompressed bytes
	 *
	 * @throws IOException
	 */
	public static byte[] ungzip(byte[] bytes) throws IOException {
		GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(bytes));
		ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int size;
		// Input that is not valid gzip raises IOException from the constructor or from read, and
		// the caller receives it.
		while ((size = gzipInputStream.read(buffer)) != -1) {
			byteOutput.write(buffer, 0, size);
		}
		gzipInputStream.close();
		byte[] uncompressedBytes = byteOutput.toByteArray();
		byteOutput.close();
		return uncompressedBytes;
	}
}
