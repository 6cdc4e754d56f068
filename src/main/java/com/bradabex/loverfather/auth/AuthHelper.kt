/*
 * Implements IdentityAuth by delegating all members to IdentityAuthSdk.instance().
 */
package com.bradabex.loverfather.auth

import com.bradabex.auth.IdentityAuth
import com.bradabex.auth.IdentityAuthSdk

class AuthHelper : IdentityAuth by IdentityAuthSdk.instance()
