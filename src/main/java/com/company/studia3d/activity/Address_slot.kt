/*
 * One place result; SetFromList matches full_address and reads Address_ID_.
 */
package com.company.studia3d.activity

class  Address_slot (var full_address: String, var city: String,var Address_ID_: String)
