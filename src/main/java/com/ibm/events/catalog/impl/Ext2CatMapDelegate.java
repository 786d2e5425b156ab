package com.ibm.events.catalog.impl;

import com.ibm.events.catalog.CatalogException;
import com.ibm.events.catalog.persistence.ExtensionToCategoryMapLocal;
import com.ibm.events.catalog.persistence.ExtensionToCategoryMapLocalHome;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

import org.eclipse.hyades.logging.core.Guid;

/**
 *  This class encodes the functionality required to manage the bindings between specified 
 *  event extensions and event source categories.
 */
public class Ext2CatMapDelegate {
    private final static String   COPYRIGHT =
            "\nAcme Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Acme Systems Ltd. 2003, 2004, 2005\n" +
            "The source code for this program is not published or otherwise divested\n" +
            "of its trade secrets, irrespective of what has been deposited with the\n" +
            "U.S. Copyright Office\n";

    /**
     * Used both as the logger name and as the source class in every logp call, so trace and
     * message records name this class.
     */
    private final static String   CLASS_NAME = Ext2CatMapDelegate.class.getName();
    
    /** Tracing and message logging */
    private final static Logger trcLogger = Logger.getLogger( CLASS_NAME );
    /**
     * This logger is bound to the message bundle, so "CEICA0037", "CEICA0038" and "CEICA0039" are
     * keys looked up in that bundle, not literal text.
     */
    private final static Logger msgLogger = Logger.getLogger( CLASS_NAME, "com.ibm.events.messages.CeiCatalogMessages" );
    
    /**
     * Returns a list from the database of all event extension names specified for the supplied event source category.
     * @param  eventSourceCategory event source category to which this method will return all associated event extension names
     * @return String[] list of event extension names associated with this event source category.
     * @throws CatalogException
     */
    public String[] getEventExtensionNamesForSourceCategory( String eventSourceCategory ) throws CatalogException {
        // The guard skips the entering call entirely when FINER tracing is off.
        if ( trcLogger.isLoggable( Level.FINER ) )
            trcLogger.entering( CLASS_NAME, 
                                "getEventExtensionNamesForSourceCategory", 
                                eventSourceCategory );
        
        // Find all of the event extensions associated with this event source category
        Collection                    instances  = null;
        ExtensionToCategoryMapLocalHome home = JndiLookup.getExtensionToCategoryMapLocalHome();
        // ObjectNotFoundException is a subclass of FinderException, so its catch must stay ahead
        // of the FinderException one. Otherwise an empty result would be logged as SEVERE and
        // thrown as CEICA0039 instead of being treated as "no extensions".
        try {
          instances=home.findByEventSourceCategory(eventSourceCategory);
        } 
        catch(ObjectNotFoundException e) // This is not a problem.
        {
            if (trcLogger.isLoggable(Level.FINEST))  
                trcLogger.logp(Level.FINEST, CLASS_NAME, "getEventExtensionNamesForSourceCategory", 
                        "No bean instances found for event source category " + eventSourceCategory  + ".  This is a valid situation and is not a problem." );
          //This is not a problem. There may be no extensions found in the catalog.
        }
        catch(FinderException e) 
        {   
            // These are the values for the CEICA0039 placeholders: the finder method name and the
            // local interface class name. The same array goes into the CatalogException, so the
            // thrown message matches the logged one.
            Object[] parms = new Object[] { "findByEventSourceCategory",
            ExtensionToCategoryMapLocal.class.getName() };
            if (trcLogger.isLoggable(Level.FINE))  
                trcLogger.logp(Level.FINE, CLASS_NAME, "getEventExtensionNamesForSourceCategory", 
                        "FinderException was thrown by the findByEventSourceCategory method on the " +
                        "ExtensionToCategoryMap local home for event source category "
                        + eventSourceCategory + "." , e );
            // The SEVERE message is always written. The FINE trace above, which includes the stack
            // of e, appears only when tracing is enabled.
            msgLogger.logp(Level.SEVERE, CLASS_NAME, "getEventExtensionNamesForSourceCategory", "CEICA0039", parms );
            msgLogger.throwing( CLASS_NAME, "getEventExtensionNamesForSourceCategory", e );
            
            throw new CatalogException("CEICA0039",
                    "com.ibm.events.messages.CeiCatalogMessages",
                    parms,
                    e );
        }
        
        String result[];
        // instances is null only when ObjectNotFoundException was caught. In that case an empty
        // array is returned, so callers never get null.
        if (null != instances)
        {
            // The array is sized from the collection and i fills exactly size() slots. For 3
            // matching rows, result has length 3 and i ends at 3.
            result = new String[instances.size()];
            Iterator it = instances.iterator();
            int i = 0;
            while(it.hasNext())
            {
                ExtensionToCategoryMapLocal instance = (ExtensionToCategoryMapLocal)it.next();
                result[i++] = instance.getCbeExtensionName();
            }
        }
        else
            result = new String[0];
        
        // The exit trace is guarded like the entry trace, so nothing is built for it when FINER
        // tracing is off.
        if ( trcLogger.isLoggable( Level.FINER ) )
            trcLogger.exiting( CLASS_NAME, 
                               "getEventExtensionNamesForSourceCategory", 
                               "event extension names=" + result);
        return result;
    }
    
    /**
     * Returns a list from the database of all bound event extension names and event category index names matching the
     * supplied patterns.
     * @param  eventExtensionNamePattern event extension name pattern to search for
     * @param  eventSourceCategoryPattern event category index name pattern to search for
     * @return Collection list of all bound event extension names and event catetory index names matching these
     *         patterns.  This list is in the form of an ArrayList of String arrays, where index
     *         (0) of each String array is an event extension name, and index (1) is the event
     *         catetory index name.
     * @throws CatalogException
     */
    public Collection getEventExtensionToSourceCategoryBindings( String eventExtensionNamePattern,
                                                                 String eventSourceCategoryPattern )
        throws CatalogException {
        
        // The guard also avoids building the argument array when FINER tracing is off.
        if ( trcLogger.isLoggable( Level.FINER ) )
            trcLogger.entering( CLASS_NAME, 
                                "getEventExtensionToSourceCategoryBindings", 
                                new Object[] { eventExtensionNamePattern, eventSourceCategoryPattern });
        
        // Find all of the event extensions associated with this event source category
        Collection                    instances  = null;
        ExtensionToCategoryMapLocalHome home = JndiLookup.getExtensionToCategoryMapLocalHome();
        try {
          // The finder takes two patterns. A row is returned only when its extension name and its
          // category match their respective patterns.
          instances=home.findByCbeExtensionNameAndEventSourceCategoryPatterns(
                                     eventExtensionNamePattern, eventSourceCategoryPattern);
        } 
        catch(ObjectNotFoundException e) // This is not a problem.
        {
            if (trcLogger.isLoggable(Level.FINEST))  
                trcLogger.logp(Level.FINEST, CLASS_NAME, "getEventExtensionToSourceCategoryBindings", 
                        "No bean instances found for event extension name pattern "
                        + eventExtensionNamePattern+ " and event source category pattern " + eventSourceCategoryPattern +
                              ".  This is a valid situation and is not a problem." );
          //This is not a real problem. There may be no extension name and source category pairs found
          //in the catalog.
        }
        catch(FinderException e) 
        {   
            Object[] parms = new Object[] { "findByCbeExtensionNameAndEventSourceCategory",
            ExtensionToCategoryMapLocal.class.getName() };
            if (trcLogger.isLoggable(Level.FINE))  
                trcLogger.logp(Level.FINE, CLASS_NAME, "getEventExtensionToSourceCategoryBindings", 
                        "FinderException was thrown by the findByCbeExtensionNameAndEventSourceCategory method on the " +
                        "ExtensionToCategoryMap local home for event extension name pattern "
                        + eventExtensionNamePattern+ " and event source category pattern " + eventSourceCategoryPattern + "." , e );
            msgLogger.logp(Level.SEVERE, CLASS_NAME, "getEventExtensionToSourceCategoryBindings", "CEICA0039", parms );
            msgLogger.throwing( CLASS_NAME, "getEventExtensionToSourceCategoryBindings", e );
            
            throw new CatalogException("CEICA0039",
                    "com.ibm.events.messages.CeiCatalogMessages",
                    parms,
                    e );
        }
        
        ArrayList result;
        // Like the array methods, this returns a non-null list. It is empty when no bindings
        // matched.
        if (null != instances)
        {
            result = new ArrayList(instances.size());
            Iterator it = instances.iterator();
            while(it.hasNext())
            {
                ExtensionToCategoryMapLocal instance = (ExtensionToCategoryMapLocal)it.next();
                // The element order is fixed: [0] is the extension name and [1] is the category.
                // Callers index into the pair by position.
                String[] sAr = {instance.getCbeExtensionName(),instance.getEventSourceCategory()};
                result.add(sAr);
            }
        }
        else
            result = new ArrayList(10);
        
        if ( trcLogger.isLoggable( Level.FINER ) )
            trcLogger.exiting( CLASS_NAME, 
                               "getEventExtensionToSourceCategoryBindings",
                               result);
        return result;
    }
    
    /**
     * Returns a list from the database of all event category index names specified for the supplied event extension name.
     * @param  eventExtensionName event extension name to search for
     * @return String[] list of event category index names
     * @throws CatalogException
     */
    public String[] getSourceCategoriesForEventExtension( String eventExtensionName ) throws CatalogException {
        if ( trcLogger.isLoggable( Level.FINER ) )
            trcLogger.entering( CLASS_NAME, 
                                "getSourceCategoriesForEventExtension", 
                                eventExtensionName );
        
        // Find all of the event source categories associated with this extension name
        Collection                    instances  = null;
        ExtensionToCategoryMapLocalHome home = JndiLookup.getExtensionToCategoryMapLocalHome();
        try {
          // The finder looks up by extension name only, so one extension bound to several
          // categories yields one row per category.
          instances=home.findByCbeExtensionName(eventExtensionName);
        } 
        catch(ObjectNotFoundException e) 
        { 
            if (trcLogger.isLoggable(Level.FINEST)) 
                trcLogger.logp(Level.FINEST, CLASS_NAME, "getSourceCategoriesForEventExtension", 
                        "No bean instances found for event extension name " + eventExtensionName  + 
                        ".  This is a valid situation and is not a problem." );
          //This is not a problem. 
        }
        catch(FinderException e) 
        {
            Object[] parms = new Object[] { "findByCbeExtensionName",
            ExtensionToCategoryMapLocal.class.getName() };
            if (trcLogger.isLoggable(Level.FINE))  
                trcLogger.logp(Level.FINE, CLASS_NAME, "getSourceCategoriesForEventExtension", 
                        "FinderException was thrown by the findByCbeExtensionName method on the " +
                        "ExtensionToCategoryMap local home for event extension name "
                        + eventExtensionName + "." , e );
            msgLogger.logp(Level.SEVERE, CLASS_NAME, "getSourceCategoriesForEventExtension", "CEICA0039", parms );
            msgLogger.throwing( CLASS_NAME, "getSourceCategoriesForEventExtension", e );
            
            throw new CatalogException("CEICA0039",
                    "com.ibm.events.messages.CeiCatalogMessages",
                    parms,
                    e );
        }
        
        String result[];
        // Same null-to-empty rule as above: no matching rows gives a zero-length array, never
        // null.
        if (null != instances)
        {
            result = new String[instances.size()];
            Iterator it = instances.iterator();
            int i = 0;
            while(it.hasNext())
            {
                ExtensionToCategoryMapLocal instance = (ExtensionToCategoryMapLocal)it.next();
                // Only the category of each row is kept. The order follows the collection returned
                // by the finder.
                result[i++] = instance.getEventSourceCategory();
            }
        }
        else
            result = new String[0];
        
        if ( trcLogger.isLoggable( Level.FINER ) )
            trcLogger.exiting( CLASS_NAME, 
                               "getSourceCategoriesForEventExtension", 
                               result);
        return result;
    }
    
    /**
    * Binds an event extension to an event source category in the persistent catalog. Nothing
    * is created if the binding already exists.
    * @param  eventExtensionName name of the event extension which will be bound to the named
    *                                event source category.
    * @param  eventSourceCategory name of the event source category to which this event type will
    *         be bound.
    * @throws CatalogException
    */
    public void bindEventExtensionToSourceCategory( String eventExtensionName,
                                                    String eventSourceCategory )
        throws CatalogException {
        
        if ( trcLogger.isLoggable( Level.FINER ) )
            trcLogger.entering( CLASS_NAME, 
                                "bindEventExtensionToSourceCategory", 
                                new Object[] { eventExtensionName, eventSourceCategory });

        // Look for an existing bean that matches the same event extension and source category
        ExtensionToCategoryMapLocalHome home = JndiLookup.getExtensionToCategoryMapLocalHome();
        ExtensionToCategoryMapLocal    instance=null;
        try {
            // This finder returns a single bean for the exact pair. ObjectNotFoundException is the
            // normal "not bound yet" case and leaves instance null.
            instance = home.findByCbeExtensionNameAndEventSourceCategory(
                                 eventExtensionName, eventSourceCategory);
          }
        catch(ObjectNotFoundException e) // This is not a problem.
        {
            if (trcLogger.isLoggable(Level.FINEST))  
                trcLogger.logp(Level.FINEST, CLASS_NAME, "bindEventExtensionToSourceCategory", 
                               "No instance found for event extension name "
                               + eventExtensionName+ " and event source category " + eventSourceCategory   +
                               ".  This is a valid situation and is not a problem." );
          //This is not a real problem. There may be no extension name and source category pairs found
          //in the catalog.
        } 
        catch(FinderException e) 
        {
            Object[] parms = new Object[] { "findByPrimaryKey",
            ExtensionToCategoryMapLocal.class.getName() };
            if (trcLogger.isLoggable(Level.FINE))  
                trcLogger.logp(Level.FINE, CLASS_NAME, "bindEventExtensionToSourceCategory", 
                        "FinderException was thrown by the findByPrimaryKey method on the " +
                        "ExtensionToCategoryMap local home for event extension name "
                        + eventExtensionName+ " and event source category " + eventSourceCategory + "." , e );
            msgLogger.logp(Level.SEVERE, CLASS_NAME, "bindEventExtensionToSourceCategory", "CEICA0039", parms );
            msgLogger.throwing( CLASS_NAME, "bindEventExtensionToSourceCategory", e );
            
            throw new CatalogException("CEICA0039",
                    "com.ibm.events.messages.CeiCatalogMessages",
                    parms,
                    e );
        }
        // The bind is idempotent. A create happens only when the finder above raised
        // ObjectNotFoundException and left instance null. An existing pair returns with no change
        // and no error.
        if ( null == instance ) // No binding yet, so create one
        {
            String ks;
            // The key is built inside doPrivileged, so any permission check made while creating
            // the Guid is judged against this class's protection domain alone, not against every
            // caller on the stack.
            ks = (String) AccessController.doPrivileged( new PrivilegedAction()
            {
                public Object run()
                {
                    return (new Guid()).toString();
                }
            } );
            try {
                // The fresh Guid string is the primary key and the name pair is stored beside it.
                // The key therefore never matches an existing row, and the pair is kept unique
                // only by the lookup above.
                home.create(ks,eventExtensionName, eventSourceCategory);
            } 
            catch(CreateException e) 
            {
                // CEICA0037 takes only the class name as its placeholder, unlike CEICA0039, which
                // also takes a method name.
                Object[] parms = new Object[] { ExtensionToCategoryMapLocal.class.getName() };
                if (trcLogger.isLoggable(Level.FINE))  trcLogger.logp(Level.FINE, CLASS_NAME, "bindEventExtensionToSourceCategory", 
                        "CreateException was thrown by the create method on the " +
                        "ExtensionToCategoryMap local home for event extension name "
                        + eventExtensionName+ " and event source category " + eventSourceCategory + "." , e );
                msgLogger.logp(Level.SEVERE, CLASS_NAME, "bindEventExtensionToSourceCategory", "CEICA0037", parms );
                msgLogger.throwing( CLASS_NAME, "bindEventExtensionToSourceCategory", e );
                
                throw new CatalogException("CEICA0037",
                        "com.ibm.events.messages.CeiCatalogMessages",
                        parms,
                        e );
            }
        }    
        if ( trcLogger.isLoggable( Level.FINER ) )
            trcLogger.exiting( CLASS_NAME, 
                               "bindEventExtensionToSourceCategory" );
    }
    
    
   /**
    * Unbinds an event extension from an event source category in the persistent catalog.
    * @param  eventExtensionName name of the event extension which will be unbound from the named
    *                                event source category.
    * @param  eventSourceCategory name of the event source category from which this event type will
    *         be unbound.
    * @throws CatalogException
    */
    public void unbindEventExtensionFromSourceCategory( String eventExtensionName,
                                                        String eventSourceCategory )
        throws CatalogException {
        
        if ( trcLogger.isLoggable( Level.FINER ) )
            trcLogger.entering( CLASS_NAME, 
                                "unbindEventExtensionFromSourceCategory", 
                                new Object[] { eventExtensionName, eventSourceCategory });
        
        //look for an existing bean that matches the same event extension name
        //and source category
        ExtensionToCategoryMapLocalHome home = JndiLookup.getExtensionToCategoryMapLocalHome();
        ExtensionToCategoryMapLocal    instance=null;
        try {
            // The exact-pair lookup is the same as in bindEventExtensionToSourceCategory. A
            // missing pair leaves instance null, which skips the remove.
            instance = home.findByCbeExtensionNameAndEventSourceCategory(
                                 eventExtensionName, eventSourceCategory);
        }
        catch(ObjectNotFoundException e) // This is not a problem.
        {
            if (trcLogger.isLoggable(Level.FINEST))  
                trcLogger.logp(Level.FINEST, CLASS_NAME, "unbindEventExtensionFromSourceCategory", 
                               "No instance found for event extension name "
                               + eventExtensionName+ " and event source category " + eventSourceCategory   +
                               ".  This is a valid situation and is not a problem." );
          //This is not a real problem. There may be no extension name and source category pairs found
          //in the catalog.
        } 
        catch(FinderException e) 
        {
            Object[] parms = new Object[] { "findByPrimaryKey",
            ExtensionToCategoryMapLocal.class.getName() };
            if (trcLogger.isLoggable(Level.FINE))  
                trcLogger.logp(Level.FINE, CLASS_NAME, "unbindEventExtensionFromSourceCategory", 
                        "FinderException was thrown by the findByPrimaryKey method on the " +
                        "ExtensionToCategoryMap local home for event extension name "
                        + eventExtensionName+ " and event source category " + eventSourceCategory + "." , e );
            msgLogger.logp(Level.SEVERE, CLASS_NAME, "unbindEventExtensionFromSourceCategory", "CEICA0039", parms );
            msgLogger.throwing( CLASS_NAME, "unbindEventExtensionFromSourceCategory", e );
            
            throw new CatalogException("CEICA0039",
                    "com.ibm.events.messages.CeiCatalogMessages",
                    parms,
                    e );
        }
        // Unbinding a pair that is not in the catalog does nothing and raises no error, the same
        // as binding a pair that already exists.
        if ( null != instance ) 
        {
            try {
                // Both RemoveException and the unchecked EJBException are mapped to CEICA0038.
                // Callers then see only CatalogException, and an EJBException is not passed up
                // unwrapped.
                instance.remove();
            } 
            catch(RemoveException e) 
            {
                // CEICA0038 takes the class name as its only placeholder. The name pair goes only
                // to the FINE trace.
                Object[] parms = new Object[] { ExtensionToCategoryMapLocal.class.getName() };
                if (trcLogger.isLoggable(Level.FINE))  
                    trcLogger.logp(Level.FINE, CLASS_NAME, "unbindEventExtensionFromSourceCategory", 
                            "RemoveException was thrown by the remove method on the " +
                            "ExtensionToCategoryMap bean instance with event extension name "
                            + instance.getCbeExtensionName()+ " and event source category "
                            + instance.getEventSourceCategory() + "." , e );
                msgLogger.logp(Level.SEVERE, CLASS_NAME, "unbindEventExtensionFromSourceCategory", "CEICA0038", parms );
                msgLogger.throwing( CLASS_NAME, "unbindEventExtensionFromSourceCategory", e );
                
                throw new CatalogException("CEICA0038",
                        "com.ibm.events.messages.CeiCatalogMessages",
                        parms,
                        e );
            }
            catch(EJBException e)
            {
                // This is the same message and wrapping as the RemoveException case, so callers
                // cannot tell the two failures apart except through the chained cause.
                Object[] parms = new Object[] { ExtensionToCategoryMapLocal.class.getName() };
                if (trcLogger.isLoggable(Level.FINE))  
                    trcLogger.logp(Level.FINE, CLASS_NAME, "unbindEventExtensionFromSourceCategory", 
                            "EJBException was thrown by the remove method on the " +
                            "ExtensionToCategoryMap bean instance with event extension name "
                            + instance.getCbeExtensionName()+ " and event source category "
                            + instance.getEventSourceCategory() + "." , e );
                msgLogger.logp(Level.SEVERE, CLASS_NAME, "unbindEventExtensionFromSourceCategory", "CEICA0038", parms );
                msgLogger.throwing( CLASS_NAME, "unbindEventExtensionFromSourceCategory", e );
                
                throw new CatalogException("CEICA0038",
                        "com.ibm.events.messages.CeiCatalogMessages",
                        parms,
                        e );
            }
        }
        if ( trcLogger.isLoggable( Level.FINER ) )
            trcLogger.exiting( CLASS_NAME, 
                               "unbindEventExtensionFromSourceCategory" );
    }
    
}
