/*
 * Serves an event catalog as an EJB session bean: read methods walk a tree of event definitions
 * (root, parent, children, ancestors, descendants) and look up bindings between event extension
 * names and source categories, while write methods add or remove definitions and bind or unbind
 * extensions. Nearly every public method first checks its string arguments with
 * Utilities.validateName, then forwards to one of two delegates created in ejbCreate. Tree reads
 * fetch an EventDefinitionStoreLocal from the store delegate and have it convert stores into
 * EventDefinition values. Write methods catch EventsException, trace it, mark the container
 * transaction rollback-only through the saved SessionContext and rethrow it.
 */
package com.ibm.events.catalog.impl;

import com.ibm.events.EventsException;
import com.ibm.events.catalog.EventDefinition;
import com.ibm.events.catalog.persistence.EventDefinitionStoreLocal;
import com.ibm.events.catalog.util.Utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class EventCatalogBean implements SessionBean{

	private static final String COPYRIGHT = "\nIBM Confidential " + "OCO Source Material\n5724-I63, 5724-H88, 5655-N02, "
			+ "5733-W70 (C) COPYRIGHT" + " Example Software Co. 2003, 2004, 2005\nThe source code for "
			+ "this program is not published or otherwise divested\nof its trade secrets, "
			+ "irrespective of what has been deposited with the\nU.S. Copyright Office\n";
	/**
	 * The class name serves both as the logger name and as the source-class argument of every
	 * entering, exiting and throwing trace call.
	 */
	private static final String CLASS_NAME = EventCatalogBean.class.getName();
	/**
	 * Entry and exit tracing is written at FINER and exceptions at FINE; each call is wrapped in
	 * isLoggable so the argument arrays are built only when tracing is on.
	 */
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
	/**
	 * Bound to a resource bundle so that messages logged through it can be looked up and localized
	 * by key.
	 */
	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.events.messages.CeiCatalogMessages");
	/**
	 * Both delegates stay null until ejbCreate runs and are set back to null in ejbRemove, so
	 * business methods rely on the container having called ejbCreate first.
	 */
	private EventDefStoreDelegate eventDefStoreDelegate = null;
	private Ext2CatMapDelegate ext2CatMapDelegate = null;
	/**
	 * Supplied by the container through setSessionContext; the write methods use it only to call
	 * setRollbackOnly when the delegate reports an EventsException.
	 */
	private SessionContext mySessionCtx;

	/** 
       * Retrieves all the ancestor EventDefinitions for the specified EventDefinition.  If the 
       * specified EventDefinition is the root, this method will return an empty array.    
       * 
       * @param name The logical name of the event definition.
       * @param includeProperties If true, any defined properties for each of the ancestor 
       * EventDefinitions will be included.  If false, no properties will be included. 
       * 
       * @return An array of EventDefinition objects or an empty array. 
       * @throws com.ibm.events.EventsException
       */
    public EventDefinition[] getAncestors( String name, boolean includeProperties ) throws EventsException
    {
      if(trcLogger.isLoggable(Level.FINER)) {
         trcLogger.entering(CLASS_NAME,"getAncestors",new Object[]{name,Boolean.valueOf(includeProperties)});
      }
        EventDefinition[] result = null;
        Utilities.validateName("EventDefinition", name, "name");
        // Unlike getEventDefinition, this passes true and uses the returned store without a null
        // check.
        EventDefinitionStoreLocal current = this.eventDefStoreDelegate.getEventDefinitionStore(name, true);
        List list = new ArrayList();
        // Starts from the parent so the named definition is not included; for the root this gives
        // null, and the result is an empty array.
        current = current.getParent();
        if (current != null)
        {
            // The ancestors are added nearest first: for C under B under root A, the list becomes
            // [B, A].
            list.add(eventDefStoreDelegate.toEventDefinition(current, includeProperties));
            
            current = current.getParent();
            while (current != null)
            {
                list.add(eventDefStoreDelegate.toEventDefinition(current, includeProperties));
                current = current.getParent();
            }
        }
        // toArray fills the presized typed array in list order, so the caller receives
        // EventDefinition[] and not Object[].
        result = new EventDefinition[list.size()];
        list.toArray(result);
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,"getAncestors",list);
        }
        return result;
    }

    /** 
       * Retrieves the direct children of the specified EventDefinition.  If the 
       * specified EventDefinition is a leaf, this method will return an empty array.    
       * 
       * @param name The logical name of the event definition.
       * @param includeProperties If true, any defined properties for each of the children 
       * will be included.  If false, no properties will be included. 
       * 
       * @return An array of EventDefinition objects or an empty array. 
       * @throws com.ibm.events.EventsException
       */
    public EventDefinition[] getChildren( String name, boolean includeProperties ) throws EventsException
    {
      if(trcLogger.isLoggable(Level.FINER)) {
         trcLogger.entering(CLASS_NAME,"getChildren",new Object[]{name,Boolean.valueOf(includeProperties)});
      }
        EventDefinition[] result = null;
        
        Utilities.validateName("EventDefinition", name, "name");
        
        EventDefinitionStoreLocal eventDefinitionStore = this.eventDefStoreDelegate.getEventDefinitionStore(name, true);
        // Only the direct children are converted, each with or without properties per
        // includeProperties; deeper levels are left to getDescendants.
        result = eventDefStoreDelegate.toEventDefinitions(eventDefinitionStore.getChilden(), includeProperties);
        
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,"getChildren",result);
        }
        return result;
    }

    /** 
       * Retrieves all the descendant EventDefinitions for the specified EventDefinition.  If the 
       * specified EventDefinition is a leaf, this method will return an empty array.    
       * 
       * @param name The logical name of the event definition.
       * @param includeProperties If true, any defined properties for each of the descendant 
       * EventDefinitions will be included.  If false, no properties will be included. 
       * 
       * @return An array of EventDefinition objects or an empty array. 
       * @throws com.ibm.events.EventsException
       */
    public EventDefinition[] getDescendants( String name, boolean includeProperties ) throws EventsException
    {
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,"getDescendants",new Object[]{name,Boolean.valueOf(includeProperties)});
        }
        EventDefinition[] result = null;
        Utilities.validateName("EventDefinition", name, "name");
        EventDefinitionStoreLocal current=this.eventDefStoreDelegate.getEventDefinitionStore(name,true);
        List list = new ArrayList();
        // The children collection is read before the descendants are gathered, and its size
        // decides whether any traversal runs at all.
        Collection children = current.getChilden();
        // the definition itself is converted but not part of its own descendants
        eventDefStoreDelegate.toEventDefinition(current, includeProperties);
        if (children.size() != 0)
        {
            // The delegate appends the converted descendants into the shared list; when there are
            // no children it is not called and the result is an empty array.
            eventDefStoreDelegate.addChildrenToList(children, list, includeProperties);
        } 
        result = new EventDefinition[list.size()];
        list.toArray(result);
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,"getDescendants",list);
        }
        
        return result;
    }

    public EventDefinition getEventDefinition( String name, boolean includeProperties ) throws EventsException
    {
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,"getEventDefinition",new Object[]{name,Boolean.valueOf(includeProperties)});
        }
        EventDefinition result = null;
        
        Utilities.validateName("EventDefinition", name, "name");
                
        // Passing false lets the delegate return null for an unknown name, and this method then
        // returns null instead of a definition.
        EventDefinitionStoreLocal eventDefinitionStore = this.eventDefStoreDelegate.getEventDefinitionStore(name, false);
        if (eventDefinitionStore != null)
        {
            result = eventDefStoreDelegate.toEventDefinition(eventDefinitionStore, includeProperties);
        }
        
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,"getEventDefinition",result);
        }
        
        return result;
    }

    public EventDefinition[] getEventDefinitions( String pattern, boolean includeProperties ) throws EventsException
    {
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,"getEventDefinitions",new Object[]{pattern,Boolean.valueOf(includeProperties)});
        }
        EventDefinition[] result = null;
        // The pattern goes through the same name check as a plain name, and the matching itself is
        // done by the store delegate.
        Utilities.validateName("EventDefinition", pattern, "pattern");
        result = this.eventDefStoreDelegate.getEventDefinitions(pattern, includeProperties);
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,"getEventDefinitions",result);
        }
        return result;
    }

    public String[] getEventExtensionNamesForSourceCategory( String eventSourceCategory ) throws EventsException
    {
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,"getEventExtensionNamesForSourceCategory",eventSourceCategory);
        }
        String[] result = null;
        // Source-category and extension lookups are all checked under the "SourceCategory" type,
        // including the extension-name arguments.
        Utilities.validateName("SourceCategory", eventSourceCategory, "eventSourceCategory");
        result = this.ext2CatMapDelegate.getEventExtensionNamesForSourceCategory(eventSourceCategory);
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,"getEventExtensionNamesForSourceCategory",result);
        }
        return result;
    }
    public java.util.Collection getEventExtensionToSourceCategoryBindings( String eventExtensionNamePattern, String eventSourceCategoryPattern ) throws EventsException
    {
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,
                               "getEventExtensionToSourceCategoryBindings",
                               new Object[]{eventExtensionNamePattern,eventSourceCategoryPattern});
        }
        java.util.Collection result = null;
        // Both patterns are checked before the delegate is called, so an invalid second pattern
        // stops the call even if the first is valid.
        Utilities.validateName("SourceCategory", eventExtensionNamePattern, "eventExtensionNamePattern");
        Utilities.validateName("SourceCategory", eventSourceCategoryPattern, "eventSourceCategoryPattern");
        result = this.ext2CatMapDelegate.getEventExtensionToSourceCategoryBindings(eventExtensionNamePattern, eventSourceCategoryPattern);
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,"getEventExtensionToSourceCategoryBindings",result);
        }
        return result;
    }
    
    public EventDefinition getParent( String name, boolean includeProperties ) throws EventsException
    {
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,"getParent",new Object[]{name,Boolean.valueOf(includeProperties)});
        }
        EventDefinition result = null;
        
        Utilities.validateName("EventDefinition", name, "name");
        
        EventDefinitionStoreLocal eventDefinitionStore = this.eventDefStoreDelegate.getEventDefinitionStore(name, true);
        // A root definition has no parent, so the result stays null rather than throwing.
        EventDefinitionStoreLocal parent = eventDefinitionStore.getParent();
        if (parent != null)
        {
            result = eventDefStoreDelegate.toEventDefinition(parent, includeProperties);
            
        }
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,"getParent",result);
        }
        
        
        return result;
    }

    
    public EventDefinition getRoot() throws EventsException
    {
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,"getRoot");
        }
        EventDefinition result = null;

        EventDefinitionStoreLocal root = this.eventDefStoreDelegate.getRootEventDefinitionStore();
        if (root != null)
        {
            // The root is always converted without properties, whatever the caller might need; use
            // getEventDefinition with its name to get them.
            result = eventDefStoreDelegate.toEventDefinition(root, false);
            
        }
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,"getRoot",result);
        }
        return result;
    }
    
    /**
     * The container calls this before business methods; the context is kept for rollback marking
     * in the write paths.
     */
    public void setSessionContext(SessionContext ctx){
    	this.mySessionCtx=ctx;
    }
    
    public SessionContext getSessionContext(){
    	return this.mySessionCtx;
    }

    public String[] getSourceCategoriesForEventExtension( String eventExtensionName ) throws EventsException
    {
        if(trcLogger.isLoggable(Level.FINER)) {
            // Traced as a single "eventExtensionName=value" string instead of the raw argument
            // used by the other methods.
            Object[] objs = { "eventExtensionName="+eventExtensionName };
            trcLogger.entering(CLASS_NAME,"getSourceCategoriesForEventExtension",objs);
        }
        
        String[] result = null;
        // Checked under the same "SourceCategory" type as the other extension and category names.
        Utilities.validateName("SourceCategory", eventExtensionName, "eventExtensionName");
        result = this.ext2CatMapDelegate.getSourceCategoriesForEventExtension(eventExtensionName);
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,"getSourceCategoriesForEventExtension",result);
        }
        return result;
    }

    public void addEventDefinition( EventDefinition definition, boolean replace ) throws EventsException
    {
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,"addEventDefinition", new Object[]{definition,Boolean.valueOf(replace)});
        }
		// A null definition fails with IllegalArgumentException before the try block, so this
		// check neither calls the delegate nor marks the transaction.
		if (definition == null)
			throw new IllegalArgumentException("The definition parameter cannot be null.");
		try{
			eventDefStoreDelegate.addEventDefinition(definition, replace);
		}
		catch(EventsException excp){
			if(trcLogger.isLoggable(Level.FINE)) {
				trcLogger.throwing(CLASS_NAME,"addEventDefinition",excp);
			}
			// Marking rollback-only ensures that the container cannot commit any partial store
			// changes made in this transaction before the failure.
			mySessionCtx.setRollbackOnly();
			throw excp;
		}
		if(trcLogger.isLoggable(Level.FINER)) {
		    trcLogger.exiting(CLASS_NAME,"addEventDefinition");
		}
	}
    
    public void addEventDefinitions( EventDefinition[] definitions, boolean replace ) throws EventsException
    {
       if(trcLogger.isLoggable(Level.FINER)) {
           trcLogger.entering(CLASS_NAME,"addEventDefinitions", new Object[]{definitions,Boolean.valueOf(replace)});
       }
       // The whole array is rejected up front when null, but null elements are found only while
       // looping.
       if (definitions == null)
          throw new IllegalArgumentException("The definitions parameter cannot be null.");
       try{
          for (int i = 0; i<definitions.length; i++){
            // Elements before a null one have already been passed to the delegate: for [d0, null,
            // d2], d0 is added, then the exception is thrown and d2 is never reached; this
            // IllegalArgumentException is not caught by the EventsException handler below.
            if (definitions[i] == null) {
               throw new IllegalArgumentException("The definitions array cannot contain a null definition.");
            }
          	// Each definition is added in array order with the same replace flag, so a later
          	// element can depend on an earlier one in the same call.
          	eventDefStoreDelegate.addEventDefinition(definitions[i], replace);
          }
       }
       catch(EventsException excp){
          if(trcLogger.isLoggable(Level.FINE)) {
             trcLogger.throwing(CLASS_NAME,"addEventDefinitions",excp);
          }
          // One failing element marks the whole transaction rollback-only, so additions from
          // earlier elements in this call are undone along with it.
          mySessionCtx.setRollbackOnly();
          throw excp;
       }
       if(trcLogger.isLoggable(Level.FINER)) {
           trcLogger.exiting(CLASS_NAME,"addEventDefinitions");
       }

    }

    public void bindEventExtensionToSourceCategory( String eventExtensionName, String eventSourceCategory ) throws EventsException
    {
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,"bindEventExtensionToSourceCategory",new Object[]{eventExtensionName, eventSourceCategory});
        }
        
        // Both names are validated before the try block, so a validation failure skips the
        // rollback marking done below.
        Utilities.validateName("SourceCategory", eventExtensionName, "eventExtensionName");
        Utilities.validateName("SourceCategory", eventSourceCategory, "eventSourceCategory");
        
        try{
        	ext2CatMapDelegate.bindEventExtensionToSourceCategory(eventExtensionName, eventSourceCategory);
        }
        catch(EventsException excp){
        	if(trcLogger.isLoggable(Level.FINE)) {
            	trcLogger.throwing(CLASS_NAME,"bindEventExtensionToSourceCategory",excp);
            }
        	// Marks the transaction so the binding change cannot be committed, then rethrows the
        	// same exception to the caller.
        	mySessionCtx.setRollbackOnly();
        	throw excp;
        }
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,"bindEventExtensionToSourceCategory");
        }
    }

    public void ejbActivate(){
    }
    
    public void ejbCreate() throws CreateException{
        // Creates the two delegates that every business method uses; the store delegate serves the
        // definition tree and the map delegate serves extension-to-category bindings.
        eventDefStoreDelegate = new EventDefStoreDelegate();
        ext2CatMapDelegate = new Ext2CatMapDelegate();
    }
    
    public void ejbPassivate(){
    }
    
    public void ejbRemove(){
        // Only the store delegate is closed; the null check keeps removal from failing if
        // ejbCreate never ran.
        if(eventDefStoreDelegate != null){
            eventDefStoreDelegate.close(); 
        } 
        // Clearing the fields makes any later business call on this instance fail instead of
        // reaching a closed delegate.
        eventDefStoreDelegate = null;
        ext2CatMapDelegate = null;
    }
    

  public void removeEventDefinition( String name ) throws EventsException
  {
    if(trcLogger.isLoggable(Level.FINER)) {
      trcLogger.entering(CLASS_NAME,"removeEventDefinition", name);
    }

    // The name is validated outside the try block, so invalid names are reported without marking
    // rollback.
    Utilities.validateName("EventDefinition", name, "name");

    try {
      eventDefStoreDelegate.removeEventDefinition(name);
    } catch(EventsException excp) {
      if(trcLogger.isLoggable(Level.FINE)) {
        trcLogger.throwing(CLASS_NAME,"removeEventDefinition",excp);
      }
      // Marks the transaction rollback-only so a failed removal leaves no partial changes
      // committed, then rethrows.
      mySessionCtx.setRollbackOnly();
      throw excp;
    }

    if(trcLogger.isLoggable(Level.FINER)) {
         trcLogger.exiting(CLASS_NAME,"removeEventDefinition");
	}
  }
    
    public void unbindEventExtensionFromSourceCategory( String eventExtensionName, String eventSourceCategory ) throws EventsException{
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME,"unbindEventExtensionFromSourceCategory",new Object[]{eventExtensionName, eventSourceCategory});
        }
        
        // Validates both names under the "SourceCategory" type before the delegate is called,
        // mirroring bindEventExtensionToSourceCategory.
        Utilities.validateName("SourceCategory", eventExtensionName, "eventExtensionName");
        Utilities.validateName("SourceCategory", eventSourceCategory, "eventSourceCategory");
        
        try{
        	ext2CatMapDelegate.unbindEventExtensionFromSourceCategory(eventExtensionName, eventSourceCategory);
        }
        catch(EventsException excp){
        	if(trcLogger.isLoggable(Level.FINE)) {
            	trcLogger.throwing(CLASS_NAME,"unbindEventExtensionFromSourceCategory",excp);
            }
        	// Same rollback-and-rethrow handling as the bind method, so a failed unbind commits
        	// nothing.
        	mySessionCtx.setRollbackOnly();
        	throw excp;
        }
        if(trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME,"unbindEventExtensionFromSourceCategory");
        }
    }


}
