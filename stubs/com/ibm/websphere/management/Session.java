/*
 * Stand-in of WebSphere's admin Session (not the product's code): identifies one configuration
 * session of the admin client.
 */
package com.ibm.websphere.management;

public class Session {
}
