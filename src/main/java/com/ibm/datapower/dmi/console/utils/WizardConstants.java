package com.ibm.datapower.dmi.console.utils;

/**
 * Keys for placing wizard data on forms. 
 */
public class WizardConstants {

   // Stored on form, this is the HTML attribute.
   public static final String ENCTYPE_FLAG_MULTIPART = "multipart/form-data";
   /**
    * The form attribute key under which an encoding override is stored. ENCTYPE_FLAG_MULTIPART is
    * the value used for file uploads.
    */
   public static final String ENCTYPE_FLAG           = "enctype_override"; 
   
   public static final String NEW_MANAGED_SET_FIRMWARE_ISSUBSTEP = "newManagedSetFirmwareIsSubStep";
   
   public static final String NEWMANAGEDSET_STEPARRAY = "NEWMANAGEDSET_STEPARRAY";
   public static final String NEWMANAGEDSET_STEPARRAYSUBSTEP_ARRAY = "NEWMANAGEDSET_STEPARRAYSUBSTEP_ARRAY";
   
   private WizardConstants(){}
}
