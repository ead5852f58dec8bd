/*
 * Process-wide mutable globals: the active view model, null until assigned, and typed text.
 */
@file:JvmName("AddressViewModelKt")

package com.company.studia3d.activity

var autocompleteViewModel_main_instance: AddressViewModel? = null

var typed_string: String = ""
