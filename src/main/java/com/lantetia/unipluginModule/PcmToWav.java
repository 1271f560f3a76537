/*
 * Wraps raw 16-bit mono 44.1 kHz PCM data in a WAV container, from one PCM file or from several
 * joined in list order. Each public method sums the input length and fills a WaveHeader with fixed
 * format fields. The serialized header must be exactly 44 bytes. The method then deletes any
 * existing destination and writes the header followed by the raw bytes through a 4 KB buffer.
 * Failures are logged and reported as false. On success the merge deletes its inputs, and the
 * single-file conversion deletes its input only when asked.
 */
package com.lantetia.unipluginModule;

import com.lantetia.lormera.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PcmToWav {
	private static final String TAG = "PcmToWav ";
	/**
	 * Deletes each listed path that still exists and ignores the result of each delete.
	 */
	private static void clearFiles(List<String> list) {
		for (int i = 0; i < list.size(); i++) {
			File file = new File(list.get(i));
			if (file.exists()) {
				file.delete();
			}
		}
	}
	// Closes what a copy opened, on every path, so an error part-way leaves no file open.
	private static void close(InputStream fis, OutputStream bos) {
		try {
			if (fis != null) fis.close();
			if (bos != null) bos.close();
		} catch (IOException e) {
			LogUtil.w(TAG + e.getMessage());
		}
	}

	/**
	 * Returns true only when every input was copied in full; a missing input throws
	 * FileNotFoundException on open, and the method then returns false.
	 */
	public static boolean mergePCMFilesToWAVFile(List<String> list, String dstFile) {
		int size = list.size();
		int totalSize = 0;
		InputStream fis = null;
		File[] files = new File[size];
		for (int i = 0; i < size; i++) {
			files[i] = new File(list.get(i));
			totalSize += files[i].length();
		}
		WaveHeader header = new WaveHeader();
		// The RIFF chunk size counts everything after its own 8-byte id and size fields, so it is
		// 44 minus 8 plus the data; for example, 88200 data bytes give 88236.
		header.fileLength = totalSize + 44 - 8;
		header.FmtHdrLeth = 16;
		header.BitsPerSample = 16;
		header.Channels = 1;
		header.FormatTag = 0x0001;
		header.SamplesPerSec = 44100;
		// Bytes per sample frame are 1 channel × 16 bits / 8 = 2, so AvgBytesPerSec below becomes
		// 2 × 44100 = 88200.
		header.BlockAlign = (short) (header.Channels * header.BitsPerSample / 8);
		header.AvgBytesPerSec = header.BlockAlign * header.SamplesPerSec;
		header.DataHdrLeth = totalSize;
		byte[] h;
		try {
			h = header.getHeader();
			// The data must start at byte 44, as the size fields above assume; any other header
			// length stops the method before the destination is touched.
			if (h.length != 44)
				return false;
		} catch (IOException e) {
			LogUtil.w(TAG + e.getMessage());
			return false;
		}
		File dstDile = new File(dstFile);
		if (dstDile.exists()) {
			dstDile.delete();
		}
		OutputStream bos = null;
		try {
			byte[] buffer = new byte[1024 * 4];//缓存器
			int len = 0;  
			bos   =   new   BufferedOutputStream(new   FileOutputStream(dstFile));
			bos.write(h, 0, h.length);
			for (int j = 0; j < size; j++) {
				// fis only ever holds the current input: each one is closed at the end of its
				// pass, and the one open when an exception hits is closed by close() in finally.
				fis = new FileInputStream(files[j]);
				fis = new   BufferedInputStream(fis); 
				len = fis.read(buffer);
				while (len != -1) { 
					bos.write(buffer, 0, len);//写文件
					len = fis.read(buffer);
				}
				fis.close();
			}
			bos.close();
		} catch (FileNotFoundException e) {
			LogUtil.w(TAG + e.getMessage());
			return false;
		} catch (IOException e) {
			LogUtil.w(TAG + e.getMessage());
			return false;
		} finally {
			close(fis, bos);
		}
		// Inputs are removed only after the whole copy succeeded, so every false return above
		// leaves them in place.
		clearFiles(list);

		Date dt = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm");
		LogUtil.w(TAG + "mergePCMFilesToWAVFile  success!" + formatter.format(dt));
		
		return true;
	}

	/**
	 * Uses the same header and copy steps as the merge, for one file; a missing pcmPath returns
	 * false before anything is written.
	 */
	public static boolean makePCMFileToWAVFile(String pcmPath, String dstFile,
			boolean deletePcmFile) {
		InputStream fis = null;
		File file = new File(pcmPath);
		if (!file.exists()) {
			return false;
		}
		int size = (int) file.length();
		WaveHeader header = new WaveHeader();
		header.fileLength = size + (44 - 8);
		header.FmtHdrLeth = 16;
		header.BitsPerSample = 16;// pcm 16bit
		header.Channels = 1;
		header.FormatTag = 0x0001;
		header.SamplesPerSec = 44100;
		header.BlockAlign = (short) (header.Channels * header.BitsPerSample / 8);
		header.AvgBytesPerSec = header.BlockAlign * header.SamplesPerSec;
		header.DataHdrLeth = size;
		byte[] h;
		try {
			h = header.getHeader();
			if (h.length != 44)
				return false;
		} catch (IOException e) {
			LogUtil.w(TAG + e.getMessage());
			return false;
		}
		File dstDile = new File(dstFile);
		if (dstDile.exists()) {
			dstDile.delete();
		}
		OutputStream bos = null;
		try {
			byte[] buffer = new byte[1024 * 4];
			int len = 0;  
			bos   =   new   BufferedOutputStream(new   FileOutputStream(dstFile));
			bos.write(h, 0, h.length);
			
			fis = new FileInputStream(file);
			fis = new   BufferedInputStream(fis); 
			len = fis.read(buffer);
			while (len != -1) { 
				bos.write(buffer, 0, len);//写文件
				len = fis.read(buffer);
			}
			fis.close();
			bos.close();
		} catch (FileNotFoundException e) {
			LogUtil.w(TAG + e.getMessage());
			return false;
		} catch (IOException e) {
			LogUtil.w(TAG + e.getMessage());
			return false;
		} finally {
			close(fis, bos);
		}
		// The source is deleted only when deletePcmFile is set, and only after a successful copy.
		if (deletePcmFile) {
			file.delete();
		}
		
		Date dt = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm");
		LogUtil.w(TAG + "makePCMFileToWAVFile  success!" + formatter.format(dt));
		
		return true;
	}
	}
