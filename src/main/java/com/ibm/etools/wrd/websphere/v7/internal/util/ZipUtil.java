/*
 * Builds, edits and deletes ZIP archives on disk, chiefly to package an application delta as a
 * partial application archive for a server. Public methods first normalize paths with
 * convertFileSeparator and endWithFileSeparator, then stream bytes through baseTransfer, which
 * borrows 32 KB buffers from a static pool shared by all threads. To add or remove an entry in an
 * existing archive, the code copies the other entries into a sibling ".tmp" file, deletes the
 * original and renames the copy onto its name. The add, remove and create helpers print
 * IOExceptions instead of throwing them.
 */
package com.ibm.etools.wrd.websphere.v7.internal.util;

import com.ibm.etools.wrd.websphere.v7.ApplicationDelta;
import com.ibm.etools.wrd.websphere.v7.ApplicationDeltaInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * This class is used as file compression/uncompression
 */
public class ZipUtil {

	public final static int TRANSFER_BUFFER_SIZE = 32768;// 32k buffer size

	/**
	 * Holds every buffer allocateBuffer has ever created, so releaseBuffer can accept only pooled
	 * arrays; the pool grows to the peak number of simultaneous transfers and never shrinks.
	 */
	protected static Vector transferBuffers = new Vector();

	/**
	 * Holds the pooled buffers that are currently free; this Vector is also the lock for both
	 * lists.
	 */
	protected static Vector availableBuffers = new Vector();// this block of
															// code is used for
															// memory issues

	/**
	 * Creates a partial application ZIP file containing the new and modified
	 * files of the delta under their EAR paths, plus
	 * ibm-partialapp-delete.props entries listing the deleted files.
	 * 
	 * @param delta
	 * @param destinationZipPath
	 * @param destinationZipFileName
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public static void createRemotePartialZip(ApplicationDelta delta,
			String destinationZipPath, String destinationZipFileName)
			throws IOException {

		// New and modified files share one list because both are written as full copies, while
		// deleted files only become text lines in props entries.
		List addedModifiedfiles = new ArrayList();
		addedModifiedfiles.addAll(delta.getNewFiles());
		addedModifiedfiles.addAll(delta.getModifiedFiles());
		
		List deletedFiles = delta.getDeletedFiles();
		
		// if no added/modified files and no deleted files, no work is needed on
		// the server
		if (addedModifiedfiles.isEmpty() && deletedFiles.isEmpty()) {
			return;
		}

		// Forces one separator style and a trailing separator so the output file is simply
		// destinationZipPath + destinationZipFileName.
		destinationZipFileName = convertFileSeparator(destinationZipFileName);
		destinationZipPath = convertFileSeparator(destinationZipPath);
		destinationZipPath = endWithFileSeparator(destinationZipPath);

		// delete previous ZIP file
		deleteZip(destinationZipPath, destinationZipFileName);

		// make sure the destination folder exists
		new File(destinationZipPath).mkdir();

		ZipEntry Zipentry = null;
		FileInputStream inputstream = null;
		// The stream is opened lazily on the first entry, so when every delta resource is a folder
		// no archive is written, although any previous one has already been deleted.
		ZipOutputStream ZipOutputStream1 = null;
		
		// first we add all the new/modified files to zip
		Iterator iterator = addedModifiedfiles.iterator();
		while (iterator.hasNext()) {
			ApplicationDeltaInfo info = (ApplicationDeltaInfo) iterator.next();
			IResource resource = info.getDeltaFile();
			// We don't handle folders for now
			if (resource.getType() != IResource.FILE)
				continue;

			String filePath = info.getEarPath();

			// Return to Use / as path separator since ZIP format (standard)
			// require
			filePath = convertForwardSlash(filePath);
			Zipentry = new ZipEntry(filePath);

            inputstream = new FileInputStream(resource.getLocation().toOSString());

			if (ZipOutputStream1 == null) {
				ZipOutputStream1 = new ZipOutputStream(new FileOutputStream(
						destinationZipPath + destinationZipFileName));
			}
			
			ZipOutputStream1.putNextEntry(Zipentry);
			// Copies the whole file into the open entry; baseTransfer closes neither stream, so
			// the entry is closed just below.
			baseTransfer("", inputstream, "", ZipOutputStream1);

			
			inputstream.close();
			ZipOutputStream1.closeEntry();
		}
		
		// now we need to add all the deleted files to the zip as well in an IBM META-INF/ibm-partialapp-delete.props
		Map deleteFiles = new HashMap();
		iterator = deletedFiles.iterator();
		while (iterator.hasNext()) {
			ApplicationDeltaInfo info = (ApplicationDeltaInfo) iterator.next();
			IResource resource = info.getDeltaFile();
			// We don't handle folders for now
			if (resource.getType() != IResource.FILE)
				continue;
			String filePath = info.getEarPath();

			filePath = convertFileSeparator(filePath);
			// getDeletePropInfo reads the first segment after this leading separator as the module
			// root.
			if(!filePath.startsWith(File.separator)) {
				filePath = File.separator + filePath;
			}
			
			String[] deleteFilePaths = getDeletePropInfo(filePath);
			// An empty result, for example for any MANIFEST.MF, adds nothing.
			if(deleteFilePaths.length > 0) {
				StringBuffer deleteFileBuffer;
				if (deleteFiles.containsKey(deleteFilePaths[0])) {
					deleteFileBuffer = (StringBuffer)deleteFiles.get(deleteFilePaths[0]);
				}
				else {
					deleteFileBuffer = new StringBuffer();
					deleteFiles.put(deleteFilePaths[0], deleteFileBuffer);
				}
				deleteFileBuffer.append(deleteFilePaths[1]).append("\n");
			}
		}
		Set entries = deleteFiles.entrySet();
		Iterator it = entries.iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			String deletePath = (String)entry.getKey();
			StringBuffer sb = (StringBuffer)entry.getValue();
			// getBytes encodes the listed paths in the platform default charset.
			byte[] bytes = sb.toString().getBytes();
			ByteArrayInputStream is = null;
			is = new ByteArrayInputStream(bytes);
			Zipentry = new ZipEntry(deletePath);
			if (ZipOutputStream1 == null) {
				ZipOutputStream1 = new ZipOutputStream(new FileOutputStream(
						destinationZipPath + destinationZipFileName));
			}
			ZipOutputStream1.putNextEntry(Zipentry);
			baseTransfer("", is, "", ZipOutputStream1);
			
			
			is.close();
			ZipOutputStream1.closeEntry();
		}
		
		if (ZipOutputStream1 != null) {
			ZipOutputStream1.close();
		}
	}
	
	/**
	 * Splits a separator-prefixed EAR path into the props entry that should list it and the path
	 * relative to that entry's module. With '/' as separator, "/web.war/WEB-INF/lib/a.jar" gives
	 * begin 0, end 8 and root "web.war", so it returns
	 * "/web.war/META-INF/ibm-partialapp-delete.props" and "WEB-INF/lib/a.jar". "/lib.jar" has no
	 * second separator and returns the top-level props path with "lib.jar".
	 */
	private static String[] getDeletePropInfo(String earPathIn) {
		String deleteProps = File.separator + "META-INF" + File.separator + "ibm-partialapp-delete.props";
		// Falls back to '/' for paths that still use forward slashes.
		int begin = earPathIn.indexOf(File.separator);
		if (begin == -1)
			begin = earPathIn.indexOf('/');
		int end = earPathIn.indexOf(File.separator,begin + 1);
		if (end == -1)
			end = earPathIn.indexOf('/' , begin + 1);
		if (begin == -1)  // this may be something in the root of the ear that is being deleted
			return new String[0];
		int lastSlash = earPathIn.lastIndexOf(File.separator);
		String fileName = earPathIn.substring(lastSlash+1);
		// MANIFEST.MF deletions are never listed, whatever folder they sit in.
		if (fileName.equalsIgnoreCase("MANIFEST.MF"))
			return new String[0];
		if (end == -1) {
			String relativePath = earPathIn.substring(begin+1);
			return new String[]{deleteProps, relativePath};
		}
		String root = earPathIn.substring(begin+1,end);
		// A META-INF folder at the EAR root belongs to the EAR itself, so the relative path keeps
		// its META-INF prefix and goes to the top-level props file.
		if(root.equalsIgnoreCase("META-INF")) {
			String relativePath = earPathIn.substring(begin+1);
			relativePath = convertForwardSlash(relativePath);
			return new String[] {deleteProps, relativePath};
		}
		
		String relativePath = earPathIn.substring(end+1);
		relativePath = convertForwardSlash(relativePath);
		// Only this module-level props path is converted to forward slashes; the top-level
		// deleteProps returned above keeps File.separator.
		return new String[] {convertForwardSlash(File.separator + root + deleteProps), relativePath};
	}
	
	/**
	 * Resolves both workspace files to OS paths and delegates to the String overload. It then
	 * refreshes the ZIP resource so the workspace sees the new contents; a refresh failure is only
	 * printed.
	 */
	public static void addFiletoZip(IFile file, String pathToFile,
			IFile Zip) {
		IFile destinationZip = Zip;

		String fn = file.getLocation().toOSString();
		String jn = Zip.getLocation().toOSString();
		addFiletoZip(fn, pathToFile, jn);
		try {
			destinationZip.refreshLocal(IResource.DEPTH_ONE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one file as entry pathToFile plus its simple name, or under its full normalized path
	 * when pathToFile is null, and replaces any entry with the same name. Returns silently when
	 * the source is the archive itself or cannot be opened.
	 */
	public static void addFiletoZip(String filename, String pathToFile,
			String Zipname) {
		filename = convertFileSeparator(filename);
		if (pathToFile != null) {
			pathToFile = convertFileSeparator(pathToFile);

			pathToFile = endWithFileSeparator(pathToFile);
		}
		Zipname = convertFileSeparator(Zipname);

		ZipEntry Zipentry = null;
		if (filename.equals(Zipname)) {
			return;
		}
		// openFileToRead returns null for a missing file or a directory, since FileInputStream
		// throws FileNotFoundException for both.
		FileInputStream inputstream = openFileToRead(filename);
		if (inputstream == null) {
			return;
		}
		if(pathToFile!=null) {
			Zipentry = new ZipEntry(pathToFile + new File(filename).getName());
		}
		else {
			Zipentry = new ZipEntry(filename);
		}
		// Opening the archive for reading doubles as an existence test, and the stream is then
		// reused as the merge source.
		FileInputStream outputZipFile = openFileToRead(Zipname);
		if (outputZipFile == null) {// for there is no ZIP file, create one
			try {
				StringTokenizer ZipST;
				// Rebuilds the parent folder by joining every token except the last, each followed
				// by a separator; "out/app.zip" gives "out/".
				ZipST = new StringTokenizer(Zipname, File.separator);
				int len = ZipST.countTokens();
				String pathforZip = new String();
				pathforZip = "";
				for (int k = 0; k < len - 1; k++) {
					pathforZip = pathforZip + ZipST.nextToken() + File.separator;
				}
				if (!new File(pathforZip).exists()) {
					new File(pathforZip).mkdirs();

				}
				new File(Zipname).createNewFile();

				FileOutputStream outputstream = openFileToWrite(Zipname, false);
				ZipOutputStream ZipOutputStream1 = new ZipOutputStream(
						outputstream);
				putNext(ZipOutputStream1, Zipentry);
				baseTransfer(filename, inputstream, Zipname, ZipOutputStream1);
				ZipOutputStream1.close();
				inputstream.close();
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {// If there is ZIP file, merge files
			try {

				// Set when an existing entry is overwritten, so the file is not appended a second
				// time below.
				boolean replaced = false;
				FileOutputStream tempZipStream = new FileOutputStream(Zipname
						+ ".tmp");
				ZipInputStream ZipInputStream1 = openZip(outputZipFile);
				ZipOutputStream tempZipOutputStream = new ZipOutputStream(
						tempZipStream);
				ZipEntry current = getNext(ZipInputStream1);
				while (current != null) {
					// Names are compared exactly, so an entry stored with other separators or case
					// is kept and the new entry is added alongside it.
					if (current.getName().equals(Zipentry.getName())) {
						putNext(tempZipOutputStream, Zipentry);
						baseTransfer(filename, inputstream, "",
								tempZipOutputStream);
						tempZipOutputStream.closeEntry();
						replaced = true;
					} else {
						putNext(tempZipOutputStream, current);
						// ZipInputStream.read returns -1 at the end of the current entry, so only
						// that entry's decompressed bytes are copied.
						baseTransfer("", ZipInputStream1, "",
								tempZipOutputStream);
						tempZipOutputStream.closeEntry();
					}
					current = getNext(ZipInputStream1);

				}
				if (!replaced) {
					putNext(tempZipOutputStream, Zipentry);
					baseTransfer(filename, inputstream, "", tempZipOutputStream);
					tempZipOutputStream.closeEntry();
				}
				tempZipOutputStream.close();
				ZipInputStream1.close();
				tempZipStream.close();
				inputstream.close();
				File outdated = new File(Zipname);
				outdated.delete();
				File temp = new File(Zipname + ".tmp");
				temp.renameTo(outdated);
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Resolves both files to OS paths; unlike addFiletoZip, this overload does not refresh the
	 * workspace.
	 */
	public static void removeFileFromZip(IFile filename, String pathToFile,
			IFile Zipname) {
		String fn = filename.getLocation().toOSString();
		String jn = Zipname.getLocation().toOSString();
		removeFileFromZip(fn, pathToFile, jn);
	}

	/**
	 * Creates the folders and an empty file named ZipName; an existing file is left untouched
	 * because createNewFile does not overwrite.
	 */
	public static void createZip(IPath pathname, String ZipName) {
		String path = pathname.toOSString();

		// for consistency, convert separator as File.separator
		path = convertFileSeparator(path);
		path = endWithFileSeparator(path);

		new File(path).mkdirs();
		try {
			new File(path + ZipName).createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the IPath overload, this one deletes an existing archive first, giving a new
	 * zero-length file; addFiletoZip then reads it as an archive with no entries and appends.
	 */
	public static void createZip(String path, String zipName) {
		// for consistency, convert separator as File.separator
		path = convertFileSeparator(path);
		path = endWithFileSeparator(path);
		new File(path).mkdirs();
		try {
			File zipFile = new File(path + zipName);
			if(zipFile.exists()) {
				zipFile.delete();
			}
			zipFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void deleteZip(String path, String zipName) {
		// for consistency, convert separator as File.separator
		path = convertFileSeparator(path);
		path = endWithFileSeparator(path);
		File zipFile = new File(path + zipName);
		if(zipFile.exists()) {
			zipFile.delete();
		}
	}
	
	public static void deleteZip(IFile file) {
		String fn = file.getLocation().toOSString();
		fn = convertFileSeparator(fn);
		File aFile = new File(fn);
		if(aFile.exists()) {
			aFile.delete();
		}
	}

	/**
	 * Rewrites the archive without the entry named pathToFile plus the file's simple name; only
	 * the source file's name is used, so that file need not exist. Does nothing when the archive
	 * cannot be opened.
	 */
	public static void removeFileFromZip(String filename, String pathToFile,
			String Zipname) {
		
		filename = convertFileSeparator(filename);
		Zipname = convertFileSeparator(Zipname);
		pathToFile = convertFileSeparator(pathToFile);
		pathToFile = endWithFileSeparator(pathToFile);
		
		ZipEntry Zipentry = null;
		if (filename.equals(Zipname)) {
			return;
		}
		if(pathToFile!=null) {
			Zipentry = new ZipEntry(pathToFile + new File(filename).getName());
		}
		else {
			Zipentry = new ZipEntry(filename);
		}
		
		FileInputStream outputZipFile = openFileToRead(Zipname);
		if (outputZipFile == null) {// there is no ZIP file, nothing to remove
			return;
		} else {// copy every other entry into a new ZIP file
			try {

				FileOutputStream tempZipStream = new FileOutputStream(Zipname
						+ ".tmp");
				ZipInputStream ZipInputStream1 = openZip(outputZipFile);
				ZipOutputStream tempZipOutputStream = new ZipOutputStream(
						tempZipStream);
				ZipEntry current = getNext(ZipInputStream1);
				while (current != null) {
					// Copies every non-matching entry; when no entry matches, the archive is still
					// rewritten with the same entries.
					if (!current.getName().equals(Zipentry.getName())) {
						putNext(tempZipOutputStream, current);
						baseTransfer("", ZipInputStream1, "",
								tempZipOutputStream);
						tempZipOutputStream.closeEntry();
					}
					current = getNext(ZipInputStream1);

				}
				tempZipOutputStream.close();
				ZipInputStream1.close();
				tempZipStream.close();
				File outdated = new File(Zipname);
				outdated.delete();
				File temp = new File(Zipname + ".tmp");
				temp.renameTo(outdated);
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Adds a folder's files with their paths relative to it as entry folders. With recursive
	 * false, subfolders are passed to addFiletoZip, cannot be opened there and are skipped.
	 */
	public static void addFoldertoZip(String foldername, String Zipname,
			boolean recursive) {
		foldername = convertFileSeparator(foldername);
		Zipname = convertFileSeparator(Zipname);
		foldername = endWithFileSeparator(foldername);

		addFoldertoZip(foldername, foldername, Zipname, recursive);
	}

	/**
	 * originalPath stays fixed through recursion, so every file's entry folder is measured from
	 * the top folder.
	 */
	private static void addFoldertoZip(String originalPath, String foldername,
			String Zipname, boolean recursive) {

		File folder = new File(foldername);

		if (!folder.isDirectory()) {
			return;
		}
		File[] files = folder.listFiles();

		for (int i = 0; i < files.length; i++) {
			if (!recursive || !files[i].isDirectory()) {
				StringTokenizer pathST = new StringTokenizer(files[i].getPath(),
						File.separator);
				StringTokenizer folderST = new StringTokenizer(originalPath,
						File.separator);
				int len = pathST.countTokens();

				String[] pathArray = new String[len];

				for (int k = 0; k < len; k++) {
					pathArray[k] = new String(pathST.nextToken());
				}
				String path = "";
				// Skips as many tokens as the top folder has and drops the last one, the file
				// name. With '/' as separator, originalPath "/src/root/" has 2 tokens and
				// "/src/root/a/b.txt" has 4, so only index 2 is used, path is "a/" and the entry
				// is "a/b.txt".
				for (int j = folderST.countTokens(); j < pathArray.length - 1; j++) {
					path = path + pathArray[j] + File.separator;
				}
				addFiletoZip(files[i].getPath(), path, Zipname);
			} else {
				addFoldertoZip(originalPath, files[i].getPath(), Zipname, true);
			}
		}

	}

	/**
	 * Returns null instead of throwing, so callers turn a missing file into a quiet no-op.
	 */
	private static FileInputStream openFileToRead(String fileName) {
		try {
			return new FileInputStream(fileName);

		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Prints the trace and returns null on failure; with doAppend false an existing file is
	 * truncated.
	 */
	private static FileOutputStream openFileToWrite(String fileName,
			boolean doAppend) {
		try {
			return new FileOutputStream(fileName, doAppend);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static ZipInputStream openZip(InputStream input) {
		return (new ZipInputStream(input));

	}

	private static ZipEntry getNext(ZipInputStream ZipInput) throws IOException {
		return ZipInput.getNextEntry();
	}

	private static void putNext(ZipOutputStream ZipOutput, ZipEntry entry) throws IOException {
		ZipOutput.putNextEntry(entry);
	}

	// reuses released transfer buffers to limit memory use
	protected static byte[] allocateBuffer() {
		byte[] buffer;
		// Synchronizing here means two concurrent transfers never receive the same free buffer.
		synchronized (availableBuffers) {
			if (availableBuffers.size() == 0) {
				buffer = new byte[TRANSFER_BUFFER_SIZE];
				transferBuffers.add(buffer);
			} else {
				buffer = (byte[]) availableBuffers.elementAt(0);
				availableBuffers.removeElementAt(0);
			}
		}
		return buffer;
	}

	protected static void releaseBuffer(byte[] buffer) {
		synchronized (availableBuffers) {
			// contains compares arrays by identity, so only arrays made by allocateBuffer return
			// to the free list.
			if (transferBuffers.contains(buffer)) {
				availableBuffers.addElement(buffer);
			}
		}
	}

	/**
	 * Copies input to output until read returns -1 or 0 and returns the byte count; neither stream
	 * is closed here.
	 */
	private static long baseTransfer(String inputPath, InputStream input,
			String outputPath, OutputStream output) throws IOException {
		byte[] transferBuffer = allocateBuffer();
		try {
			boolean keepReading = true;
			long totRead = 0;
			while (keepReading) {
				int bytesRead = input.read(transferBuffer);
				if (bytesRead > 0) {
					totRead += bytesRead;
					output.write(transferBuffer, 0, bytesRead);
				} else {
					keepReading = false;
				}
			}
			return totRead;
		} finally {
			// The finally block returns the buffer to the pool even when read or write throws.
			byte[] useBuffer = transferBuffer;
			transferBuffer = null;
			releaseBuffer(useBuffer);
		}

	}

	/**
	 * Turns both backslashes and the platform separator into '/', as ZIP entry names use; "a\b"
	 * becomes "a/b" on any platform.
	 */
	private static String convertForwardSlash(String fileName) {
		// First, we replace all \ to /
		fileName = fileName.replace('\\', '/');

		// Then, replace file.separator to /
		return fileName.replace(File.separatorChar, '/');
	}

	/**
	 * Maps both '/' and '\' to File.separatorChar; with '/' as separator, "a\b/c" becomes "a/b/c".
	 */
	private static String convertFileSeparator(String fileName) {
		// First, we replace all / to \
		fileName = fileName.replace('/', '\\');

		// Then, replace \ with file.separator
		return fileName.replace('\\', File.separatorChar);
	}

	/**
	 * An empty string becomes just the separator.
	 */
	private static String endWithFileSeparator(String fileName) {
		if (!fileName.endsWith(File.separator)) {
			fileName = fileName + File.separator;
		}

		return fileName;

	}
	
	// drops the first offset leading segments of the path
	public static String shiftPath(String originalPath, int offset) {
		int index = 0;
		String newPath = originalPath;
		
		// Each pass removes everything up to and including the first separator, and a leading
		// separator counts as an empty segment. When no separator is left, indexOf gives -1 and
		// substring(0) keeps the path. With '/' as separator, "a/b/c" and offset 1 give "/b/c",
		// while "/a/b" and offset 1 give "/a/b".
		for(int i=0; i<offset; i++) {
			index = newPath.indexOf(File.separator);
			newPath = newPath.substring(index+1);
		}
		
		return File.separator + newPath;
	}

}
