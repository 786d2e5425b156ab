/*
 * Writes one file, supplied as a stream, into a fresh temporary directory, then copies it into the
 * deployed EAR or one of its modules. saveAsFile first picks the target archive: the EAR itself
 * when no module URI is given, otherwise the nested archive whose URI matches. It then builds a
 * temp path, streams the bytes to disk, and reopens that directory through the common-archive
 * factory. It replaces any same-named entry in the target archive with the new file and returns
 * the temp root so the caller can locate or clean it up. The instance fields are not touched by
 * the static method.
 */
package com.ibm.etools.wrd.websphere.v7.internal.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.application.client.AppDeploymentException;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.ws.management.AdminHelper;
import com.ibm.ws.management.application.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jst.j2ee.commonarchivecore.internal.Archive;
import org.eclipse.jst.j2ee.commonarchivecore.internal.CommonarchiveFactory;
import org.eclipse.jst.j2ee.commonarchivecore.internal.EARFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ReadOnlyDirectory;
import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveInit;
import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.FileIterator;
import org.eclipse.jst.j2ee.commonarchivecore.internal.impl.CommonarchiveFactoryImpl;

/**
 * This class contains utility properties to hold the information about
 * an application that is being deployed in the application deployment
 * process.
 */
public class ArchiveDeploymentInfo 
{
    /**
     * Property key for the update module path.
     */
    public static final String destModPath = "ibm.update.mod.path"; 
    protected String modPath = null;  
    protected EARFile archive;
    protected String archivePath;
    protected Vector saveAsFileTempDirs;
    protected String j2ee12SecurityWarning;
    protected Hashtable moduleForDD;
    protected ApplicationDeployment appDepl;
    
    /**
     * Tracing is registered under the "Admin" group with the deployment message bundle, and every
     * use is guarded by isEntryEnabled or isDebugEnabled.
     */
    private static TraceComponent tc = Tr.register(ArchiveDeploymentInfo.class, "Admin", "com.ibm.ws.management.resources.AppDeploymentMessages");
    
    /**
     * Save the file in the input stream as an actual temporary file and return
     * the directory name which contains the file.
     * 
     */
    public static String saveAsFile(EARFile archive, 
                                   String moduleUri,
                                   String fileUriInModule,
                                   InputStream in) throws AppDeploymentException {
        // Returns null without touching disk when the stream or archive is null, or when no module
        // matches, because saveFileRoot is only assigned once an archive is matched. Any I/O or
        // archive error is rethrown as AppDeploymentException after the output stream is closed.
        if (tc.isEntryEnabled())
            Tr.entry(tc, "saveAsFile");
        if (tc.isDebugEnabled())
            Tr.debug(tc, "moduleUri: " + moduleUri + ", fileUri: " + fileUriInModule);
        String saveFileRoot = null;
        
        if (in == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "inputStream is null");
            if (tc.isEntryEnabled())
                Tr.exit(tc, "saveAsFile");
            return saveFileRoot;
        }
        

        if (archive == null)
        {
           return null;
        }

        Archive matchedArchive = null;
        
        // A null, empty or whitespace-only module URI targets the EAR itself. The later naming
        // checks test only for empty, not whitespace, so a blank URI like " " still adds a suffix.
        if (moduleUri == null || moduleUri.trim().equals("")) {
            // the file is in the root archive
            matchedArchive = archive;
        } else {
            // find a matching module
            for (Iterator modules = archive.getArchiveFiles().iterator(); modules.hasNext();) {
                matchedArchive = (Archive)modules.next();
                if (matchedArchive.getURI().equals(moduleUri)) {
                    // found it
                    break;
                }
                // Resetting on each miss makes the variable end up null when the loop finishes
                // without a match, so the null check below means "module not found".
                matchedArchive = null;
            }
        }
        
        if (matchedArchive != null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "found matching archive: " + matchedArchive);

            // Initialises the common archive support before the active factory is fetched to open
            // the temp directory later.
            ArchiveInit.init();
            CommonarchiveFactory factory = CommonarchiveFactoryImpl.getActiveFactory();
            
            
            Exception ex = null;
            
            saveFileRoot = System.getProperty("java.io.tmpdir");
            // Ensures a trailing separator so the archive name is appended as a child of the temp
            // directory rather than joined onto its last segment.
            if (!saveFileRoot.endsWith(File.separator)) {
                saveFileRoot += File.separator;
            }
            // Only the last name segment of the EAR's URI is used in the temp path.
            File archiveFile = new File(archive.getURI());

            // On z/OS the directory is named from the platform's unique id and the module becomes
            // a subdirectory. The in-module file path is not folded into the name, and no
            // timestamp is added.
            if (AdminHelper.getPlatformHelper().isZOS())
            {
                String id = AdminHelper.getPlatformHelper().getUniqueId();
                saveFileRoot += archiveFile.getName() + ".tmp" + id;
                if (moduleUri != null && !moduleUri.equals(""))
                    saveFileRoot = saveFileRoot + File.separator + moduleUri;
            }
            else
            {
                // Example: with a temp dir of /tmp/, an EAR named app.ear, module web.war and file
                // WEB-INF/web.xml, the root becomes /tmp/app.ear_web.war_WEB-INF_web.xml_<millis>.
                // The slash-flattening keeps the root a single directory name, and the timestamp
                // separates repeated calls.
                saveFileRoot += archiveFile.getName();
                if (moduleUri != null && !moduleUri.equals(""))
                    saveFileRoot = saveFileRoot + "_" + moduleUri;
                if (fileUriInModule != null && !fileUriInModule.equals("")) {
                    String convertFileUri;
                    convertFileUri = fileUriInModule.replace('/', '_');
                    convertFileUri = convertFileUri.replace('\\', '_');
                    saveFileRoot = saveFileRoot + "_" + convertFileUri;
                }
                saveFileRoot = saveFileRoot + "_" + System.currentTimeMillis();
            }
            
            if (tc.isDebugEnabled())
                Tr.debug(tc, "temp dirname: " + saveFileRoot);
            
            String tmpFilename = saveFileRoot;

            // The file URI is appended unflattened, so the file sits under the root at its
            // in-module relative path. The read-only directory lookup below depends on this. In
            // the example, tmpFilename is root/WEB-INF/web.xml.
            if (fileUriInModule != null && !fileUriInModule.equals(""))
                tmpFilename = tmpFilename + File.separator + fileUriInModule;
            File tmpFile = new File(tmpFilename);
            // This is the file's immediate parent. In the example it is root/WEB-INF.
            File tmpDir = new File(tmpFile.getParent());
            
            FileOutputStream os = null;
            try {
                // Any leftover tree is removed first so the directory holds only the new file.
                if (tmpDir.exists())
                    AppUtils.deleteDirTree(tmpDir);
                tmpDir.mkdirs();

                if (tc.isDebugEnabled())
                    Tr.debug(tc, "save file location: " + tmpFilename);
                os = new FileOutputStream(tmpFilename);

                if (os != null) {
                    int n = 0;
                    byte[] b = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1. The input stream is left
                    // open for the caller.
                    while ((n = in.read(b)) != -1) {
                        os.write(b, 0, n);
                    }
                    os.close();
                    // Nulling after close stops the cleanup block below from closing the stream a
                    // second time.
                    os = null;
                    
                    // Opens the temp root as an archive directory and looks the file up by its
                    // in-module URI. The element is null if it cannot be found there.
                    ReadOnlyDirectory dir = factory.openReadOnlyDirectory(saveFileRoot);
                    org.eclipse.jst.j2ee.commonarchivecore.internal.File archiveFileElement = dir.getFileInSelfOrSubdirectory(fileUriInModule);
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "file in readDir: " + archiveFileElement);
                    
                    // If appropriate, remove the existing file in the 
                    // output archive before adding the new file.                    
                    if (archiveFileElement != null && matchedArchive.isDuplicate(fileUriInModule)) 
                    {             
                        FileIterator fI = matchedArchive.getFilesForSave();       
                        
                        while (fI.hasNext()) {
                           
                            org.eclipse.jst.j2ee.commonarchivecore.internal.File oldFile = fI.next();
                           
                            if (oldFile.getURI().equals(fileUriInModule)) {
                               
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, ".... Removing existing file");
                                }
                               
                                matchedArchive.remove(oldFile);
                                break;
                            }
                        }
                        
                    } 
                    
                    if (archiveFileElement != null) {
                        // Adds a copy of the on-disk element, not the element itself, to the
                        // matched archive.
                        matchedArchive.addCopy(archiveFileElement);
                    }
                    
                } else
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "Not able to create the input stream as a file");
            } catch (Exception e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "File IO exception: " + e);
                e.printStackTrace();
                // The exception is held rather than thrown so the stream can be closed first. It
                // is then wrapped as AppDeploymentException.
                ex = e;
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "Error closing save file: " + os + ", " + e);
                }
            }
            if (ex != null)
                throw new AppDeploymentException(ex.toString(), ex);
        } else {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Not able to find matching module: " + moduleUri);
        }
        
        if (tc.isEntryEnabled())
            Tr.exit(tc, "saveAsFile");
        // The directory root is returned, not the written file's path.
        return saveFileRoot;
    }
}
