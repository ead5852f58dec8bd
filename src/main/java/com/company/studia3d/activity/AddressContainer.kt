/*
 * Holds the address a user is choosing: text parts, a map coordinate, a place ID and flags for the
 * map menu and data completeness. CompleteData and SetFromList work through the global
 * autocompleteViewModel_main_instance, so it must be assigned before either is called, or the !!
 * throws a NullPointerException. SevetoTmp copies the address fields and both flags into tmp_data,
 * and RestoreFromTmp writes them back; arrayListCity and city_list_found are left out of that
 * snapshot.
 */
package com.company.studia3d.activity

import com.google.android.gms.maps.model.LatLng
import ralranor.studia3d.com.tdmodels.data.models.city.CityDTOItem

class AddressContainer
{


    var assigned_address = String()

    var assigned_country = String()

    var assigned_city = String()

    var assigned_home = String()

    var assigned_index = String()

    var assigned_Street = String()

    var city_list_found = false

    // Stays at latitude 0.0, longitude 0.0 until Set_Address(LatLng) or RestoreFromTmp replaces
    // it.
    var assignedlatlngaddress = LatLng(0.0,0.0)

    var assignedlatlngaddressID = String()

    var dataComplete = false

    var arrayListCity         = ArrayList<CityDTOItem>()

    var map_menu_closed = false

    var tmp_data =Tmd_Address_container()

    fun Set_Address(address : String)
    {
        assigned_address = address
    }

    fun Set_Address(address : LatLng)
    {
        assignedlatlngaddress = address
    }

    fun Set_AddressID (address: String)
    {
        assignedlatlngaddressID = address
    }
    fun Get_AddressID () : String
    {
        return assignedlatlngaddressID
    }

    fun Get_Address(): String
    {
        return assigned_address
    }

    fun Get_Country() : String
    {
        return assigned_country
    }

    fun Get_Street() :String
    {
        return assigned_Street
    }


    fun Get_City() : String
    {
        return assigned_city
    }

    fun Get_Home() : String
    {
        return assigned_home
    }

    fun Get_Index() : String
    {
        return assigned_index
    }

    // Passes the text on to the view model's FillFields; this method changes none of this
    // container's fields itself.
    fun CompleteData(address : String = "")
    {
        autocompleteViewModel_main_instance!!.FillFields(
            address_to_search = address
        )

    }


    // Starts false; CloseMapMenu and ReadyMapButton both make it true, and OpenMapMenu makes it
    // false again.
    fun ISMapMenuClosed() : Boolean
    {
        try
        {   if(map_menu_closed){ return true}
            else
            {return false}
        }
        catch (e: Exception)
        {
            return false
        }
    }

    fun OpenMapMenu()
    {
        map_menu_closed = false
    }

    fun CloseMapMenu()
    {
        map_menu_closed = true
    }

    fun ReadyMapButton()
    {
        map_menu_closed = true
    }

    // Reports false whenever no view model instance is registered, even if dataComplete is true.
    fun ISDataComplete() : Boolean
    {
        try
        {
            if( autocompleteViewModel_main_instance == null){return false}
            return dataComplete
        }
        catch (e : Exception)
        {
            return false
        }
    }

    // Clears only the completion flag; every stored address part is kept.
    fun ReloadAddress()
    {
        dataComplete = false

    }

    // The match ignores case and tests for a substring, so "main st" matches "12 Main St, Town";
    // when no place matches, the previously stored ID is kept.
    fun  SetFromList(address: String)
    {
        // Stores the ID of each matching place; the last match is kept
        autocompleteViewModel_main_instance!!.availablePlaces.forEach { elem ->
            if ( elem.full_address.contains(address,true))
             Set_AddressID(elem.Address_ID_)

        }
    }

    // There is only one snapshot, so a second call overwrites the first.
    fun SevetoTmp()
    {

        tmp_data.copyFrom(
                                            this
        )
    }

    // Without an earlier SevetoTmp this writes tmp_data's starting values: empty strings,
    // coordinate 0.0, 0.0 and false flags.
    fun RestoreFromTmp()
    {
        tmp_data
            .Save_to(this)
    }
}
