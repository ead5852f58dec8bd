/*
 * Snapshot of AddressContainer's address parts, coordinate, place ID and two flags, filled by
 * copyFrom and written back by Save_to, which is how SevetoTmp and RestoreFromTmp keep one earlier
 * state. Copies go field by field; strings and LatLng cannot be changed after creation, so sharing
 * their references does not tie the snapshot to later edits.
 */
package com.company.studia3d.activity

import com.google.android.gms.maps.model.LatLng

class Tmd_Address_container
{
    var assigned_address = String()

    var assigned_country = String()

    var assigned_city = String()

    var assigned_home = String()

    var assigned_index = String()

    var assigned_Street = String()

    var assignedlatlngaddress = LatLng(0.0,0.0)

    var assignedlatlngaddressID = String()

    var dataComplete = false

    var map_menu_closed = false

    // Takes ten fields; arrayListCity and city_list_found are not copied, so a later restore
    // leaves their current values alone.
    fun copyFrom(input : AddressContainer)
    {
        assigned_address = input.assigned_address
        assigned_country = input.assigned_country
        assigned_city = input.assigned_city
        assigned_home = input.assigned_home
        assigned_index = input.assigned_index
        assigned_Street = input.assigned_Street
        dataComplete = input.dataComplete
        map_menu_closed = input.map_menu_closed
        assignedlatlngaddressID = input.assignedlatlngaddressID
        assignedlatlngaddress = input.assignedlatlngaddress
    }

    // A null target is skipped without error; otherwise all ten snapshot fields overwrite the
    // target's values.
    fun Save_to(out : AddressContainer?)
    {
        if(out != null)
        {
            out.assigned_address = assigned_address
            out.assigned_country = assigned_country
            out.assigned_city = assigned_city
            out.assigned_home = assigned_home
            out.assigned_index = assigned_index
            out.assigned_Street = assigned_Street
            out.dataComplete = dataComplete
            out.map_menu_closed = map_menu_closed
            out.assignedlatlngaddressID = assignedlatlngaddressID
            out.assignedlatlngaddress = assignedlatlngaddress
        }

    }


}
