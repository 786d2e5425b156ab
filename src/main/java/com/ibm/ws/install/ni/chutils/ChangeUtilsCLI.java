package com.ibm.ws.install.ni.chutils;

import com.ibm.ws.install.ni.framework.resourcebundle.NIFResourceBundleUtils;
import com.ibm.ws.install.ni.logging.ChUtilsLogging;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Command-line front end for ChangeUtils. It parses name=value arguments, checks them against
 * AS_VALID_PARAMS, adds defaults, then runs init and execute.
 */
public class ChangeUtilsCLI {	
	
	private static final String S_INVALID_PARAM_DUP_MSG_KEY = "permUtils.invalid.parameter.duplicate";
	private static final String S_INVALID_PARAM_MSG_KEY = "permUtils.invalid.parameter";
	private static final String S_INVALID_PARAM_VALUE_MSG_KEY = "permUtils.invalid.parameter.value";
	private static final String S_INVALID_PARAM_VALUE_EMPTY_MSG_KEY = "permUtils.invalid.parameter.value.empty";
	private static final String S_INVALID_PARAM_REQUIRED_MSG_KEY = "permUtils.required.parameter.missing";
	private static final String S_HELP_MSG_KEY = "permUtils.help2";
	private static final String S_INITIALIZING_MSG_KEY = "permUtils.initializing";
	private static final String S_EXECUTING_MSG_KEY = "permUtils.executing";
	
	private static final String S_SINGLE_QUOTE = "'";
	private static final String S_TAB = "\t";
	private static final String S_NEWLINE = "\n";
	private static final String S_SPACE = " ";
	
	/**
	 * Column indexes into the two-column tables. The pattern and the default value both sit in
	 * column 1 of their own table.
	 */
	private static final int N_PARAM_INDEX = 0;
	private static final int N_PARAM_PATTERN_INDEX = 1;	
	private static final int N_PARAM_VALUE_INDEX = 1;	
	
    // Array of required parameters
	private static final String[] AS_REQUIRED_PARAMS = {};
    
    /*
    ** Array of default parameters
    ** If a default parameter is not defined by the user
    ** a default value (defined here) will be used.
    ** If a paramater requires its a default value it should 
    ** also be added to the AS_VALID_PARAMS array              
    */
    private static final String [][] AS_DEFAULT_PARAMS = { 
        { "-installlocation", 				"../" }
        };
    
    // Array of valid parameter name/format(regex) pairs
    private static final String [][] AS_VALID_PARAMS = { 
             { "-installlocation", 				"[\\p{Print}]+" },
             { "-setgroup", 				"[\\p{Print}]+" },
             { "-setowner", 				"[\\p{Print}]+" },
             { "-setmod", 				"((grp2owner)|(reset)|(patchperm)){1}+" },
  
             { "-help", 								null },
             { "-debug", 							null }           
           };
        

	/**
	 * Help is shown instead of running when there are no arguments, when any argument is exactly
	 * "-help", or when parsing or validation fails.
	 */
	public static void main(String[] args)
	{
		if (displayHelp(args)) 
		{
			// User specified help string so we display it and exit
			ChangeUtilsCLI.displayMessage(NIFResourceBundleUtils.getLocaleString(S_HELP_MSG_KEY)); 					
		}
		else 
		{
			int returnCode = -1;
			
			ChUtilsLogging.logMessage(3, NIFResourceBundleUtils.getLocaleString(S_INITIALIZING_MSG_KEY));
			// Create hashmap of input parameters
			HashMap inputParameters = createParameterHashmap(args);
			
			// A null map means parsing already logged an error. An empty map comes from a lone
			// "chutils". Defaults are added only after this check, so a default value is never
			// matched against a pattern.
			if (inputParameters != null 
					&& inputParameters.size() > 0
					&& validateParameters(inputParameters))
			{					
				// Add default parameters (if missing)
            	inputParameters = addDefaultParameters(inputParameters);
            	// Create ChangeUtils object
            	ChangeUtils permUtils = new ChangeUtils(inputParameters);
            	// Initialize ChangeUtils object
				returnCode = permUtils.init();
				
				// A return code of -1 from init skips execute. The status message is still logged
				// for the last code returned.
				if (returnCode != -1) 
				{
					ChUtilsLogging.logMessage(3, NIFResourceBundleUtils.getLocaleString(S_EXECUTING_MSG_KEY));
					// Execute ChangeUtils object
					returnCode = permUtils.execute();
				}

				ChUtilsLogging.logMessage(3, permUtils.getStatusMessage(returnCode));				
			}
			else 
			{
				// Invalid parameters so we display help string and exit
				ChangeUtilsCLI.displayMessage(NIFResourceBundleUtils.getLocaleString(S_HELP_MSG_KEY)); 					
			}
		}   
		
	}	
		
	/**
	 * The match is exact and case-sensitive, so "-HELP" or "-help=yes" does not ask for help here.
	 */
	protected static boolean displayHelp(String[] params)
	{	
		boolean displayHelp = Boolean.TRUE;
		
		// Check for help string
		if (params.length == 0) 
		{
			displayHelp = Boolean.TRUE;
		}
		else 
		{
			int i;
			// Check each input param for help string
			for (i = 0; i < params.length; i++) 
			{
				if (params[i].equals("-help")) 
				{
					displayHelp = Boolean.TRUE;
					break;
				}
			}
			
			// We didn't find the help string so set return value to false
			if (i == params.length) 
			{
				// The loop ran to the end without breaking, so no argument was "-help".
				displayHelp = Boolean.FALSE;
			}
		}
				
		return displayHelp;
		
	}
	
	/**
	 * Logs an error and returns null if an argument lacks a leading hyphen or a name repeats.
	 * Otherwise it maps each name to its value, or to null when no "=" was given.
	 */
	protected static HashMap createParameterHashmap(String[] args)
	{
        HashMap inputParameters = new HashMap();
        String name = "";
        String value = null;
        
        // Loop through array of command parameters 
        for (int i = 0; i < args.length; i++) 
		{
			// If we are processing the first argument and it matches our class name
			// then skip over it and move to the next argument
			if (i == 0 && args[i].equals("chutils"))
			{
				// A leading "chutils" token is dropped. If it is the only argument, the map comes
				// back empty.
				i++;
				if (i >= args.length)
				{
					break;
				}
			}
			
        	// If parameter does not start with hyphen then it is invalid (no name)
        	// Print error message and clear input hashmap
        	if (!args[i].startsWith("-")) 
        	{
        		ChUtilsLogging.logMessage(1, NIFResourceBundleUtils.getLocaleString(S_INVALID_PARAM_MSG_KEY, args[i]));        		
        		inputParameters = null;
        		break;        		
        	}
        	else
        	{        		
        		name = "";
        		value = null;
        		
	        	// Parameter name/value pairs will be of the following format
	        	//     <name>=<value>
	        	// or just:
	        	//     <name>
	        	
        		// Find seperator (ie. =)
        		int seperatorIndex = args[i].indexOf("=");
        		if (seperatorIndex >= 0) 
        		{
        			// Only names written with "=" are lowercased. "-SETOWNER=x" becomes
        			// "-setowner", while a bare "-DEBUG" stays as typed and fails validation.
        			name = args[i].substring(0, seperatorIndex).toLowerCase();
        			value = args[i].substring(seperatorIndex + 1, args[i].length());
        			
        			// If value starts with a single quote but does not end with one,
        			// keep adding to value until next part contains a closing quote
        			if (value.startsWith(S_SINGLE_QUOTE))
        			{
        				// The test starts on the current argument, so a value quoted within one
        				// argument, such as "'abc'", gets nothing appended.
        				// "-installlocation='/opt/my" followed by "dir'" builds "'/opt/my dir'".
        				while (i < args.length 
        						&& !args[i].endsWith(S_SINGLE_QUOTE)) 
        				{
        					i++;
        					
        					if (i < args.length)
        						// Make sure that when adding value back together we add spaces between the data
        						value = value + S_SPACE + args[i];
        				}
        				
        				// If value ends with a single quote then remove them
        				// before adding it to the hashmap
        				if (value.endsWith(S_SINGLE_QUOTE))
        				{
        					// Drops the first and last characters, so "'/opt/my dir'" becomes
        					// "/opt/my dir". If no later argument ends with a quote, all remaining
        					// arguments are joined and the leading quote is kept.
        					value = value.substring(1, value.length() - 1);
        				}
        			}
        		}
        		else 
        		{        			
        			// Parameter has no value
        			name = args[i];        					
        		}
        					
        		// Add name/value pair to hashmap
        		// We still need to check to see if it is invalid (duplicate)
				if (inputParameters.keySet().contains(name))
				{
		        	// Invalid (duplicate) parameter so we clear input hashmap and display message
	        		ChUtilsLogging.logMessage(1, NIFResourceBundleUtils.getLocaleString(S_INVALID_PARAM_DUP_MSG_KEY, args[i]));					
					// One repeat rejects the whole command line, so main shows help rather than
					// running with partial input. The comparison uses the lowercased name, so
					// "-setowner=a" and "-SETOWNER=b" count as a repeat.
					inputParameters = null;						
					break;        						
				}
				else
				{
					inputParameters.put(name, value);
				}
        	}
			
		}
        
		return inputParameters;
	}

	/*
	** This method accepts a set of parameters (Strings)
	** and returns an array of missing required parameters
	*/
	public static String[] containsRequiredParams(Set parameters)
	{
		// AS_REQUIRED_PARAMS is empty, so with the tables as they stand this always returns an
		// empty array.
		Vector missingParams = new Vector();
		int i = 0;
		
		while (i < AS_REQUIRED_PARAMS.length) 
		{
			if (!parameters.contains(AS_REQUIRED_PARAMS[i])) 
			{
				// Required parameter is missing so add to 
				// list of missing parameters
				missingParams.add(AS_REQUIRED_PARAMS[i]);				
			}
			
			i++;
		}
		
		// Trim vector
		missingParams.trimToSize();
		
		// Return missing parameters
		return (String[])missingParams.toArray(new String[missingParams.size()]);
	}
	
	/*
	** This method checks the current parameters for
	** ones that have a default value defined.
	** If the default parameter is not present
	** it is added using the specified default value. 
	*/
	public static HashMap addDefaultParameters(HashMap inputParameters)
	{
		// Changes and returns the same map. A value the user supplied is never overwritten.
		int i = 0;
		
		while (i < AS_DEFAULT_PARAMS.length) 
		{
			if (!inputParameters.containsKey(AS_DEFAULT_PARAMS[i][N_PARAM_INDEX]))
			{
				inputParameters.put(AS_DEFAULT_PARAMS[i][N_PARAM_INDEX], 
									AS_DEFAULT_PARAMS[i][N_PARAM_VALUE_INDEX]);
			}
			
			i++;
		}
		
		return inputParameters;
	}
	
	/**
	 * Returns an empty string for a valid parameter, otherwise the localized message to log.
	 */
	public static String validateParameter(String name, Object value)
	{
		String errorMsg = "";
		
		// Retrieve all valid parameters
		HashMap validParams = getAllValidParams();
		
		// Check to see if parameter is one of the valid command line parameters
		if (!validParams.containsKey(name))
		{
			// containsKey is needed because flags such as "-help" are present with a null pattern.
			errorMsg = NIFResourceBundleUtils.getLocaleString(S_INVALID_PARAM_MSG_KEY, name);					
		}
		else 
		{
		    // Get the parameter value pattern from the hashmap
			Object paramValuePattern = validParams.get(name);
			
			if (!isParamValueFormatValid(paramValuePattern, value)) {					
				// Parameter is invalid
				errorMsg = "";
				// A value on a no-value flag is reported as an invalid parameter written as
				// "-debug=1". A null or whitespace-only value for a pattern parameter gets the
				// empty-value message.
				if (paramValuePattern == null && value != null)
				{
					// Command parameter was provided a value but should not have one
					errorMsg = NIFResourceBundleUtils.getLocaleString(S_INVALID_PARAM_MSG_KEY, 
								name + "=" + value.toString());
				}
				else if (value != null && !value.toString().trim().equals(""))
				{
					// Command parameter was provided an invalid value
					errorMsg = NIFResourceBundleUtils.getLocaleString(S_INVALID_PARAM_VALUE_MSG_KEY, 
								new String[]{value.toString(), name});
				}
				else 
				{
					// Command parameter was provided no value or an empty value
					errorMsg = NIFResourceBundleUtils.getLocaleString(S_INVALID_PARAM_VALUE_EMPTY_MSG_KEY, 
								name);
				}
			}						
		}
		
		return errorMsg;
	}

	/*
	** This method accepts a hashmap of parameter name/value pairs
	** and compares them against a list of
	** valid parameters and their formats using regular expressions
	*/
	public static boolean validateParameters(HashMap inputParameters)
	{	
		// Does not stop at the first failure, so every invalid parameter is logged in one run, in
		// HashMap iteration order.
		boolean success = Boolean.TRUE;
		String invalidParamMsg = "";
		
		// Check parameters for required ones
		String[] missingParams = containsRequiredParams(inputParameters.keySet());
		
		if (missingParams.length > 0) 
		{
			success = Boolean.FALSE;
			String paramList = "";
			for (int i = 0; i < missingParams.length; i++) 
			{
				paramList = paramList + ChangeUtilsCLI.S_NEWLINE + ChangeUtilsCLI.S_TAB + missingParams[i];
			}
            // Required parameter missing so print message
			ChUtilsLogging.logMessage(1, NIFResourceBundleUtils.getLocaleString(
					S_INVALID_PARAM_REQUIRED_MSG_KEY, 
						paramList));
		}
		
		// Loop through parameters and validate values
		// against regular expression values in validParams
		Iterator it = inputParameters.keySet().iterator();
		
		// Get all parameter names
		while (it.hasNext()) 
		{
			String param = it.next().toString();
			invalidParamMsg = validateParameter(param, inputParameters.get(param));
								
			if (!invalidParamMsg.equals(""))
			{
				success = Boolean.FALSE;
				ChUtilsLogging.logMessage(1, invalidParamMsg);					
			}				
		}
		
		return success; 
	}	
	
	/*
	** This method accepts a regular expresson format pattern
	** and a parameter value to check
	** NOTE: A null pattern indicates the parameter should have NO value
	*/
	private static boolean isParamValueFormatValid(Object pattern, Object cmdOptionValue)
	{
		boolean validCmdValue = Boolean.FALSE;
		
		// matches() needs the whole value to fit. \p{Print}+ takes one or more printable ASCII
		// characters including space, so "" fails. -setmod accepts exactly "grp2owner", "reset" or
		// "patchperm", case-sensitive. A pattern parameter with a null value stays false.
		if (pattern == null) 
		{
			// Command parameter should not have a value
			if (cmdOptionValue == null)
			{
				// Command parameter has no value specified so we are ok
				validCmdValue = Boolean.TRUE;									
			}
			else
			{
				// Command parameter was provided a value but should not have one
				validCmdValue = Boolean.FALSE;	
			}				
		}
		else // there is a pattern value
		{
			// Make sure we have a value first
			if (cmdOptionValue != null)
			{
				// Compile regular expression format pattern
				Pattern cmdValuePattern = Pattern.compile(pattern.toString()); 
				// Match param value against pattern
				Matcher patternMatcher = cmdValuePattern.matcher(cmdOptionValue.toString());
				// If the value match the pattern then it is valid
				validCmdValue = patternMatcher.matches();
			}
		}
	
		return validCmdValue;
	}
	
	
	/*
	** This method returns all valid parameter name/value pairs
	** array of parameters and regular expression value patterns
	*/
	protected static HashMap getAllValidParams()
	{
		// Rebuilt on every call. A null from get() means "takes no value" only when containsKey is
		// true.
		int i = 0;
		HashMap parameters = new HashMap();
		
		while (i < AS_VALID_PARAMS.length) 
		{
			parameters.put(AS_VALID_PARAMS[i][N_PARAM_INDEX], 
						   AS_VALID_PARAMS[i][N_PARAM_PATTERN_INDEX]);
			i++;
		}
		
		// Return all valid parameters
		return parameters;
	}
	
	protected static void displayMessage(String msg) 
	{
		// Use system out by default
		System.out.println(msg);
	}
	
}//End class
