/*
 * Runs a dynamic EJB query entered by a user and renders the outcome as HTML fragments. Bean
 * properties carry the form input: the query text, a local flag, a plan flag and a row range.
 * processQuery splits the statement from a brace-delimited list of typed parameters, and
 * processSet converts that list into the shared parms array. Then either the query plan is fetched
 * or the query runs and its rows are formatted into a table. The remote path pages on the server
 * through skip and max, while the local path runs inside a user transaction and filters rows while
 * printing. Service handles are kept in fields after the first lookup, and most failures come back
 * as HTML error blocks in the returned text rather than as exceptions.
 */
package com.ibm.websphere.samples.ejbquery.employeefinderwar;

import com.ibm.websphere.ejbquery.IQueryTuple;
import com.ibm.websphere.ejbquery.Query;
import com.ibm.websphere.ejbquery.QueryException;
import com.ibm.websphere.ejbquery.QueryHome;
import com.ibm.websphere.ejbquery.QueryIterator;
import com.ibm.websphere.ejbquery.QueryLocal;
import com.ibm.websphere.ejbquery.QueryLocalHome;
import com.ibm.websphere.ejbquery.QueryLocalIterator;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.transaction.UserTransaction;

public class ProcessQueryBean {

    public String getSelectorIndex(){ return selectorIndex; }
    public void setSelectorIndex(String value){ selectorIndex = value; }

    public String selectorIndex;
    public String query = null;
    public String[] results = null;
    public String[] answer = null;
    /**
     * Any non-null value selects the local Query bean path, and a null value selects the remote
     * one.
     */
    public String local = null;
    /**
     * Row range for paging, 1-based and inclusive; the setters keep these strings parseable as int
     * so that later Integer.parseInt calls succeed.
     */
    public String startRow = "1";
    public String endRow = "100";
    /**
     * Any non-null value makes processQuery return the query plan instead of running the query.
     */
    public String checkPlan = null;
    public Boolean answerCheck = null;
    
    public String getLocal() { return local; }
    public void setLocal(String value) { local = value; }
    
    public String getCheckPlan(){ return checkPlan; }
    public void setCheckPlan(String value) { checkPlan = value; }

    public String getStartRow() { return startRow; }
    /**
     * A value that does not parse as an int, null included, since Integer.parseInt(null) throws
     * NumberFormatException, resets the start to row 1 instead of keeping the bad text.
     */
    public void setStartRow(String value) {
    	try { 
    		Integer.parseInt(value); 
    		startRow = value; 
    	}
    	catch (NumberFormatException nfe) { 
    		startRow = "1";
    	}
    }

    public String getEndRow() {  return endRow; }
    /**
     * A non-numeric or null end falls back to 100, the same default used at construction.
     */
    public void setEndRow(String value) { 
    	try { 
    		Integer.parseInt(value); 
    		endRow = value; 
    	}
    	catch (NumberFormatException nfe) { 
    		endRow = "100";
    	}
    }

    public String getQuery() { return query; }
    public void setQuery(String value){ query = value; }

    public String[] getResults(){ return results; }
    public void setResults(String[] value){ results = value; }

    public String[] getAnswer(){ return answer; }
    public void setAnswer(String[] value){ answer = value; }

    public Boolean getAnswerCheck(){ return answerCheck; }
    public void setAnswerCheck(Boolean value){ answerCheck = value; }

    /**
     * Only the first element of each array is compared, so both results and answer must be
     * non-null and non-empty or this throws.
     */
    public void compareResults() {
        setAnswerCheck(new Boolean(results[0].equals(answer[0])));
    }
	
	/**
	 * Holds the name of the step currently running so that a catch block can report where a
	 * failure happened; the local and plan methods shadow it with their own variable.
	 */
	String diag;
	QueryHome aJQSHome;
	Query JQueryService;
	
	QueryLocalHome aLQSHome;
	QueryLocal LQueryService;
	UserTransaction ut = null;
	/**
	 * Typed parameter values built by processSet and passed to every executeQuery and prepareQuery
	 * call; they are reset to null at the start of each processQuery.
	 */
	Object[] parms = null;
	String parmString = null;
	/**
	 * Trimmed type-and-value tokens found between the braces by parseInput; they stay null when
	 * the input has no parameter list.
	 */
	String[] _typeArray = null;

	public String processQuery(){
		String result = null;
		QueryIterator iter = null;
		
		QueryLocalIterator liter = null;

		StringBuffer error = new StringBuffer();
		// Both are reset here because parseInput and processSet only assign them when a parameter
		// list is present and valid, so values from an earlier request would otherwise leak into
		// this one.
		_typeArray = null; parms = null;
		// parseInput also overwrites the query field with just the statement, so the calls below
		// never see the brace part.
		parseInput(query);	
		if (_typeArray != null)  processSet(_typeArray);				

		if (checkPlan != null) {
			// run query and return plan instead of query result
			String plan = null;
			if (local == null){
				plan = doPlan(query,error);
			} else {
				plan = doLocalPlan(query,error);
			}
			if (plan == null){
    			result = new String(error);
			} else {
				result = new String( "<table><table cellpadding=5 cellspacing=1 border=0><tr><td><TEXTAREA rows=\"15\" cols=\"74\" name=\"plan\">"+plan+"</TEXTAREA></td></tr></table>");
			}
		} else {
			if (local == null){
				iter = doQuery(query,error);
				if (iter == null){
					// process error
        			result = new String(error);
				} else {
					result = new String( print(iter));
				}
			} else {
				liter = doLocalQuery(query,error);
				if (liter == null){
    				// process error
	    			result = new String(error);
				} else {
					result = new String( localprint(liter) );
				}
				// Ends the transaction that doLocalQuery began, and it must follow localprint so
				// that the local iterator is fully read while the transaction is still open; any
				// failure here is discarded.
				try{ut.commit();}catch(Exception e){}
			}
		}
		return result;

	}


	public QueryIterator doQuery( String qstmt, StringBuffer error) {
		diag = "";
		// Converts the 1-based inclusive range into the skip and max arguments of executeQuery:
		// startRow 11 and endRow 20 give skip 10 and max 10, and the defaults 1 and 100 give skip
		// 0 and max 100. A start of 0 or less is treated as 1.
		int skip = Integer.parseInt(startRow);
		if (skip > 0)
			skip = skip - 1;
		else
			skip = 0;

		int eRow = Integer.parseInt(endRow);
		int max = eRow - skip;
		try{
			// The remote Query session bean is looked up, narrowed and created only once, then
			// reused from the field for later calls on this bean instance.
			if (JQueryService == null){
				diag = "InitialContext";
				InitialContext ic = new InitialContext();
					
				diag = "lookup";
				Object homeObject = ic.lookup("com/ibm/websphere/ejbquery/Query");
	
				diag = "narrow";
				aJQSHome = (QueryHome)PortableRemoteObject.narrow( homeObject, QueryHome.class );
	
				diag = "create";
				JQueryService = aJQSHome.create();
			}

			diag = "executeQuery";
			QueryIterator iter = JQueryService.executeQuery(qstmt, parms, null, skip, max );
			return iter;
		}catch(QueryException ex){
			error.append ("<table><table cellpadding=5 cellspacing=1 border=0><tr>");
			error.append ("<td><B>DynamicQuery Error:  </B></td></tr><tr>" );
			error.append("<td>");
			error.append("\n <TEXTAREA NAME=\"results\" COLS=\"80\" ROWS =\"3\" > ");
			error.append(ex.getMessage());
			error.append("</TEXTAREA>");
			error.append("</td>");
			error.append("</tr>");
			error.append("</table>");
			return null;
		}catch( Exception ex ) {
                	System.out.println(diag);
			ex.printStackTrace();
			error.append ("<table><table cellpadding=5 cellspacing=1 border=0><tr>");
			error.append ("<td><B>DynamicQuery Error:  </B></td></tr><tr>" );
			error.append("<td>");
			error.append("\n <TEXTAREA NAME=\"results\" COLS=\"80\" ROWS =\"3\" >");
			error.append(diag+ "\n"+ ex.toString() );
			error.append("</TEXTAREA>");
			error.append("</td>");
			error.append("</tr>");
			error.append("</table>");
			return null;
		}
	}


	/**
	 * Unlike doQuery, no row range is sent to the local service; localprint applies the range
	 * while reading.
	 */
	public QueryLocalIterator doLocalQuery( String qstmt, StringBuffer error) {

		int prefetchCnt = 5;
		String diag = "";
		try{
			diag = "InitialContext";
			InitialContext ic = new InitialContext();
			
			// The local home is bound under the component's own java:comp/env name and needs only
			// a cast, not a PortableRemoteObject.narrow.
			if (LQueryService == null){
				diag = "lookup";
				Object homeObject = ic.lookup("java:comp/env/ejb/LocalQuery");

				diag = "narrow";
				aLQSHome = (QueryLocalHome)homeObject;

				diag = "create";
				LQueryService = aLQSHome.create();
			}
			if (ut == null){
				diag = "getTransaction";
				ut = (UserTransaction)ic.lookup( "java:comp/UserTransaction" );
				if (ut == null){
					error.append(" Failed to obtain UserTransaction");
					return null;
				}
			}
					
			// A transaction is begun before executing so that the local iterator can be read
			// inside it; processQuery commits it after printing.
			ut.begin();
			diag = "executeQuery";
			QueryLocalIterator iter = LQueryService.executeQuery(qstmt, parms, null);
			return iter;
		}catch(QueryException ex){
			error.append ("<table><table cellpadding=5 cellspacing=1 border=0><tr>");
			error.append ("<td><B>DynamicQuery Error:  </B></td></tr><tr>" );
			error.append("<td>");
			error.append("\n <TEXTAREA NAME=\"results\" COLS=\"80\" ROWS =\"3\" > ");
			error.append(ex.getMessage());
			error.append("</TEXTAREA>");
			error.append("</td>");
			error.append("</tr>");
			error.append("</table>");
			return null;
		}catch( Exception ex ) {
                	System.out.println(diag);
			ex.printStackTrace();
			error.append ("<table><table cellpadding=5 cellspacing=1 border=0><tr>");
			error.append ("<td><B>DynamicQuery Error:  </B></td></tr><tr>" );
			error.append("<td>");
			error.append("\n <TEXTAREA NAME=\"results\" COLS=\"80\" ROWS =\"3\" >");
			error.append(diag+ "\n"+ ex.toString() );
			error.append("</TEXTAREA>");
			error.append("</td>");
			error.append("</tr>");
			error.append("</table>");
			return null;
		}
	}

	/**
	 * Writes a header row of field names, then one row per tuple with a running row number.
	 * Columns are 1-based, from 1 to getFieldsCount.
	 */
	public StringBuffer print(QueryIterator iter){
		int rowid = 1;
		int ncols = 0;

		diag = "print";
		StringBuffer sb = new StringBuffer();

		try{
			if (iter == null) return sb;
			
				sb.append("<table cellpadding=5 cellspacing=1 border=1>\n");

				ncols = iter.getFieldsCount();
	    
				//get the field names
				sb.append("<tr>");
				sb.append("<th>Row");
				for (int j =1; j <= ncols; j++){
					sb.append("<th>" + iter.getFieldName(j));
				}
				sb.append("</tr>\n");
										
				while(iter.hasNext()){
					IQueryTuple outTuple = (IQueryTuple)iter.next();
					sb.append("<tr>");
					sb.append("<td>"+rowid++);
					for (int j =1; j <= ncols; j++) {
					    Object value = null; 
				   	    try{
						value = outTuple.getObject(j);							
						// A remote EJB reference is shown through its primary key's text,
						// shortened: a key printing as pkg.EmpKey@1f becomes EmpKey@1f, then "Key"
						// and the rest are dropped to give Emp.1f. Without "Key", Foo@1f gives
						// Foo.1f.
						if (value instanceof EJBObject ){
							EJBObject ejbObject = (EJBObject)value;
							value = ejbObject.getPrimaryKey();
							
							String keyText = value.toString();
							int dotPos = keyText.lastIndexOf(".");
							int atPos = keyText.lastIndexOf("@");
							if (dotPos != -1 && atPos != -1 && dotPos < atPos){
								String simpleName = keyText.substring(dotPos+1);
								atPos = simpleName.lastIndexOf("@");
								int keyPos = simpleName.lastIndexOf("Key");
		
								if (keyPos != -1)
									value = new String(simpleName.substring(0, keyPos) + "." + simpleName.substring(atPos+1));
								else
									value = new String(simpleName.substring(0, atPos) + "." + simpleName.substring(atPos+1));
							}
							else {
								// The key text did not have the expected dot-before-at shape, so
								// only a placeholder is shown.
								value = new String ("ejbObject()");								
							}
						}
												
					    }catch(Exception ex) {
						value = ex.getMessage();
					    }
					    sb.append("<td>"+ escapeHtml(value));
					}
					sb.append("</tr>\n");
				}
			sb.append("</table>");
			// The row count is known only after the loop, so it is inserted at the front
			// afterwards; the heading is inserted last so that it ends up above the count.
			sb.insert(0, (rowid -1) + " row(s)\n");
			sb.insert(0, "<b>DynamicQuery Result:  </b>\n<br>");
			return sb;
		}catch( Exception ex ) {
                	System.out.println(diag);
			ex.printStackTrace();
    			sb = new StringBuffer();
			sb.append ("<table><table cellpadding=5 cellspacing=1 border=0><tr>");
			sb.append ("<td><B>DynamicQuery Error:  </B></td></tr><tr>" );
			sb.append("<td>");
			sb.append("\n <TEXTAREA NAME=\"results\" COLS=\"80\" ROWS =\"3\" >");
			sb.append( diag+ "\n"+ ex.toString() );
			sb.append("</TEXTAREA>");
			sb.append("</td>");
			sb.append("</tr>");
			sb.append("</table>");
			return sb;
		}
	}

	/**
	 * rowidx counts every tuple read, while rowid numbers only the rows shown. With startRow 11
	 * and endRow 20, tuples 11 to 20 are printed as rows 1 to 10, and the iterator is still read
	 * to its end.
	 */
	public StringBuffer localprint(QueryLocalIterator iter){
		int rowidx = 0;
		int rowid = 1;
		int ncols = 0;
		int strow = Integer.parseInt(startRow);
		if (strow < 1) strow = 1;
		int erow = Integer.parseInt(endRow);

		diag = "localprint";
		StringBuffer sb = new StringBuffer();

		try{
			if (iter == null) return sb;
			
				sb.append("<table cellpadding=5 cellspacing=1 border=1>\n");
				
		
				ncols = iter.getFieldsCount();
				//get and print the field names
				sb.append("<tr>");
				sb.append("<th>Row");
				for (int j =1; j <= ncols; j++){
					sb.append("<th>" + iter.getFieldName(j));
				}
				sb.append("</tr>\n");

									
				while(iter.hasNext()){
					IQueryTuple outTuple = (IQueryTuple)iter.next();
					rowidx++;
					if (rowidx >= strow && rowidx <= erow) {
					
						sb.append("<tr>");
						sb.append("<td>"+rowid++);
						for (int j =1; j <= ncols; j++) {
					    Object value = null; 
				   	    try{
						value = outTuple.getObject(j);							
						if (value instanceof EJBLocalObject ){
							EJBLocalObject localObject = (EJBLocalObject)value;
							String keyText = localObject.toString();
							int dotPos = keyText.lastIndexOf(".");
							int atPos = keyText.lastIndexOf("@");
							int parenPos = keyText.lastIndexOf(")");
							// The local object's text must contain a dot, then an at sign, then a
							// closing parenthesis in that order. For example, text ending in
							// .EmpKey@1f) becomes Emp(1f, because the closing parenthesis itself
							// is cut off. When the parenthesis is not the last character, the text
							// after the last dot is shown unchanged.
							if (dotPos != -1 && atPos != -1 && parenPos != -1 && dotPos < atPos && atPos < parenPos){
								String simpleName = keyText.substring(dotPos+1);
								parenPos = simpleName.lastIndexOf(")");
								atPos = simpleName.lastIndexOf("@");
		
								if (parenPos == simpleName.length() - 1) {
									int keyPos = simpleName.lastIndexOf("Key");
		
									if (keyPos != -1)
										value = new String(simpleName.substring(0, keyPos) + "(" + simpleName.substring(atPos+1, parenPos));
									else
										value = new String(simpleName.substring(0, atPos) + "(" + simpleName.substring(atPos+1, parenPos));
								}
								else //display as found
									value = new String(simpleName);
								
							}
						}
												
					    }catch(Exception ex) {
				value = ex.getMessage();
					    }
					    // Objects that did not match the pattern above are rendered through
					    // String.valueOf inside escapeHtml.
					    sb.append("<td>"+ escapeHtml(value));
					}
					sb.append("</tr>\n");
					}
				}
				sb.append("</table>");
			sb.insert(0, (rowid -1) + " row(s)\n");
			sb.insert(0, "<b>DynamicQuery Result:  </b>\n<br>");
			return sb;
		}catch( Exception ex ) {
                	System.out.println(diag);
			ex.printStackTrace();
    			sb = new StringBuffer();
			sb.append ("<table><table cellpadding=5 cellspacing=1 border=0><tr>");
			sb.append ("<td><B>DynamicQuery Error:  </B></td></tr><tr>" );
			sb.append("<td>");
			sb.append("\n <TEXTAREA NAME=\"results\" COLS=\"80\" ROWS =\"3\" >");
			sb.append( diag+ "\n"+ ex.toString() );
			sb.append("</TEXTAREA>");
			sb.append("</td>");
			sb.append("</tr>");
			sb.append("</table>");
			return sb;
		}
	}

	/**
	 * Unlike doQuery, this repeats the lookup and create on every call and replaces the cached
	 * remote service with the new one.
	 */
	public String doPlan(String query, StringBuffer error ) {
		String diag = "";
		try{
			diag = "InitialContext";
			InitialContext ic = new InitialContext();

			diag = "lookup";
			Object homeObject = ic.lookup("com/ibm/websphere/ejbquery/Query");

			diag = "narrow";
			aJQSHome = (QueryHome)PortableRemoteObject.narrow( homeObject, QueryHome.class );

			diag = "create";
			JQueryService = aJQSHome.create();

			diag = "prepareQuery";
			// prepareQuery returns the plan as text for the statement and parameters, which
			// processQuery places in a text area.
			String plan = JQueryService.prepareQuery(query, parms, null);
			return plan;

		}catch( Exception ex ) {
			error.append ("<table><table cellpadding=5 cellspacing=1 border=0><tr>");
			error.append ("<td><B>DynamicQuery Error:  </B></td></tr><tr>" );
			error.append("<td>");
			error.append("\n <TEXTAREA NAME=\"results\" COLS=\"80\" ROWS =\"3\" >");
			error.append(" System Exception in doPlan::" + diag + " msg=" + ex.toString());
			error.append("</TEXTAREA>");
			error.append("</td>");
			error.append("</tr>");
			error.append("</table>");
			return null;
		}
	}

	/**
	 * Local counterpart of doPlan: it creates a fresh local Query bean on each call and needs no
	 * transaction, because no iterator is read.
	 */
	public String doLocalPlan(String query, StringBuffer error ) {
		String diag = "";
		try{
			diag = "InitialContext";
			InitialContext ic = new InitialContext();

			diag = "lookup";
			Object homeObject = ic.lookup("java:comp/env/ejb/LocalQuery");

			diag = "narrow";
			aLQSHome = (QueryLocalHome)homeObject;

			diag = "create";
			LQueryService = aLQSHome.create();

			diag = "prepareQuery";
			String plan = LQueryService.prepareQuery(query, parms, null);
			return plan;

		}catch( Exception ex ) {
			error.append ("<table><table cellpadding=5 cellspacing=1 border=0><tr>");
			error.append ("<td><B>DynamicQuery Error:  </B></td></tr><tr>" );
			error.append("<td>");
			error.append("\n <TEXTAREA NAME=\"results\" COLS=\"80\" ROWS =\"3\" >");
			error.append(" System Exception in doLocalPlan::" + diag + " msg=" + ex.toString());
			error.append("</TEXTAREA>");
			error.append("</td>");
			error.append("</tr>");
			error.append("</table>");
			return null;
		}
	}
	
	/*
	 * Append the error text to the buffer, adding probable causes when it begins with WQRY0037E
	 */
	private void augmentErrorMsg(StringBuffer sb, String origErr) {
		String lineSep = System.getProperty("line.separator");
		// origErr must hold at least nine characters, or substring throws before anything is
		// appended.
		if (origErr.substring(0,9).equals("WQRY0037E")){
			sb.append(origErr);
			sb.append(" Probable Causes:"+lineSep);
			sb.append("  The server's \"Application classloader policy\" is not set to \"Single\"" + lineSep);
			sb.append("  Method entered does not match Method Signature in EJB" + lineSep);			
		}
		else
			sb.append(origErr);
	}
	
	/**
	 * null renders as the text "null"; each of the five HTML-special characters is replaced by its
	 * entity, so cell text cannot open tags or break attributes.
	 */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Each entry is a type keyword followed by a separator character and a value, such as "integer
	 * 42". The fixed substring offset skips the keyword plus one character, so substring(8) of
	 * "integer 42" leaves "42". Keywords are matched case-insensitively in order, so "character"
	 * is tried before "char " and "timestamp" before "time "; the trailing space keeps "char " and
	 * "time " from matching other words.
	 */
	public Object processSet(String[] parmStringArray) {
		String qstmt = null;
		int len = parmStringArray.length;
		Object[] temp = new Object[len];
	    String diag = "";
		for (int k = 0; k < len; k++)
		{
			qstmt = parmStringArray[k];
			try{
				if (qstmt.toLowerCase().startsWith("bigdecimal")) {
					qstmt = qstmt.substring(11).trim();
					temp[k] = new BigDecimal(qstmt);
				}
				else if (qstmt.toLowerCase().startsWith("boolean")) {
					qstmt = qstmt.substring(8).trim();
					temp[k] = Boolean.valueOf(qstmt);
				}
				else if (qstmt.toLowerCase().startsWith("byte")) {
					qstmt = qstmt.substring(5).trim();
					temp[k] = Byte.valueOf(qstmt);
				}
				else if (qstmt.toLowerCase().startsWith("calendar")) {
					qstmt = qstmt.substring(9).trim();
					// The value must be in JDBC timestamp escape form, which Timestamp.valueOf
					// requires, and is then wrapped in a Calendar set to that instant.
					Timestamp ts =  new Timestamp(Timestamp.valueOf(qstmt).getTime());
					Calendar cd = Calendar.getInstance();
					cd.setTime(ts);
					temp[k] = cd;
				}
				else if (qstmt.toLowerCase().startsWith("character")) {
					qstmt = qstmt.substring(10).trim();			
					// A value starting with a quote uses the character after the quote, so 'x'
					// yields x; otherwise the first character is used.
					if (qstmt.substring(0,1).equals("'") || qstmt.substring(0,1).equals("\"")) {
						temp[k] = new Character(qstmt.charAt(1));
					}
					else {
						temp[k] = new Character(qstmt.charAt(0));
					}
				}
				else if (qstmt.toLowerCase().startsWith("char ")) {
					qstmt = qstmt.substring(5).trim();			
					if (qstmt.substring(0,1).equals("'") || qstmt.substring(0,1).equals("\"")) {
						temp[k] = new Character(qstmt.charAt(1));
					}
					else {
						temp[k] = new Character(qstmt.charAt(0));
					}
				}
				else if (qstmt.toLowerCase().startsWith("date")) {
					qstmt = qstmt.substring(5).trim();
					// Remove leading and trailing single quote if entered
					if (qstmt.indexOf("'") == 0 && qstmt.lastIndexOf("'") == qstmt.length() - 1)
						qstmt = qstmt.substring(1,qstmt.length() - 1);
					temp[k] = new Date(Date.valueOf(qstmt).getTime());
				}
				else if (qstmt.toLowerCase().startsWith("double")) {
					qstmt = qstmt.substring(7).trim();
					temp[k] = Double.valueOf(qstmt);
				}
				else if (qstmt.toLowerCase().startsWith("float")) {
					qstmt = qstmt.substring(6).trim();
					temp[k] = Float.valueOf(qstmt);
				}
				else if (qstmt.toLowerCase().startsWith("integer")) {
					qstmt = qstmt.substring(8).trim();
					temp[k] = Integer.valueOf(qstmt);
				}
				else if (qstmt.toLowerCase().startsWith("long")) {
					qstmt = qstmt.substring(5).trim();
					temp[k] = Long.valueOf(qstmt);
				}									
				else if (qstmt.toLowerCase().startsWith("short")) {
					qstmt = qstmt.substring(6).trim();
					temp[k] = Short.valueOf(qstmt);
				}
				else if (qstmt.toLowerCase().startsWith("string")) {
					// No trim is applied, so spaces after the one-character separator stay part of
					// the string; leading and trailing blanks were already removed by parseInput.
					qstmt = qstmt.substring(7);
					temp[k] = qstmt;
				}
				else if (qstmt.toLowerCase().startsWith("timestamp")) {
					qstmt = qstmt.substring(10).trim();
					// Remove leading and trailing single quote if entered
					if (qstmt.indexOf("'") == 0 && qstmt.lastIndexOf("'") == qstmt.length() - 1)
						qstmt = qstmt.substring(1,qstmt.length() - 1);
					temp[k] = new Timestamp(Timestamp.valueOf(qstmt).getTime());					
				}
				else if (qstmt.toLowerCase().startsWith("time ")) {
					qstmt = qstmt.substring(5).trim();
					// Remove leading and trailing single quote if entered
					if (qstmt.indexOf("'") == 0 && qstmt.lastIndexOf("'") == qstmt.length() - 1)
						qstmt = qstmt.substring(1,qstmt.length() - 1);
					temp[k] = Time.valueOf(qstmt);
					
				}
				else {
					// An unknown type aborts the whole list: parms is not assigned, so the query
					// runs with the null parameters set by processQuery.
					System.out.println(" data type entered unknown");
					return null;
				}
				
			}catch( Exception ex ) {
				System.out.println(" System Exception in doQuery::" + diag + " msg=" + ex.toString());
			}		

		}
		parms = temp;
		return parms;
	}
	
	/**
	 * For input "select e from EmpBean e where e.id = ?1 {integer 7, string abc}", query becomes
	 * the text before the brace and _typeArray becomes ["integer 7", "string abc"]. Without braces
	 * both positions are -1, so the whole input is the query; "{}" gives a difference of 1 and no
	 * array. Values cannot contain commas, because the list is split on them.
	 */
	public String[] parseInput(String osqlNormalized){

		int typeBegPos = osqlNormalized.indexOf("{");
		int typeEndPos = osqlNormalized.indexOf("}");

		/* get sql statement */
		if(typeBegPos > 0){
			query = new String(osqlNormalized.substring(0,typeBegPos));
		}
		else query = new String(osqlNormalized);

		/* get type array */
		if(typeEndPos - typeBegPos > 1)
		{
			String tas = new String(osqlNormalized.substring(typeBegPos+1,typeEndPos));

			StringTokenizer tokenizer = new StringTokenizer(tas,",");

			ArrayList aTypeArrayList = new ArrayList();

			while (tokenizer.hasMoreTokens())
				aTypeArrayList.add(tokenizer.nextToken());
			_typeArray = new String[aTypeArrayList.size()];
			for (int i =0;i<aTypeArrayList.size();i++)
				_typeArray[i] = ((String)aTypeArrayList.get(i)).trim();
		}

		// Returns the field itself, which keeps any earlier value when no list is found;
		// processQuery clears it before calling.
		return _typeArray;
	}

}
