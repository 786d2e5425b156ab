/*
 * Walks the directory tree under an install location and sets the owner, group and permissions of
 * each entry. The caller fills the parameters map with flag names as keys and calls init, which
 * resolves the location and looks up the owner and group. Next comes execute, which walks the tree
 * and changes each entry, then getStatusMessage with execute's return code. Owner, group and mode
 * are each applied only when their flag was given. changedCount, shared across the walk, counts
 * the entries that had at least one change.
 */
package com.ibm.ws.install.ni.chutils;

import com.ibm.ws.install.ni.framework.resourcebundle.NIFResourceBundleUtils;
import com.ibm.ws.install.ni.logging.ChUtilsLogging;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.nio.file.attribute.UserPrincipal;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.util.HashMap;
import java.util.Set;

/*
** Changes the owner, group and permissions of every file and directory
** under -installlocation, without following symbolic links.
*/
public class ChangeUtils {
	
	private static final String S_INSTALL_LOCATION_PARAM = "-installlocation";
	private static final String S_SET_OWNER_PARAM = "-setowner";
	private static final String S_SET_GROUP_PARAM = "-setgroup";
	private static final String S_SET_MOD_PARAM = "-setmod";
	private static final String S_DEBUG_PARAM = "-debug";
	
	/**
	 * These are the values of -setmod. patchperm is resolved to grp2owner or reset once, from the
	 * root's permissions, before the walk.
	 */
	private static final String S_GRP2OWNER = "grp2owner";
	private static final String S_RESET = "reset";
	private static final String S_PATCHPERM = "patchperm";
	
	private static final String S_SUCCESS_MSG_KEY = "permUtils.success";
	private static final String S_FAILURE_MSG_KEY = "permUtils.failure";
	private static final String S_INVALID_LOCATION_MSG_KEY = "permUtils.invalid.installlocation";
	private static final String S_UNKNOWN_USER_MSG_KEY = "permUtils.unknown.user";
	private static final String S_UNKNOWN_GROUP_MSG_KEY = "permUtils.unknown.group";
	private static final String S_CHANGED_MSG_KEY = "permUtils.changed";
	private static final String S_WALK_FAILED_MSG_KEY = "permUtils.walk.failed";
	
	/**
	 * rwxr-xr-x is 755 and rw-r--r-- is 644, the two targets of the reset mode.
	 */
	private static final Set<PosixFilePermission> RESET_EXEC_PERMS = PosixFilePermissions.fromString("rwxr-xr-x");
	private static final Set<PosixFilePermission> RESET_FILE_PERMS = PosixFilePermissions.fromString("rw-r--r--");
	
	private HashMap parameters;
	private Path root;
	private UserPrincipal owner;
	private GroupPrincipal group;
	private String mode;
	private int changedCount = 0;
	
	public ChangeUtils(HashMap parameters)
	{
		this.parameters = parameters;
	}
	
	/*
	** Checks the install location and looks up the owner and group.
	** Returns -1 on failure, 0 otherwise.
	*/
	public int init()
	{
		ChUtilsLogging.setDebug(parameters.containsKey(S_DEBUG_PARAM));
		
		// -installlocation must be present; its value is read through toString.
		String location = parameters.get(S_INSTALL_LOCATION_PARAM).toString();
		try
		{
			// toRealPath resolves links and fails for a path that does not exist. That leaves root
			// null, so the check below reports it.
			root = Paths.get(location).toRealPath();
		}
		catch (IOException e)
		{
			root = null;
		}
		if (root == null || !Files.isDirectory(root))
		{
			ChUtilsLogging.logMessage(1, NIFResourceBundleUtils.getLocaleString(S_INVALID_LOCATION_MSG_KEY, location));
			return -1;
		}
		
		UserPrincipalLookupService lookup = root.getFileSystem().getUserPrincipalLookupService();
		// name keeps the last name looked up, so each catch reports the one that failed.
		String name = null;
		try
		{
			if (parameters.containsKey(S_SET_OWNER_PARAM))
			{
				name = parameters.get(S_SET_OWNER_PARAM).toString();
				// An unknown user makes the lookup throw an IOException
				// (UserPrincipalNotFoundException), which ends init with -1.
				owner = lookup.lookupPrincipalByName(name);
			}
		}
		catch (IOException e)
		{
			ChUtilsLogging.logMessage(1, NIFResourceBundleUtils.getLocaleString(S_UNKNOWN_USER_MSG_KEY, name));
			return -1;
		}
		try
		{
			if (parameters.containsKey(S_SET_GROUP_PARAM))
			{
				name = parameters.get(S_SET_GROUP_PARAM).toString();
				group = lookup.lookupPrincipalByGroupName(name);
			}
		}
		catch (IOException e)
		{
			ChUtilsLogging.logMessage(1, NIFResourceBundleUtils.getLocaleString(S_UNKNOWN_GROUP_MSG_KEY, name));
			return -1;
		}
		
		// Without -setmod, mode stays null and change leaves permissions alone. Owner and group
		// likewise stay null when their flags are absent.
		mode = (String)parameters.get(S_SET_MOD_PARAM);
		return 0;
	}
	
	/*
	** Walks the tree and changes what the parameters ask for.
	** Returns 0 when done, 1 on failure.
	*/
	public int execute()
	{
		try
		{
			if (S_PATCHPERM.equals(mode))
			{
				// Keep the scheme the root has: group = owner (grp2owner), else reset
				Set<PosixFilePermission> rootPerms = Files.getPosixFilePermissions(root);
				// Example: a root of rwxrwxr-x maps to itself under grp2owner, so the mode becomes
				// grp2owner. A root of rwxr-xr-x would become rwxrwxr-x, so the mode becomes
				// reset. The field is overwritten, so later calls use the resolved mode.
				mode = rootPerms.equals(grp2owner(rootPerms)) ? S_GRP2OWNER : S_RESET;
			}
			
			// walkFileTree does not follow links by default, so a link is passed to visitFile as
			// an entry of its own. preVisitDirectory changes each directory, the root first,
			// before its contents. An IOException from change or from an unreadable entry stops
			// the walk, leaving earlier changes in place.
			Files.walkFileTree(root, new SimpleFileVisitor<Path>() {
				public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException
				{
					change(dir);
					return FileVisitResult.CONTINUE;
				}
				
				public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException
				{
					change(file);
					return FileVisitResult.CONTINUE;
				}
			});
		}
		catch (IOException e)
		{
			ChUtilsLogging.logMessage(1, NIFResourceBundleUtils.getLocaleString(S_WALK_FAILED_MSG_KEY, e.toString()));
			return 1;
		}
		
		return 0;
	}
	
	/**
	 * Any code other than 0 gives the failure message, including init's -1.
	 */
	public String getStatusMessage(int returnCode)
	{
		if (returnCode == 0)
		{
			return NIFResourceBundleUtils.getLocaleString(S_SUCCESS_MSG_KEY, String.valueOf(changedCount));
		}
		
		return NIFResourceBundleUtils.getLocaleString(S_FAILURE_MSG_KEY);
	}
	
	private void change(Path path) throws IOException
	{
		// NOFOLLOW_LINKS makes the view act on a link itself rather than on its target.
		PosixFileAttributeView view = Files.getFileAttributeView(path, PosixFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
		PosixFileAttributes attrs = view.readAttributes();
		boolean changed = false;
		
		// Each attribute is set only when it differs, so an entry already in the wanted state is
		// not counted or logged.
		if (owner != null && !owner.equals(attrs.owner()))
		{
			view.setOwner(owner);
			changed = true;
		}
		if (group != null && !group.equals(attrs.group()))
		{
			view.setGroup(group);
			changed = true;
		}
		// The permissions of a link are not used; its target is not ours to change
		if (mode != null && !attrs.isSymbolicLink())
		{
			Set<PosixFilePermission> perms = S_GRP2OWNER.equals(mode) ? grp2owner(attrs.permissions()) : reset(attrs);
			if (!perms.equals(attrs.permissions()))
			{
				view.setPermissions(perms);
				changed = true;
			}
		}
		
		if (changed)
		{
			changedCount++;
			// Attributes are read again so the log shows the values now on disk.
			attrs = view.readAttributes();
			ChUtilsLogging.logMessage(4, NIFResourceBundleUtils.getLocaleString(S_CHANGED_MSG_KEY, new String[]{
					path.toString(), attrs.owner().getName(), attrs.group().getName(),
					PosixFilePermissions.toString(attrs.permissions())}));
		}
	}
	
	// Group permissions set to the owner's, the others' kept
	private static Set<PosixFilePermission> grp2owner(Set<PosixFilePermission> perms)
	{
		String rwx = PosixFilePermissions.toString(perms);
		// Example: rwxr-x--- becomes rwx + rwx + --- = rwxrwx---; the others' three characters are
		// kept.
		return PosixFilePermissions.fromString(rwx.substring(0, 3) + rwx.substring(0, 3) + rwx.substring(6));
	}
	
	// 755 for directories and executable files, 644 for other files
	private static Set<PosixFilePermission> reset(PosixFileAttributes attrs)
	{
		Set<PosixFilePermission> perms = attrs.permissions();
		// Any of the three execute bits marks a file executable: rw-r--r-x resets to 755, and
		// rw-r----- resets to 644.
		boolean executable = perms.contains(PosixFilePermission.OWNER_EXECUTE)
				|| perms.contains(PosixFilePermission.GROUP_EXECUTE)
				|| perms.contains(PosixFilePermission.OTHERS_EXECUTE);
		return attrs.isDirectory() || executable ? RESET_EXEC_PERMS : RESET_FILE_PERMS;
	}
	
}//End class
