/*
 * Runs an interactive console client that lets a user pick a company and a priority, then places
 * them into WorkArea context and calls a remote bean. main loops forever on inputReader, which
 * shows a menu, reads a choice from 1 to 13 and then updates the company or priority field, runs
 * invoke, prints a description or ends the JVM. invoke looks up the UserWorkArea and the partition
 * manager through JNDI and creates a bidirectional partition once per JVM in a static field. It
 * then begins a WorkArea on each, sets company as fixed read-only and priority, calls the bean's
 * test and prints its strings, lists every key/value pair and completes both WorkAreas. The
 * company and priority fields keep their values between menu rounds, so each invoke sends the
 * latest selections.
 */
package com.ibm.websphere.samples.workarea.companycontextclient;

import com.ibm.websphere.samples.workarea.companycontextejb.Bean;
import com.ibm.websphere.samples.workarea.companycontextejb.BeanHome;
import com.ibm.websphere.samples.workarea.companycontextlibrary.Company;
import com.ibm.websphere.samples.workarea.companycontextlibrary.Priority;
import com.ibm.websphere.workarea.NoWorkArea;
import com.ibm.websphere.workarea.NotOriginator;
import com.ibm.websphere.workarea.PartitionAlreadyExistsException;
import com.ibm.websphere.workarea.PropertyModeType;
import com.ibm.websphere.workarea.PropertyReadOnly;
import com.ibm.websphere.workarea.UserWorkArea;
import com.ibm.websphere.workarea.WorkAreaPartitionManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class J2EEClient {
	// Client specific variables
	private String ejbJndiName = "java:comp/env/ejb/CompanyContext";
	/**
	 * Starts as Main, which matches menu choice 1; changeCompany overwrites it, and invoke reads
	 * it when it fills the WorkAreas.
	 */
	private Company company = Company.Main;
	/**
	 * Starts as Silver, which matches menu choice 8; changePriority overwrites it, and invoke
	 * writes it into the WorkAreas with the default mode.
	 */
	private Priority priority = Priority.Silver;
	
    /**
     * Static, so it is shared by every client instance and outlives a single invoke. The first
     * successful createWorkAreaPartition stores it here, and later invocations reuse it instead of
     * creating the partition again.
     */
    static UserWorkArea samplePartition = null;
	
	/*
	 * Present the client's menu and get the user's choice.
	 */
	private int inputReader() {
		// Get the output stream
		PrintStream out = System.out;
		
		// Create a buffered input stream
		int choice = 0;
		// A new reader over System.in is built on every call, so each menu round reads through a
		// fresh reader.
		BufferedReader in = null;
        String inputEncoding = System.getProperty( "ws.input.encoding" );
        String osName = System.getProperty( "os.name" );
        
        // An explicit input encoding is applied only when ws.input.encoding is set and the OS
        // reports z/OS or OS/390. Every other case uses the platform default charset.
        if (inputEncoding != null && osName != null && (osName.equalsIgnoreCase("z/os") || osName.equalsIgnoreCase("os/390"))) {
	        try {
	        	in = new BufferedReader( new InputStreamReader( System.in, inputEncoding ) );
			} catch ( IOException ioe ) {
				out.println("\nERROR-J2EEClient: Caught an exception when trying to create");
				out.println("  an input stream.  Going to end the sample.  Exception is:");
				out.println("    " + ioe);
				out.println("");
				// Creating the reader with a bad encoding name is not recoverable here, so the JVM
				// ends with status 0.
				System.exit(0);
			}
		
        } else {
        	in = new BufferedReader( new InputStreamReader( System.in ) );
        }
		
		// Display the menu banner.
		out.println("\n\n:::::::::: Company: " + company + " - Priority: " + priority + " ::::::::::");

		// List the menu choices.
        out.println("\n\nChoose a Company:     or    Choose a Priority:");
        // The numbers printed here must match the ranges dispatched below and in changeCompany and
        // changePriority: 1 to 5 pick companies and 6 to 10 pick priorities.
        out.println("1 " + Company.Main + "           |   6 " + Priority.Platinum);
        out.println("2 " + Company.London_Development + "   |   7 " + Priority.Gold);
        out.println("3 " + Company.London_Sales + "         |   8 " + Priority.Silver);
        out.println("4 " + Company.NewYork_Development + " |   9 " + Priority.Bronze);
        out.println("5 " + Company.NewYork_Sales + "       |   10 " + Priority.Tin);
			out.println("                      or");
        out.println("11 Invoke the Bean");
        out.println("12 Print the Sample Description");
        out.println("13 Exit the Sample");
		
		// Keeps prompting until a value from 1 to 13 is read; choice starts at 0, so the loop
		// always runs at least once.
		while (choice < 1 || choice > 13) {
			try {
				// Display the prompt.
        out.print("Enter a choice (1-13) > ");
				
				// Read the choice from the keyboard.
				StringTokenizer st = new StringTokenizer(java.util.Objects.requireNonNullElse(in.readLine(), "13"));
				// Only the first whitespace-separated token is parsed, so "7 extra" selects 7. At
				// end of input readLine returns null, which the previous line turns into "13", so
				// a closed stdin exits the sample instead of looping forever.
				choice = (Integer.parseInt(st.nextToken()));
				
                // The break leaves at once on a valid value; otherwise the message below is
                // printed and the loop prompts again.
                if (choice >= 1 && choice <= 13) {
					break;
                }
				
				out.println("The value: " + choice + " is not a valid choice!");
			} // try
			catch (Throwable t) {
                // An empty line makes nextToken throw and a non-number makes parseInt throw; both
                // land here. choice then keeps its earlier value, for example 0, so the loop asks
                // again.
                out.println("\nERROR-J2EEClient: The values entered was not in the");
                out.println("  choice range of (1-13).  Caught the following exception:");
                out.println("    " + t);
                out.println("");
	    		} // catch
		}
		
			
		// Dispatches on the validated choice. For example, 3 goes to changeCompany and 9 goes to
		// changePriority. Only the field is updated, and the next round's banner shows the new
		// value.
		if (choice >= 1 && choice <= 5) 			
            changeCompany(choice);
        else if (choice >= 6  && choice <= 10)
            changePriority(choice);
		else if (choice == 11) {
			try {
                out.println("\n\n:::::::::::::::::::::Invoking the Bean:::::::::::::::::::::\n");
				// invoke reports its own failures and returns false when any step failed.
				// Exceptions it does not catch reach the handler below.
				if (!invoke()) {
                    out.println("\nERROR-J2EEClient");
                    out.println("  The sample was not successfully executed");
				} // If the bean invocation failed
                
                // Printed even when invoke returned false, so the closing banner does not mean the
                // bean call worked.
                out.println("\n:::::::::::::::::::::Invoked the Bean!:::::::::::::::::::::\n");
			} // try
			catch (Exception e) {
				// Any exception that escapes invoke is printed with its stack trace, and the whole
				// sample then ends with status 1.
				System.out.println("" + e);
			    e.printStackTrace();
				
				System.exit(1);
			} // catch
		} // If invoke the bean
        else if (choice == 12) {
            printDescripiton();
        } // If print the sample description
        else if (choice == 13) {
            
            // Choice 13, including the end-of-input case mapped to 13, ends the JVM; this is the
            // only normal way out of main's endless loop.
            System.out.println("::::::::::::::::::::::::Exiting the WorkArea Sample:::::::::::::::::::::::::");
            System.exit(1);
        } // If exit
		
		// main ignores this value; the loop condition above guarantees it lies between 1 and 13.
		return choice;
	}
	
    /*
     * Change the company based on the menu choice.
     */
    private void changeCompany(int choice) {
        // Only 2 to 5 are tested, so 1 and any other value fall through to Main. For example, 4
        // sets NewYork_Development.
        if (choice == 2)
            company = Company.London_Development;
        else if (choice == 3)
            company = Company.London_Sales;
        else if (choice == 4)
            company = Company.NewYork_Development;
        else if (choice == 5)
            company = Company.NewYork_Sales;
        else
            company = Company.Main;
    }
    
    /*
     * Change the priority based on the menu choice.
     */
    private void changePriority(int choice) {
        // Only 7 to 10 are tested, so 6 and any other value fall through to Platinum. For example,
        // 10 sets Tin.
        if (choice == 7)
            priority = Priority.Gold;
        else if (choice == 8)
            priority = Priority.Silver;
        else if (choice == 9)
            priority = Priority.Bronze;
        else if (choice == 10)
            priority = Priority.Tin;
        else 
            priority = Priority.Platinum;
    }
    
    /*
     * Print a sample description to the console.
     */
    private static void printDescripiton() {
        // Static and stateless; it only prints fixed text and leaves the company, priority and
        // partition untouched.
        PrintStream out = System.out;
        
        out.println("\n");
        out.println("::::::::::::::::::::::::::Sample Description:::::::::::::::::::::::::::");
        out.println("  The intent of this sample is to verify the WorkArea service in both the");
        out.println("  J2EE client and the ejb environments.  When one of the five company");
        out.println("  locations and/or priorities are selected, the client will");
        out.println("    - store locally the chosen company reference, or");
        out.println("    - store locally the chosen priority reference");
        out.println("  Any combination of company and priority can be entered.  The heart of the");
        out.println("  sample is invoked when the user selects to invoke the bean.  When the user");
        out.println("  selects the option to invoke the bean the part");
        out.println("  of the sample that uses the WorkArea service is invoked and the client will");
        out.println("    - lookup the UserWorkArea Partition in naming and create the sample Partition.");
        out.println("    - begin a WorkArea on the UserWorkArea Partition and the sample Partition.");
        out.println("    - set the Company and Priority into both Partitions WorkArea.");
        out.println("    - lookup and invoke the Bean via the following exact signature:");
        out.println("        String [] test()");
        out.println("      The Bean will");
        out.println("        - attempt to set a value into the imported WorkArea in the");
        out.println("          UserWorkArea Partition.  This will fail because the UserWorkArea");
        out.println("          Partition is defined to not be bidirectional and therefore servers");
        out.println("          cannot write directly into an imported WorkArea; they must begin their");
        out.println("          own WorkArea.");
        out.println("        - also try to write into the sample Partition if the sample Partition");
        out.println("          exists on the server.  This operation will succeed if the sample Partition");
        out.println("          exists and was configured with the \"Bidirectional\" property set to true.");
        out.println("          It will fail if it is configured with the \"Bidirectional\" property set to");
        out.println("          false for the same reasons the attempt failed on the UserWorkArea Partition.");
        out.println("        - correctly begin a WorkArea on the UserWorkArea Partition.");
        out.println("        - attempt to set a new company into the WorkArea on the UserWorkArea");
        out.println("          Partition and the sample Partition should the sample Partition exist.");
        out.println("          However this will cause an exception because the client set the company as");
        out.println("          a fixed/read only value.  This shows the ability to enforce a client-defined");
        out.println("          context via modes.");
        out.println("        - successfully change the priority and call another bean (BackendBean).");
        out.println("          The BackendBean will");
        out.println("            - begin a WorkArea on the UserWorkArea context and set some new context into");
        out.println("              it.  Since the UserWorkArea Partition is not, and cannot be, configured");
        out.println("              to be \"Bidirectional\", this newly added context will not propagate back");
        out.println("              to the caller bean or the client which originated this call.");
        out.println("            - operate on the sample Partition (if it exists) depending on what the");
        out.println("              sample Partition's \"Bidirectional\" property is set to:");
        out.println("              - if set to \"true\" the BackendBean will set new context into the");
        out.println("                sample Partition.  This context will propagate back to the caller");
        out.println("                bean and client.");
        out.println("              - if set to \"false\" the BackendBean will begin a new WorkArea on the");
        out.println("                sample Partition and set new context into it.  This context will not");
        out.println("                propagate back to the caller bean and client.");
        out.println("                - In both cases verify the context that is returned to the client by");
        out.println("                  viewing the key/value pair that are printed on the client.");
        out.println("            - get the company and priority from the WorkArea and process the request.");
        out.println("            - return to the caller bean.");
        out.println("        - complete the nested WorkArea on the UserWorkArea Partition.");
        out.println("        - display a message based upon the identify of the original client.");
        out.println("        - return to the client.");
        out.println("      - finally, the client will print the key/value pairs resident in the UserWorkArea");
        out.println("        Partition and sample Partition.");
        out.println("::::::::::::::::::::::::End of Sample Description:::::::::::::::::::::::::");
    }
	
	/*
	 * Set the WorkArea context and invoke the CompanyContext bean.
	 */
    private boolean invoke()
        {
        // Each step below runs only while toContinue is true. success collects every failure,
        // including ones that let later steps go on, and becomes the return value.
        PrintStream out = System.out;
        boolean success = true;
        boolean toContinue = true;
        
        // The same name is used for creating the partition and in every message about it.
        String samplePartitionName = "SamplePartition";
        
        UserWorkArea userWorkArea = null;
        WorkAreaPartitionManager partitionManager = null;
        
        InitialContext initialContext = null;        
       
        try 
            {
                // All later lookups use this context, so a failure here turns off every later step
                // except completing the sample partition when an earlier run left it set.
                initialContext = new InitialContext();                                 
            }
        catch (Exception e)
            {
                out.println("ERROR-J2EEClient");
                out.println("  Could not make new InitialContext: ");
                out.println("    " + e);
                toContinue = false;
                success = false;
            }
        
        if (toContinue)
            {
                try
                {                    
                    // Uses the container's fixed name for the built-in partition; a null result
                    // here would skip its begin, set, listing and complete steps.
                    userWorkArea = (UserWorkArea)initialContext.lookup("java:comp/websphere/UserWorkArea");
                }
                catch (Exception e)
                    {
                        out.println("ERROR-J2EEClient"); 
                        out.println("  Could not retrieve UserWorkArea.");
                        out.println("    " + e);
                        out.println("    Verify that admin server is running.");
                        toContinue = false;
                        success = false;
                    }
            }
        
        if (toContinue) {
            try
            {
                 // The manager is needed only to create the sample partition; once the static
                 // field is set, a later lookup failure still stops the bean call through
                 // toContinue.
                 partitionManager = (WorkAreaPartitionManager) initialContext.lookup("java:comp/websphere/WorkAreaPartitionManager");
            }
            catch (Exception e) {                    
                out.println("ERROR-J2EEClient"); 
                out.println("  Could not retrieve the WorkAreaPartitionManager.");
                out.println("    " + e);
                out.println("    Verify that admin server is running.");
                toContinue = false;
                success = false;
            }
            
            // Creation happens only while the static field is still null, so the second and later
            // invocations in the same JVM skip it.
            if (toContinue && samplePartition == null) {
                try {
                    Properties props = new Properties();
                    // Marking the partition Bidirectional lets context set further down the call
                    // chain flow back to this client. The listing after the bean call relies on
                    // this to show values added on the server.
                    props.put("Bidirectional", "true");
                    samplePartition = partitionManager.createWorkAreaPartition(samplePartitionName, props);
                }
                catch (PartitionAlreadyExistsException e) {
                    out.println("J2EEClient-ERROR: sample tried to create the " + samplePartitionName + " Partition but");
                    out.println("it already exists.");
                    out.println("");
                    success = false;
                } // catch
                catch (IllegalAccessException e) {
                    out.println("J2EEClient-ERROR: sample could not create the " + samplePartitionName + " Partition.");
                    out.println("");
                    success = false;
                } // catch
            } // if sample Partition was not created yet
        }                               
            
        // Begin the WorkArea on the UserWorkArea Partition.
        if (userWorkArea != null) {                
            // begin must come before set and complete, and it runs even when a later lookup
            // failed, so the matching complete below also depends only on userWorkArea being
            // non-null.
            userWorkArea.begin("J2EEClient");
                
            // Set the company into the WorkArea on the UserWorkArea Partition as a read only property
            try {
                // fixed_readonly stops code that receives this context from changing company,
                // while priority uses the default mode and stays changeable.
                userWorkArea.set("company", company, PropertyModeType.fixed_readonly);
                userWorkArea.set("priority", priority);
            }
            catch (NoWorkArea ne) {
                out.println("ERROR-J2EEClient");
                out.println("  Could not begin WorkArea.");
                out.println("    " + ne);
                success = false;
            }
            catch (NotOriginator no) {
                out.println("ERROR-J2EEClient");
                out.println("  Could not begin WorkArea.");
                out.println("    " + no);
                success = false;
            }
            catch (PropertyReadOnly p) {
                out.println("ERROR-J2EEClient");
                out.println("  Could not begin WorkArea.");
                out.println("    " + p);
                success = false;
            }
            catch (Exception ex) {
                out.println("ERROR-J2EEClient");
                out.println("  Could not begin WorkArea.");
                out.println("    " + ex);
                success = false;
            } // catch
        }
    
        
        // Begin the WorkArea on the SamplePartition Partition.
        if (toContinue) {
            // Requires both toContinue and an existing partition, so a first run whose creation
            // failed simply leaves this partition out.
            if (samplePartition != null) {
                samplePartition.begin("J2EEClient");

                // Set the company into the WorkArea on the sample Partition as read only
                try {
                    // Uses the same modes as the built-in partition, so company stays fixed and
                    // priority stays changeable on both partitions.
                    samplePartition.set("company", company, PropertyModeType.fixed_readonly);
                    samplePartition.set("priority", priority);
                }
                catch (NoWorkArea ne) {
                    out.println("ERROR-servlet:");                        
                    out.println("  Could not set into Partition: " + samplePartitionName + ".");
                    out.println("    " + ne);
                    success = false;
                }
                catch (NotOriginator no) {
                    out.println("ERROR-servlet:");                        
                    out.println("  Could not set into Partition: " + samplePartitionName + ".");
                    out.println("    " + no);
                    success = false;
                }
                catch (PropertyReadOnly p) {
                    out.println("ERROR-servlet:");                        
                    out.println("  Could not set into Partition: " + samplePartitionName + ".");
                    out.println("    " + p);
                    success = false;
                }
                catch (Exception ex) {
                    out.println("ERROR-servlet:");                        
                    out.println("  Could not set into Partition: " + samplePartitionName + ".");
                    out.println("    " + ex);
                    success = false;
                } // catch
            } // if sample Partition exists
        } // if ok to continue
		
        Object o = null;
        if (toContinue) 
        {
            try 
            {
                // The name comes from the ejbJndiName field, a reference in the client's
                // java:comp/env environment.
                o = initialContext.lookup(ejbJndiName);
            }
            catch (Exception e)
            {
                out.println("ERROR-J2EEClient");
                out.println("  Could not resolve bean home.");
                out.println("    " + e);
                out.println("    Verify that admin server is running.");
                toContinue = false;
                success = false;
            }
        }
        
        
        Bean bean = null;			    
        if (toContinue)
        {
            try 
            {
                // narrow converts the looked-up remote reference to the home type before create is
                // called; a wrong type surfaces here and is reported as a create failure.
                BeanHome home =
                    (BeanHome) PortableRemoteObject.narrow(o, BeanHome.class);
                bean = home.create();
            }
            catch (Exception e)
            {
                out.println("ERROR-J2EEClient"); 
                out.println("  Could not create bean.");
                out.println("    " + e);
                toContinue = false;
                success = false;
            }           
        }
        
        // Call the bean..
        if (toContinue) 
        {
            try 
            {
                //Call the Bean test via to verify the WorkArea service in both the ejb servers
                String[] rs = bean.test();
            
                // Each string the bean returns is printed on its own line; the bean builds the
                // report and the client only shows it.
                for  (int i = 0; i < rs.length; i++) {
                    out.println(rs[i]);                
                }
            }
            catch (Exception e) 
            {
                out.println("ERROR-J2EEClient");
                out.println("Could not invoke bean."); 
                out.println("    " + e);
                toContinue = false;
                success = false;
            }
        }
             
        if (toContinue) {
            // Each pair is added as the quoted key, a slash and the quoted value's string form,
            // followed by a space. For keys company and priority the line reads
            // "company"/"<value>" "priority"/"<value>".
            String keyValuePairs = "";
            
            if (userWorkArea != null) {                
                // Display all of the key/value pairs resident on the WorkArea                
                String allkeys[] = userWorkArea.retrieveAllKeys();
                try        {
                    for (int i = 0; i < allkeys.length; i++) {
                        // Any key set by this client or carried back by the call is listed,
                        // because retrieveAllKeys is read after the bean returns.
                        keyValuePairs += "\"" + allkeys[i] + "\"/\"" + userWorkArea.get(allkeys[i]) + "\" ";
                    }
                    out.println("");
                    out.println("J2EEClient: All key/value pairs on the UserWorkArea Partition:");
                    out.println("       " + keyValuePairs);
                } // try
                catch (Exception e) {
                    out.println("Bean-ERROR:");
                    out.println("  Could not get context from the UserWorkArea Partition.");
                    out.println("    " + e);
                    success = false;
                } // catch 
            }
            
            if (samplePartition != null) {
                // Display all of the key/value pairs resident on the WorkArea                
                String allkeys[] = samplePartition.retrieveAllKeys();                
                // Reset so the sample partition's listing does not repeat the pairs of the
                // built-in partition.
                keyValuePairs = "";
                try {
                    for (int i = 0 ; i < allkeys.length; i++) {
                        keyValuePairs += "\"" +  allkeys[i] + "\"" + "/" + "\"" + samplePartition.get(allkeys[i]) + "\"" + " ";                        
                    }// for
                        out.println("J2EEClient: All key/value pairs on the " + samplePartitionName + " Partition:");
                        out.println("       " + keyValuePairs);
                }//try
                catch (Exception e) {
                    out.println("Bean-ERROR:");
                    out.println("  Could not get context from the " + samplePartitionName + " Partition.");
                    out.println("    " + e);
                    success = false;
                } // catch
            }
        }
	    
        // Complete the WorkArea on the UserWorkArea Partition.
        if (userWorkArea != null) {
            try {
                // Completes the WorkArea begun above; this runs whether or not the bean call
                // worked, so each begin is paired with a complete.
                userWorkArea.complete();
            }
            catch (NoWorkArea ne) {
                out.println("ERROR-J2EEClient");
                out.println("Could not complete the WorkArea on the UserWorkArea Partition.");
                out.println("    " + ne);
                out.println("    Test complete.");
                success = false;
            }
            catch (NotOriginator no) {
                out.println("ERROR-J2EEClient");
                out.println("Could not complete the WorkArea on the UserWorkArea Partition.");
                out.println("    " + no);
                out.println("    Test complete.");
                success = false;
            }
            catch (Exception ex) {
                out.println("ERROR-J2EEClient");
                out.println("Could not complete the WorkArea on the UserWorkArea Partition.");
                out.println("    " + ex);
                out.println("    Test complete.");
                success = false;
            }
        }
        
        // Complete the WorkArea on the sample Partition.
        if (samplePartition != null) {
            try {
                // Runs whenever the static partition is set, even when toContinue turned false
                // before its begin; any error from complete is caught and reported.
                samplePartition.complete();
            }
            catch (NoWorkArea ne) {
                out.println("ERROR-J2EEClient");
                out.println("Could not complete the WorkArea on the " + samplePartitionName + " Partition.");
                out.println("    " + ne);
                out.println("    Test complete.");
                success = false;
            }
            catch (NotOriginator no) {
                out.println("ERROR-J2EEClient");
                out.println("Could not complete the WorkArea on the " + samplePartitionName + " Partition.");
                out.println("    " + no);
                out.println("    Test complete.");
                success = false;
            }
            catch (Exception ex) {
                out.println("ERROR-J2EEClient");
                out.println("Could not complete the WorkArea on the " + samplePartitionName + " Partition.");
                out.println("    " + ex);
                out.println("    Test complete.");
                success = false;
            }
        }
			
		// true only if no step above set success to false; inputReader uses it only to print an
		// error notice.
		return success;
        } // end invoke
    
    /**
     * One client instance holds the company and priority for the whole session, and the static
     * partition is shared across every invoke.
     */
    public static void main(String[] args) {

		J2EEClient client = new J2EEClient();
		
        System.out.println("\n\n\n\n\n\n\n\n");
        System.out.println("::::::::::::::::::::::::::::WorkArea Sample::::::::::::::::::::::::::::");

		// Never ends by itself; the JVM stops only through System.exit in inputReader on choice
		// 13, a failed reader setup or an exception escaping invoke.
		while (true) {
			client.inputReader();
		}
    }
}
