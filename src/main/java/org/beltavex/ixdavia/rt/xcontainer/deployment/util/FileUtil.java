/*
 * Static file helpers for deployment: copying a file, a byte array or a URL's content to a file,
 * deleting a directory tree, and unpacking a zip archive from a file or a stream into a directory.
 * Each copy runs a loop that reads up to 512 KiB at a time until end of stream. Unpacking walks
 * the entries in order, creates directories as needed, checks each target path with entryFile
 * before writing, and closes the zip stream in a finally block.
 */
package org.beltavex.ixdavia.rt.xcontainer.deployment.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil{
	public static void copyFile(File src, File des)throws IOException{
		InputStream in=new FileInputStream(src);
		OutputStream out=new FileOutputStream(des);
		write(in,out);
		out.close();
		in.close();
	}
	public static void copyFile(byte[] src, File des)throws IOException{
		OutputStream out=new FileOutputStream(des);
		out.write(src);
		out.flush();
		out.close();
	}
	public static void downLoadFile(URL src, File dest)throws IOException{
		InputStream in=src.openStream();
		OutputStream out=new FileOutputStream(dest);
		write(in,out);
		out.close();
		in.close();
	}
	
	public static void write(InputStream in, OutputStream out)throws IOException{
		// The buffer holds 524288 bytes; the loop ends only when read returns -1, and the output
		// is flushed but left open for the caller to close.
		byte[] buffer=new byte[1024*512];
		while(true){
			int read=in.read(buffer);
			if(read==-1){
				out.flush();
				return;
			}
			out.write(buffer, 0, read);
		}
	}
	
	public static void deleteRecursive(File _file)throws IOException{

		// Children are deleted first because File.delete does not remove a non-empty directory;
		// the boolean result of delete is not checked.
		if(_file.isDirectory()){
			File[] files=_file.listFiles();
			int l=files.length;
			for(int i=0;i<l;++i){
				deleteRecursive(files[i]);
			}
		}
		_file.delete();

	}

	public static void inflate(File zipFile, String _destDir) throws IOException{
		FileInputStream fis=new FileInputStream(zipFile);
		ZipInputStream _in = new ZipInputStream(fis);
		try{
			File destDir = new File(_destDir);
			if(!destDir.exists()){
				destDir.mkdir();
			}
			ZipEntry entry = null;
			while ((entry = _in.getNextEntry()) != null) {
				String name = entry.getName();
				if (entry.isDirectory()) {
					File dir = entryFile(_destDir, name);
					if (!dir.exists()) {
						dir.mkdirs();
					}
				} else {
					// For an entry named a/b/c.txt, the last '/' at index 3 gives the parent a/b,
					// which is created before the file; a backslash is used as the separator only
					// when the name has no '/'.
					int index_java = name.lastIndexOf("/");
					int index_win = name.lastIndexOf("\\");
					int index = -1;
					if (index_java != -1) {
						index = index_java;
					} else {
						if (index_win != -1) {
							index = index_win;
						}
					}
					if (index != -1) {
						File dir = entryFile(_destDir, name.substring(0, index));
						if (!dir.exists()) {
							dir.mkdirs();
						}
					}
					File file = entryFile(_destDir, name);
					// When a directory already sits at the target path, the entry is skipped, and
					// getNextEntry moves past its unread bytes.
					if(file.isDirectory()) continue;
					OutputStream out = new FileOutputStream(file);
					// Closing the output but not the input lets the loop go on to the next entry
					// from the same zip stream.
					copy(_in, out, false, true);

					long time = entry.getTime();
					// getTime returns -1 when the entry has no time, so only a positive time is
					// applied.
					if (time > 0) {
						file.setLastModified(time);
					}
				}
			}
		}finally{
			_in.close();
		}
	}	
	
	/**
	 * Same steps as the File overload; closing the zip stream in finally also closes the caller's
	 * stream.
	 */
	public static void inflate(InputStream in, String _destDir) throws IOException{
		ZipInputStream _in = new ZipInputStream(in);
		try{
			File destDir = new File(_destDir);
			if(!destDir.exists()){
				destDir.mkdir();
			}
			ZipEntry entry = null;
			while ((entry = _in.getNextEntry()) != null) {
				String name = entry.getName();
				if (entry.isDirectory()) {
					File dir = entryFile(_destDir, name);
					if (!dir.exists()) {
						dir.mkdirs();
					}
				} else {
					int index_java = name.lastIndexOf("/");
					int index_win = name.lastIndexOf("\\");
					int index = -1;
					if (index_java != -1) {
						index = index_java;
					} else {
						if (index_win != -1) {
							index = index_win;
						}
					}
					if (index != -1) {
						File dir = entryFile(_destDir, name.substring(0, index));
						if (!dir.exists()) {
							dir.mkdirs();
						}
					}
					File file = entryFile(_destDir, name);
					if(file.isDirectory()) continue;
					OutputStream out = new FileOutputStream(file);
					copy(_in, out, false, true);

					long time = entry.getTime();
					if (time > 0) {
						file.setLastModified(time);
					}
				}
			}
		}finally{
			_in.close();
		}
	}
	
	/**
	 * The entry path resolved under _destDir must have a canonical path equal to the base or
	 * starting with the base plus a separator; for example ../x resolves above the base and raises
	 * IOException. Adding the separator keeps a sibling such as /out2 from matching base /out.
	 */
	private static File entryFile(String _destDir, String name) throws IOException{
		File file = new File(_destDir, name);
		String base = new File(_destDir).getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!path.equals(base) && !path.startsWith(prefix)) {
			throw new IOException("Zip entry is outside of the target directory: " + name);
		}
		return file;
	}
	
	public static void copy(InputStream _in, OutputStream _out, boolean _closeInput, boolean _closeOutput)
	throws IOException{
		byte[] buffer = new byte[1024*512];
		while (true) {
			int read = _in.read(buffer);
			if (read == -1) {
				break;
			} else {
				_out.write(buffer, 0, read);
			}
		}
		_out.flush();
		if (_closeOutput) {
			_out.close();
		}
		if (_closeInput) {
			_in.close();
		}
	}
	
}
