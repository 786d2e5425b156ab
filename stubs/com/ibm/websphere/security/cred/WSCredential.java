/*
 * Stand-in of WebSphere's WSCredential (not the product's code): the credential a WebSphere login
 * puts among the subject's public credentials (the stand-in's is made by standin.UsersLoginModule).
 */
package com.ibm.websphere.security.cred;

public interface WSCredential {
}
