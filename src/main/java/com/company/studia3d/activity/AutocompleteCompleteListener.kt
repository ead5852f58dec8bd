/*
 * Handles a Places SDK autocomplete task: on success it gives the view model a new availablePlaces
 * with one Address_slot per prediction, holding full text, secondary text and place ID; an
 * unsuccessful task is only logged and the list stays as it was.
 */
package com.company.studia3d.activity

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

class AutocompleteCompleteListener(private val viewModel: AddressViewModel)
        : OnCompleteListener<FindAutocompletePredictionsResponse> {

    override fun onComplete(task: Task<FindAutocompletePredictionsResponse>) {
        if (task.isSuccessful) {
            val predictionsResponse = task.result

            if (predictionsResponse != null) {

                // A new list instead of clear, so lists handed out earlier keep their contents; a
                // response with no predictions leaves it empty.
                viewModel.availablePlaces = ArrayList()

                val predictionList = predictionsResponse.autocompletePredictions



                predictionList.forEach { prediction ->
                    viewModel.availablePlaces.add(Address_slot(
                            prediction.getFullText(null).toString(),
                            prediction.getSecondaryText(null).toString(), prediction.placeId))
                }

            }

        } else {
            Log.i("mytag", "prediction fetching task unsuccessful")
        }
    }
}
