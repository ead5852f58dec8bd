/*
 * Holds a reset token and an email address, both starting empty, with plain setters and getters;
 * LoginViewDataGlobal hands out the shared instance.
 */
package com.company.studia3d.activity

class LoginViewData
{
    var reset_token =String()

    var email_address =String()

    var initalized = false

    fun SetTokenString(token: String)
    {
        reset_token = token
    }
    fun SetEmailString(email: String)
    {
        email_address = email
    }

    fun GetTokenString () : String
    {return reset_token}
    fun GetEmailString () : String
    {return email_address}
}
