package com.ibm.datapower.dmi.console.utils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;

/**
 * Utilities for creating the Icon html fragments.
 */

public class IconUtilities {
  /**
   * Keys are status constants and values are bundle keys for image file names. The status constant
   * itself is also the bundle key for the alt text.
   */
  private static Map iconMap = new HashMap();
  private static HashMap taskStatusImgMap = new HashMap();

  static {
    // Numeric task status codes: 0 queued, 1 in progress, 2 completed, 3 error. Each value plus
    // ".icon" is the bundle key for that status's image.
    taskStatusImgMap.put(new Integer(1), "DataPower.task.status.inProgress");
    taskStatusImgMap.put(new Integer(0), "DataPower.task.status.queued");
    taskStatusImgMap.put(new Integer(2), "DataPower.task.status.completed");
    taskStatusImgMap.put(new Integer(3), "DataPower.task.status.error");
    iconMap.put("ManagementStatus.inProgress", "datapower.icon.mgmtstatus.in_progress");
    iconMap.put("ManagementStatus.changesPending", "datapower.icon.mgmtstatus.pending");
    iconMap.put("ManagementStatus.error", "datapower.icon.mgmtstatus.error");
    iconMap.put("ManagementStatus.unknown", "datapower.icon.mgmtstatus.unknown");
    iconMap.put("ManagementStatus.unreachable", "datapower.icon.mgmtstatus.unreachable");
    iconMap.put("ManagementStatus.synced", "datapower.icon.mgmtstatus.synced");

    /**
     * The following code is for the nodes in the Domains page. The icon should display
     * operational status such as up, down, etc.
     */
    iconMap.put("OperationalStatus.up", "datapower.icon.opstatus.up");
    iconMap.put("OperationalStatus.down", "datapower.icon.opstatus.down");
    iconMap.put("OperationalStatus.partial", "datapower.icon.opstatus.partial");
    iconMap.put("OperationalStatus.unknown", "datapower.icon.opstatus.unknown");
  }

  private IconUtilities() {
  }

  /**
   * Create the display for management status
   * 
   * @param request HTTP request
   * @param messageResources MessageResources
   * @param mgmtStatus the constant indicating management status.
   * @return String html fragment containing the icon picture and text.
   */
  public static String makeIconImageFromManagementStatus(HttpServletRequest request,
      MessageResources messageResources, String mgmtStatus) {
    StringBuffer sb = new StringBuffer();
    String imgSrc = "";
    String altSrc = "";

    String bundleName = (String) iconMap.get(mgmtStatus);
    // A status with no entry in iconMap throws instead of producing an image.
    if (bundleName == null)
      throw new RuntimeException("Could not find bundle item for status = " + mgmtStatus);

    // With a null request, src and alt stay empty and the tag is still returned, as `<img
    // src="images/" alt="" />`.
    if (request != null) {
      altSrc = messageResources.getMessage(request.getLocale(), mgmtStatus);
      imgSrc = messageResources.getMessage(request.getLocale(), bundleName);
    }
    sb.append("<img src=\"images/" + imgSrc + "\" alt=\"" + altSrc + "\" />");
    return sb.toString();
  }

  /**
   * Create the display for operation status
   * 
   * @param request HTTP request
   * @param messageResources MessageResources
   * @param opStatus the constant indicating operational status.
   * @return String html fragment containing the icon picture and text.
   */
  public static String makeIconImageFromOperationStatus(HttpServletRequest request,
      MessageResources messageResources, String opStatus) {
    StringBuffer sb = new StringBuffer();
    String imgSrc = "";
    String altSrc = "";

    String bundleName = (String) iconMap.get(opStatus);
    if (bundleName == null)
      throw new RuntimeException("Could not find bundle item for status = " + opStatus);

    // Both request and messageResources must be non-null for a lookup; otherwise an image tag with
    // empty src and alt is returned.
    if ((request != null) && (messageResources != null)) {
      imgSrc = messageResources.getMessage(request.getLocale(), bundleName);
      altSrc = messageResources.getMessage(request.getLocale(), opStatus);
    }
    sb.append("<img src=\"images/" + imgSrc + "\" alt=\"" + altSrc + "\" />");
    return sb.toString();
  }

  /**
   * Creates the master icon, only when the master flag is set for a settings version.
   * 
   * @param request HTTP request
   * @param messageResources Resources
   * @param master whether this is the master
   * @return img tag, or "&nbsp;" when not the master.
   */
  public static String makeIconImageFromMasterFlag(HttpServletRequest request,
      MessageResources messageResources, boolean master) {
    String imgSrc = "&nbsp;";
    // The image name is looked up even when master is false, so request and messageResources must
    // be non-null either way.
    String trueImg = messageResources.getMessage(request.getLocale(), "datapower.icon.master");
    String trueAltStatus = "master";

    if (master) {
      imgSrc = "<img src=\"images/" + trueImg + "\" alt=\"" + trueAltStatus + "\" />";
    }

    return imgSrc;
  }

  /**
   * Creates the task status icon based on the command status.
   * 
   * @param request HTTP Request
   * @param messageResources Resources
   * @param taskStatus Status to render as an icon
   * @return img tag.
   */
  public static String makeIconImageFromTaskStatus(HttpServletRequest request,
      MessageResources messageResources, String taskStatus) {
    String imgSrc = "&nbsp;";
    // taskStatus must be a decimal integer, or new Integer throws NumberFormatException. Only 0 to
    // 3 have keys; any other number leaves statusKey null.
    String statusKey = (String) taskStatusImgMap.get(new Integer(taskStatus));
    String trueImg = messageResources.getMessage(request.getLocale(), statusKey + ".icon");
    String trueAltStatus = messageResources.getMessage(request.getLocale(), statusKey);

    imgSrc = "<img src=\"images/" + trueImg + "\" alt=\"" + trueAltStatus + "\" />";

    return imgSrc;
  }

}
